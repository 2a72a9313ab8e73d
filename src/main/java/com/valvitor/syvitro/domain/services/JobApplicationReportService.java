/*
 * Requests a competitor report for one job application from the REST API. getAsync checks the
 * application id first. It then reads the candidate id from App.settingsService and checks that
 * too. Either check throws IllegalArgumentException on an empty value, so no request is sent. The
 * application id is handed to a fresh callback before the call. getAsync itself returns nothing,
 * so whatever becomes of the response is decided by that callback.
 */
package com.valvitor.syvitro.domain.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.CompetitorReportGetCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICompetitorReportGetCallback;

public class JobApplicationReportService implements IJobApplicationReportService {

    static final String ILLEGAL_APPLICATION_MESSAGE = "Unable to get report from API because invalid application id";

    static final String ILLEGAL_CANDIDATE_MESSAGE_ = "Unable to get report from API because invalid candidate id";

    @Override
    public void getAsync(String applicationId) {

        // This runs before the API service is fetched, so an empty application id fails without
        // touching App.restClient.
        validateApplication(applicationId);

        IAPIService apiService = App.restClient.getApiService();

        // Each call gets its own callback, so the stored application id belongs to this request.
        final ICompetitorReportGetCallback callback = new CompetitorReportGetCallback();
        callback.setCurrentJobApplicationId(applicationId);

        // getCandidateId is evaluated as an argument here, so an empty stored candidate id throws
        // only after the callback is built and before the request goes out.
        apiService.getCompetitorReport(getCandidateId(), applicationId, callback);
    }

    private void validateApplication(String applicationId) {

        if (ValidationParams.isEmptyString(applicationId)) {

            throw new IllegalArgumentException(ILLEGAL_APPLICATION_MESSAGE);
        }
    }

    /**
     * Returns the stored candidate id only when it is non-empty; otherwise it throws, and the
     * caller never sees the value.
     */
    private String getCandidateId() {

        String candidateId = App.settingsService.getCandidateId();

        validateCandidate(candidateId);

        return candidateId;
    }

    private void validateCandidate(String candidateId) {

        if (ValidationParams.isEmptyString(candidateId)) {

            throw new IllegalArgumentException(ILLEGAL_CANDIDATE_MESSAGE_);
        }
    }
}
