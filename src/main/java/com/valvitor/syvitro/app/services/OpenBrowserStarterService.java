/*
 * Opens a web address by starting an ACTION_VIEW intent through the base class, and a null or
 * empty address starts nothing.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web address in the device browser.
 */
public class OpenBrowserStarterService extends ActivityStarterService implements IOpenBrowserStarterService {

    @Override
    public void start(Context context, String uriToOpen) {
        if (uriToOpen != null && !uriToOpen.isEmpty()) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(uriToOpen)));
        }
    }
}
