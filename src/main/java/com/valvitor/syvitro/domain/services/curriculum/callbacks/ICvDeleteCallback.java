/*
 * Retrofit callback type for CV delete responses that arrive as a plain string.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import retrofit.Callback;

public interface ICvDeleteCallback extends Callback<String> {
}
