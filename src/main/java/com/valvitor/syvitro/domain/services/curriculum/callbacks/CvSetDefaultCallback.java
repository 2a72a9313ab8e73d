/*
 * Translates the response to setting or clearing the default CV file into a CvSetDefaultEvent on
 * the inherited event bus.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.services.curriculum.events.CvSetDefaultEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CvSetDefaultCallback extends BaseCallback<String> implements ICvSetDefaultCallback {

    public CvSetDefaultCallback() {
        super("CurriculumService", "setCvFilePrincipal");
    }

    @Override
    public void success(String s, Response response) {
        // Success needs a body exactly equal to "ok", and any other text posts false. A null body
        // would throw here before anything is posted.
        if(s.equals("ok"))
            eventBus.post(new CvSetDefaultEvent(true));
        else
            eventBus.post(new CvSetDefaultEvent(false));
    }


    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        eventBus.post(new CvSetDefaultEvent(false));
    }
}
