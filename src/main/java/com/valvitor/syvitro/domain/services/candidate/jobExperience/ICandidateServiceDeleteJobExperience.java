/*
 * Contract for removing one job experience from a candidate's curriculum.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

public interface ICandidateServiceDeleteJobExperience {
    void call(String candidateId, String curriculumId, String jobExperienceId);
}
