/*
 * Holds the filters for listing job applications on top of the base list specifications: a
 * candidate id, a fields selection string, a match-process status and a sort value marked with
 * AppliesListSortBy. Callers fill it through setters before it is used to build a list request.
 */
package com.valvitor.syvitro.domain.jobApplication.specifications;

import com.valvitor.syvitro.crosscutting.annotations.AppliesListSortBy;
import com.valvitor.syvitro.domain.BaseListSpecifications;

/**
 * Job Application Specification.
 */
public class JobApplicationListSpecifications extends BaseListSpecifications {

    private String candidateId;
    private String fields;
    /**
     * Starts at 0, the same value that withAllCandidateStatuses assigns, so a fresh instance
     * already carries status 0.
     */
    private int matchProcessStatus;

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public void setMatchProcessStatus(int matchProcessStatus) {
        this.matchProcessStatus = matchProcessStatus;
    }

    /**
     * The sort value is a plain int; SORT_BY holds the separate text constant "updatedon".
     */
    @AppliesListSortBy
    private int sortBy;

    public static final String SORT_BY = "updatedon";

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public int getMatchProcessStatus() {
        return matchProcessStatus;
    }

    /**
     * Resets any status set earlier through setMatchProcessStatus back to 0.
     */
    public void withAllCandidateStatuses() {
        matchProcessStatus = 0;
    }

    public int getSortBy() {
        return sortBy;
    }

    public void setSortBy(int sortBy) {
        this.sortBy = sortBy;
    }

}
