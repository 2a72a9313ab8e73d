/*
 * Carries the id of the job offer whose application failed, together with the kind of API error.
 * Both values are fixed at construction and read back through getters.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.ApiErrorApplyJobOffer;

public class JobOfferApplyErrorEvent {

    final String jobOfferId;
    final ApiErrorApplyJobOffer apiErrorApplyJobOffer;

    public JobOfferApplyErrorEvent(String jobOfferId, ApiErrorApplyJobOffer apiErrorApplyJobOffer) {
        this.jobOfferId = jobOfferId;
        this.apiErrorApplyJobOffer = apiErrorApplyJobOffer;
    }

    public String getJobOfferId() {
        return jobOfferId;
    }

    public ApiErrorApplyJobOffer getApiErrorApplyJobOffer() {
        return apiErrorApplyJobOffer;
    }
}
