/*
 * Callback type for a request whose body is a UserSettings value.
 */
package com.valvitor.syvitro.domain.users.services.callbacks;

import com.valvitor.syvitro.domain.users.models.UserSettings;

import retrofit.Callback;

public interface IGetUserSettingsCallback extends Callback<UserSettings> {
}
