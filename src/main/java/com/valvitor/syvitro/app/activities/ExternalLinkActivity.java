/*
 * Displays a URL passed as an intent extra in a WebView with JavaScript enabled, using
 * data-binding flags for the loading and error states. All of onCreate's setup runs only when
 * parseIntentUrl finds the PARAM_URL extra; otherwise only the base activity setup happens and
 * nothing loads. A WebViewClient loads every navigated link into the same WebView and switches the
 * binding's loading and showError flags as pages start, finish or fail. Back simply finishes the
 * activity.
 */
package com.valvitor.syvitro.app.activities;

import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider;
import com.valvitor.syvitro.databinding.ActivityExternalLinkBinding;
import com.valvitor.syvitro.domain.RestClient;

public class ExternalLinkActivity extends BaseActivity<IPresentationModel> {
    public static final String PARAM_URL = "param1";

    String mUrl;
    /**
     * Created in onCreate before the WebViewClient is installed; every client callback writes
     * through it.
     */
    ActivityExternalLinkBinding sViewBinding;


    /**
     * Stores the extra in mUrl and returns true only when extras exist and the value is non-null.
     * An empty string still counts as success.
     */
    public boolean parseIntentUrl() {
        boolean success = false;
        Bundle intentExtras = this.getIntent().getExtras();
        if (intentExtras != null) {
            mUrl = intentExtras.getString(PARAM_URL);
            success = mUrl != null;
        }
        return success;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (parseIntentUrl()) {
            // This first call works on the toolbar from the base layout. The call after
            // setContentView below targets the toolbar inside the data-bound layout, which
            // replaces the content.
            setupToolBar((Toolbar) findViewById(R.id.toolbar), null, R.drawable.ic_menu, true);
            // Both animation ids are 0, which suppresses the transition animation.
            overridePendingTransition(0, 0);
            tryForceCloseKeyboard();
            Utils.checkConnectionAndLaunchActivity(this);
            initNavigationController(this);
            initViewModel();
            sViewBinding = DataBindingUtil.setContentView(this, R.layout.activity_external_link);
            setupToolBar((Toolbar) sViewBinding.getRoot().findViewById(R.id.toolbar),
                    getString(R.string.offer_detail),
                    R.drawable.ic_menu, false);
            // Set before the first load so loading shows until onPageFinished clears it.
            sViewBinding.setLoading(true);
            final WebView webview = sViewBinding.webview;
            WebSettings settings = webview.getSettings();
            settings.setJavaScriptEnabled(true);
            webview.setWebViewClient(new WebViewClient() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    // Returning true after loading the URL here keeps every link and redirect
                    // inside this WebView instead of handing it to another app.
                    view.loadUrl(request.getUrl().toString());
                    return true;
                }

                // Older String-based callback with the same behaviour, for platform versions that
                // call this overload.
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    sViewBinding.setLoading(false);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                    // Each new page start clears an earlier error and shows loading again.
                    sViewBinding.setShowError(false);
                    sViewBinding.setLoading(true);
                }

                @Override
                public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                    // Both error overloads set the same state, so the error view appears whichever
                    // callback the platform uses. If onPageFinished fires afterwards, it only
                    // clears loading and leaves showError true.
                    sViewBinding.setShowError(true);
                    sViewBinding.setLoading(false);
                }

                @Override
                public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                    sViewBinding.setShowError(true);
                    sViewBinding.setLoading(false);
                }
            });
            webview.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly rather than going through the base class's back handling.
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_external_link;
    }

    @Override
    public void onNetWorkChange(boolean b) {
    }

    private void initViewModel() {
        // Builds a ViewModelFactoryProvider.Home from the REST client, the portal id and the
        // settings service.
        new ViewModelFactoryProvider.Home(RestClient.getInstance(this), App.settingsService.getPortalId(), App.settingsService);
    }
}
