/*
 * Turns the curriculum fetch response into a CurriculumLoadedEvent on the event bus inherited from
 * BaseCallback. On success it posts the curriculum with true. On failure it first runs the base
 * failure handling and then posts null with false.
 */
package com.valvitor.syvitro.domain.services.curriculum;

import com.valvitor.syvitro.data.entities.Curriculum;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CurriculumGetCallback extends BaseCallback<Curriculum> implements ICurriculumGetCallback{
    public CurriculumGetCallback() {
        super("CurriculumGetService", "getAsync()");
    }

    @Override
    public void success(Curriculum curriculum, Response response) {
        eventBus.post(new CurriculumLoadedEvent(curriculum, true));
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        eventBus.post(new CurriculumLoadedEvent(null, false));
    }
}
