/*
 * Declares the contract for the settings screen. The presenter turns user actions into requests on
 * four interactors: notification switches, CV visibility, loading user settings and deleting the
 * CV. Each request has a presenter callback with a matching View method. The int viewCaller or
 * viewId given with a switch request also appears in its success and failure callbacks, so the
 * view can tell which control started the change.
 */
package com.valvitor.syvitro.app.screens.settings;

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.domain.RestClient;

/**
 * Contract of the settings screen: view, presenter and its four interactors.
 */
public interface MVP {

    interface View {
        void onChangeNotificationParamRequestSuccess(int viewCaller);

        void onChangeNotificationParamRequestFailure(int viewCaller);

        void onUserSettingsRetrieved();

        void onCVVisibilityChanged(boolean success, int viewCaller);

        void onCVDeletionRequestDone(boolean success);
    }

    interface Presenter extends BaseJavaPresenter<View> {
        void changeNotificationParamState(SettingsService settingsService, RestClient restClient, int viewId, boolean isCheck);

        void changeCVVisibilityState(RestClient restClient, boolean isCheck, int viewCaller);

        void onNotificationChangeRequestSuccess(int viewCaller);

        void onNotificationChangeRequestFailure(int viewCaller);

        void onCVVisibilityChangeRequestSuccess(int viewCaller);

        void onCVVisibilityChangeRequestFailure(int viewCaller);

        void retrieveSettingsFromAPI(RestClient restClient);

        void onUserSettingsRetrieved();

        void deleteUserCV(RestClient restClient);

        void onUserCVDeletionRequested(boolean success);
    }

    interface NotificationInteractor extends BaseInteractor<Presenter> {
        /**
         * Besides the new enabled state, a notification change carries the portal id, a
         * notification type, the user id and the id of the view that asked for it.
         */
        void notifyChange(RestClient restClient, int portalId, int type, boolean enabled, String userId, int viewId);
    }

    interface CVVisibilityInteractor extends BaseInteractor<Presenter> {
        void notifyVisibility(RestClient restClient, boolean visible, int viewId);
    }

    interface GetUserSettingsInteractor extends BaseInteractor<Presenter> {
        void retrieveSettings(RestClient restClient);
    }

    interface DeleteCVInteractor extends BaseInteractor<Presenter> {
        void deleteCV(RestClient restClient);
    }
}
