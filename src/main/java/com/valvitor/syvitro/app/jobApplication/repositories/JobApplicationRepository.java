/*
 * Implements the applied-offers store with ActiveAndroid Select and Delete queries over
 * JobOfferApplied rows. Specifications are copied field by field into new rows. Batch writes run
 * inside a single transaction, so a failure partway through leaves none of that batch committed.
 * The batch methods reuse the single save and the offer-id lookup from within their transactions.
 */
package com.valvitor.syvitro.app.jobApplication.repositories;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.query.Delete;
import com.activeandroid.query.Select;
import com.valvitor.syvitro.app.jobApplication.entitiesORM.JobOfferApplied;
import com.valvitor.syvitro.app.jobApplication.specifications.JobApplicationSpecification;
import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;

import java.util.List;

public class JobApplicationRepository implements IJobApplicationRepository {

    @Override
    public void truncateJobOffersApplied() {
        JobOfferApplied.truncate(JobOfferApplied.class);
    }

    @Override
    public void dropJobOfferApplied(String jobApplicationId) {
        // The transaction is always ended, even if the delete throws.
        ActiveAndroid.beginTransaction();
        try {
            new Delete()
                    .from(JobOfferApplied.class)
                    .where("jobApplicationId = ?", jobApplicationId)
                    .execute();

            // This is reached only after the delete returns, so an exception leaves the
            // transaction unmarked and endTransaction rolls it back.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void saveJobOfferApplied(List<JobApplicationSpecification> specifications) {
        ActiveAndroid.beginTransaction();
        // Clearing first makes the table hold only the given list. If two specifications in that
        // list share an offer or application id, only the first is kept, because of the IGNORE
        // conflict rule.
        truncateJobOffersApplied();

        try {
            for (JobApplicationSpecification specification : specifications)
                this.saveJobOfferApplied(specification);

            // This is set only once every row is saved, so one failing insert means endTransaction
            // discards the whole batch.
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void updateAppliesStatusRemoved(List<JobApplicationSpecification> specifications) {
        ActiveAndroid.beginTransaction();
        try {
            for (JobApplicationSpecification specification : specifications) {
                // Offers with no stored row are skipped; no new row is created for them.
                JobOfferApplied tmpApplied = this.get(specification.getJobOfferId());
                if (tmpApplied != null) {
                    // The row is kept with status Ended instead of being deleted, so the service's
                    // isJobOfferIdApplied still returns true for that offer.
                    tmpApplied.setCandidateStatusId(MatchProcessStatusEnum.Ended.getValue());
                    tmpApplied.save();
                }
            }
            ActiveAndroid.setTransactionSuccessful();
        } finally {
            ActiveAndroid.endTransaction();
        }
    }

    @Override
    public void saveJobOfferApplied(JobApplicationSpecification specification) {
        JobOfferApplied jobOfferApplied = new JobOfferApplied();
        jobOfferApplied.setJobOfferId(specification.getJobOfferId());
        jobOfferApplied.setJobApplicationId(specification.getJobApplicationId());
        jobOfferApplied.setApplicationDate(specification.getApplicationDate());
        jobOfferApplied.setCandidateStatusId(specification.getCandidateStatusId());
        jobOfferApplied.setIsReapplicable(specification.isReapplicable());
        // This is always an insert of a new row. If a stored row already has this offer id or
        // application id, the unique IGNORE rule makes SQLite skip it silently, and the old values
        // remain.
        jobOfferApplied.save();
    }

    @Override
    public JobOfferApplied get(String jobOfferId) {
        // executeSingle returns the first matching row, or null when no row has this offer id.
        return new Select()
                .from(JobOfferApplied.class)
                .where("jobOfferId = ?", jobOfferId)
                .executeSingle();
    }

    @Override
    public List<JobOfferApplied> getAll() {
        List<JobOfferApplied> offerApplieds = new Select()
                .from(JobOfferApplied.class)
                .execute();

        return offerApplieds;
    }
}
