/*
 * Contract for a result that pairs a success flag with a paginated list of job experiences.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public interface IFindJobExperienceEvent {
    boolean isCorrect();
    PaginatedListResult<JobExperience> getJobExperiences();
}
