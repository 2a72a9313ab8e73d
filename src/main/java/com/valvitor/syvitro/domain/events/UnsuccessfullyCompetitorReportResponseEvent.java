/*
 * Carries, in a final field, the job application id for which a competitor report response was
 * unsuccessful.
 */
package com.valvitor.syvitro.domain.events;

public class UnsuccessfullyCompetitorReportResponseEvent {
    private final String jobApplicationId;

    public UnsuccessfullyCompetitorReportResponseEvent(String jobApplicationId) {
        this.jobApplicationId = jobApplicationId;
    }

    public String getJobApplicationId() {
        return jobApplicationId;
    }
}
