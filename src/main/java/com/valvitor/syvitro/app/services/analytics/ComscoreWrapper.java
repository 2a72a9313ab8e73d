/*
 * Thin adapter that forwards configuration, session start and foreground transitions to the static
 * comScore API, logging each call.
 */
package com.valvitor.syvitro.app.services.analytics;

import android.content.Context;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.comscore.analytics.comScore;

public class ComscoreWrapper implements IComscoreWrapper {

    private static final String TAG = ComscoreWrapper.class.getSimpleName();

    @Override
    public void setup(String name, Context applicationContext, String publisherKey, String customerKey) {
        String appName = StringUtils.strip(name);
        log.i(TAG, "setup", String.format("App Name: %s, CustomerKey: %s", appName, customerKey));

        // All library configuration is skipped unless the context is non-null and both keys are
        // non-null and non-empty.
        if (areParametersValid(applicationContext, publisherKey, customerKey)) {

            comScore.setAppContext(applicationContext);
            comScore.setCustomerC2(customerKey);
            comScore.setPublisherSecret(publisherKey);
            comScore.enableAutoUpdate();

            // Guards setAppName so it is never passed a null name.
            if (appName != null) {
                comScore.setAppName(appName);
            }
        }
    }

    private boolean areParametersValid(Context applicationContext, String publisherKey, String customerKey) {
        return (applicationContext != null)
                && publisherKey != null && publisherKey.length() > 0
                && customerKey != null && customerKey.length() > 0;
    }

    @Override
    public void start(String applicationName) {

        // Unlike setup, start applies the name whenever the raw argument is non-null, then calls
        // comScore.start with no key check of its own.
        if (applicationName != null) {
            applicationName = StringUtils.strip(applicationName);
            comScore.setAppName(applicationName);
        }

        log.i(TAG, "start", applicationName);
        comScore.start();
    }

    @Override
    public void onExitForeground() {
        log.i(TAG, "onExitForeground", "");
        comScore.onExitForeground();
    }

    @Override
    public void onEnterForeground() {
        log.i(TAG, "onEnterForeground", "");
        comScore.onEnterForeground();
    }
}
