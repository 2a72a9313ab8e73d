/*
 * Facade that turns plain arguments into specification objects and dispatches each to one
 * sub-service per operation. The list, ids and all-ids operations build their specifications
 * through getListSpecifications. listFromSearch reads the candidate id from App.settingsService
 * instead, and delete fills delete specifications with the row position and both ids. Every method
 * returns right after the sub-service's call, so results come back only through each sub-service's
 * callback.
 */
package com.valvitor.syvitro.domain.jobApplication.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationDeleteSpecifications;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications;

public class JobApplicationService implements IJobApplicationService {

    /**
     * Each sub-service is created once per facade instance, and each creates its own callback in
     * its constructor.
     */
    private IJobApplicationListService jobApplicationListService = new JobApplicationListService();
    private IJobApplicationListIdsService jobApplicationListIdsService = new JobApplicationListIdsService();
    private IJobApplicationListAllIdsService jobApplicationListAllIdsService = new JobApplicationListAllIdsService();
    private IJobApplicationDeleteService jobApplicationDeleteService = new JobApplicationDeleteService();
    private JobApplicationListFromSearchService jobApplicationListFromSearchService = new JobApplicationListFromSearchService();

    @Override
    public void listAllIds(String candidateId) {
        // All-ids needs no paging, so zero is passed for size and page;
        // JobApplicationListAllIdsService never reads them.
        JobApplicationListSpecifications specifications = getListSpecifications(candidateId, 0,0);
        jobApplicationListAllIdsService.call(specifications);
    }

    @Override
    public void list(String candidateId, int itemsPerPage, int page) {
        JobApplicationListSpecifications specifications = getListSpecifications(candidateId,itemsPerPage,page);
        jobApplicationListService.call(specifications);
    }

    @Override
    public void listFromSearch() {
        JobApplicationListSpecifications specifications = new JobApplicationListSpecifications();
        // No candidate id is taken from the caller; it is read from settings each time this runs.
        specifications.setCandidateId(App.settingsService.getCandidateId());
        jobApplicationListFromSearchService.call(specifications);
    }

    @Override
    public void listIds(String candidateId, int itemsPerPage, int page) {
        JobApplicationListSpecifications specifications = getListSpecifications(candidateId,itemsPerPage,page);
        jobApplicationListIdsService.call(specifications);
    }

    /**
     * Sets only candidate id, size and page; sort, fields and status filter keep whatever defaults
     * JobApplicationListSpecifications has.
     */
    protected JobApplicationListSpecifications getListSpecifications(String candidateId, int itemsPerPage, int page){
        JobApplicationListSpecifications specifications = new JobApplicationListSpecifications();
        specifications.setCandidateId(candidateId);
        specifications.setItemsPerPage(itemsPerPage);
        specifications.setPage(page);
        return specifications;
    }

    @Override
    public void delete(int position,String candidateId, String jobApplicationId){
        // The position travels with the ids so the delete callback can report which listing row
        // the result belongs to.
        JobApplicationDeleteSpecifications specifications = new JobApplicationDeleteSpecifications();
        specifications.setPosition(position);
        specifications.setCandidateId(candidateId);
        specifications.setJobApplicationId(jobApplicationId);
        jobApplicationDeleteService.call(specifications);
    }
}
