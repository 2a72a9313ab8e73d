/*
 * Source-only string constants that hold Spanish category labels for tracking, such as the login
 * page, CV attachment and email push.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TrackingCategory {
    String LOGIN_REGISTER_PAGE = "Pagina Login/Registro";
    String ATTACH_CV = "Adjuntar CV";
    String MY_APPLIES_ON_SEARCH = "Resumen applies home";
    String PUSH_EMAIL_DEEPLINK = "E-mail push";
}
