package com.valvitor.syvitro.domain.services.candidate.education;

/**
 * This ICandidateServiceGetEducation get a formation of Curriculum.
 */
public interface ICandidateServiceGetEducation {
  /**
   * Gets a formation of Curriculum.
   */
  void call(String candidateId, String curriculumId, String educationId);
}
