/*
 * Read-only email, address and phone, implemented by JobOffer and JobOfferApplied.
 */
package com.valvitor.syvitro.data.entities;

public interface IContactInfo {
    String getContactEmail();
    String getContactAddress();
    String getContactPhone();
}
