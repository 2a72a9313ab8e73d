/*
 * Base presentation model with empty lifecycle hooks for subclasses to override. It keeps the
 * activity passed to injectView as the generic ACTIVITY type and unregisters from the bus on
 * pause. The one-argument constructor reaches EventBusListener's no-argument constructor, which
 * turns registration on. The two-argument form lets the caller turn it off. Neither constructor
 * uses the context.
 */
package com.syvitro.library.app.presentationModels;

import android.content.Context;
import android.content.Intent;

import com.syvitro.library.app.activities.IBaseActivityLib;
import com.syvitro.library.app.events.TrackingEvent;
import com.syvitro.library.crosscutting.listeners.EventBusListener;

//region Class BaseLibBaseLibPresentationModel
abstract public class BaseLibBaseLibPresentationModel<ACTIVITY extends IBaseActivityLib> extends EventBusListener implements IBaseLibPresentationModel {

    //region Constructor
    public BaseLibBaseLibPresentationModel(Context context) {}

    public BaseLibBaseLibPresentationModel(Context context, boolean shouldRegisterBus) {
        super(shouldRegisterBus);
    }
    //endregion

    //region Properties
    protected ACTIVITY activity;
    //endregion

    //region Methods
    @Override
    public void onLoadedViews() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onActivityCreated() {
    }

    @Override
    public void onPause() {
        // onResume does nothing here, so a subclass that needs events again after a pause must
        // call registerBus itself.
        unregisterBus();
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void loadIntentData(Intent intent) {
    }

    @Override
    public void onNewIntent(Intent intentReceiver) {
    }

    @Override
    public void injectView(IBaseActivityLib activity) {
        // The unchecked cast is erased at runtime. An activity of another IBaseActivityLib type is
        // accepted here and fails only where a subclass uses it as ACTIVITY.
        this.activity = (ACTIVITY) activity;
    }

    @Override
    public void sendEventTrack(TrackingEvent trackingEvent) {
    }
    //endregion
}
//endregion
