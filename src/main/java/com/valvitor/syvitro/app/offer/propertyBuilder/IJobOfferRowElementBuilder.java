/*
 * Contract for rendering one job offer onto a list-row view, with a teardown hook.
 */
package com.valvitor.syvitro.app.offer.propertyBuilder;

import android.view.View;

import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IJobOfferRowElementBuilder {
    void build(View view, JobOffer jobOffer);
    void destroy();
}
