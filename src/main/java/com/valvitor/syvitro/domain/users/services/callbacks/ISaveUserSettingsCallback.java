/*
 * Callback type for a request whose response body is a String.
 */
package com.valvitor.syvitro.domain.users.services.callbacks;

import retrofit.Callback;

public interface ISaveUserSettingsCallback extends Callback<String> { }
