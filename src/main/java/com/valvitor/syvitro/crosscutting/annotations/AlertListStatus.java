/*
 * Source-only int codes for six alert list display states, ranging from editing or deleting to
 * showing one control or nothing.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlertListStatus {
    int State_edit = 0;
    int State_delete = 1;
    int State_just_show_fab = 2;
    int State_just_show_edit = 3;
    int State_just_show_delete = 4;
    int State_show_nothing = 5;
}
