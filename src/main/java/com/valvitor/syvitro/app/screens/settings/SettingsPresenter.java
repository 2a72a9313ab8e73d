/*
 * Sits between SettingsActivity and four interactors. It forwards view requests to the matching
 * interactor and relays each interactor result to the view, carrying the view id that started a
 * switch change so that the view can find the switch again. onViewCreated stores the view and
 * creates and binds all interactors, so every request method does nothing before it runs.
 * onDestroy drops the view, and results arriving after that are discarded.
 */
package com.valvitor.syvitro.app.screens.settings;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.annotations.NotificationType;

class SettingsPresenter implements MVP.Presenter {

    /**
     * Null after onDestroy; every relay method checks it before calling.
     */
    private MVP.View mView;
    private NotificationChangesInteractorImpl mNotifInteractor;
    private GetUserSettingsInteractorImpl mGetUserSettingsInteractor;
    private CVVisibilityIteractorImpl mCVVisibilityInteractor;
    private MVP.DeleteCVInteractor mDeleteCVInteractor;

    @Override
    public void onViewCreated(MVP.View view) {
        this.mView = view;
        initInteractors();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void initInteractors() {
        mNotifInteractor = new NotificationChangesInteractorImpl();
        mNotifInteractor.bindPresenter(this);

        mCVVisibilityInteractor = new CVVisibilityIteractorImpl();
        mCVVisibilityInteractor.bindPresenter(this);

        mGetUserSettingsInteractor = new GetUserSettingsInteractorImpl();
        mGetUserSettingsInteractor.bindPresenter(this);

        mDeleteCVInteractor = new DeleteCVInteractorImpl();
        mDeleteCVInteractor.bindPresenter(this);
    }

    @Override
    public void changeNotificationParamState(SettingsService mSettingsService,RestClient restClient, int viewId, boolean isCheck) {
        // These ids come from the passed SettingsService, while the CV visibility and delete
        // interactors read theirs from App.settingsService.
        String userId = mSettingsService.getUserId();
        int portalId = mSettingsService.getPortalId();

        int notificationType;

        // For example, a tap on alerts_bsw with isCheck true becomes notifyChange with
        // NotificationType.AlertNewOffers and enabled true. An id outside these five cases returns
        // early, and no result reaches the view for it.
        switch (viewId){
            case R.id.chat_bsw:
                // Each switch maps to a notification type, e.g. recent searches is
                // NewOffersOnRecentSearches, which also triggers the alarm in the notification
                // interactor.
                notificationType = NotificationType.ChatNewMessage;
                break;
            case R.id.states_bsw:
                notificationType = NotificationType.MatchStatusModified;
                break;
            case R.id.alerts_bsw:
                notificationType = NotificationType.AlertNewOffers;
                break;
            case R.id.follow_company_bsw:
                notificationType = NotificationType.FollowCompany;
                break;
            case R.id.recent_bsw:
                notificationType = NotificationType.NewOffersOnRecentSearches;
                break;
            default:
                return;
        }

        if (mNotifInteractor != null){
            mNotifInteractor.notifyChange(restClient, portalId, notificationType,isCheck, userId, viewId);
        }
    }

    @Override
    public void changeCVVisibilityState(RestClient restClient, boolean isCheck, int viewCaller) {
        if (mCVVisibilityInteractor != null){
            // isCheck becomes the visible flag, and the view id is passed through unchanged for
            // the callback.
            mCVVisibilityInteractor.notifyVisibility(restClient, isCheck, viewCaller);
        }
    }

    @Override
    public void onNotificationChangeRequestSuccess(int viewCaller) {
        if (mView != null){
            mView.onChangeNotificationParamRequestSuccess(viewCaller);
        }
    }

    @Override
    public void onNotificationChangeRequestFailure(int viewCaller) {
        if (mView != null){
            mView.onChangeNotificationParamRequestFailure(viewCaller);
        }
    }

    @Override
    public void onCVVisibilityChangeRequestSuccess(int viewCaller) {
        if (mView != null){
            mView.onCVVisibilityChanged(true, viewCaller);
        }
    }

    @Override
    public void onCVVisibilityChangeRequestFailure(int viewCaller) {
        if (mView != null){
            mView.onCVVisibilityChanged(false, viewCaller);
        }
    }

    @Override
    public void retrieveSettingsFromAPI(RestClient restClient) {
        if (mGetUserSettingsInteractor != null){
            // May call onUserSettingsRetrieved back before returning when the settings were
            // already loaded.
            mGetUserSettingsInteractor.retrieveSettings(restClient);
        }
    }

    @Override
    public void onUserSettingsRetrieved() {
        if (mView != null){
            mView.onUserSettingsRetrieved();
        }
    }

    @Override
    public void deleteUserCV(RestClient restClient) {
        if (mDeleteCVInteractor != null){
            mDeleteCVInteractor.deleteCV(restClient);
        }
    }

    @Override
    public void onUserCVDeletionRequested(boolean success) {
        if (mView != null){
            mView.onCVDeletionRequestDone(success);
        }
    }
}
