/*
 * Source-retained annotation holding three distinct int codes for installation kinds: new install,
 * update and just check.
 */
package com.syvitro.library.app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface InstallationType {
    int NEW_INSTALL = 1;
    int UPDATE = 2;
    int JUST_CHECK = 3;
}
