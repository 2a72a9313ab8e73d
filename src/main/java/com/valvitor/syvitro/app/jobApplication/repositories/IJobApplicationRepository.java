/*
 * Contract for the local table of applied offers: clear it, save one or many, look up by offer id,
 * mark a batch as ended, delete by application id and list every row.
 */
package com.valvitor.syvitro.app.jobApplication.repositories;

import com.valvitor.syvitro.app.jobApplication.entitiesORM.JobOfferApplied;
import com.valvitor.syvitro.app.jobApplication.specifications.JobApplicationSpecification;

import java.util.List;

public interface IJobApplicationRepository {
    void truncateJobOffersApplied();

    void saveJobOfferApplied(JobApplicationSpecification specification);

    void saveJobOfferApplied(List<JobApplicationSpecification> specifications);

    JobOfferApplied get(String jobOfferId);

    void updateAppliesStatusRemoved(List<JobApplicationSpecification> specifications);

    void dropJobOfferApplied(String jobApplicationId);

    List<JobOfferApplied> getAll();
}
