package com.valvitor.syvitro.domain.services.candidate;

import retrofit.Callback;

/**
 * Get candidate from asynchronous call obtaining a CandidateLoadedEvent as result.
 */
public interface ICandidateService {

  /**
   * Get Async a candidate with candidatId.
   * 
   * @param candidatId The candidate identifier.
   */
  void getAsync(String candidatId);
  /**
   * The result, or the failure, is delivered to the given Retrofit callback.
   */
  void resendMailVerification(String candidateId, Callback<String> callback);

  /** Loads what the candidate can do after applying (curriculum files); posts DataOnJobOfferAppliedLoadedEvent. */
  void AppliedSuccessfully(String candidateId, String jobOfferId);
}
