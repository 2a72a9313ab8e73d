/*
 * Contract for listing a candidate's job experiences within one curriculum.
 */
package com.valvitor.syvitro.domain.services.candidate.jobExperience;

public interface ICandidateServiceFindJobExperience {
    void call(String candidateId, String curriculumId);
}
