/*
 * A listing id and a text id; JobOffer returns the same id for both.
 */
package com.valvitor.syvitro.data.entities;

public interface IEntity {
    String getListingId();
    String getTextId();
}
