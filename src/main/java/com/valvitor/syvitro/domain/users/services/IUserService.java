/*
 * Asynchronous user and settings operations; none return values, so results arrive through events
 * or callbacks.
 */
package com.valvitor.syvitro.domain.users.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.domain.users.models.UserSettings;

public interface IUserService extends IEventEmitter {
    void getByIdAsync(final String id);

    void saveSettingsAsync(UserSettings settings);

    void getSettingsAsync(String userId);

    void refreshSettingsAsync(String userId);
}
