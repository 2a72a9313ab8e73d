/*
 * Holds the criteria for one job application: offer and application ids, a candidate status, an
 * application date and whether reapplying is allowed. Each value has a plain getter and setter,
 * with no validation and no defaults beyond Java's own.
 */
package com.valvitor.syvitro.app.jobApplication.specifications;

import java.util.Date;

public class JobApplicationSpecification {
    private String jobOfferId;
    private String jobApplicationId;
    /**
     * Primitive fields start at Java defaults, so an unset status reads 0 and the reapply flag
     * reads false, while the ids and the date stay null.
     */
    private int candidateStatusId;
    private Date applicationDate;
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

    public boolean isReapplicable() {
        return isReapplicable;
    }

    public void setIsReapplicable(boolean isReapplicable) {
        this.isReapplicable = isReapplicable;
    }
}
