/*
 * Sends the candidate's CV visibility choice to the API and copies it into the locally stored user
 * settings once the server accepts it. The presenter calls bindPresenter first, which also creates
 * the local repository, and then calls notifyVisibility for each toggle. The Retrofit callback
 * reports success or failure back to the presenter with the originating view id. Only a successful
 * call writes the new value locally, through saveLocalChanges.
 */
package com.valvitor.syvitro.app.screens.settings;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CVVisibilityIteractorImpl implements MVP.CVVisibilityInteractor{

    /**
     * Created in bindPresenter, so notifyVisibility must not run before it, or a successful
     * response would find no repository to save into.
     */
    private LocalRepository mLocalRepository;
    private MVP.Presenter mPresenter;

    @Override
    public void bindPresenter(MVP.Presenter presenter) {
        this.mPresenter = presenter;
        this.mLocalRepository = new LocalRepository();
    }

    @Override
    public void cancelTasks() {

    }

    @Override
    public void notifyVisibility(RestClient restClient, boolean visible, final int viewId) {

        IAPIService apiService = restClient.getApiService();

        int portalId = App.settingsService.getPortalId();
        String candidateId = App.settingsService.getCandidateId();

        // The flag only picks the endpoint; the two callback pairs differ only in the value handed
        // to saveLocalChanges.
        if (visible){
            apiService.setCVVisible(portalId, candidateId, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    if (mPresenter != null){
                        mPresenter.onCVVisibilityChangeRequestSuccess(viewId);
                    }
                    // The presenter is told before the local write. A failure leaves the stored
                    // value untouched, so the view's undo of the switch and the stored state stay
                    // in agreement.
                    saveLocalChanges(true);
                }

                @Override
                public void failure(RetrofitError error) {
                    if (mPresenter != null){
                        mPresenter.onCVVisibilityChangeRequestFailure(viewId);
                    }
                }
            });
        } else {
            apiService.setCVInvisible(portalId, candidateId, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    if (mPresenter != null){
                        mPresenter.onCVVisibilityChangeRequestSuccess(viewId);
                    }
                    saveLocalChanges(false);
                }

                @Override
                public void failure(RetrofitError error) {
                    if (mPresenter != null){
                        mPresenter.onCVVisibilityChangeRequestFailure(viewId);
                    }
                }
            });
        }
    }

    // Set the local changes if the API call was successful
    private void saveLocalChanges(boolean isCVVisible){
        // The record is looked up by the current user id from App.settingsService; if none is
        // stored yet, nothing is written and only the server holds the change.
        UserSettings userSettings = mLocalRepository.tryGetById(UserSettingsORM.class, UserSettings.class,
                                                                App.settingsService.getUserId());

        if (userSettings != null){
            // Visibility is stored under TYPE_CV_VISIBILITY, next to the notification types 1, 2,
            // 3, 4 and 12, so those numbers must stay distinct.
            userSettings.setChange(UserSettings.TYPE_CV_VISIBILITY, isCVVisible);
            mLocalRepository.save(userSettings, UserSettingsORM.class);
        }
    }
}
