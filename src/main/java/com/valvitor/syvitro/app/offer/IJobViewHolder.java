/*
 * Job-offer row holder contract that adds checking whether an offer wants an ad, and inserting its
 * view.
 */
package com.valvitor.syvitro.app.offer;

import android.view.View;

import com.syvitro.library.app.adapters.IBaseListHolder;
import com.valvitor.syvitro.domain.entities.JobOffer;

public interface IJobViewHolder extends IBaseListHolder<JobOffer>
{
    boolean shouldLoadAdd(JobOffer jobOffer);
    void addAd(View adView);
}
