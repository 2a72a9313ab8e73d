package com.valvitor.syvitro.domain.services.candidate.jobExperience;

import com.valvitor.syvitro.data.entities.JobExperience;

/**
 * Contract for replacing a stored job experience with the given one.
 */
public interface ICandidateServiceReplaceJobExperience {
    void call(JobExperience jobExperience);
}
