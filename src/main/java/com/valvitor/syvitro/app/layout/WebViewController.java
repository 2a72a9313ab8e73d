/*
 * Configures a WebView for a page whose scripts can call into the app. JavaScript and wide
 * viewport are turned on, console messages go to the app log, a bridge object is exposed, and this
 * class becomes the view's client and touch listener. loadWithoutCache shows a loading dialog, and
 * onPageFinished dismisses it.
 */
package com.valvitor.syvitro.app.layout;

import android.view.MotionEvent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.utils.WebAppInterface;

public class WebViewController extends WebViewClient implements View.OnTouchListener {
    public static final String TAG = "WebViewController";
    /**
     * Page scripts reach the bridge object under this name.
     */
    private static final String ANDROID_VAR = "Android";
    
    private final WebView mWebView;
    private final CustomDialogService customDialogService;

    /**
     * Prepare the webView and the webViewClient.
     * @param webView web view.
     * @param webAppInterface interface.
     */
    public WebViewController(WebView webView, WebAppInterface webAppInterface) {
        this.mWebView = webView;
        this.customDialogService = new CustomDialogService(webView.getContext().getApplicationContext());
        prepareSetting(this.mWebView.getSettings());
        prepareWebView(webAppInterface);
    }

    private void prepareSetting(WebSettings webSettings) {
        if (webSettings != null) {
            webSettings.setJavaScriptEnabled(true);
            webSettings.setUseWideViewPort(true);
        }
    }

    private void prepareWebView(WebAppInterface webAppInterface) {
        if (mWebView != null) {
            mWebView.setWebChromeClient(new WebChromeClient() {
                public boolean onConsoleMessage(ConsoleMessage cm) {
                    // Error-level console messages are logged as errors wrapped in an Exception
                    // that carries the message; every other level is logged as info.
                    if (ConsoleMessage.MessageLevel.ERROR == cm.messageLevel()) {
                        ILoggable.log.e(TAG, "onConsoleMessage", new Exception(cm.message()));
                    } else {
                        ILoggable.log.i(TAG, cm.message());
                    }
                    return super.onConsoleMessage(cm);
                }
            });
            mWebView.setWebViewClient(this);
            mWebView.requestFocusFromTouch();
            mWebView.requestFocus(View.FOCUS_DOWN);
            // This asks parent views not to intercept the WebView's touch events.
            mWebView.requestDisallowInterceptTouchEvent(true);
            mWebView.setOnTouchListener(this);
            mWebView.addJavascriptInterface(webAppInterface, ANDROID_VAR);
        }
    }

    public void loadWithoutCache(String url) {
        // A null or empty url is ignored and no dialog is shown; otherwise the cache, including
        // disk files, is cleared before loading.
        if (url != null && !url.isEmpty()) {
            customDialogService.showLoadingDialog();
            mWebView.clearCache(true);
            mWebView.loadUrl(url);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // On press or release the touched view takes focus if it lacks it; returning false lets
        // the WebView still handle the touch itself.
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!view.hasFocus()) {
                    view.requestFocus();
                }
                break;
        }
        return false;
    }

    @Override
    public void onPageFinished(WebView view, final String url) {
        super.onPageFinished(view, url);
        // The dialog is dismissed for every finished page, including pages not started through
        // loadWithoutCache.
        customDialogService.dismissLoadingDialog();
    }
}
