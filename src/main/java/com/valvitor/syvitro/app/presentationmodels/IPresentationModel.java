/*
 * Base contract shared by the presentation models. It combines event bus listening, event tracking
 * and logging with hooks for the activity's create, loaded-views, resume, pause, new-intent, back
 * and destroy steps. It also covers view injection, intent data loading, chat notification
 * handling, chat actions, login state and menu visibility.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Intent;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.services.IEventTrackeable;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

public interface IPresentationModel extends IEventBusListener, IEventTrackeable, ILoggable {

    Activity getActivity();
    void loadIntentData(Intent intent);
    void injectView(IBaseActivity view);
    boolean shouldAbortChatNotification(NotificationParameters notificationParameters);
    Boolean onNewMessageReceived(NotificationParameters notificationParameters);
    boolean onClickBack();
    void onDestroy();
    void onLoadedViews();
    void doChatAction();
    void onActivityCreated();
    void onResumedActivity();
    void onNewIntent(Intent intent);
    void setActivityLoadedFromNotification(IIntentExtrasService extras);
    boolean isLogged();
    void onPause();
    void onResume();
    void checkMenuVisibility(boolean logged);
}
