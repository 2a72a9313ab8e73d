/*
 * An ActiveAndroid row recording one job offer the candidate has applied to. It holds the offer
 * id, the application id, the application date, a status code and a reapplicable flag. Both ids
 * are unique, indexed columns. Plain getters and setters expose each field, and toString prints
 * every field on one line.
 */
package com.valvitor.syvitro.app.jobApplication.entitiesORM;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.valvitor.syvitro.domain.infrastructure.TruncableModel;

import java.util.Date;

@Table(name = "JobOffersApplied")
@SuppressWarnings("unused")
public class JobOfferApplied extends TruncableModel {

    /**
     * ActiveAndroid builds rows through this no-argument constructor when it loads query results.
     */
    public JobOfferApplied() {
        super();
    }

    /**
     * Unique with IGNORE on conflict, so SQLite silently skips an insert whose jobOfferId is
     * already stored and raises no error. The old row stays as it was. Repository lookups by offer
     * id also use this index.
     */
    @Column(index = true, unique = true, name = "jobOfferId", onUniqueConflict = Column.ConflictAction.IGNORE)
    private String jobOfferId;

    /**
     * Same rule as jobOfferId: a second insert with an already stored application id is dropped
     * without error.
     */
    @Column(index = true, unique = true, name = "jobApplicationId", onUniqueConflict = Column.ConflictAction.IGNORE)
    private String jobApplicationId;

    @Column(name = "applicationDate")
    private Date applicationDate;

    /**
     * The repository sets the Ended status value when an application is removed. The service
     * counts codes 1 and 4 as an active application.
     */
    @Column(name = "candidateStatusId")
    private int candidateStatusId;

    @Column(name = "isReapplicable")
    private boolean isReapplicable;
    public String getJobOfferId() {
        return jobOfferId;
    }

    public void setJobOfferId(String jobOfferId) {
        this.jobOfferId = jobOfferId;
    }

    public String getJobApplicationId() {
        return jobApplicationId;
    }

    public void setJobApplicationId(String jobApplicationId) {
        this.jobApplicationId = jobApplicationId;
    }

    public Date getApplicationDate() {
        return applicationDate;
    }

    public void setApplicationDate(Date applicationDate) {
        this.applicationDate = applicationDate;
    }

    public int getCandidateStatusId() {
        return candidateStatusId;
    }

    public void setCandidateStatusId(int candidateStatusId) {
        this.candidateStatusId = candidateStatusId;
    }

    public boolean getIsReapplicable() {
        return isReapplicable;
    }

    public void setIsReapplicable(boolean reapplicable) {
        isReapplicable = reapplicable;
    }

    @Override
    public String toString() {
        return "JobOfferApplied{" +
                "jobOfferId='" + jobOfferId + '\'' +
                ", jobApplicationId='" + jobApplicationId + '\'' +
                ", applicationDate=" + applicationDate +
                ", candidateStatusId=" + candidateStatusId +
                ", isReapplicable=" + isReapplicable +
                '}';
    }
}
