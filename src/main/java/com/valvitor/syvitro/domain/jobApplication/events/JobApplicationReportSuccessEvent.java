/*
 * Wraps a loaded job application report so it can be passed around as an event.
 */
package com.valvitor.syvitro.domain.jobApplication.events;

import com.valvitor.syvitro.data.entities.JobApplicationReport;

public class JobApplicationReportSuccessEvent {
    private final JobApplicationReport jobApplicationReport;

    public JobApplicationReportSuccessEvent(JobApplicationReport jobApplicationReport) {
        this.jobApplicationReport = jobApplicationReport;
    }

    /**
     * Equal only when both events hold the very same report instance. Another type makes the cast
     * throw ClassCastException, and null makes the field access throw NullPointerException; both
     * are caught and fall back to Object identity, so null gives false.
     */
    @Override
    public boolean equals(Object obj) {
        boolean isEqual;

        try{
            JobApplicationReportSuccessEvent other = (JobApplicationReportSuccessEvent) obj;
            isEqual = this.jobApplicationReport == other.jobApplicationReport;
        }
        catch (Exception e){
            isEqual = super.equals(obj);
        }

        return isEqual;
    }

    public JobApplicationReport getJobApplicationReport() {
        return jobApplicationReport;
    }
}
