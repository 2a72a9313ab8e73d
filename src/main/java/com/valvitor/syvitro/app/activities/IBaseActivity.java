/*
 * Common view contract that lets presentation models drive an activity without depending on a
 * concrete class. It mirrors Activity and AppCompat methods such as resources, intents,
 * findViewById and the action bar. On top of those it adds navigation-menu state, error dialogs,
 * event tracking, and starting the detail, login and register screens. It also combines the
 * library base contract, event emission, logging, tracking and the navigation-drawer item listener
 * into one type.
 */
package com.valvitor.syvitro.app.activities;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.design.widget.NavigationView;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;

import com.syvitro.library.app.activities.IBaseActivityLib;
import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.services.IEventTrackeable;
import com.valvitor.syvitro.crosscutting.enums.ErrorDialogs;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;

public interface IBaseActivity extends IBaseActivityLib,IEventTrackeable,
        NavigationView.OnNavigationItemSelectedListener, IEventEmitter,
        ILoggable {

    boolean isNavigationControllerEnabled();

    void setSupportActionBar(Toolbar toolbar);

    ActionBar getSupportActionBar();

    void onBackPressed();

    LayoutInflater getLayoutInflater();

    Activity getActivity();

    void finish();

    Application getApplication();

    Resources getResources();

    Context getApplicationContext();

    void startActivityForResult(Intent in, int i);

    Intent getIntent();

    /**
     * Variant that takes the extras from an IIntentExtrasService and the target activity class
     * instead of a prepared Intent.
     */
    void startActivityForResult(IIntentExtrasService intentExtrasService, Class detailActivityClass, int i);

    void startActivity(Intent i);

    String getPackageName();

    ContentResolver getContentResolver();

    String getString(int resource);

    <T extends View> T findViewById(int resource);

    void isMenuVisible(boolean show);

    int getInteger(int i);

    /**
     * An error dialog shows a string resource or a message, optionally with its ErrorDialogs kind.
     */
    void showErrorDialog(int id);

    /**
     * Overload taking message text instead of a resource id; the overload further down also takes
     * the ErrorDialogs kind to show.
     */
    void showErrorDialog(String msg);

    void sendEventTrack(TrackingEventData eventData);

    /**
     * Same tracking event with an extra label string attached.
     */
    void sendEventTrack(TrackingEventData eventData, String label);

    void startDetailActivity(IIntentExtrasService extras);

    void onClickMenuShare();

    void startLoginActivityAndReturnOnASuccessfullyLogin();

    int getMenuItemSelected();

    void startRegisterActivity();

    /**
     * Starts an activity from its class alone, with no extras.
     */
    void startActivity(Class<?> classType);

    void sendActivityStartedEvent();

    void tryForceCloseKeyboard();

    void showErrorDialog(String msg, ErrorDialogs errorDialogToShow);

    /**
     * Gives callers the extras service that the startActivityForResult and startDetailActivity
     * variants accept.
     */
    IIntentExtrasService getIntentExtrasService();
}
