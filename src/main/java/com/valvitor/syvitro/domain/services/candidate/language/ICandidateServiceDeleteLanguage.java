/*
 * Contract for deleting a candidate language identified by one string.
 */
package com.valvitor.syvitro.domain.services.candidate.language;

public interface ICandidateServiceDeleteLanguage {
    void delete(String candidateId);
}
