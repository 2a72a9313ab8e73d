/*
 * Retrofit callback contract for a String reply; adds no methods.
 */
package com.valvitor.syvitro.domain.services.callbacks;

import retrofit.Callback;

public interface ICandidateDeleteJobExperienceCallback extends Callback<String> {
}
