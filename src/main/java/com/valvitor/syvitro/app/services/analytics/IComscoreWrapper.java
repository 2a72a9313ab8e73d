/*
 * Abstracts comScore calls for ComscoreService, which calls setup with the context and keys before
 * start, which takes only an application name.
 */
package com.valvitor.syvitro.app.services.analytics;

import android.content.Context;

import com.syvitro.library.crosscutting.utils.ILoggable;

public interface IComscoreWrapper extends ILoggable {
    void setup(String applicationName, Context applicationContext, String publisherKey, String customerKey);
    void start (String applicationName);
    void onExitForeground();
    void onEnterForeground();
}
