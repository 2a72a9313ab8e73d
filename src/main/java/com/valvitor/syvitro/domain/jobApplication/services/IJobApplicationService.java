/*
 * Facade contract for job application operations; every method returns void, so outcomes must
 * reach callers some other way.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

public interface IJobApplicationService {

    void listAllIds(String candidateId);
    void list(String candidateId, int itemsPerPage, int page);
    void listFromSearch();
    void listIds(String candidateId, int itemsPerPage, int page);
    void delete(int position, String candidateId, String jobApplicationId);
}
