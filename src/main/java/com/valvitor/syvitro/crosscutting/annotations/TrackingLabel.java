/*
 * Source-only string constants that hold Spanish tracking labels for login and registration
 * outcomes and for clicks on the portal, login, register and job search controls.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TrackingLabel {
    String LOGIN_SUCCESSFULLY = "Login correcto";
    String REGISTER_SUCCESSFULLY = "Registro correcto";
    String NO_LOGIN = "No logado";
    String CLICK_CHANGE_PORTAL = "Click cambiar pais";
    String CLICK_LOGIN = "Click login";
    String CLICK_REGISTER = "Click registro";
    String CLICK_SEARCH_JOB = "Click buscar empleo";
    String EMPTY = "";

}
