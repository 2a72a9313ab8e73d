/*
 * Takes an incoming job-offer deep link, resolves which portal it belongs to, and sends the user
 * to the offer detail screen, a notice that the offer belongs to another portal, or an in-app web
 * view. onResume hands the launching intent to openDeepLink, which records tracking data and then
 * checks whether a portal is configured. If none is, the Hosts dictionary is loaded
 * asynchronously, and the chain continues through the DictionaryLoadedEvent and
 * PortalConfigurationSavedEvent handlers, which end by calling openDeepLink again. Otherwise
 * tryOpenDeepLink pulls the offer id from the path and compares hosts, using the old-to-new domain
 * table, to choose the next screen.
 */
package com.valvitor.syvitro.app.activities;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.TaskStackBuilder;

import com.google.ads.conversiontracking.AdWordsConversionReporter;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationSavedEvent;
import com.valvitor.syvitro.domain.kpi.annotations.KpiType;
import com.valvitor.syvitro.domain.services.DictionaryService;
import com.valvitor.syvitro.domain.services.IDictionaryService;
import com.valvitor.syvitro.domain.services.PortalConfigurationDomainService;
import com.valvitor.syvitro.kotlin.enums.LaunchOrigin;
import com.valvitor.syvitro.kotlin.services.launchOrigins.LaunchOriginMetadata;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DeepLinkOffersParserActivity extends BaseActivity implements IDeepLinkParserActivity {
    public static final String ORIGINAL_URI = "originalDeepLink";
    protected static String TAG = "DeepLinkOffersParserActivity";
    protected static final String  NAME="DEEP";
    /**
     * Keys are old hosts with their first label already removed, as produced by
     * getHostWithoutSubdomain; values are full hosts compared against the stored portal host.
     * Filled once in onCreate.
     */
    protected final Map<String, String> oldToNewDomains = new HashMap<>();
    /**
     * Set on every openDeepLink call; the dictionary event handler, openWebView and
     * tryOpenDeepLink read it later instead of re-reading the intent.
     */
    protected Uri deepLinkUri;
    protected IDictionaryService dictionaryService;
    protected PortalConfigurationDomainService portalConfigurationDomainService;
    /**
     * Replaced only when the new intent carries a URI, so a URI-less intent keeps the previous
     * value.
     */
    protected LaunchOriginMetadata originMetadata;
    protected String analyticsLabel;

    private void addReleaseOldDeeplinkHostnames() {
        oldToNewDomains.put("jobportal-co.example", "co.jobportal.example");
        oldToNewDomains.put("jobportal-mx.example", "mx.jobportal.example");
        oldToNewDomains.put("jobportal-pe.example", "pe.jobportal.example");
        oldToNewDomains.put("jobportal-cl.example", "cl.jobportal.example");
        oldToNewDomains.put("jobportal-ar.example", "ar.jobportal.example");
        oldToNewDomains.put("jobportal-ec.example", "ec.jobportal.example");
        oldToNewDomains.put("jobportal-ve.example", "ve.jobportal.example");
        oldToNewDomains.put("jobportal-cr.example", "cr.jobportal.example");
        oldToNewDomains.put("jobportal-gt.example", "gt.jobportal.example");
        oldToNewDomains.put("jobportal-sv.example", "sv.jobportal.example");
        oldToNewDomains.put("jobportal-uy.example", "uy.jobportal.example");
        oldToNewDomains.put("jobportal-py.example", "py.jobportal.example");
        oldToNewDomains.put("jobportal-pa.example", "pa.jobportal.example");
        oldToNewDomains.put("jobportal-hn.example", "hn.jobportal.example");
        oldToNewDomains.put("jobportal-ni.example", "ni.jobportal.example");
        oldToNewDomains.put("jobportal-do.example", "do.jobportal.example");
        oldToNewDomains.put("jobportal-bo.example", "bo.jobportal.example");
        oldToNewDomains.put("jobportal-cu.example", "cu.jobportal.example");
        oldToNewDomains.put("jobportal-pr.example", "pr.jobportal.example");
    }

    private void addPreOldDeeplinkHostnames() {
        oldToNewDomains.put("pre.jobportal-co.example", "pre.co.jobportal.example");
        oldToNewDomains.put("pre.jobportal-mx.example", "pre.mx.jobportal.example");
        oldToNewDomains.put("pre.jobportal-pe.example", "pre.pe.jobportal.example");
        oldToNewDomains.put("pre.jobportal-cl.example", "pre.cl.jobportal.example");
        oldToNewDomains.put("pre.jobportal-ar.example", "pre.ar.jobportal.example");
        oldToNewDomains.put("pre.jobportal-ec.example", "pre.ec.jobportal.example");
        oldToNewDomains.put("pre.jobportal-ve.example", "pre.ve.jobportal.example");
        oldToNewDomains.put("pre.jobportal-cr.example", "pre.cr.jobportal.example");
        oldToNewDomains.put("pre.jobportal-gt.example", "pre.gt.jobportal.example");
        oldToNewDomains.put("pre.jobportal-sv.example", "pre.sv.jobportal.example");
        oldToNewDomains.put("pre.jobportal-uy.example", "pre.uy.jobportal.example");
        oldToNewDomains.put("pre.jobportal-py.example", "pre.py.jobportal.example");
        oldToNewDomains.put("pre.jobportal-pa.example", "pre.pa.jobportal.example");
        oldToNewDomains.put("pre.jobportal-hn.example", "pre.hn.jobportal.example");
        oldToNewDomains.put("pre.jobportal-ni.example", "pre.ni.jobportal.example");
        oldToNewDomains.put("pre.jobportal-do.example", "pre.do.jobportal.example");
        oldToNewDomains.put("pre.bo.jobportal.example", "pre.bo.jobportal.example");
        oldToNewDomains.put("pre.jobportal-bo.example", "pre.bo.jobportal.example");
        oldToNewDomains.put("pre.jobportal-cu.example", "pre.cu.jobportal.example");
        oldToNewDomains.put("pre.jobportal-pr.example", "pre.pr.jobportal.example");
    }
    /**
     * Passes the origin metadata when a URI was seen, otherwise reports a plain web launch.
     */
    protected void addLaunchOriginEvent(){
        if(originMetadata !=null)
            App.launchOriginService.addLaunchOriginEvent(LaunchOrigin.WEB, originMetadata);
        else
            App.launchOriginService.addLaunchOriginEvent(LaunchOrigin.WEB);
    }

    @Override
    public void onNetWorkChange(boolean connected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both services must exist before onResume runs, because openDeepLink and the Hosts lookup
        // use them straight away.
        super.onCreate(savedInstanceState);
        dictionaryService = new DictionaryService(this);
        portalConfigurationDomainService = new PortalConfigurationDomainService();
        addReleaseOldDeeplinkHostnames();
        addPreOldDeeplinkHostnames();
    }

    @Override
    protected void onResume() {
        super.onResume();
        log.i(NAME, TAG, "onResume");
        Intent intent = getIntent();
        // The referrer is registered only for a non-null intent, but openDeepLink still runs and
        // falls back to getIntent().
        if (intent != null) {
            log.i("TRACKING", TAG, "onResume. Registering referrer to Adwords. Data: " + intent.getData());
            AdWordsConversionReporter.registerReferrer(getApplicationContext(), intent.getData());
        }
        openDeepLink(intent);
    }

    @NonNull
    protected static String extractUtmParams(Uri dataUri) {
        String utmCampaign = dataUri.getQueryParameter("utm_campaign");
        String utmMedium = dataUri.getQueryParameter("utm_medium");

        String label = "";
        if (utmCampaign != null) {
            label += utmCampaign;
        }
        if (utmMedium != null) {
            label += "." + utmMedium;
        }
        return label;
    }

    @Override
    public boolean isNavigationControllerEnabled() {
        return false;
    }

    @Override
    public void startJobOfferActivity(String substring) {
        // The label is the full deep-link URI string set in openDeepLink.
        App.rawLabelMailTrack("Ir al detalle en fila", analyticsLabel);
        // The detail screen receives the offer id as a one-element list under "extra2".
        ArrayList<String> lst = new ArrayList<>();
        lst.add(substring);
        try {

            sendEventTrack(TrackingEventData.DeepLinkingSamePortalOffer);
            PendingIntent intent = this.getPendingIntentToLaunchDetail(lst);
            // CanceledException is only printed, so the user stays on this screen when sending
            // fails.
            intent.send(0);
        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startHomeActivity() {
        activityStarterService.start(this, HomeActivity.class);
    }

    @Override
    public void startDifferentPortalActivity(Uri originalDeepLinkUri) {

        try {
            PendingIntent pintent = this.getPendingIntentToLaunchDifferentPortal(originalDeepLinkUri);

            // The event is tracked only after send succeeds, unlike startJobOfferActivity, which
            // tracks before sending.
            pintent.send(0);


            sendEventTrack(TrackingEventData.DeepLinkingDifferentPortalOffer);

        } catch (PendingIntent.CanceledException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_deep_link_parsing;

    }

    private PendingIntent getPendingIntentToLaunchDetail(ArrayList<String> lst) {
        Intent intent = new Intent(this, OfferDetailActivity.class);
        intent.putStringArrayListExtra("extra2", lst);
        // Pagination data goes under "extra3" next to the id list.
        DetailPaginationData paginationData = new DetailPaginationData(0, 0, 1);
        intent.putExtra("extra3", paginationData);

        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        // Home is pushed ahead of the detail intent, so pressing back from the detail screen
        // returns to Home rather than leaving the app.
        stackBuilder.addParentStack(HomeActivity.class);


        stackBuilder.addNextIntent(new Intent(this, HomeActivity.class));
        stackBuilder.addNextIntent(intent);

        // Get the PendingIntent containing the entire back stack
        return stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private PendingIntent getPendingIntentToLaunchDifferentPortal(Uri originalDeepLinkUri) {
        Intent intent = new Intent(this, DeepLinkOtherPortalActivity.class);
        // The untouched deep-link URI travels under ORIGINAL_URI for the other-portal screen.
        intent.putExtra(ORIGINAL_URI, originalDeepLinkUri);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
        stackBuilder.addParentStack(HomeActivity.class);


        stackBuilder.addNextIntent(new Intent(this, HomeActivity.class));
        stackBuilder.addNextIntent(intent);


        return stackBuilder.getPendingIntent(0,
                PendingIntent.FLAG_UPDATE_CURRENT);
    }

    public void openDeepLink() {
        Intent intent = getIntent();
        openDeepLink(intent);
    }

    public void openDeepLink(Intent intent) {
        // A null argument falls back to the activity's own intent; the no-argument overload always
        // passes getIntent().
        Intent assignedIntent = intent == null? getIntent():intent;
        deepLinkUri = assignedIntent.getData();

        analyticsLabel="";
        if(deepLinkUri!=null){
            originMetadata = new LaunchOriginMetadata(deepLinkUri);
            analyticsLabel=deepLinkUri.toString();
        }
        addLaunchOriginEvent();
        App.hitTrack(analyticsLabel);

        // When shouldAutoSetPortal returns true, this call stops here, and the flow resumes
        // through the DictionaryLoadedEvent handler once the Hosts dictionary arrives.
        if (!shouldAutoSetPortal()) {
            try {
                tryOpenDeepLink();
            } catch (NoSuchMethodException e) {
                openWebView();
            }
        }
    }

    protected boolean shouldAutoSetPortal() {
        boolean requiresAutoEvaluation = false;

        // A portal id of zero or below means none is chosen yet, so the portal has to be inferred
        // from the link's host.
        if (App.settingsService.getPortalId() <= 0 ) {
            log.i(NAME, "shouldAutoSetPortal", "Get dictionary Hosts");
            dictionaryService.getDictionaryAsync(Dictionary.Hosts);
            requiresAutoEvaluation = true;
        }

        return requiresAutoEvaluation;
    }

    public void onEvent(DictionaryLoadedEvent dictionaryLoadedEvent) {
        log.i(NAME, "onEvent", "DictionaryLoadedEvent");
        if (dictionaryLoadedEvent.getDictionaryType().equals(Dictionary.Hosts)) {
            log.i(NAME, "onEvent", "DictionaryLoadedEvent. is Hosts");
            // The portal is found by host match; a result of -1 means no known host matched, so
            // the link opens in the web view.
            int portal = getJobOfferPortal(dictionaryLoadedEvent.getDictionary());

            log.i("DEPP","openDeepLink","Portal: "+portal);
            if (portal > 0)
                portalConfigurationDomainService.getConfigurationByPortalId(portal, null);
            else
                openWebView();
        }
    }

    protected void openWebView() {
        Activity c = getActivity();
        // Home sits under the external-link screen, so backing out of the web page lands on Home,
        // and finish removes this parser from the stack.
        Intent intent1 = new Intent(c, HomeActivity.class);

        Intent intent = new Intent(c, ExternalLinkActivity.class);
        intent.putExtra("param1", deepLinkUri.toString());

        Intent[] intents = new Intent[] {
                intent1,
                intent
        };
        c.startActivities(intents);

        c.finish();
    }

    public void onEvent(PortalConfigurationSavedEvent event) {
        // Runs the whole of openDeepLink again, including its tracking calls, now that a portal
        // configuration has been saved.
        openDeepLink();
    }

    private void tryOpenDeepLink() throws NoSuchMethodException {
        log.i(NAME, "tryOpenDeepLink", "Deep Link: " + deepLinkUri);
        // With no URI nothing happens here, so neither a next screen nor the web view is started.
        if (deepLinkUri != null) {
            String portal = getPortalString();
            String path = deepLinkUri.getPath();

            // A host counts as this portal's either by exact host equality or by mapping its
            // old-style domain to the current portal host.
            boolean isDeepLinkFromThisPortal =
                    isDeepLinkFromThisPortal( portal)
                            || isDeepLinkFromThisPortalOldDomain( portal );

            String jobOfferId = getEmbeddedJobOfferIdFromPath(path);

            // Only uppercase hexadecimal ids are accepted; an id like "1a2b" or "12-X" is rejected
            // and opens the web view.
            if (jobOfferId == null || jobOfferId.length() <1 || !jobOfferId.matches("[A-F0-9]+")) {
                throw new NoSuchMethodException("Could not open deep link in-app");
            }

            launchNextActivity(isDeepLinkFromThisPortal, jobOfferId);
        }
    }

    protected int getJobOfferPortal(Map<Integer, String> dictionary) {
        // Stays -1 when no entry matches.
        int result = -1;

        String hostWoSubdomain = getHostWithoutSubdomain(deepLinkUri);
        for (Map.Entry<Integer, String> entry : dictionary.entrySet()) {
            String hostUriHostWoSubdomain = getHostWithoutSubdomain(entry.getValue());
            if ( hostUriHostWoSubdomain.equals( hostWoSubdomain ) ) {
                result = entry.getKey();
                break;
            }
        }

        return result;
    }

    protected String getPortalString() {
        return App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_HTTPHOST");
    }

    protected boolean isDeepLinkFromThisPortal(String portal) {
        String deepLinkHostName = deepLinkUri.getHost();
        String appHostName = Uri.parse(portal).getHost();
        // Hosts must match exactly, subdomain included.
        return deepLinkHostName.equals(appHostName);
    }

    protected boolean isDeepLinkFromThisPortalOldDomain(String portal) {
        String deepLinkHostNameWoSubdomain = getHostWithoutSubdomain(deepLinkUri);
        if (oldToNewDomains.containsKey(deepLinkHostNameWoSubdomain)) {
            String newDomain = oldToNewDomains.get(deepLinkHostNameWoSubdomain);
            if (newDomain != null) {
                return newDomain.equals( getHostWithoutProtocol( portal ) );
            }
        }

        return false;
    }

    private String getEmbeddedJobOfferIdFromPath(String path) {
        String jobofferId = null;

        if (path != null && path.length() > 0) {
            String prefix = "*" + getString(R.string.DEEP_LINK_PATH_PREFIX);
            // The first group is greedy, so the id is the text after the last hyphen of the final
            // segment: with the prefix followed by "senior-dev-1A2B", group 1 is "senior-dev" and
            // group 2 is "1A2B".
            String pattern = String.format("^%1$s([^/]+)-([^/]+)$", prefix);
            Pattern p = Pattern.compile(pattern);
            Matcher matcher = p.matcher(path);
            if (matcher.find() && matcher.groupCount() >= 2) {
                jobofferId = matcher.group(2);
            }
        }

        return jobofferId;
    }

    private void launchNextActivity(boolean isDeepLinkFromThisPortal, String jobOfferId) {
        // Called only from tryOpenDeepLink, after the id has already passed the hex check there.
        boolean hasOfferId = !ValidationParams.isEmptyString(jobOfferId);
        log.i(NAME, "launchNextActivity", "Offer: " + jobOfferId + ", is This portal: " + isDeepLinkFromThisPortal);
        if (hasOfferId) {
            if (isDeepLinkFromThisPortal) {
                App.kpiService.send(KpiType.JobOfferOpened);
                startJobOfferActivity(jobOfferId);
            } else {
                App.kpiService.send(KpiType.JobOfferOpenedOfAnotherPortal);
                startDifferentPortalActivity(deepLinkUri);
            }
        } else {
            App.kpiService.send(KpiType.JobOfferOpenedError);
            startHomeActivity();
        }

        // Each branch finishes this activity, so it never stays in the back stack.
        finish();
    }

    public static String getHostWithoutSubdomain(Uri uri) {
        String host = uri.getHost();
        // A URI with no host yields "", which matches no dictionary host or old-domain key.
        return host == null ? "" : removeSubdomainFromHost(host);
    }

    public static String getHostWithoutProtocol(String url) {
        if (url != null) {
            url = url.replaceFirst("http[s]?://", "");
            url = url.replaceAll("/.*", "");
        }

        return url;
    }

    public static String getHostWithoutSubdomain(String url) {
        return removeSubdomainFromHost(getHostWithoutProtocol(url));
    }

    public static String removeSubdomainFromHost(String host) {
        // Drops only the first label and its dot: "pre.co.jobportal.example" becomes
        // "co.jobportal.example", and a host with no dot is returned unchanged.
        return host != null ? host.replaceFirst("[^\\.]+\\.", "") : host;
    }

}
