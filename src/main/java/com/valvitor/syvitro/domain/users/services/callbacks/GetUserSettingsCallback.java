/*
 * Receives the result of the user settings request. Valid settings are first stored locally
 * through a repository built in the constructor and then announced on the event bus. A failure
 * runs the inherited handling and then posts a failure event.
 */
package com.valvitor.syvitro.domain.users.services.callbacks;

import com.valvitor.syvitro.domain.infrastructure.ILocalRepository;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.users.events.OnUserSettingsLoadingFailed;
import com.valvitor.syvitro.domain.users.events.OnUserSettingsLoaded;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetUserSettingsCallback extends BaseCallback<UserSettings> implements IGetUserSettingsCallback {

    private final ILocalRepository localRepository;

    public GetUserSettingsCallback() {
        super("UserService", "getSettingsAsync()");
        localRepository = new LocalRepository();
    }

    @Override
    public void success(UserSettings userSettings, Response response) {
        // Null or invalid settings are dropped with no event at all, so listeners get neither a
        // loaded nor a failed event.
        if (userSettings != null && userSettings.isValid()) {
            localRepository.save(userSettings, UserSettingsORM.class);
            eventBus.post(new OnUserSettingsLoaded(userSettings));
        }
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        eventBus.post(new OnUserSettingsLoadingFailed());
    }
}
