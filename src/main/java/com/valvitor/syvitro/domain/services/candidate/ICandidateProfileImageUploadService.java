package com.valvitor.syvitro.domain.services.candidate;

/**
 * Uploads a candidate's profile image to the service.
 */
public interface ICandidateProfileImageUploadService {

  /**
   * Uploads the image found at the imagePath parameter.
   *
   * @param candidateId The identifier of the Candidate.
   * @param imagePath The image path location.
   */
  void call(String candidateId, final String imagePath);
}
