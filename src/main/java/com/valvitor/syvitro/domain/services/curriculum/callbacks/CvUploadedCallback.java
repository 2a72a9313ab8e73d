/*
 * Handles the response to a CV document upload. On success it posts a CvUploadedEvent with the
 * stored CvFile and logs a cv_document_uploaded analytics event with an empty bundle. On failure
 * it runs the base handling, then posts an event that has no file but carries the error.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;
import com.valvitor.syvitro.data.entities.CvFile;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.services.curriculum.events.CvUploadedEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CvUploadedCallback extends BaseCallback<CvFile> implements ICvUploadedCallback {

    public CvUploadedCallback() {
        super("DocumentService", "trySaveDocument");
    }

    @Override
    public void success(CvFile s, Response response) {
        eventBus.post(new CvUploadedEvent(s, true));
        App.firebaseAnalytics.logEvent("cv_document_uploaded", new FirebaseBundle.Builder().build());
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        CvUploadedEvent cvUploadedEvent = new CvUploadedEvent(null, false);
        // Attaching the RetrofitError lets subscribers inspect why the upload failed.
        cvUploadedEvent.setError(error);
        eventBus.post(cvUploadedEvent);
    }
}
