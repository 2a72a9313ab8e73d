/*
 * Contract for a presentation model driven by its activity: lifecycle callbacks, intent handling
 * and view injection. Bus registration, event tracking and logging come from the extended
 * interfaces.
 */
package com.syvitro.library.app.presentationModels;

import android.content.Intent;

import com.syvitro.library.app.activities.IBaseActivityLib;
import com.syvitro.library.app.services.IEventTrackeable;
import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.syvitro.library.crosscutting.utils.ILoggable;

//region Interface IBaseLibPresentationModel
public interface IBaseLibPresentationModel extends IEventBusListener, IEventTrackeable, ILoggable {

    void onLoadedViews();

    void onResume();

    void onActivityCreated();

    void onPause();

    void onDestroy();

    void loadIntentData(Intent intent);

    void onNewIntent(Intent intentReceiver);

    /**
     * Supplies the activity the model works with. The base class stores it for later use by
     * subclasses.
     */
    void injectView(IBaseActivityLib activity);

}
//endregion
