/*
 * Shows a job offer page inside a WebView and lets the user apply to it. onCreate reads the URL,
 * title and offer id from the intent extras, appends user and candidate ids to the URL, and sets
 * up the WebView client and a JavaScript bridge. When an offer id is present, it also builds the
 * view model, fetches related offers and subscribes to the login and incomplete-profile streams.
 * The binding's loading and showError flags are shared state that the page callbacks, the apply
 * lookup and the send-CV flow all switch on and off. Coming back from login retries the CV send,
 * and any other return reloads the application state.
 */
package com.valvitor.syvitro.app.screens.offers.fragment.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.offer.propertyBuilder.OfferDetailAlreadyAppliedPropertyBuilder;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.detail.webview.OfferDetailWebViewModel;
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.response.SuggestedOffersResponse;
import com.valvitor.syvitro.databinding.ActivityOfferDetailWebBinding;
import com.valvitor.syvitro.domain.RestClient;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfferDetailWebActivity extends BaseActivity<IPresentationModel> {
    /**
     * Intent extra keys that callers must use to pass the offer page URL, title and id; onCreate
     * and the share action read them.
     */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_OFFER_TITLE = "title";
    public static final String EXTRA_OFFER_ID = "offer_id";
    /**
     * Request code for the login screen started when the user is not logged in; onActivityResult
     * matches it to resume the CV send.
     */
    public static final int ERROR_REQUEST_CODE = 101;

    /**
     * Name under which JavaScriptReceiver is exposed to page scripts, so the page calls
     * onCompanyClicked on this object.
     */
    private static final String JS_INTERFACE = "OfferDetailJSInterface";

    private ActivityOfferDetailWebBinding viewBinding;

    /**
     * Created only when the intent carries an offer id; getApply checks it for null before use.
     */
    private OfferDetailWebViewModel viewModel;

    private OfferDetailAlreadyAppliedPropertyBuilder mOfferListAlreadyAppliedPropertyBuilder;

    @Override
    protected int getLayoutId() {
        // The content view comes from DataBindingUtil.setContentView in onCreate, and this returns
        // 0.
        return 0;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before anything else, so the caller gets RESULT_OK; every setResult in this class
        // uses RESULT_OK.
        setResult(Activity.RESULT_OK);

        viewBinding = DataBindingUtil.setContentView(this, R.layout.activity_offer_detail_web);
        // Loading starts true; onPageFinished or either error callback clears it.
        viewBinding.setLoading(true);


        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The bound URL is the extra URL with iu, ic and utm_source query parameters added by
            // buildUserUrl.
            viewBinding.setUrl(buildUserUrl(getUrl(extras)));
        }
        setupToolBar((Toolbar) viewBinding.getRoot().findViewById(R.id.toolbar), getString(R.string.offer_detail), R.drawable.ic_ico_toolbar_back, false);

        // Must follow setContentView, because the webview comes from the binding created there.
        initWebView();

        if (extras != null) {
            String offerId = extras.getString(EXTRA_OFFER_ID);
            String title = extras.getString(EXTRA_OFFER_TITLE);
            // Without an offer id no view model is built, so related offers, apply state and the
            // login and profile prompts are all skipped.
            if (offerId != null) {
                viewModel = new OfferDetailWebViewModel(this, offerId, title);
                getRelatedOffers(offerId);
                observe();
            }
        }
        // onApplyReceived uses this builder, and that callback is delivered through the
        // main-thread scheduler, so it runs only after onCreate has returned and this field is
        // set.
        mOfferListAlreadyAppliedPropertyBuilder = new OfferDetailAlreadyAppliedPropertyBuilder(getActivity());
    }

    private void initWebView() {
        // JavaScript must be enabled for the page to call the bridge registered on the next line.
        viewBinding.webview.getSettings().setJavaScriptEnabled(true);
        viewBinding.webview.addJavascriptInterface(new JavaScriptReceiver(this), JS_INTERFACE);

        viewBinding.webview.setWebViewClient(new WebViewClient() {
            // Both overloads load every link in this same WebView and return true, so navigation
            // stays in the app; the request-based form is used from Lollipop on, and the string
            // form serves older versions.
            @Override
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                return true;
            }

            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                viewBinding.setLoading(false);

            }

            // Each new page load clears any earlier error and shows the spinner again.
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                viewBinding.setShowError(false);
                viewBinding.setLoading(true);
            }

            // Both error overloads switch to the error state and stop loading; the one with an int
            // code is the older-API form.
            @Override
            public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
                viewBinding.setShowError(true);
                viewBinding.setLoading(false);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                viewBinding.setShowError(true);
                viewBinding.setLoading(false);
            }

        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offer_detail, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sharing uses the raw extra URL, not the one carrying user parameters from buildUserUrl.
        if (item.getItemId() == R.id.action_share) {
            Bundle extras = this.getIntent().getExtras();
            if (extras != null) {
                shareJobOffer(this, getUrl(extras), extras.getString(EXTRA_OFFER_TITLE));
            }
        }

        // Every item, share included, still goes on to the base handler.
        return super.onOptionsItemSelected(item);
    }

    private String getUrl(Bundle extras) {
        return extras.getString(EXTRA_URL);
    }

    private void shareJobOffer(Context context, String jobOfferUrl, String jobOfferTitle) {
        // Nothing happens, not even tracking, when the URL is empty.
        if (!ValidationParams.isEmptyString(jobOfferUrl)) {
            String titleToShare = "";
            if (!ValidationParams.isEmptyString(jobOfferTitle)) {
                // The title goes on its own line when present; otherwise an empty string fills its
                // slot in the format.
                titleToShare = "\n" + jobOfferTitle;
            }

            // The format string receives three arguments in order: the title text, the URL and a
            // fixed source tag.
            String jobOfferEmailContent = String.format(
                    getString(R.string.share_job_offer_content),
                    titleToShare, jobOfferUrl,
                    "social_share_offer_webview");

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, jobOfferEmailContent);
            intent.putExtra(Intent.EXTRA_HTML_TEXT, jobOfferUrl);
            intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_job_offer_subject_when_emailing));

            context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_job_offer_title_dialog)));

            sendEventTrack(TrackingEventData.ShareJobOfferWebview);
        }
    }

    private void observe() {
        // The apply state is requested first, and then both view model streams are subscribed.
        // Each stream triggers its redirect on true and ignores false.
        getApply();

        viewModel.getObsNotLogged()
                .doOnNext(aBoolean -> {
                    if (aBoolean)
                        gotoLoginActivity();

                })
                .subscribe();

        viewModel.getObsProfileIncomplete()
                .doOnNext(aBoolean -> {
                    if (aBoolean) {
                        showIncompleteCVError();
                    }
                })
                .subscribe();
    }

    private void getApply() {
        if (viewModel != null) {
            // The lookup runs on io and is delivered on the main thread so it can touch views. An
            // error sets showError and is then swallowed, so the stream just completes.
            viewModel
                    .getApply()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(this::onApplyReceived)
                    .doOnError(this::onErrorReceived)
                    .onErrorResumeNext(Observable.empty())
                    .subscribe();
        }
    }

    private void onApplyReceived(JobApplication apply) {
        // The already-applied layout is filled from the application, the error flag is cleared and
        // the application is bound.
        mOfferListAlreadyAppliedPropertyBuilder.build(apply, findViewById(R.id.already_applied_layout));
        viewBinding.setShowError(false);
        viewBinding.setApply(apply);
    }

    private void onErrorReceived(Throwable throwable) {
        viewBinding.setShowError(true);
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {

    }

    @Override
    public void onBackPressed() {
        // Back first walks the WebView history; the activity closes with its custom transition
        // only when there is no history left.
        if (viewBinding.webview.canGoBack()) {
            viewBinding.webview.goBack();
        } else {
            super.onBackPressed();
            this.overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate);
        }

    }

    public void onSendCVClick(View view) {
        // onClickSendCV may return null, and then nothing is sent. Otherwise the spinner shows
        // from subscribe to unsubscribe, a result opens the applied screen and an error shows the
        // error state.
        Observable<JobApplication> observable = viewModel.onClickSendCV();
        if (observable != null) {
            observable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe(() -> viewBinding.setLoading(true))
                    .doOnUnsubscribe(() -> viewBinding.setLoading(false))
                    .doOnNext(this::goToApplied)
                    .doOnError(this::onErrorReceived)
                    .onErrorResumeNext(Observable.empty())
                    .subscribe();
        }
    }

    public void showIncompleteCVError() {
        // The spinner is cleared first, because a send in progress may have turned it on.
        viewBinding.setLoading(false);

        String message = this.getActivity().getResources().getString(R.string.error_apply_job_offer_your_profile_is_incomplete);

        // Confirming dismisses the dialog and opens the personal info editor with
        // FLAG_ACTIVITY_NEW_TASK.
        customDialogService.showConfirmationDialog(message, v -> {
            customDialogService.dismissConfirmationDialog();
            Intent intent = new Intent(this.getActivity(), EditPersonalInfoActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.getActivity().startActivity(intent);
        });
    }

    public void gotoLoginActivity() {
        viewBinding.setLoading(false);

        Intent loginActivityIntent = new Intent(this.getActivity(), LoginWithGoogleActivity.class);
        loginActivityIntent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true);
        // ERROR_REQUEST_CODE links the login result back to onActivityResult, which retries the
        // send once the user is logged in.
        startActivityForResult(loginActivityIntent, ERROR_REQUEST_CODE);
        setResult(Activity.RESULT_OK);
    }

    public void goToApplied(JobApplication apply) {

        if (this.getActivity() != null) {
            Intent appliedIntent = new Intent(this.getActivity(), JobAppliedActivity.class);
            appliedIntent.putExtra("extra_intent_job_offer_id", apply.jobOfferId);
            appliedIntent.putExtra("extra_intent_job_offer_title", apply.title);
            appliedIntent.putExtra("extra_intent_job_application_id", apply.id);
            // Passes the related offers that getRelatedOffers has added so far to the applied
            // screen.
            appliedIntent.putExtra("extra_intent_related_offers", viewModel.getRelatedOffers());
            finish();
            // Request code 102 is the one that onActivityResult checks in its second branch.
            startActivityForResult(appliedIntent, 102);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For the login result, the send is retried only if the user is now logged in, with null
        // as the view argument, which onSendCVClick does not read. Any other request sets OK for
        // code 102 and reloads the apply state.
        if (requestCode == ERROR_REQUEST_CODE) {
            if (LoginService.isLogged()) {
                onSendCVClick(null);
            }
        } else {
            if (requestCode == 102)
                setResult(Activity.RESULT_OK);
            getApply();
        }


    }


    private void onRelatedOffersReceived(SuggestedOffersResponse response) {
        // Appends to the view model's list in place, so the offers go along with the next
        // goToApplied.
        viewModel.getRelatedOffers().addAll(response.getItems());
    }

    private void getRelatedOffers(String offerId) {
        // A failure becomes an empty response, so onRelatedOffersReceived still runs and adds
        // nothing.
        RestClient
                .getInstance(this)
                .getApiService()
                .getRelatedOffers(App.settingsService.getPortalId(), offerId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(o -> new SuggestedOffersResponse(new ArrayList<>(), 0))
                .doOnNext(this::onRelatedOffersReceived)
                .subscribe();
    }

    public class JavaScriptReceiver {
        Context mContext;

        public JavaScriptReceiver(Context context) {
            mContext = context;
        }

        /**
         * WebView calls this on a background thread, not the UI thread. It opens the company
         * screen for the id the page passes.
         */
        @JavascriptInterface
        public void onCompanyClicked(String companyId) {
            Intent companyOffersIntent = new Intent(mContext, CompanyActivity.class);
            companyOffersIntent.putExtra("company_id", companyId);
            startActivity(companyOffersIntent);
        }


    }

    @NotNull
    private String buildUserUrl(String url) {

        // If either id is empty, both are reset together, so the page never gets a real id paired
        // with 0. For example, offer?x=1 becomes offer?x=1&iu=0&ic=0&utm_source=webview.
        String userId = App.settingsService.getUserId();
        String candidateId = App.settingsService.getCandidateId();

        // Anonymous users are sent as "0"
        if (userId.isEmpty() || candidateId.isEmpty()) {
            userId = "0";
            candidateId = "0";
        }


        Uri uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("iu", userId)
                .appendQueryParameter("ic", candidateId)
                .appendQueryParameter("utm_source", "webview")
                .build();


        return uri.toString();
    }

}
