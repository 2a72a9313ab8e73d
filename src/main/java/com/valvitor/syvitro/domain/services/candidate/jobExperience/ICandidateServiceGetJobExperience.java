/*
 * Contract for fetching a single job experience by its three ids.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

public interface ICandidateServiceGetJobExperience {
    void call(String candidateId, String curriculumId, String jobExId);
}
