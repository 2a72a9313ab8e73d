/*
 * Passes the experience and flag to BaseEntityEvent, so isCorrect needs a non-null experience.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.JobExperience;

public class GetJobExperienceEvent extends BaseEntityEvent<JobExperience> {

    public GetJobExperienceEvent(JobExperience jobExperience, boolean success) {
        super(jobExperience, success);
    }
}
