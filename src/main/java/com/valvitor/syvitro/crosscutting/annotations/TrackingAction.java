/*
 * Source-only string constants whose values are Spanish labels for tracked user actions. They
 * cover login and registration, adding and deleting items, marking defaults, loading, and
 * navigating to offers or company pages.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface TrackingAction {
    /**
     * A combined login-or-register label, separate from the individual LOGIN and REGISTER values.
     */
    String LOGIN_REGISTER = "Login Registro";
    String LOGIN = "Login";
    String REGISTER = "Registro";
    String ADD_ON_BOX = "Añadir desde caja";
    String ADD_ON_BUTTON = "Añadir desde boton";
    String DELETE_MENU = "Eliminar en detalle";
    String DELETE_DETAIL = "Eliminar en menu";
    String DEFAULT_MENU = "Marcar defecto menu";
    String DEFAULT_DETAIL = "Marcar defecto detalle";
    String WILL_LOAD = "Cargando";
    String WONT_LOAD = "No cargamos";
    String WONT_GO_TO_COMPANY = "Listar ofertas";
    String GO_TO_COMPANY_OFFERS = "Ver ofertas de una empresa";
    String GO_TO_DETAIL_MENU = "Ir al detalle en menu";
    String GO_TO_DETAIL_ROW = "Ir al detalle en fila";
    String GO_TO_OFFERS_LIST = "Ver ofertas";
}
