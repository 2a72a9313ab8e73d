/*
 * Translates the CV file delete response into a CvDeletedEvent on the inherited event bus. The
 * event carries true only when the server confirms success.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.services.curriculum.events.CvDeletedEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CvDeleteCallback extends BaseCallback<String> implements ICvDeleteCallback{

    public CvDeleteCallback() {
        super("CurriculumService", "deleteCvFile");
    }

    @Override
    public void success(String s, Response response) {
        // Only a body exactly equal to "ok" counts as success, and any other text posts false. A
        // null body would throw here before any event is posted.
        if(s.equals("ok"))
            eventBus.post(new CvDeletedEvent(true));
        else
            eventBus.post(new CvDeletedEvent(false));

    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        eventBus.post(new CvDeletedEvent(false));
    }
}
