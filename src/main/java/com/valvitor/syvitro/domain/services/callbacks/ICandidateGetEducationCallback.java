/*
 * Retrofit callback contract for a single Education reply; adds no methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import com.valvitor.syvitro.data.entities.Education;

import retrofit.Callback;

public interface ICandidateGetEducationCallback extends Callback<Education> {
}
