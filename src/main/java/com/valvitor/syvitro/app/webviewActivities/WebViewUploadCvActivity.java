/*
 * Hosts a web upload form for a candidate's CV inside a WebView and reports the outcome to the
 * calling activity as an activity result. onCreate first requests a file token, then adds portal,
 * candidate and token parameters to the URL from the intent extras and hands the result to the
 * binding. The WebViewClient hides the page while it loads and treats error-like titles,
 * main-frame errors and HTTP errors on the upload URL as server errors. Once the initial URL
 * finishes loading, it opens the form's file input, and it ends the activity when a navigation
 * carries a "result" parameter. The WebChromeClient opens a system picker and keeps the page's
 * callback in mFilePathCallback, which onActivityResult answers with the chosen URI or, on cancel,
 * closes the activity.
 */
package com.valvitor.syvitro.app.webviewActivities;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs.CurriculumFileSelectionUtils;
import com.valvitor.syvitro.crosscutting.enums.WebviewUploadResult;
import com.valvitor.syvitro.databinding.ActivityUploadCvWebBinding;

import java.net.URISyntaxException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.client.utils.URIBuilder;
import org.jetbrains.annotations.NotNull;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class WebViewUploadCvActivity extends BaseActivity<IPresentationModel> {

    /**
     * Intent extra key holding the base upload URL; the query parameters are appended to it in
     * onCreate.
     */
    public static final String EXTRA_URL = "url";

    /**
     * Custom result codes passed to setResult. Values 100 to 108 stay clear of RESULT_OK (-1) and
     * RESULT_CANCELED (0), so the caller can tell them apart.
     */
    public static int RESULT_ERROR_UNKNOWN = 100;
    public static int RESULT_ERROR_BAD_REQUEST = 101;
    public static int RESULT_ERROR_CANDIDATE_ERROR = 102;
    public static int RESULT_ERROR_NUMBER_EXCEEDED = 103;
    public static int RESULT_ERROR_SIZE_EXCEEDED = 104;
    public static int RESULT_ERROR_FILE_FORMAT = 105;
    public static int RESULT_SERVER_ERROR = 106;
    public static int RESULT_NOT_FOUND_CV = 107;
    public static int RESULT_EXTENSIONLESS_ON_KITKAT = 108;

    /**
     * Request code that lets onActivityResult recognise a picker result started by either chooser
     * method.
     */
    public static final int INPUT_FILE_REQUEST_CODE = 400;

    private ActivityUploadCvWebBinding binding;
    private String mUrl = null;
    private ProgressDialog progressDialog;
    /**
     * Set in onPageStarted and cleared in onPageFinished; the token callback skips building the
     * URL while a page is already loading.
     */
    private boolean isLoading = false;
    private boolean isTerminated = false;

    /**
     * At most one pending page callback, shared by both chooser paths and onActivityResult. Each
     * stored callback is answered with null before a new one replaces it.
     */
    private ValueCallback<Uri[]> mFilePathCallback;

    // Page titles like "404 Not Found" carry the HTTP status of the loaded page
    private final Pattern rgxStatusTitle = Pattern.compile("^([245][0-9]{2}) ?(.*)?$");

    private String getUrl(Bundle intentExtras) {
        return intentExtras.getString(EXTRA_URL);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_upload_cv_web);
        binding.setLoading(true);

        // Captured as final so the asynchronous token callback can read the extras later.
        final Bundle intentExtras = getIntent().getExtras();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Cargando...");

        progressDialog.show();

        configureWebView();

        // The page clients are attached only inside the success callback, so no page events are
        // handled before the token exists.
        App.restClient.getApiService().getWebFileToken(App.settingsService.getCandidateId(), new Callback<String>() {
            @Override
            public void success(final String token, Response response) {

                binding.webview.setWebViewClient(getWebViewClient());
                binding.webview.setWebChromeClient(getWebChromeClient());

                if(intentExtras != null && !isLoading) {
                    try {
                        // Example: a base URL with no query becomes
                        // base?p=<portal>&ci=<candidate>&udata=<token>, with &oldAndroid=true
                        // added on API 19 or lower.
                        URIBuilder uriBuilder = new URIBuilder(getUrl(intentExtras));
                        uriBuilder.addParameter("p", String.valueOf(App.settingsService.getPortalId()));
                        uriBuilder.addParameter("ci", App.settingsService.getCandidateId());
                        uriBuilder.addParameter("udata", token);

                        if (Build.VERSION.SDK_INT <= 19) {
                            uriBuilder.addParameter("oldAndroid", "true");
                        }

                        // Kept in a field because onPageFinished compares against it to trigger
                        // the file input, and onReceivedHttpError uses it as a prefix.
                        mUrl = uriBuilder.toString();
                        binding.setUrl(mUrl);
                    } catch (URISyntaxException e) {
                        // Only the stack trace is printed; mUrl stays null in this case.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                // Without a token the form cannot be opened, so the dialog is dismissed and the
                // caller gets RESULT_ERROR_UNKNOWN.
                progressDialog.dismiss();
                Toast.makeText(getBaseContext(), "La carga de archivos no está disponible", Toast.LENGTH_LONG).show();
                setResult(RESULT_ERROR_UNKNOWN);
                finish();
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void configureWebView() {
        WebSettings webSettings = binding.webview.getSettings();
        // JavaScript is required for the javascript: URL that onPageFinished uses to click the
        // form's file input.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
    }

    @Override
    public void onNetWorkChange(boolean isConnected) {
    }

    @NotNull
    private WebViewClient getWebViewClient() {

        return new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return handleUri(Uri.parse(url));
            }

            @Override
            @TargetApi(Build.VERSION_CODES.N)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return handleUri(request.getUrl());
            }

            // A "result" query parameter ends the upload flow with the matching activity result
            private boolean handleUri(Uri uri) {
                // Starts as true so a null URI is reported as handled and the WebView does not
                // load it.
                boolean handled = true;
                if(uri != null)
                {
                    if(uri.getQueryParameterNames().contains("result")) {

                        int result = 0;
                        try{
                            // A missing or non-numeric value leaves result at 0, which is still
                            // looked up as an ordinal below.
                            result = Integer.parseInt(uri.getQueryParameter("result"));
                        } catch (Exception e){}

                        int resultCode = RESULT_ERROR_UNKNOWN;
                        // The number is used as an ordinal into WebviewUploadResult. A negative
                        // value or a value at least the enum's size gives null, which keeps
                        // RESULT_ERROR_UNKNOWN.
                        WebviewUploadResult re = (result >= 0 && result < WebviewUploadResult.values().length) ? WebviewUploadResult.values()[result] : null;

                        if (re != null) switch (re){
                            case BadRequest:
                                resultCode = RESULT_ERROR_BAD_REQUEST;
                                break;
                            case CandidateError:
                                resultCode = RESULT_ERROR_CANDIDATE_ERROR;
                                break;
                            case NumberExceeded:
                                resultCode = RESULT_ERROR_NUMBER_EXCEEDED;
                                break;
                            case SizeExceeded:
                                resultCode = RESULT_ERROR_SIZE_EXCEEDED;
                                break;
                            case ExtensionError:
                                resultCode = RESULT_ERROR_FILE_FORMAT;
                                break;
                            case ErrorUpload:
                                resultCode = RESULT_SERVER_ERROR;
                                break;
                            case Ok:
                                resultCode = RESULT_OK;
                                // Only the Ok outcome sets isTerminated.
                                isTerminated = true;
                                break;
                            case NotFoundCV:
                                resultCode = RESULT_NOT_FOUND_CV;
                                break;
                            case OldAndroidNoExtension:
                                resultCode = RESULT_EXTENSIONLESS_ON_KITKAT;
                                break;
                            default:
                                resultCode = RESULT_ERROR_UNKNOWN;
                                break;
                        }

                        setResult(resultCode);

                        // Returning true as well keeps the WebView from loading the result URL
                        // itself.
                        finish();
                    } else {
                        // Any other navigation is left to the WebView by returning false, with the
                        // loading state shown again.
                        binding.setLoading(true);
                        handled = false;
                    }
                }
                return handled;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                binding.setLoading(true);
                // The page stays hidden until onPageFinished confirms its title does not look like
                // an error status.
                view.setVisibility(View.GONE);
                isLoading = true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {

                // If the title looks like an error status, the page stays hidden and the loading
                // state stays on; tryGetErrorFromTitle has already reported the error.
                if(!tryGetErrorFromTitle(view, url))
                {
                    view.setVisibility(View.VISIBLE);
                    binding.setLoading(false);
                    isLoading = false;

                    // Open the file picker of the upload form right away
                    if(url.equals(mUrl))
                        binding.webview.loadUrl("javascript:document.getElementById('archivo').click()");

                    // The dialog shown in onCreate is dismissed on the first page that loads
                    // without an error title.
                    if (progressDialog.isShowing())
                        progressDialog.dismiss();
                }

            }

            // Returns true for a title matching the status pattern with any code other than 200.
            // Example: "404 Not Found" gives status 404, which maps to ERROR_FILE_NOT_FOUND and is
            // forwarded to onReceivedError with message "Not Found". "500 Error" maps to
            // ERROR_UNKNOWN. A non-matching title or "200 OK" returns false.
            private boolean tryGetErrorFromTitle(WebView view, String url)
            {
                Matcher m = rgxStatusTitle.matcher(view.getTitle());
                if(m.matches()) {
                    String sStatus = m.group(1);

                    if (sStatus == null || !sStatus.equals("200")) {
                        String message = m.group(2);
                        int status = 0, error = 0;
                        if (sStatus != null)
                            status = Integer.parseInt(sStatus);
                        if (status > 0) {
                            switch (status) {
                                case 404:
                                    error = ERROR_FILE_NOT_FOUND;
                                    break;
                                default:
                                    error = ERROR_UNKNOWN;
                                    break;
                            }

                            if (message == null)
                                message = "Error desconocido";
                        }
                        // WebViewClient error constants are negative, so this forwards every
                        // mapped status.
                        if (error < 0) {
                            onReceivedError(view, error, message, url);
                        }

                        return true;
                    }
                }

                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);

                // Any error routed here, including those from the newer overloads and from title
                // checks, ends the activity with RESULT_SERVER_ERROR.
                setResult(RESULT_SERVER_ERROR);
                finish();
            }

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Subresource errors such as images or scripts are ignored; only a failure of the
                // page itself ends the activity.
                if (request.isForMainFrame())
                    onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                // mUrl is quoted so its characters match literally. Only responses for URLs that
                // start with the upload URL end the flow, while HTTP errors on other resources are
                // ignored.
                final Matcher matcher = Pattern.compile("^" + Pattern.quote(String.valueOf(mUrl)) + ".*").matcher(request.getUrl().toString());
                if (matcher.matches()) {
                    super.onReceivedHttpError(view, request, errorResponse);

                    setResult(RESULT_SERVER_ERROR);
                    finish();
                }
            }
        };
    }

    @NotNull
    private WebChromeClient getWebChromeClient() {

        return new WebChromeClient() {

            // Carries no @Override; it takes the single-URI callback form and adapts it to the
            // array callback used by onActivityResult.
            public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
                Intent i;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                    i.setType("*/*");

                    String[] mimeTypes = CurriculumFileSelectionUtils.Companion.getMIME_TYPES().toArray(new String[0]);
                    i.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                }else {
                    i = new Intent(Intent.ACTION_GET_CONTENT);
                    i.setType("application/*");
                }
                i.addCategory(Intent.CATEGORY_OPENABLE);

                Intent[] extraIntents = new Intent[0];

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Seleccione un documento");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);

                // An earlier unanswered callback is released with null before being replaced.
                if(mFilePathCallback != null)
                    mFilePathCallback.onReceiveValue(null);

                // Wraps the single-URI callback so onActivityResult can deliver its one-element
                // array, passing on the first element.
                mFilePathCallback = result -> uploadMsg.onReceiveValue(result[0]);
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                             FileChooserParams fileChooserParams) {
                // The WebView expects each chooser callback to be answered, so a pending one is
                // cancelled with null before the new one is stored.
                if(mFilePathCallback != null)
                    mFilePathCallback.onReceiveValue(null);

                mFilePathCallback = filePathCallback;

                Intent i;
                i = new Intent(Intent.ACTION_GET_CONTENT);
                i.setType("application/*");
                i.addCategory(Intent.CATEGORY_OPENABLE);

                Intent[] extraIntents = new Intent[0];

                Intent chooserIntent = new Intent(Intent.ACTION_CHOOSER);
                chooserIntent.putExtra(Intent.EXTRA_INTENT, i);
                chooserIntent.putExtra(Intent.EXTRA_TITLE, "Image Chooser");
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraIntents);

                startActivityForResult(chooserIntent, INPUT_FILE_REQUEST_CODE);
                // Returning true tells the WebView that this client owns the callback and will
                // answer it.
                return true;
            }
        };
    }

    /**
     * Prefers the provider's DISPLAY_NAME for content URIs. Otherwise, or when no name is found,
     * it takes the path's last segment; for example a path ending in /docs/cv.pdf gives "cv.pdf".
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            try {
                // moveToFirst is false for an empty result, which leaves result null and falls
                // through to the path.
                if (cursor != null && cursor.moveToFirst()) {
                    result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                }
            } finally {
                if (cursor != null)
                    cursor.close();
            }
        }
        if (result == null) {
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes, or for this one with no page callback waiting, go to
        // the base class.
        if(requestCode == INPUT_FILE_REQUEST_CODE && mFilePathCallback != null) {
            if (resultCode == RESULT_OK) {

                String dataString = data.getDataString();
                // The picker returns a single document, delivered as a one-element array that
                // matches the ValueCallback<Uri[]> contract.
                Uri[] results = {Uri.parse(dataString)};

                if (results != null) {
                    mFilePathCallback.onReceiveValue(results);
                    // Cleared so the next chooser call does not cancel a callback that has already
                    // been answered.
                    mFilePathCallback = null;
                }

            } else {

                Toast.makeText(this, "Selección de archivos cancelada", Toast.LENGTH_SHORT).show();

                super.onActivityResult(requestCode, resultCode, data);
                // Cancelling the picker ends the whole upload flow with RESULT_CANCELED.
                setResult(RESULT_CANCELED);
                finish();

            }

        } else
            super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // Back first steps through the WebView's history and only leaves the activity when there
        // is none.
        if (binding.webview.canGoBack())
            binding.webview.goBack();
        else {
            super.onBackPressed();
            overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing the dialog here keeps it from outliving the activity's window when the
        // activity finishes while the dialog is still showing.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Every menu item, including the toolbar's up button, closes the activity without setting
        // a result.
        finish();
        return super.onOptionsItemSelected(item);
    }
}
