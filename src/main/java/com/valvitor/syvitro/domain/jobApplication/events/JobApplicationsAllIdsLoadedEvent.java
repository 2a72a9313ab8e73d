/*
 * Reports the result of loading all job application ids. A factory fixes the validity flag,
 * withJobApplications attaches the list and returns the same instance for chaining, and isValid
 * combines the flag with a non-empty list check.
 */
package com.valvitor.syvitro.domain.jobApplication.events;

import com.valvitor.syvitro.data.entities.JobApplication;

import java.util.List;

public class JobApplicationsAllIdsLoadedEvent {

    private List<JobApplication> jobApplications;
    private boolean isValid;

    private JobApplicationsAllIdsLoadedEvent(boolean isValid) {
        this.isValid = isValid;
    }

    public static JobApplicationsAllIdsLoadedEvent createValid(){
        return new JobApplicationsAllIdsLoadedEvent(true);
    }

    public static JobApplicationsAllIdsLoadedEvent createInValid(){
        return new JobApplicationsAllIdsLoadedEvent(false);
    }

    public JobApplicationsAllIdsLoadedEvent withJobApplications(List<JobApplication> jobApplicationList){
        this.jobApplications = jobApplicationList;
        return this;
    }

    public List<JobApplication> getJobApplications() {
        return jobApplications;
    }

    /**
     * An event made by createValid still reports false with a null or empty list; for example,
     * createValid() without withJobApplications gives false.
     */
    public boolean isValid() {
        return isValid && jobApplications != null && jobApplications.size() > 0;
    }
}
