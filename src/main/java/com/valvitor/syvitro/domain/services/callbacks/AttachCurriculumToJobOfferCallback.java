/*
 * Turns the result of an attach-curriculum request into one of two events; the response body is
 * ignored.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.domain.events.CurriculumAttachedToJobOfferCorrectlyEvent;
import com.valvitor.syvitro.domain.events.CurriculumAttachedToJobOfferFailedEvent;

import retrofit.RetrofitError;

public class AttachCurriculumToJobOfferCallback extends BaseCallback<String> implements IAttachCurriculumToJobOfferCallback {

    public static final String TAG = AttachCurriculumToJobOfferCallback.class.getSimpleName();

    public AttachCurriculumToJobOfferCallback() {
        super(TAG, "attachCurriculumToJobOffer()");
    }

    @Override
    public void success(String data, retrofit.client.Response response) {
        eventBus.post(new CurriculumAttachedToJobOfferCorrectlyEvent());
    }

    @Override
    public void failure(RetrofitError error) {
        // Base handling runs first: a 401 also posts the unauthorized event, and even a 304, which
        // the base skips silently, still ends in the failure event here.
        super.failure(error);
        eventBus.post(new CurriculumAttachedToJobOfferFailedEvent());
    }
}
