/*
 * Contract for listing a candidate's languages within one curriculum.
 */
package com.valvitor.syvitro.domain.services.candidate.language;

public interface ICandidateServiceFindLanguage {
    void call(String candidateId, String curriculumId);
}
