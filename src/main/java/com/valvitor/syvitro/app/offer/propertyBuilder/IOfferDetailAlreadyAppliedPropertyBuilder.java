/*
 * Marker type for the detail-screen variant of the already-applied builder.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

public interface IOfferDetailAlreadyAppliedPropertyBuilder extends IOfferAlreadyAppliedPropertyBuilder
{
}
