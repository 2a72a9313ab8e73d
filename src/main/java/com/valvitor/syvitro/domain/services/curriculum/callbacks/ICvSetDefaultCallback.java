/*
 * Retrofit callback type for default CV file responses that arrive as a plain string.
 */
package com.valvitor.syvitro.domain.services.curriculum.callbacks;

import retrofit.Callback;

public interface ICvSetDefaultCallback extends Callback<String>{
}
