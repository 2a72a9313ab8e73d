/*
 * Loads the user's settings from the API and stores them in the local repository, where the
 * settings screen reads them. The static App.userSettingsAlreadyRetrieved flag makes later calls
 * skip the network after the first successful load. Whatever happens, the presenter receives
 * onUserSettingsRetrieved, so the caller waits for that one callback and then reads local data.
 */
package com.valvitor.syvitro.app.screens.settings;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class GetUserSettingsInteractorImpl implements MVP.GetUserSettingsInteractor {

    private MVP.Presenter mPresenter;
    private LocalRepository mLocalRepository;

    @Override
    public void bindPresenter(MVP.Presenter presenter) {
        this.mPresenter = presenter;
        this.mLocalRepository = new LocalRepository();
    }

    @Override
    public void cancelTasks() {
        //Nothing to do here, no cancelable tasks performed
    }

    @Override
    public void retrieveSettings(RestClient restClient) {
        // Once the flag is set, the callback fires synchronously from this call, before it
        // returns.
        if (App.userSettingsAlreadyRetrieved){
            // User settings were already retrieved
            if (mPresenter != null){
                mPresenter.onUserSettingsRetrieved();
            }
            return;
        }

        int portalId = App.settingsService.getPortalId();
        String userId = App.settingsService.getUserId();
        String candidateId = App.settingsService.getCandidateId();

        restClient.getApiService().getSettings(portalId, userId, candidateId, new Callback<UserSettings>() {
            @Override
            public void success(UserSettings userSettings, Response response) {
                // Saved before notifying, so the view, which rebuilds from the repository in its
                // callback, reads the fresh copy. The flag is set only in this branch, so a failed
                // load is tried again on the next call.
                mLocalRepository.save(userSettings, UserSettingsORM.class);
                if (mPresenter != null){
                    mPresenter.onUserSettingsRetrieved();
                }
                // User settings are now retrieved
                App.userSettingsAlreadyRetrieved = true;
            }

            @Override
            public void failure(RetrofitError error) {
                // Failure still reports retrieval, so the screen stops waiting and builds from
                // whatever local copy exists, possibly none.
                if (mPresenter != null){
                    mPresenter.onUserSettingsRetrieved();
                }
            }
        });
    }

}
