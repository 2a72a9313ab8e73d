/*
 * Builder producing already-applied text for a JobOffer, with an optional parent view whose
 * applied layout it also fills.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.view.View;

import com.valvitor.syvitro.app.propertyBuilder.IViewModelPropertyBuilder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IOfferAlreadyAppliedPropertyBuilder extends IViewModelPropertyBuilder<String, JobOffer, Void>
{
    void setParentView(View parentView);
}
