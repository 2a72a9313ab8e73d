/*
 * Retrofit callback contract for a single JobExperience reply; adds no methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.JobExperience;

import retrofit.Callback;

public interface ICandidateGetJobExperienceCallback extends Callback<JobExperience> {
}
