package com.valvitor.syvitro.domain.services.candidate;

import com.valvitor.syvitro.data.entities.Candidate;

/**
 * Saves the data of a Candidate.
 */
public interface ICandidateServiceEdit {

  /**
   * The given candidate is also handed to the edit callback before the request is sent.
   */
  void call(Candidate user);

}
