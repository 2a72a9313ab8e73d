/*
 * Builds a String from a JobOffer with no parameter, and reports whether its box should be shown.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import com.valvitor.syvitro.app.propertyBuilder.IViewModelPropertyBuilder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IOfferBeOneOfFirstsPropertyBuilder extends IViewModelPropertyBuilder<String, JobOffer, Void> {
    Boolean isBoxVisible();
}
