package com.valvitor.syvitro.domain.entities;

/**
 * Interface para implementar por las entidades que tienen información de contacto.
 */
public interface IContactInfo {
    /**
     * When this returns false, the contact details are hidden.
     */
    boolean showInfoInBox();

    String getContactEmail();

    String getContactAddress();

    String getContactPhone();
}
