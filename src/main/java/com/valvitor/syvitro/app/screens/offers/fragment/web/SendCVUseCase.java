/*
 * Applies the current candidate to a job offer and turns the reply into a JobApplication. send
 * stores the offer, posts a tracking event chosen by urgency or highlighting, then calls the apply
 * endpoint with the candidate id. A success string becomes a JobApplication, which is saved
 * locally when both ids are present. An error is mapped from the response body to an
 * ApiErrorApplyJobOffer, posted on the event bus and handed to the error manager, and the stream
 * then ends empty. mOffer is set by send and read by each later step, so send must run first.
 */
package com.valvitor.syvitro.app.screens.offers.fragment.web;

import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.app.utils.ApplyErrorManager;
import com.valvitor.syvitro.domain.events.JobOfferApplyErrorEvent;
import com.valvitor.syvitro.crosscutting.enums.ApiErrorApplyJobOffer;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.events.EventTrackingEvent;

import retrofit.RetrofitError;
import retrofit.mime.TypedByteArray;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SendCVUseCase {
    private JobApplicationService jobApplicationService = new JobApplicationService();
    /**
     * Offer of the latest send; tracking, response handling and error handling all read it.
     */
    private JobOffer mOffer;
    private ApplyErrorManager mApplyErrorManager;

    public SendCVUseCase(ApplyErrorManager applyErrorManager ) {
        mApplyErrorManager = applyErrorManager;
    }

    public Observable<JobApplication> send(JobOffer currentOffer) {
        mOffer = currentOffer;

        sendClickTracking();

        String candidateId = App.settingsService.getCandidateId();
        return doApplicationOnJobOffer(candidateId);


    }


    private Observable<JobApplication> doApplicationOnJobOffer(String candidateId) {
        IAPIService apiService = App.restClient.getApiService();
        // Only the candidate id and offer id are passed; the six other arguments are null. Errors
        // are reported through onError and then replaced by an empty stream, so subscribers see
        // completion with no item and no error.
        return apiService.applyForAJobOfferAsync(candidateId, mOffer.id,
                null, null, null,
                null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(this::onError)
                .flatMap(this::handleResponse)
                .onErrorResumeNext(Observable.empty());

    }

    private void sendClickTracking() {
        TrackingEventData eventData = TrackingEventData.ApplyOfferNormal;

        // Urgent takes precedence over highlighted: with isUrgent 1 and isHighlighted 1 the event
        // is ApplyOfferUrgent, and with both at 0 it stays ApplyOfferNormal.
        if (mOffer.isUrgent > 0) {
            eventData = TrackingEventData.ApplyOfferUrgent;
        } else if (mOffer.isHighlighted > 0) {
            eventData = TrackingEventData.ApplyOfferHighlighted;
        }

        if (mOffer.isNewJob) {
            if (!SeenOffers.exists(mOffer.id)) {
            }
        }

        sendEventTrack(eventData);
    }


    private void sendEventTrack(TrackingEventData eventData) {
        EventTrackingEvent eventTrackingEvent = new EventTrackingEvent(eventData.getCategory(),
                eventData.getAction(),
                eventData.getLabel()
        );
        // Tracking goes out as an event on the shared bus rather than through a direct call.
        EventBus.getInstance().post(eventTrackingEvent);
    }

    private Observable<JobApplication> handleResponse(String applicationId) {
        JobApplication jobApplication = new JobApplication();
        jobApplication.jobOfferId = mOffer.id;
        jobApplication.id = applicationId;
        jobApplication.title = mOffer.title;

        // The application is saved only when both the offer id and the application id are
        // non-empty, but it is emitted either way.
        if (isApplyValid(jobApplication)) {
            jobApplicationService.saveJobOfferApplied(jobApplication);
        }

        return Observable.just(jobApplication);
    }

    private boolean isApplyValid(JobApplication jobApplication) {
        return jobApplication != null && !ValidationParams.isEmptyString(jobApplication.jobOfferId) &&
                !ValidationParams.isEmptyString(jobApplication.id);
    }


    private boolean onError(Throwable throwable) {
        // The boolean result is true only for UNEXPECTED_ERROR; doOnError does not use it.
        JobOfferApplyErrorEvent jobOfferApplyErrorEvent = getJobOfferAppliedEventByError((RetrofitError) throwable);
        EventBus.getInstance().post(jobOfferApplyErrorEvent);
        showJobApplicationErrorDialog(jobOfferApplyErrorEvent);

        return jobOfferApplyErrorEvent.getApiErrorApplyJobOffer() == ApiErrorApplyJobOffer.UNEXPECTED_ERROR;
    }

    private JobOfferApplyErrorEvent getJobOfferAppliedEventByError(RetrofitError retrofitError) {
        // UNEXPECTED_ERROR is kept when there is no error object.
        ApiErrorApplyJobOffer apiErrorApplyJobOffer = ApiErrorApplyJobOffer.UNEXPECTED_ERROR;
        if (retrofitError != null) {
            apiErrorApplyJobOffer = getJobApplicationError(getJobApplicationJsonErrorMessage(retrofitError));
        }

        return new JobOfferApplyErrorEvent(mOffer.id, apiErrorApplyJobOffer);
    }

    private String getJobApplicationJsonErrorMessage(RetrofitError retrofitError) {
        String jsonErrorMessage = ApiErrorApplyJobOffer.UNEXPECTED_ERROR.getErrorMessage();
        if (retrofitError != null && retrofitError.getResponse() != null && retrofitError.getResponse().getBody() != null) {
            try {
                // The body bytes are read as text and every double quote is stripped, so a JSON
                // string body "X" becomes X before fromErrorMessage matches it. A body that is not
                // a TypedByteArray keeps the unexpected-error message.
                jsonErrorMessage = new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes());
                jsonErrorMessage = jsonErrorMessage.replace("\"", "");
            } catch (ClassCastException ex) {
            }
        }
        return jsonErrorMessage;
    }

    private ApiErrorApplyJobOffer getJobApplicationError(String jsonErrorMessage) {
        return ApiErrorApplyJobOffer.fromErrorMessage(jsonErrorMessage);
    }

    private void showJobApplicationErrorDialog(JobOfferApplyErrorEvent jobOfferApplyErrorEvent) {
        ApiErrorApplyJobOffer apiErrorApplyJobOffer = jobOfferApplyErrorEvent.getApiErrorApplyJobOffer();
        // The error manager decides what to show for the mapped error code.
        mApplyErrorManager.parseErrorStatus(apiErrorApplyJobOffer);
    }
}
