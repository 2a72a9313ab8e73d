/*
 * Bundles the statistics shown for one application: title, applied counts per integer key, filter
 * rows, the application status, a chart interval, adequacy percentages and a publication time.
 * Only the first four are set by the constructor; the other three keep their defaults, 0 or null,
 * unless assigned by other means.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Esta entidad representa el reporte de las estadisticas de una aplicación.
 */
public class JobApplicationReport {

    //region "Fields"

    private String title;
    private Map<Integer, Integer> totalAppliedByStatus;
    private List<Filter> filters;
    private ApplicationStatus applicationStatus;
    private int chartInterval;
    private List<Integer> candidatesAdequacyPercentage;
    private Date publicationTime;

    //endregion

    //region "Public Constructor"

    public JobApplicationReport(final String title, final Map<Integer, Integer> totalAppliedByStatus, final List<Filter> filters, final ApplicationStatus applicationStatus) {
        this.title = title;
        this.totalAppliedByStatus = totalAppliedByStatus;
        this.filters = filters;
        this.applicationStatus = applicationStatus;
    }

    //endregion

    //region "Getters"

    public String getTitle() {
        return title;
    }

    /**
     * Getters return the stored references, so changes made to the returned map or list also
     * change this report.
     */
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

    //endregion
}
