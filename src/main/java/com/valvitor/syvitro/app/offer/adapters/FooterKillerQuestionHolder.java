/*
 * Row holder for the killer questions footer, bound to a JobOffer. The adapter attaches the apply
 * button's click listener.
 */
package com.valvitor.syvitro.app.offer.adapters;

import android.view.View;

import com.valvitor.syvitro.app.adapters.BaseHolder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public class FooterKillerQuestionHolder extends BaseHolder<JobOffer> {
    public FooterKillerQuestionHolder(View itemView) {
        super(itemView);
    }
}
