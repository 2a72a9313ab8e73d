/*
 * Reports app lifecycle events to comScore through an IComscoreWrapper, deriving the keys and
 * application name from stored settings. The one shared instance is built on the first getInstance
 * call, which reads the screen-name format from resources and runs setup on the wrapper at once.
 * applicationStarted later starts the session, and the foreground methods forward transitions.
 * Setup and start each recompute both keys and the portal-based name, and go ahead only when
 * ValidationParams accepts the two keys.
 */
package com.valvitor.syvitro.app.services.analytics;

import android.content.Context;
import android.util.Log;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class ComscoreService implements IComscoreService {

    private static ComscoreService instance = null;
    final IComscoreWrapper comscoreWrapper;
    final String name;

    protected ComscoreService(Context context) {
        comscoreWrapper = new ComscoreWrapper();
        // name must be assigned before setUp runs, because getApplicationNameByPortalId formats
        // it.
        name = context.getString(R.string.application_screen_name);
        setUp(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore the argument.
     */
    public static ComscoreService getInstance(Context context) {
        if (instance == null)
            instance = new ComscoreService(context);
        return instance;
    }

    private void setUp(Context context) {
        String publishKey = "YOUR_COMSCORE_PUBLISHER_SECRET";
        String customerKey = getCustomerC2();
        String applicationName = getApplicationNameByPortalId();

        if(ValidationParams.isValidParameters(publishKey, customerKey)) {
            comscoreWrapper.setup(applicationName, context, publishKey, customerKey);
        }
    }

    @Override
    public void applicationStarted() {
        String publishKey = "YOUR_COMSCORE_PUBLISHER_SECRET";
        String customerKey = getCustomerC2();
        String applicationName = getApplicationNameByPortalId();

        if(ValidationParams.isValidParameters(publishKey, customerKey)) {
            Log.i("COMSCORE", "START: ");
            comscoreWrapper.start(applicationName);
        }
    }

    /**
     * Falls back to the fixed default C2 literal when the stored setting is empty.
     */
    private String getCustomerC2()  {
        String customerKey = App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_COMSCORE_CUSTOMER_C2");
        if(ValidationParams.isEmptyString(customerKey))
            customerKey = "YOUR_COMSCORE_CUSTOMER_C2";
        return customerKey;
    }

    /**
     * The portal id appears in the result only if the resource string holds a matching format
     * specifier, since String.format ignores extra arguments.
     */
    private String getApplicationNameByPortalId() {
        String idPortal = App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_PORTAL");
        return String.format(name, idPortal);
    }


    @Override
    public void onExitForeground() {
        Log.i("COMSCORE", "onExitForeground: ");
        comscoreWrapper.onExitForeground();
    }

    @Override
    public void onEnterForeground() {
        Log.i("COMSCORE", "onEnterForeground: ");
        comscoreWrapper.onEnterForeground();
    }
}
