/*
 * Description builder for a JobOffer whose extra no-argument build returns the prepared
 * description text.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.app.propertyBuilder.IViewModelPropertyBuilder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IOfferDetailDescriptionBuilder extends IViewModelPropertyBuilder<Void, JobOffer, IDetailFragment>
{
    String build();
}
