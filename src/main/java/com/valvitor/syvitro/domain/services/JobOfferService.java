/*
 * Wraps the job offer REST calls and turns each asynchronous response into an event posted on the
 * callbacks' eventBus, so callers get results only through events. Each public method gets an
 * IAPIService from App.restClient, builds the request, and passes in a BaseCallback subclass; most
 * requests also carry the portal id from App.settingsService. Apply calls post an applied event or
 * an apply-error event, each naming the offer id. Detail loading posts a loaded event, or a
 * placeholder offer on a 404. Listing posts the whole page, or a null page on failure. getIds
 * posts only the ids. getTotal posts the count or an error event.
 */
package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.enums.ApiErrorApplyJobOffer;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationUtils;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.entities.ISearchParams;
import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.entities.KillerQuestion;
import com.valvitor.syvitro.domain.events.IdsLoadedEvent;
import com.valvitor.syvitro.domain.events.JobOfferAppliedEvent;
import com.valvitor.syvitro.domain.events.JobOfferApplyErrorEvent;
import com.valvitor.syvitro.domain.events.JobOfferLoadedEvent;
import com.valvitor.syvitro.domain.events.JobOffersLoadedEvent;
import com.valvitor.syvitro.domain.events.TotalJobsLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.TotalJobsLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class JobOfferService implements IJobOfferService {

    private static final String TAG = JobOfferService.class.getSimpleName();

    /**
     * Appended after the caller's sort fields in both list requests, so it is always the last sort
     * field sent.
     */
    private static final String SORT_LIST_FIELDS = "isHighlighted";

    /**
     * Field projection for list results. The detail request uses the longer GET_FIELDS instead.
     */
    private static final String LIST_FIELDS = "id,title,description,company,location,category," +
            "IsHighlighted,IsUrgent,UpdateDate,UpdatedDate,Salary,ShowSalary," +
            "OfferUrl,IsNewJob,PublicationDate";

    private static final String GET_FIELDS = "id,title,description,company,location,category," +
            "Salary,StartingDate,ShowSalary,StartDate,numVacancies,yearsOfExperience," +
            "minEducationLevel,languages,isTravelAvailabilityRequired,isChangeOfResidenceRequired," +
            "IsHighlighted,IsUrgent,Email,ShowEmail,ContractType,TotalApplied,OfferUrl," +
            "UpdatedDate,UpdateDate,PublicationDate,IsNewJob";

    @Override
    public void applyForAJobOffer(String candidateId, String jobOfferId) {

        // Both ids go through ValidationUtils before the API service is fetched or any request is
        // made.
        ValidationUtils.validateStringInputParameter(candidateId, "candidateId");
        ValidationUtils.validateStringInputParameter(jobOfferId, "jobOfferId");

        IAPIService apiService = App.restClient.getApiService();

        // The callback captures jobOfferId because the API success value is only the new
        // application id, and both events must name the offer.
        apiService.applyForAJobOfferAsync(candidateId, jobOfferId, getApplyCallback(jobOfferId));
    }

    @Override
    public void applyForAJobOffer(final String candidateId, final String jobOfferId, List<KillerQuestion> jobQuestions) {

        ValidationUtils.validateStringInputParameter(candidateId, "candidateId");
        ValidationUtils.validateStringInputParameter(jobOfferId, "jobOfferId");


        IAPIService apiService = App.restClient.getApiService();

        // Same flow as the two-argument overload, with the question list added; both overloads
        // share getApplyCallback.
        apiService.applyForAJobOfferAsync(candidateId, jobOfferId, jobQuestions, getApplyCallback(jobOfferId));
    }

    /**
     * Builds the callback for both apply overloads. A success posts the offer id with the returned
     * application id. A failure turns the response body into an ApiErrorApplyJobOffer and posts it
     * with the offer id.
     */
    private BaseCallback<String> getApplyCallback(final String jobOfferId) {

        return new BaseCallback<String>(TAG, "applyForAJobOfferAsync()") {

            @Override
            public void success(String jobApplicationId, Response rawResponse) {

                JobOfferAppliedEvent jobOfferAppliedEvent = new JobOfferAppliedEvent(jobOfferId, jobApplicationId);

                eventBus.post(jobOfferAppliedEvent);
            }

            @Override
            public void failure(RetrofitError error) {

                // super.failure runs before the error event is built and posted.
                super.failure(error);

                JobOfferApplyErrorEvent jobOfferApplyErrorEvent = getJobOfferAppliedEventByError(error);

                eventBus.post(jobOfferApplyErrorEvent);
            }

            private JobOfferApplyErrorEvent getJobOfferAppliedEventByError(RetrofitError error) {

                // Stays UNEXPECTED_ERROR when the error object is null.
                ApiErrorApplyJobOffer apiErrorApplyJobOffer = ApiErrorApplyJobOffer.UNEXPECTED_ERROR;

                if (error != null) {

                    String json = getJobApplicationJsonErrorMessage(error);

                    // The body text from the helper below is mapped to an enum value by
                    // ApiErrorApplyJobOffer.fromErrorMessage.
                    apiErrorApplyJobOffer = getJobApplicationError(json);
                }

                return new JobOfferApplyErrorEvent(jobOfferId, apiErrorApplyJobOffer);
            }

            private String getJobApplicationJsonErrorMessage(RetrofitError error) {

                // Starts as UNEXPECTED_ERROR's own message. If there is no response or no body,
                // that text is returned unchanged.
                String errorMessage = ApiErrorApplyJobOffer.UNEXPECTED_ERROR.getErrorMessage();

                boolean showMessageAllowed = error != null &&
                        error.getResponse() != null &&
                        error.getResponse().getBody() != null;

                if (showMessageAllowed) {

                    try {

                        // The cast throws ClassCastException when the body is another TypedInput
                        // type. That is caught below, so the default message is kept.
                        TypedByteArray typedByteArray = (TypedByteArray) error.getResponse().getBody();

                        byte[] buff = typedByteArray.getBytes();

                        // Decodes the bytes with the platform default charset.
                        errorMessage = new String(buff);

                        // Strips every double quote, so a JSON string body such as "abc" (quotes
                        // included) becomes abc before it is matched.
                        errorMessage = errorMessage.replace("\"", "");

                    } catch (ClassCastException e) {

                        log.e(TAG, "getJobApplicationJsonErrorMessage", e);
                    }
                }

                return errorMessage;
            }

            private ApiErrorApplyJobOffer getJobApplicationError(String errorMessage) {

                return ApiErrorApplyJobOffer.fromErrorMessage(errorMessage);
            }
        };
    }

    @Override
    public void getTotal() {

        // Uses the service variant without an error handler. When it returns null the request is
        // skipped, and neither the total event nor the error event is posted.
        IAPIService apiService = App.restClient.getApiServiceWithoutErrorHandler();

        if (apiService != null) {

            int portalId = App.settingsService.getPortalId();

            apiService.getTotalJobsAsync(portalId, new BaseCallback<Integer>(TAG, "getTotalJobsAsync()") {

                @Override
                public void success(Integer total, Response response) {

                    TotalJobsLoadedEvent totalJobsLoadedEvent = new TotalJobsLoadedEvent(total);

                    eventBus.post(totalJobsLoadedEvent);
                }

                @Override
                public void failure(RetrofitError error) {

                    super.failure(error);

                    // The error event carries no details of the failure.
                    TotalJobsLoadedErrorEvent totalJobsLoadedErrorEvent = new TotalJobsLoadedErrorEvent();

                    eventBus.post(totalJobsLoadedErrorEvent);
                }
            });
        }
    }

    @Override
    public void getJobOfferDetailFromApi(String id) {

        IAPIService apiService = App.restClient.getApiService();

        String candidateId = App.settingsService.getCandidateId();

        // Picks the endpoint by candidate id. An empty id calls getJobOfferAsync with no
        // candidate; a set id calls getJobOfferWithCandidate, adding it before the portal id.
        if (StringUtils.isEmpty(candidateId)) {

            apiService.getJobOfferAsync(id,
                    App.settingsService.getPortalId(),
                    GET_FIELDS,
                    getJobOfferCallback());

        } else {

            apiService.getJobOfferWithCandidate(id,
                    candidateId,
                    App.settingsService.getPortalId(),
                    GET_FIELDS,
                    getJobOfferCallback());
        }
    }

    /**
     * Shared by both detail endpoints, so listeners get the same JobOfferLoadedEvent either way.
     */
    private Callback<JobOffer> getJobOfferCallback() {

        return new BaseCallback<JobOffer>(TAG, "getJobOfferAsync()") {

            @Override
            public void success(JobOffer jobOffer, Response rawResponse) {

                JobOfferLoadedEvent jobOfferLoadedEvent = new JobOfferLoadedEvent(jobOffer);

                eventBus.post(jobOfferLoadedEvent);
            }

            @Override
            public void failure(RetrofitError error) {

                // This override does not call super.failure. Only a 404 leads to an event; any
                // other failure posts nothing here.
                String errorMessage = getErrorMessage(error);

                boolean notFoundErrorFound = error != null &&
                        error.getResponse() != null &&
                        error.getResponse().getStatus() == 404;

                if (notFoundErrorFound) {

                    // Posts a JobOffer whose only assigned field is id, set to errorMessage.
                    // Listeners therefore receive a loaded event even when the offer was not
                    // found.
                    postJobWithNoData(errorMessage);

                    log.i(TAG, "getJobOfferDetailFromApi", "failure", "Offer not found: " + errorMessage);
                }
            }

            private void postJobWithNoData(String id) {

                JobOffer jobOfferFailure = new JobOffer();

                jobOfferFailure.id = id;

                eventBus.post(new JobOfferLoadedEvent(jobOfferFailure));
            }
        };
    }

    @Override
    public void getIds(ISearchParams searchParams) {

        // Rejects a null searchParams before any request, since every argument below is read from
        // it.
        if (searchParams == null) {

            throw new IllegalArgumentException("parameter searchParams must not be null");
        }

        IAPIService apiService = App.restClient.getApiService();

        // Unlike List, the fields argument is just "id", and the last-search date is always
        // formatted, whatever searchFrom holds.
        apiService.getJobOffersAsync(searchParams.getPage(),
                App.settingsService.getPortalId(),
                searchParams.getItemsPerPage(),
                searchParams.getQuery(),
                searchParams.getLocationIds().toString(),
                searchParams.getCityIds().toString(),
                searchParams.getCategoryIds().toString(),
                searchParams.getSalaryIds().toString(),
                searchParams.getPublishedSince(),
                "id",
                searchParams.getSortFields() + "," + SORT_LIST_FIELDS,
                DateUtils.getDateToServerFormat(searchParams.getDateLastSearch()),
                searchParams.getSearchFrom(),
                new BaseCallback<PaginatedListResult<JobOffer>>(TAG, "getJobOffersAsync()") {

                    @Override
                    public void success(PaginatedListResult<JobOffer> response, Response rawResponse) {

                        // A null item list counts as zero items, so the loop is skipped and an
                        // empty id list is posted.
                        int numItems = response.getItems() == null ? 0 : response.getItems().size();

                        List<String> ids = new ArrayList<>();

                        List<JobOffer> items = response.getItems();

                        for (int i = 0; i < numItems; i++) {

                            JobOffer offer = items.get(i);

                            // Null entries are skipped. For items [A, null, B] the posted ids are
                            // [A.id, B.id], two values for a page of three.
                            if (offer != null)

                                ids.add(offer.id);
                        }

                        // No failure override is defined here, so only BaseCallback's failure
                        // handling runs and no IdsLoadedEvent is posted.
                        eventBus.post(new IdsLoadedEvent(ids));
                    }

                });
    }


    @Override
    public void List(ISearchParams searchParams) {

        IAPIService apiService = App.restClient.getApiService();

        // Requests LIST_FIELDS. The last-search date comes from getLastSearch, so it is sent only
        // for recent searches.
        apiService.findJobAsync(searchParams.getPage(),
                App.settingsService.getPortalId(),
                searchParams.getItemsPerPage(),
                searchParams.getQuery(),
                searchParams.getLocationIds().toString(),
                searchParams.getCityIds().toString(),
                searchParams.getCategoryIds().toString(),
                searchParams.getSalaryIds().toString(),
                searchParams.getPublishedSince(),
                LIST_FIELDS,
                searchParams.getSortFields() + "," + SORT_LIST_FIELDS,
                getLastSearch(searchParams),
                searchParams.getSearchFrom(),
                new FindCallback(TAG, "findJobAsync()"));
    }

    /**
     * Returns the server-formatted date only when searchFrom equals "recentSearch". For null or
     * any other value it returns an empty string. For example, searchFrom "recentSearch" yields
     * the formatted date of getDateLastSearch, and searchFrom null yields "".
     */
    private String getLastSearch(ISearchParams searchParams) {

        String searchFrom = searchParams.getSearchFrom();

        String dateLastSearch = "";

        if (searchFrom != null && searchFrom.equals("recentSearch")) {

            dateLastSearch = DateUtils.getDateToServerFormat(searchParams.getDateLastSearch());
        }

        return dateLastSearch;
    }

    /**
     * Named callback for List. Success wraps the whole page in a JobOffersLoadedEvent.
     */
    private class FindCallback extends BaseCallback<PaginatedListResult<JobOffer>> {

        public FindCallback(String TAG, String METHOD) {

            super(TAG, METHOD);
        }

        @Override
        public void success(PaginatedListResult<JobOffer> response, Response rawResponse) {

            JobOffersLoadedEvent event = new JobOffersLoadedEvent(response);

            eventBus.post(event);
        }

        @Override
        public void failure(RetrofitError error) {

            super.failure(error);

            // A failure posts the same event type with a null page, so listeners must treat null
            // as a failed load.
            eventBus.post(new JobOffersLoadedEvent(null));
        }
    }
}
