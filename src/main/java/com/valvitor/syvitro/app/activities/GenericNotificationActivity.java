/*
 * Shows a notification page in a WebView through a WebViewController, loading it without cache.
 * The URL is a fixed base plus an optional path from the intent. WebView timers are paused and
 * resumed with the activity lifecycle.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.WebViewController;
import com.valvitor.syvitro.app.utils.WebAppInterface;

public class GenericNotificationActivity extends BaseActivity {


    public static final String NOTIFICATION_URL = "https://notification.jobsite.example";
    WebView webView;

    @Override
    public void onNetWorkChange(boolean b) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // JavaScript bridge object bound to this activity and handed to the controller.
        WebAppInterface webAppInterface = new WebAppInterface(this);
        // Assigned to the field so the pause and resume checks act on this WebView.
        webView = (WebView) findViewById(R.id.webview);
        WebViewController webViewController = new WebViewController(webView, webAppInterface);
        webViewController.loadWithoutCache(getUrl());

    }

    public String getUrl() {
        // Example: the extra "genericNotificationPath" = "/abc" yields the base followed by
        // "/abc", with no separator added. A null or empty path leaves the base unchanged.
        String url = NOTIFICATION_URL;
        Intent intent = getIntent();
        if (intent != null) {
            String notificationPath = intent.getStringExtra("genericNotificationPath");
            if (notificationPath != null && !notificationPath.isEmpty()) {
                url += notificationPath;
            }
        }
        return url;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_generic_notification;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (null != this.webView) {
            // pauseTimers affects every WebView in the process, so the matching resumeTimers in
            // onResume is needed to restart them.
            this.webView.pauseTimers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (null != this.webView) {
            this.webView.resumeTimers();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
