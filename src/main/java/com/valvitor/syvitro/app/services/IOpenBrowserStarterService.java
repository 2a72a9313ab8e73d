/*
 * Contract for starting the opening of a given URI string from a context.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;

public interface IOpenBrowserStarterService extends IActivityStarterService {
    void start(Context context, String uriToOpen);
}
