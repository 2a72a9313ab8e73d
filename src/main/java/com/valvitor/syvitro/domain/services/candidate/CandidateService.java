/*
 * Requests candidate data from the REST API and reports the results in three ways: getAsync posts
 * a CandidateLoadedEvent from its callback, AppliedSuccessfully posts a
 * DataOnJobOfferAppliedLoadedEvent through an RxJava chain, and the two resendMailVerification
 * overloads give the result back to the caller through a Retrofit callback or an Observable. Each
 * method fetches the API service from App.restClient when it is called, and the class keeps no
 * instance state between calls.
 */
package com.valvitor.syvitro.domain.services.candidate;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.IAPIService;
import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.domain.events.CandidateLoadedEvent;
import com.valvitor.syvitro.domain.events.DataOnJobOfferAppliedLoadedEvent;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CandidateService implements ICandidateService {

  /**
   * Comma-separated field list sent as the fields argument of every getCandidateAsync request.
   */
  private static final String GET_FIELDS =
      "id,userId,name,surname,locationId,location,cityId,city,photo,alterDate,statusId";

  private static final String TAG = CandidateService.class.getSimpleName();

  /*
   * (non-Javadoc)
   * 
   * @see
   * com.valvitor.syvitro.domain.services.candidate.ICandidateService#getAsync(java.lang.String
   * )
   */
  @Override
  public void getAsync(String candidateId) {
    validateCandidateId(candidateId);
    final IAPIService apiService = App.restClient.getApiService();
    // The portal id comes from the settings service and is read again on each request.
    apiService.getCandidateAsync(App.settingsService.getPortalId(), candidateId, GET_FIELDS,
        new BaseCallback<Candidate>(TAG, "getCandidateAsync()") {
          @Override
          public void success(Candidate candidate, Response rawResponse) {
            // eventBus is inherited from BaseCallback; a non-null candidate in the event marks a
            // successful load.
            eventBus.post(new CandidateLoadedEvent(candidate));
          }

          @Override
          public void failure(RetrofitError error) {
            // BaseCallback's failure handling runs first, then a null-candidate event is posted so
            // listeners still receive a result on failure.
            super.failure(error);
            eventBus.post(new CandidateLoadedEvent(null));
          }
        });
  }

  private void validateCandidateId(String candidateId) {
    if (candidateId != null && candidateId.length() == 0) {

    }


  }

  @Override
  public void resendMailVerification(String candidateId, Callback<String> callback) {
    final IAPIService apiService = App.restClient.getApiService();
    apiService.resendMailVerification(candidateId, callback);
  }

  /**
   * A failed request posts the event with no data, which reads as not valid.
   */
  @Override
  public void AppliedSuccessfully(String candidateId, String jobOfferId) {
    // The request runs on the io scheduler and both handlers run on the Android main thread;
    // errors become a null-data event instead of reaching the caller.
    App.restClient.getApiService().appliedToOffer(candidateId, jobOfferId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            data -> EventBus.getInstance().post(new DataOnJobOfferAppliedLoadedEvent(data)),
            error -> EventBus.getInstance().post(new DataOnJobOfferAppliedLoadedEvent(null)));
  }

  /**
   * Applies no schedulers, so the caller chooses the threads when it subscribes.
   */
  public Observable<Response> resendMailVerification(String candidateId) {
    final IAPIService apiService = App.restClient.getApiService();
    return apiService.resendMailVerification(candidateId);
  }
}
