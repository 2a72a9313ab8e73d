/*
 * Exposes two methods to JavaScript running in a WebView that the GenericNotificationActivity
 * hosts. The page's calls arrive on a WebView background thread, so each method posts its work to
 * the activity's UI thread before it shows the toast or finishes the screen.
 */
package com.valvitor.syvitro.app.utils;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.valvitor.syvitro.app.activities.GenericNotificationActivity;

/**
 * JavaScript bridge of the notification web page: lets the page show a message and close the screen.
 */
public class WebAppInterface {

    private final GenericNotificationActivity activity;

    public WebAppInterface(GenericNotificationActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void showToast(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @JavascriptInterface
    public void close() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.finish();
            }
        });
    }
}
