/*
 * Source-only int codes that separate the user's own alerts from company alerts.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlertListType {
    int Type_my_alerts = 0;
    int Type_company_alerts = 1;
}
