/*
 * Handles the response of the job application report request, posting a success event with the
 * report or a failure event carrying the current application id. The id must be set through
 * setCurrentJobApplicationId before the response arrives, since every failure path reads it and
 * then resets it to empty.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.domain.events.UnsuccessfullyCompetitorReportResponseEvent;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationReportSuccessEvent;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class CompetitorReportGetCallback extends BaseCallback<JobApplicationReport> implements ICompetitorReportGetCallback {


    public static final String METHOD = "GetReportAsync";
    static final String UNEXPECTED_ERROR = "Unexpected error";
    public static final String TAG = CompetitorReportGetCallback.class.getSimpleName();
    /**
     * Application id of the request in flight; empty until set, and reset after each failure but
     * not after a success.
     */
    private String applicationId = "";

    public CompetitorReportGetCallback() {
        super(TAG, METHOD);
    }

    @Override
    public void success(final JobApplicationReport jobApplicationReport, final Response response) {
        // A success call still counts as failure unless the status is exactly 200 and the body is
        // non-null; a 204, for example, takes the failure path with an empty log message.
        if (isValidResponse(response) && jobApplicationReport != null) {
            eventBus.post(new JobApplicationReportSuccessEvent(jobApplicationReport));
        } else {
            responseFailed("");
        }
    }

    @Override
    public void failure(final RetrofitError retrofitError) {
        super.failure(retrofitError);
        String errorMessage = UNEXPECTED_ERROR;
        // A 404 gives a message naming the id, so id abc logs "Not Found Job application Id: abc";
        // any other error, including one with no response, keeps the generic message.
        if(isNotFoundResponse(retrofitError.getResponse())) {
            errorMessage = String.format("Not Found Job application Id: %s", applicationId);
        }
        responseFailed(errorMessage);
    }

    private boolean isNotFoundResponse(final Response response) {
        return response != null && response.getStatus() == 404;
    }

    private void responseFailed(final String errorMessage) {
        // The event is posted before the id is cleared, so it still carries the id; the next
        // request needs the id set again.
        eventBus.post(new UnsuccessfullyCompetitorReportResponseEvent(applicationId));
        applicationId = "";
        log.i(TAG, METHOD, errorMessage);
    }

    private boolean isValidResponse(final Response response) {
        return response != null && response.getStatus() == 200;
    }

    @Override
    public void setCurrentJobApplicationId(final String applicationId) {
        this.applicationId = applicationId;
    }
}
