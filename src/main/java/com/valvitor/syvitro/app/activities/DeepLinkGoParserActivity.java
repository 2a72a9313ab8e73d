/*
 * Handles links that arrive by mail. It unwraps an optional "url" query parameter into the target
 * link, adds a campaign tag, and records tracking hits. It then routes the target to a job offer,
 * an offers search list, a candidate CV view or a company screen, each started on top of the home
 * screen. When shouldAutoSetPortal returns true, routing waits: a Hosts dictionary event picks a
 * portal id, that portal's configuration is requested, and the saved-configuration event opens the
 * link again. The fields deepLinkUri and analyticsLabel are set during parsing and read later by
 * the routing branches and the asynchronous company lookup callbacks.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.entities.CompanyMeta;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.offers.OffersListActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.settings.CleanOldSettings;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationSavedEvent;
import com.valvitor.syvitro.domain.kpi.annotations.KpiType;
import com.valvitor.syvitro.kotlin.enums.LaunchOrigin;
import com.valvitor.syvitro.kotlin.services.launchOrigins.LaunchOriginMetadata;

import retrofit.RetrofitError;
import retrofit.client.Response;

public class DeepLinkGoParserActivity extends DeepLinkOffersParserActivity implements IDeepLinkParserActivity {

    protected static String TAG = "DeepLinkGoParserActivity";

    @Override
    protected void addLaunchOriginEvent() {
        // Records this launch with the MAIL origin, using the metadata built in openDeepLink,
        // which calls this method only after originMetadata is set.
        App.launchOriginService.addLaunchOriginEvent(LaunchOrigin.MAIL, this.originMetadata);
    }

    @Override
    public void openDeepLink(Intent intent) {
        CleanOldSettings.Companion.getInstance(
                getApplicationContext()
        ).clearIfNeeded();

        Uri originalUri = intent.getData();

        // Starts with empty metadata so that an intent with no data still has some; once the
        // target link is known, this is replaced with metadata built from it.
        this.originMetadata = new LaunchOriginMetadata();
        if (originalUri != null) {
            String track = originalUri.toString();
            // Tracks the raw incoming link as it arrived; the unwrapped link with its campaign tag
            // is tracked separately below.
            App.hitTrack(track);
            String url = originalUri.getQueryParameter("url");
            deepLinkUri = url != null ? Uri.parse(url) : null;

            // With no "url" parameter, the incoming link itself is used as the target.
            if (deepLinkUri == null) {
                deepLinkUri = originalUri;
            }

            this.originMetadata = new LaunchOriginMetadata(deepLinkUri);
        }

        // Starts empty so the campaign tagging still runs when there is no target; in that case
        // the result is just "?utm_campaign=android_no_campaign".
        String deepLinkUrl = "";
        if (deepLinkUri != null) {
            deepLinkUrl = deepLinkUri.toString();
        }

        if (deepLinkUrl.matches(".*[&\\?]utm_campaign=.*")) {
            deepLinkUrl = deepLinkUrl.replaceAll("(?:utm_campaign=([^&=]+))", "utm_campaign=$1.android");
        } else {
            deepLinkUrl += deepLinkUrl.matches(".*\\?.*") ? "&" : "?";
            deepLinkUrl += "utm_campaign=android_no_campaign";
        }

        addLaunchOriginEvent();
        // Only this tagged string is tracked; deepLinkUri itself is left unchanged, so routing
        // works on the untagged link.
        App.hitTrack(deepLinkUrl);

        // When the portal must be set first, routing is left to the dictionary and configuration
        // events below.
        if (!shouldAutoSetPortal()) {
            tryOpenDeepLink();
        }
    }

    @Override
    public void onEvent(DictionaryLoadedEvent dictionaryLoadedEvent) {
        log.i("DEEP", TAG + "::onEvent", "DictionaryLoadedEvent");
        // Events for any other dictionary type are ignored.
        if (dictionaryLoadedEvent.getDictionaryType().equals(Dictionary.Hosts)) {
            log.i("DEEP", TAG + "::onEvent", "DictionaryLoadedEvent. is Hosts");
            int jobOfferPortal = getJobOfferPortal(dictionaryLoadedEvent.getDictionary());

            log.i("DEPP", TAG + "::openDeepLink", "Portal: " + jobOfferPortal);
            // A portal id of 0 or below starts no configuration request; the link opens in the
            // in-app browser instead.
            if (jobOfferPortal > 0) {
                // The answer comes back as a PortalConfigurationSavedEvent, which restarts the
                // link handling.
                this.portalConfigurationDomainService.getConfigurationByPortalId(jobOfferPortal, null);
            } else {
                openWebView();
            }
        }
    }

    @Override
    public void onEvent(PortalConfigurationSavedEvent event) {
        log.i("DEEP", TAG + "::onEvent", "PortalConfigurationSavedEvent");
        // Calls the no-argument overload, so the link is processed again now that the portal
        // configuration is saved.
        openDeepLink();
    }


    private void tryOpenDeepLink() {
        log.i("DEEP", TAG + "::tryOpenDeepLink", "Deep Link: " + deepLinkUri);
        if (deepLinkUri != null) {
            // A link for another portal is passed to startDifferentPortalActivity, and none of the
            // routing below runs.
            if (!redirectDifferentPortalActivity()) {
                String url = deepLinkUri.toString();
                url.replaceFirst(getActivity().getString(R.string.REGEX_DOMAIN_MATCHER),"");

                // Set before any branch, because every tracking call reads it, including the ones
                // in the asynchronous company lookup callbacks.
                analyticsLabel = extractUtmParams(deepLinkUri);
                String offerId = null;

                // The route is picked by regexes stored as string resources and tested in this
                // order: offers, candidate CV, named company offers, company id, company name.
                if (url.matches(getActivity().getString(R.string.OFFERS_MATCHER))) {
                    // Replacing with "$1" keeps only the first capture group. The result counts as
                    // an offer id only when it consists entirely of uppercase letters and digits,
                    // such as "AB12"; anything else opens the offers list.
                    String offerIdExt = url.replaceFirst(getActivity().getString(R.string.OFFER_JOB_ID_EXTRACTOR), "$1");

                    if (offerIdExt.matches("^[A-Z0-9]+")) {
                        //Tiene ID de oferta
                        offerId = offerIdExt;
                    } else {
                        // No offer id: open the offers list for this search url
                        Intent offersIntent = new Intent(getActivity(), OffersListActivity.class);
                        offersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        OfferSearch s = new OfferSearch();
                        s.setUrl(url);
                        Toast.makeText(getActivity(), "Url: " + url, Toast.LENGTH_LONG);

                        Bundle b = new Bundle();
                        b.putParcelable("param1", s);
                        b.putInt("param2", 0);
                        b.putString("param3", url);

                        offersIntent.putExtras(b);

                        // startActivities stacks HomeActivity under the target screen, so pressing
                        // back from the target lands on home.
                        Intent[] intentsUrl = {new Intent(getActivity(), HomeActivity.class), offersIntent};
                        App.rawLabelMailTrack("Ver ofertas", analyticsLabel);
                        getActivity().startActivities(intentsUrl);

                        return;
                    }
                } else {
                    if (url.matches(getActivity().getString(R.string.CANDIDATE_CV))) {
                        // Hands the CV link to whichever app handles ACTION_VIEW for it.
                        Intent cvIntent = new Intent(Intent.ACTION_VIEW);

                        cvIntent.setData(Uri.parse(url));
                        cvIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                        Intent[] intentsUrl = {new Intent(getActivity(), HomeActivity.class), cvIntent};
                        getActivity().startActivities(intentsUrl);
                        return;
                    } else {
                        Intent companyOffersIntent = new Intent(getActivity(), CompanyActivity.class);
                        companyOffersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The array holds this same intent object, so extras added later,
                        // including those added in the lookup callback, are present when the
                        // activities start.
                        Intent[] intentsUrl = {new Intent(getActivity(), HomeActivity.class), companyOffersIntent};
                        if (url.matches(getActivity().getString(R.string.OFFERS_NAMED_COMPANY_MATCHER))) {
                            String extractedCompanyIdName = url.replaceFirst(getActivity().getString(R.string.OFFERS_NAMED_COMPANY_MATCHER), "$1");

                            companyOffersIntent.putExtra("initial_view", "frg_offers");

                            // Nothing starts here; the activities are started only from the lookup
                            // callback.
                            resolveCompanyAndStartActivity(extractedCompanyIdName, companyOffersIntent, intentsUrl);
                            return;
                        } else if (url.matches(getActivity().getString(R.string.COMPANY_IDMATCHER))) {
                            // The id comes straight from the URL, so the company screen starts at
                            // once with no lookup.
                            companyOffersIntent.putExtra("company_id", url.replaceFirst(getActivity().getString(R.string.COMPANY_IDMATCHER), "$1"));
                            getActivity().startActivities(intentsUrl);
                            return;
                        } else if (url.matches(getActivity().getString(R.string.COMPANY_NAME_MATCHER))) {
                            // Company links that also match EVALUATIONS open on the ratings tab;
                            // other company-name links set no initial view.
                            if (url.matches(getActivity().getString(R.string.EVALUATIONS)))
                                companyOffersIntent.putExtra("initial_view", "frg_ratings");

                            String extractedCompanyIdName = url.replaceFirst(getActivity().getString(R.string.COMPANY_NAME_MATCHER), "$1");

                            resolveCompanyAndStartActivity(extractedCompanyIdName, companyOffersIntent, intentsUrl);
                            return;
                        }
                    }
                }
                // Reached when an offer id was found, or when the URL matched none of the
                // patterns; in that second case offerId is null and the home screen opens.
                launchNextActivity(offerId);
            }
        }
    }

    /**
     * Looks up a company by the name taken from the URL, prefixed with "/". On success, the
     * company screen receives both ids and starts above home. On failure, only the home screen
     * opens.
     */
    private void resolveCompanyAndStartActivity(final String extractedCompanyIdName, final Intent companyOffersIntent, final Intent[] intentsUrl) {
        RestClient restClient = RestClient.getInstance(getActivity());
        IAPIService apiService = restClient.getApiService();
        apiService.getCompanyId("/" + extractedCompanyIdName, new retrofit.Callback<CompanyMeta>() {
            @Override
            public void success(CompanyMeta company, Response response) {
                companyOffersIntent.putExtra("company_id", company.id);
                companyOffersIntent.putExtra("company_master_id",company.masterId);
                companyOffersIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivities(intentsUrl);
                App.rawLabelMailTrack("Ver ofertas de una empresa", analyticsLabel);
            }

            @Override
            public void failure(RetrofitError error) {
                Intent goHome = new Intent(getActivity(), HomeActivity.class);
                goHome.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(goHome);
                App.rawLabelMailTrack("Listar ofertas", analyticsLabel);
            }
        });
    }

    /**
     * Returns true when the link belongs to another portal and has been redirected there.
     */
    private boolean redirectDifferentPortalActivity() {
        boolean isThisPortal = isDeepLinkFromThisPortal(getPortalString());
        if (!isThisPortal) {
            App.kpiService.send(KpiType.JobOfferOpenedFromPushOfAnotherPortal);
            startDifferentPortalActivity(deepLinkUri);
            return true;
        }
        return false;
    }

    private void launchNextActivity(String offerId) {
        log.i("DEEP", "launchNextActivity", "Offer: " + offerId);
        // A null or empty id is logged as an error KPI and opens home; either way, finish removes
        // this parser activity afterwards.
        if (!ValidationParams.isEmptyString(offerId)) {
            App.kpiService.send(KpiType.JobOfferOpenedFromPush);
            startJobOfferActivity(offerId);
        } else {
            App.kpiService.send(KpiType.JobOfferOpenedFromPushError);
            startHomeActivity();
        }
        finish();
    }

}
