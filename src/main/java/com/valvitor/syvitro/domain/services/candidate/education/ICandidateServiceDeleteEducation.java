package com.valvitor.syvitro.domain.services.candidate.education;

/**
 * This ICandidateServiceDeleteEducation delete a formation of Curriculum.
 */
public interface ICandidateServiceDeleteEducation {
  /**
   * Deletes a formation of Curriculum.
   *
   */
  void call(String candidateId, String curriculumId, String educationId);

}
