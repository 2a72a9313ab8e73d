package com.valvitor.syvitro.domain.services.candidate.education;

/**
 *  Finds the educations of a candidate's Curriculum.
 */
public interface ICandidateServiceFindEducation {

  /**
   * Finds the educations of a candidate's Curriculum.
   * 
   * @param candidateId Identifier of the candidate.
   * @param curriculumId Identifier of the Curriculum related with the candidate.
   */
  void call(String candidateId, String curriculumId);
}
