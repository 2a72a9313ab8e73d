/*
 * Marker type for the list-row variant of the already-applied builder.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

public interface IOfferListAlreadyAppliedPropertyBuilder extends IOfferAlreadyAppliedPropertyBuilder
{
}
