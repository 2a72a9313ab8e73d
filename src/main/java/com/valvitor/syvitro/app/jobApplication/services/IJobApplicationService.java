/*
 * Service contract that moves JobApplication entities into and out of the local applied-offers
 * store. It offers save, status update, lookup and delete, keyed by offer id or by application id.
 */
package com.valvitor.syvitro.app.jobApplication.services;

import com.valvitor.syvitro.data.entities.JobApplication;

import java.util.List;

public interface IJobApplicationService {
    void truncateJobOffersApplied();

    void saveJobOfferApplied(List<JobApplication> jobApplications);

    void updateAppliesRemoved(List<JobApplication> jobApplies);

    void saveJobOfferApplied(JobApplication specifications);

    JobApplication get(String jobOfferId);

    /**
     * True when the logged candidate has a stored application to this offer.
     */
    boolean isJobOfferIdApplied(String jobOfferId);

    void deleteJobOfferApplied(String jobApplicationId);
}
