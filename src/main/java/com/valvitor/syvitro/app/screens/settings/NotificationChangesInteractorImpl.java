/*
 * Turns one notification switch change into an enable or disable call on the API and, on success,
 * records it in the locally stored user settings. The presenter supplies the portal id, user id,
 * notification type and the originating view id. notifyPresenter routes the outcome back with that
 * view id, and saveLocalChanges runs only after success. Enabling the recent-searches type also
 * starts work through RecentSearchRepository.
 */
package com.valvitor.syvitro.app.screens.settings;

import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.annotations.NotificationType;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class NotificationChangesInteractorImpl implements MVP.NotificationInteractor {

    private MVP.Presenter mPresenter;
    /**
     * Created in bindPresenter, which therefore has to run before notifyChange.
     */
    private LocalRepository mLocalRepository;


    @Override
    public void bindPresenter(MVP.Presenter presenter) {
        this.mPresenter = presenter;
        this.mLocalRepository = new LocalRepository();
    }

    @Override
    public void cancelTasks() {
        //Nothing to do in this case, since no cancelable task is being performed
    }

    @Override
    public void notifyChange(RestClient restClient, int portalId, final int type, boolean enabled, final String userId, final int viewId) {
        IAPIService apiService = restClient.getApiService();

        // The enabled flag selects enableNotification or disableNotification; the type is sent as
        // given, without checking it against NotificationType.
        if (enabled){
            apiService.enableNotification(portalId, userId, type, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    notifyPresenter(true, viewId);
                    // The same type number sent to the server is the key passed to
                    // UserSettings.setChange for the local copy.
                    saveLocalChanges(type, true, userId);
                    if (type == NotificationType.NewOffersOnRecentSearches){
                        // Only enabling these notifications sets the alarm; disabling them leaves
                        // any existing alarm alone.
                        createRecentSearchesAlarm();
                    }
                }
                @Override
                public void failure(RetrofitError error) {
                    notifyPresenter(false, viewId);
                }
            });
        } else {
            apiService.disableNotification(portalId, userId, type, new Callback<String>() {
                @Override
                public void success(String s, Response response) {
                    notifyPresenter(true, viewId);
                    saveLocalChanges(type, false, userId);
                }
                @Override
                public void failure(RetrofitError error) {
                    notifyPresenter(false, viewId);
                }
            });
        }
    }

    private void createRecentSearchesAlarm(){
        // A new repository is made on each call, and nothing from it is kept in this class.
        RecentSearchRepository repository = new RecentSearchRepository();
        repository.getAsyncFromDomain();
    }

    /**
     * Both branches drop the result when no presenter is bound.
     */
    private void notifyPresenter(boolean success, int viewCaller){
        if (success){
            if (mPresenter != null){
                mPresenter.onNotificationChangeRequestSuccess(viewCaller);
            }
        } else {
            if (mPresenter != null){
                mPresenter.onNotificationChangeRequestFailure(viewCaller);
            }
        }
    }

    // Set the local changes if the API call was successful
    private void saveLocalChanges(int notificationType, boolean enabled, String userId){
        // Looks the record up by the userId the caller passed, not by App.settingsService, so the
        // record written belongs to the user the request was made for. A missing record means no
        // local write.
        UserSettings userSettings = mLocalRepository.tryGetById(UserSettingsORM.class, UserSettings.class,
                                                                userId);
        if (userSettings != null){
            userSettings.setChange(notificationType, enabled);
            mLocalRepository.save(userSettings, UserSettingsORM.class);
        }
    }
}
