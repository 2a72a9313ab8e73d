/*
 * Read-only summary of one job application: its title, applicant counts keyed by status id, the
 * filter list and an ApplicationStatus. The constructor sets those four. The getters return the
 * stored map and list themselves, so changes made through them show up in the report.
 */
package com.valvitor.syvitro.data.entities;

import java.util.Date;
import java.util.List;
import java.util.Map;

public class JobApplicationReport {

    private String title;
    private Map<Integer, Integer> totalAppliedByStatus;
    private List<Filter> filters;
    private ApplicationStatus applicationStatus;
    /**
     * Nothing in this class assigns chartInterval, candidatesAdequacyPercentage or
     * publicationTime, so a report built with the constructor returns 0, null and null for them.
     */
    private int chartInterval;
    private List<Integer> candidatesAdequacyPercentage;
    private Date publicationTime;

    public JobApplicationReport(String title, Map<Integer, Integer> totalAppliedByStatus, List<Filter> filters, ApplicationStatus applicationStatus) {
        this.title = title;
        this.totalAppliedByStatus = totalAppliedByStatus;
        this.filters = filters;
        this.applicationStatus = applicationStatus;
    }

    public String getTitle() {
        return title;
    }

    public Map<Integer, Integer> getTotalAppliedByStatus() {
        return totalAppliedByStatus;
    }

    public List<Filter> getFilters() {
        return filters;
    }

    public ApplicationStatus getApplicationStatus() {
        return applicationStatus;
    }

    public int getChartInterval() {
        return chartInterval;
    }

    public List<Integer> getCandidatesAdequacyPercentage() {
        return candidatesAdequacyPercentage;
    }

    public Date getPublicationTime() {
        return publicationTime;
    }
}
