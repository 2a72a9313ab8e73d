/*
 * Extends the event-and-logging base contract for a report reply and takes the job application id
 * beforehand.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.JobApplicationReport;

public interface ICompetitorReportGetCallback extends IBaseCallback<JobApplicationReport> {

    void setCurrentJobApplicationId(String currentJobApplicationId);
}
