/*
 * Retrofit callback type for responses that carry a single Curriculum.
 */
package com.valvitor.syvitro.domain.services.curriculum;

import com.valvitor.syvitro.data.entities.Curriculum;

import retrofit.Callback;

public interface ICurriculumGetCallback extends Callback<Curriculum>{
}
