/*
 * Creates a delete-education callback when constructed, and on each call fetches the API service
 * from the application's REST client.
 */
package com.valvitor.syvitro.domain.services.candidate.education;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.services.callbacks.CandidateDeleteEducationCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateDeleteEducationCallback;

public class CandidateServiceDeleteEducation implements ICandidateServiceDeleteEducation {

  /**
   * Package-private and set only in the constructor.
   */
  ICandidateDeleteEducationCallback candidateDeleteFormationCallback;
  
  public CandidateServiceDeleteEducation() {
    candidateDeleteFormationCallback  = new CandidateDeleteEducationCallback();
  }
  
  @Override
  public void call(String candidateId, String curriculumId, String educationId) {
    
    App.restClient.getApiService();
    
  }

}
