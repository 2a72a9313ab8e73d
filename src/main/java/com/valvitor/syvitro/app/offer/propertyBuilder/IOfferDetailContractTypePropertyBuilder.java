/*
 * Typed contract for a builder that turns a JobOffer into Spanned contract-type text, taking no
 * parameter.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.text.Spanned;

import com.valvitor.syvitro.app.propertyBuilder.IViewModelPropertyBuilder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IOfferDetailContractTypePropertyBuilder extends IViewModelPropertyBuilder<Spanned, JobOffer, Void> {
}
