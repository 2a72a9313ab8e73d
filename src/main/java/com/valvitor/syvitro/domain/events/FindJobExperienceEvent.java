/*
 * Result of loading the candidate's job experiences.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

/**
 * Evento desencadenado al intentar cargar las experiencias laborales del candidato.
 *
 */
public class FindJobExperienceEvent implements IFindJobExperienceEvent{
    private PaginatedListResult<JobExperience> jobExperiences;
    private boolean correct;

    public FindJobExperienceEvent(PaginatedListResult<JobExperience> jobExperiences, boolean correct) {
        this.jobExperiences = jobExperiences;
        this.correct = correct;
    }

    public PaginatedListResult<JobExperience> getJobExperiences() {
        return this.jobExperiences;
    }
    public boolean isCorrect() {
        // A true flag with a null list still counts as incorrect.
        return this.jobExperiences != null && this.correct;
    }
}
