/*
 * Loads users and reads or writes user settings, combining a local repository with REST calls.
 * getByIdAsync reports through a UserLoadedEvent. Settings reads and saves report through two
 * callback objects that are created once and shared by every call. Saving writes locally before
 * calling the API, and reading checks the local copy first unless a refresh is requested.
 */
package com.valvitor.syvitro.domain.users.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.events.UserLoadedEvent;
import com.valvitor.syvitro.domain.infrastructure.ILocalRepository;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;
import com.valvitor.syvitro.domain.users.services.callbacks.GetUserSettingsCallback;
import com.valvitor.syvitro.domain.users.services.callbacks.IGetUserSettingsCallback;
import com.valvitor.syvitro.domain.users.services.callbacks.ISaveUserSettingsCallback;
import com.valvitor.syvitro.domain.users.services.callbacks.SaveUserSettingsCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class UserService implements IUserService {
    private static final String TAG = UserService.class.getSimpleName();

    /**
     * Comma-separated list of user fields requested from the API, sent with each getUserByIdAsync
     * call.
     */
    private static final String GET_FIELDS = "id,username,userContactName,name,email,alterDate,lastLoginDate,phoneNumber,statusId,ndrStatusId";

    private final ILocalRepository localRepository = new LocalRepository();
    private final IGetUserSettingsCallback getUserSettingsCallback = new GetUserSettingsCallback();
    private final ISaveUserSettingsCallback saveUserSettingsCallback = new SaveUserSettingsCallback();

    public UserService() {
    }

    /**
     * A null or empty id throws immediately. Otherwise exactly one UserLoadedEvent follows,
     * carrying the user on success and null on failure, so listeners need not wait for a separate
     * error signal.
     */
    @Override
    public void getByIdAsync(final String userId) {
        if (userId == null || userId.length() <= 0) {
            throw new IllegalArgumentException("Parameter user id is not valid.");
        }

        IAPIService api = App.restClient.getApiService();

        api.getUserByIdAsync(userId, GET_FIELDS, new BaseCallback<User>(TAG, "getUserByIdAsync()") {
            @Override
            public void success(final User data, final Response response) {
                eventBus.post(new UserLoadedEvent(data));
            }

            @Override
            public void failure(final RetrofitError retrofitError) {
                super.failure(retrofitError);
                eventBus.post(new UserLoadedEvent(null));
            }
        });

    }

    @Override
    public void refreshSettingsAsync(String userId) {
        getSettingsAsync(userId, true);
    }

    /**
     * The local save happens before the network call and is not undone if the remote save fails.
     */
    @Override
    public void saveSettingsAsync(UserSettings userSettings) {
        if (userSettings == null || !userSettings.isValid()) {
            throw new IllegalArgumentException("Parameter user settings is not valid.");
        }

        localRepository.save(userSettings, UserSettingsORM.class);

        App.restClient.getApiService().saveUserSettings(userSettings.getUserId(), userSettings, saveUserSettingsCallback);
    }

    @Override
    public void getSettingsAsync(String userId) {
        getSettingsAsync(userId, false);
    }

    /**
     * isRefresh true skips the local lookup, so refreshSettingsAsync always goes to the network.
     */
    private void getSettingsAsync(String userId, boolean isRefresh) {
        if (ValidationParams.isEmptyString(userId)) {
            throw new IllegalArgumentException("userId");
        }
        UserSettings settings = null;

        if (!isRefresh) {
            settings = localRepository.tryGetById(UserSettingsORM.class, UserSettings.class, userId);
        }

        // The request goes out when no local record was found or the local record has a non-empty
        // user id; only a local record whose user id is empty skips it. The local settings are not
        // returned from here, so results arrive only through getUserSettingsCallback.
        if (settings == null || settings.isValid()) {
            int portal = App.settingsService.getPortalId();
            String candidateId = App.settingsService.getCandidateId();

            App.restClient.getApiService().getSettings(
                    portal,
                    userId,
                    candidateId,
                    getUserSettingsCallback);
        }
    }
}
