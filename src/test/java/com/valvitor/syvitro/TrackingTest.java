/*
 * Checks the app's React Native screens and bridge modules, and then its analytics and tracking.
 * The tracking covered here is Google Analytics hits, Firebase events, KPIs, campaign and
 * install-referrer reports, offer view and apply events, web hits, page views and crash reports.
 * The backend replacement records what reaches it by kind; saved() filters those records by path,
 * and kpis() narrows them to the KPI endpoint. In-process collections record the rest, and
 * clearHits() empties the static ones before each test. Tests set portal flags through portal()
 * before choosePortal() or login(), open screens with start(), open() or fromDrawer(), read
 * started intents with lastStarted(), and call the JS modules directly, with JsPromise capturing
 * what they resolve.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.activeandroid.query.Select;
import com.comscore.analytics.comScore;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReadableMap;
import com.google.ads.conversiontracking.InstallReceiver;
import com.google.android.gms.analytics.Tracker;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.DeepLinkOffersParserActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.LoginBoxActivity;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.app.activities.OnBoardingReactivity;
import com.valvitor.syvitro.app.activities.PremiumAutopromoReactivity;
import com.valvitor.syvitro.app.activities.SkillsTestReactivity;
import com.valvitor.syvitro.app.activities.SkillsTestUnloggedActivity;
import com.valvitor.syvitro.app.activities.WhoSeesMyProfileReactivity;
import com.valvitor.syvitro.app.activities.WhoSeesMyProfileUnloggedActivity;
import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.jobApplication.repositories.JobApplicationRepository;
import com.valvitor.syvitro.app.screens.curriculum.CVActivity;
import com.valvitor.syvitro.app.screens.detail.apply.ApplyDetailActivity;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.domain.services.parameters.KpiActionCredentials;
import com.valvitor.syvitro.kotlin.activities.InitialActivity;
import com.valvitor.syvitro.kotlin.services.installReferrer.InstallReferrerService;
import com.valvitor.syvitro.modules.SettingServiceModule;
import com.valvitor.syvitro.modules.ToolbarModule;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.stream.Collectors;

public class TrackingTest extends AppTest {

    @Before
    public void clearHits() {
        // Both collections are static, so hits left by earlier tests would otherwise count here.
        // Each is locked on itself, as hits() does when it copies.
        synchronized (Tracker.HITS) { Tracker.HITS.clear(); }
        synchronized (InstallReceiver.RECEIVED) { InstallReceiver.RECEIVED.clear(); }
    }

    /** The JS side's promise: keeps what a module method answers. */
    static class JsPromise implements Promise {
        /**
         * resolve may be called off the test thread, hence the atomic holder; the value stays null
         * until a call arrives.
         */
        final AtomicReference<Object> value = new AtomicReference<>();
        Throwable error;
        public void resolve(Object v) { value.set(v); }
        public void reject(Throwable e) { error = e; }
    }

    private static <T extends com.facebook.react.bridge.NativeModule> T module(Class<T> type) {
        // The module is the one registered in the app's current React context, so the calls reach
        // the same object the screens use.
        return App.mReactInstanceManager.getCurrentReactContext().getNativeModule(type);
    }

    private List<String> saved(String kind, String path) {
        // A null path keeps every stored object of that kind. Bodies become their JSON text, so a
        // numeric body 165 reads as "165" while a string body keeps its quotes.
        return backend.store().saved(kind).stream().filter(o -> path == null || o.get("path").getAsString().startsWith(path))
                .map(o -> String.valueOf(o.get("body"))).collect(Collectors.toList());
    }

    private List<String> kpis() {
        return saved("kpi", "/v1/kpi");
    }

    private static int pending() {
        // Counts the KPI rows queued in the local database that are still waiting to be sent.
        return new Select().from(KpiActionCredentials.class).execute().size();
    }

    /** The activity started last (by any screen or by the JS modules through the app context). */
    private static Intent lastStarted() {
        Intent last = null;
        // Drains every started intent and keeps the last one, so calling it also clears the queue;
        // it returns null when nothing was started.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    /** The activity the drawer item opens from the home screen. */
    private Intent fromDrawer(int item) {
        HomeActivity home = start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        // Throws away whatever Home started on its own, so the result is only what the drawer item
        // opens.
        lastStarted();
        home.onNavigationItemSelected(new RoboMenuItem(item));
        later();
        return lastStarted();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails early if the intent leads elsewhere, before an activity of the wrong type is
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T a = start(type, intent);
        // later() lets the work the screen posts run before the caller checks anything.
        later();
        return a;
    }

    private JsonObject portal() {
        // Returns the stored object itself, so properties added to it reach the app on its next
        // configuration load.
        return backend.store().portals.get(PORTAL);
    }

    // ---- React Native screens and bridge modules ----

    @Test
    public void r1_onboardingOpensFromHomeOnceAndLocksTheDrawer() throws Exception {
        // Home opens the onboarding when configuration 8 (the skills-test onboarding) is on.
        portal().addProperty("onboarding_skills_test_enabled", true);
        choosePortal();
        HomeActivity home = start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        // open() checks that the intent Home started names the onboarding screen before starting
        // it.
        OnBoardingReactivity a = open(OnBoardingReactivity.class, lastStarted());
        assertTrue(shows(a, "OnBoarding"));
        assertTrue(App.settingsService.isOnboardingVisualized());
        // The drawer on the onboarding screen stays locked closed from the start edge.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, ((DrawerLayout) a.findViewById(R.id.drawer_layout)).getDrawerLockMode(android.view.Gravity.START));
        // Seen once: the home screen no longer sends the user there.
        start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        Intent next = lastStarted();
        // Null also passes, because Home may start nothing at all.
        assertTrue(next == null || !OnBoardingReactivity.class.getName().equals(next.getComponent().getClassName()));
    }

    @Test
    public void r2_skillsTestShowsTheTestAndSendsItsKpisAndEvents() throws Exception {
        portal().addProperty("competences_test_enabled", true);
        login();
        // The logged-in drawer item is used, because login() leaves a session.
        SkillsTestReactivity a = open(SkillsTestReactivity.class, fromDrawer(R.id.menu_item_skills_test_logged));
        assertTrue(shows(a, "SkillsTest"));
        assertEquals(a.getString(R.string.menu_action_skills_test), a.getSupportActionBar().getTitle());
        SettingServiceModule js = module(SettingServiceModule.class);
        // These four bridge calls stand in for the JS screen; two KPIs, a Firebase event and a
        // user property result from them.
        js.sendCompetencesTestStarted();
        js.sendSkillTestStart("boton");
        js.sendCompetencesTestFinished();
        js.sendSkillTestDone(true);
        // containsAll ignores order and any extra KPIs, because the sends are asynchronous.
        waitFor(() -> kpis().containsAll(Arrays.asList("165", "166")));
        assertTrue(App.firebaseAnalytics.events.contains("skill_test_start"));
        assertEquals("true", App.firebaseAnalytics.userProperties.get("has_test_competencias_added"));
    }

    @Test
    public void r3_skillsTestForAnAnonymousUserShowsTheTestScreen() throws Exception {
        portal().addProperty("competences_test_enabled", true);
        choosePortal();
        // The anonymous menu item opens a separate screen class that shows the same JS component.
        SkillsTestUnloggedActivity a = open(SkillsTestUnloggedActivity.class, fromDrawer(R.id.menu_item_skills_test_unlogged));
        assertTrue(shows(a, "SkillsTest"));
        assertEquals(a.getString(R.string.menu_action_skills_test), a.getSupportActionBar().getTitle());
    }

    @Test
    public void r4_whoSawMyCvOpensFromTheDrawer() throws Exception {
        login();
        WhoSeesMyProfileReactivity a = open(WhoSeesMyProfileReactivity.class, fromDrawer(R.id.menu_item_who_saw_my_cv));
        assertTrue(shows(a, "WhoSeesMyProfile"));
        assertEquals(a.getString(R.string.menu_action_who_has_seen_my_cv), a.getSupportActionBar().getTitle());
    }

    @Test
    public void r5_whoSawMyCvForAnAnonymousUserLeadsToLogin() throws Exception {
        choosePortal();
        WhoSeesMyProfileUnloggedActivity a = open(WhoSeesMyProfileUnloggedActivity.class, fromDrawer(R.id.menu_item_who_saw_my_cv_unlogged));
        assertTrue(shows(a, "WhoSeesMyProfile"));
        // The screen's JS finds no session and asks for the login box.
        JsPromise user = new JsPromise();
        // Without a session the user map still resolves, with an empty candidateId.
        module(SettingServiceModule.class).getUser(user);
        assertEquals("", ((ReadableMap) user.value.get()).getString("candidateId"));
        // Screen names are given relative to the app's package; asking for the login box lands on
        // the Google login screen.
        module(SettingServiceModule.class).startActivity("activities.LoginBoxActivity");
        assertEquals(LoginWithGoogleActivity.class.getName(), lastStarted().getComponent().getClassName());
    }

    @Test
    public void r6_reapplyByACandidateWhosePremiumEndedShowsThePremiumPromo() throws Exception {
        // Before login loads them, the first stored application is made reapplicable and the
        // candidate is made premium on the backend.
        backend.store().candidates.get("CA0001").getAsJsonArray("_applications").get(0).getAsJsonObject().addProperty("isReapplicable", true);
        backend.store().setPremium("CA0001", true);
        login();
        // The application for offer F00003 must be in the local repository before the detail
        // screen reads it.
        waitFor(() -> new JobApplicationRepository().get("F00003") != null);
        Intent i = new Intent(App.context, ApplyDetailActivity.class);
        i.putExtra("extra_apply_id", "AP0001");
        i.putExtra("extra_offer_id", "F00003");
        i.putExtra("extra_show_report", false);
        Activity detail = start(ApplyDetailActivity.class, i);
        // The screen's own re-apply button (the offer fragment in its pager has another button_apply).
        ViewGroup root = (ViewGroup) ((ViewGroup) detail.findViewById(android.R.id.content)).getChildAt(0);
        View reapply = root.getChildAt(root.getChildCount() - 1);
        // Waits for both the button and the offer title, so the screen holds the loaded
        // application before the click.
        waitFor(() -> reapply.getVisibility() == View.VISIBLE && "Auxiliar administrativo".equals(String.valueOf(((TextView) detail.findViewById(R.id.title)).getText())));
        // The premium lapsed: the stored product is back to none (unpaid).
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_CANDIDATE_PRODUCT", 0);
        reapply.performClick();
        // The click opens the premium promo instead of re-applying.
        PremiumAutopromoReactivity a = open(PremiumAutopromoReactivity.class, lastStarted());
        assertTrue(shows(a, "PremiumAutopromo"));
        assertEquals("Conoce Premium", a.getSupportActionBar().getTitle());
        // This confirms that no reapply request reached the backend.
        assertFalse(backend.requests().toString().contains("/v1/jobs/reapply"));
    }

    @Test
    public void r7_settingServiceGivesTheSessionAndOpensTheAppsScreens() throws Exception {
        login();
        start(SkillsTestReactivity.class, new Intent(App.context, SkillsTestReactivity.class));
        SettingServiceModule js = module(SettingServiceModule.class);
        JsPromise user = new JsPromise();
        // The fields come from the stored session and settings: the logged-in candidate, the login
        // email, the chosen portal, and the backend URL as API host.
        js.getUser(user);
        ReadableMap u = (ReadableMap) user.value.get();
        assertEquals("CA0001", u.getString("candidateId"));
        assertEquals(EMAIL, u.getString("email"));
        assertEquals(PORTAL, u.getInt("portalId"));
        assertEquals(backend.url(), u.getString("apiHost"));
        // The relative name resolves to CVActivity in the app's package.
        js.startActivity("screens.curriculum.CVActivity");
        assertEquals(CVActivity.class.getName(), lastStarted().getComponent().getClassName());
        js.sendKpi(170);
        js.sendFirebaseEvent("skill_test_share");
        waitFor(() -> kpis().contains("170"));
        assertTrue(App.firebaseAnalytics.events.contains("skill_test_share"));
    }

    @Test
    public void settingServiceOpensHomeForAnUnknownScreenAndListsRecentSearches() throws Exception {
        choosePortal();
        SettingServiceModule js = module(SettingServiceModule.class);
        // A name that resolves to no class falls back to Home instead of failing.
        js.startActivity("screens.unknown.Activity");
        assertEquals(HomeActivity.class.getName(), lastStarted().getComponent().getClassName());
        JsPromise searches = new JsPromise();
        js.getRecentSearches(searches);
        // This test makes no search, so the list comes back empty.
        assertTrue(((List<?>) ((com.facebook.react.bridge.WritableArray) searches.value.get()).toArrayList()).isEmpty());
    }

    @Test
    public void r8_toolbarModuleSetsTheTitleAndTheBackIcon() throws Exception {
        login();
        SkillsTestReactivity a = start(SkillsTestReactivity.class, new Intent(App.context, SkillsTestReactivity.class));
        ToolbarModule toolbar = module(ToolbarModule.class);
        JsPromise done = new JsPromise();
        // The toolbar work is posted to the UI; later() lets it run before the error and the title
        // are checked.
        toolbar.setupNestedToolbar("Resultados del test", done);
        later();
        assertNull(done.error);
        assertEquals("Resultados del test", a.getSupportActionBar().getTitle());
        android.support.v7.widget.Toolbar bar = a.findViewById(R.id.toolbar);
        // A navigation icon on the bar means the back arrow is set.
        assertTrue(bar.getNavigationIcon() != null);
        // The JS bar reads like the others: its white title on the app's opaque blue, which covers the native bar.
        assertEquals(a.getResources().getColor(R.color.colorPrimary), ((android.graphics.drawable.ColorDrawable) bar.getBackground()).getColor());
        TextView title = null;
        // The toolbar holds its title as a child TextView; if there are several, the last one is
        // kept.
        for (int i = 0; i < bar.getChildCount(); i++) if (bar.getChildAt(i) instanceof TextView) title = (TextView) bar.getChildAt(i);
        assertEquals(a.getResources().getColor(R.color.white), title.getCurrentTextColor());
    }

    // ---- Analytics and tracking ----

    private List<Map<String, String>> hits() {
        // The copy is taken under the lock, so callers can iterate it while other threads are
        // still adding hits.
        synchronized (Tracker.HITS) { return new ArrayList<>(Tracker.HITS); }
    }

    @Test
    public void t1_googleAnalyticsTracksTheScreenAndTheSearchEvent() throws Exception {
        choosePortal();
        // The static flag is reset first, so the assertion proves that starting Home sets it.
        comScore.foreground = false;
        HomeActivity home = start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        assertTrue(comScore.foreground);
        // The screen view hit carries the screen name and the portal's tracking id.
        assertTrue(hits().stream().anyMatch(h -> "screenview".equals(h.get("type")) && "Inicio".equals(h.get("screenName")) && "UA-000000-1".equals(h.get("trackingId"))));
        EditText position = home.findViewById(R.id.home_autocomplete_position);
        position.setText("java");
        // The keyboard's search action runs the search, which produces the event hit.
        position.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        later();
        // The hit list is the failure message, so a failure shows what was tracked instead.
        assertTrue(hits().toString(), hits().stream().anyMatch(h -> "event".equals(h.get("type")) && "Búsqueda de ofertas".equals(h.get("category")) && "Mediante botón".equals(h.get("action"))));
    }

    @Test
    public void analyticsEventsOfADisabledCategoryAreNotSent() throws Exception {
        portal().addProperty("taat", false);
        portal().addProperty("taha", false);
        choosePortal();
        // One event is tracked per call. The first two categories are turned off by the flags set
        // above and the last two are not, so exactly two event hits arrive, in call order.
        App.track("Adjuntar CV", "Ir al detalle en fila");
        App.track("Resumen applies home", "Cargando");
        App.track("Pagina Login/Registro", "Login", "Click buscar empleo");
        App.track("E-mail push", "Ver ofertas", "boletin");
        List<Map<String, String>> events = hits().stream().filter(h -> "event".equals(h.get("type"))).collect(Collectors.toList());
        assertEquals(2, events.size());
        assertEquals("Pagina Login/Registro", events.get(0).get("category"));
        assertEquals("E-mail push", events.get(1).get("category"));
    }

    @Test
    public void t2_firebaseGetsTheLoginTheUserIdAndTheSearch() throws Exception {
        choosePortal();
        LoginBoxActivity login = start(LoginBoxActivity.class, new Intent(App.context, LoginBoxActivity.class));
        ((EditText) login.findViewById(R.id.frm_email)).setText(EMAIL);
        ((EditText) login.findViewById(R.id.frm_password)).setText(PASSWORD);
        // The handler is called directly, as a click on the button would call it.
        login.onClickLoginButton(null);
        waitFor(() -> App.firebaseAnalytics.userId != null);
        // The user id is the portal id followed by "-US0001".
        assertEquals(PORTAL + "-US0001", App.firebaseAnalytics.userId);
        // events and eventParams run in parallel, so the index of the "login" event locates its
        // parameters.
        assertEquals("email", App.firebaseAnalytics.eventParams.get(App.firebaseAnalytics.events.indexOf("login")).getString("method"));
        HomeActivity home = start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        EditText position = home.findViewById(R.id.home_autocomplete_position);
        position.setText("java");
        position.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        later();
        // lastIndexOf takes the latest search, in case an earlier one was logged.
        int i = App.firebaseAnalytics.events.lastIndexOf("search");
        assertTrue(i >= 0);
        assertEquals("java", App.firebaseAnalytics.eventParams.get(i).getString("search_term"));
    }

    @Test
    public void t3_aKpiThatFailsOfflineIsKeptAndSentLater() throws Exception {
        choosePortal();
        int port = Integer.parseInt(backend.url().replaceAll(".*:", ""));
        backend.stop();
        // With the backend down the send fails, and the KPI is kept as one queued row.
        App.kpiService.sendAction(1110);
        waitFor(() -> pending() == 1);
        backend.start(port);
        // The retry is triggered by hand; once the send succeeds, the row is removed.
        App.kpiService.sendPendingKpis();
        waitFor(() -> kpis().contains("1110"));
        assertEquals(0, pending());
    }

    @Test
    public void kpisWithoutAnIdAreNotSent() throws Exception {
        choosePortal();
        // Of these four calls only the last produces a KPI. Waiting for it and then comparing the
        // whole list checks that the other three sent nothing.
        App.kpiService.send(0);
        App.kpiService.sendAction(-1);
        App.kpiService.sendApplyFromNotification(99);
        App.kpiService.send(150);
        waitFor(() -> kpis().contains("150"));
        assertEquals(Arrays.asList("150"), kpis());
    }

    @Test
    public void t4_aDeepLinkIsTheLaunchOriginWithItsCampaign() throws Exception {
        choosePortal();
        // The link's query carries the campaign parameters that the origin metadata and the
        // analytics hit pick up.
        Uri link = Uri.parse("https://www.syvitro-es.example/empresas/tecnologias-alba?utm_source=boletin&utm_medium=email&utm_campaign=mayo");
        start(DeepLinkOffersParserActivity.class, new Intent(Intent.ACTION_VIEW, link).setClass(App.context, DeepLinkOffersParserActivity.class));
        // Opening the deep link sends its KPI, and the session origin and its source then come
        // from the link.
        waitFor(() -> kpis().contains("1004"));
        assertEquals(4, App.launchOriginService.getCurrentSessionOriginEvent().getOrigin());
        assertEquals("boletin", App.launchOriginService.getCurrentSessionOriginEvent().getMetadata().getSource());
        // The full link, query included, is sent to analytics as the campaign URL.
        assertTrue(hits().stream().anyMatch(h -> link.toString().equals(h.get("campaignUrl"))));
    }

    @Test
    public void onlyTheFirstLaunchOriginOfASessionIsSent() throws Exception {
        // Starting from the launcher records the session's first origin and sends its KPI.
        start(InitialActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
        waitFor(() -> kpis().contains("1002"));
        choosePortal();
        start(DeepLinkOffersParserActivity.class, new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.syvitro-es.example/empresas/tecnologias-alba"))
                .setClass(App.context, DeepLinkOffersParserActivity.class));
        later();
        // The deep link still updates the current origin, as the next assertion shows, but it
        // sends no second KPI.
        assertEquals(Arrays.asList("1002"), kpis());
        assertEquals(4, App.launchOriginService.getCurrentSessionOriginEvent().getOrigin());
    }

    @Test
    public void t5_theInstallReferrerBroadcastIsStoredAndReported() throws Exception {
        String referrer = "utm_source=google&utm_medium=cpc&utm_campaign=ofertas";
        // The broadcast goes through the app's dispatch, so every receiver registered for the
        // action gets it, including the ads library's receiver.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", referrer));
        waitFor(() -> !backend.store().saved("campaigns").isEmpty());
        assertEquals(referrer, App.settingsService.getStoredParamString("install_referrer"));
        // A stored referrer also marks the user for onboarding after signup.
        assertTrue(App.settingsService.shouldOnboardAfterSignup());
        assertTrue(String.valueOf(backend.store().saved("campaigns").get(0)).contains("ofertas"));
        // RECEIVED was cleared before the test, so one entry means the ads receiver got this
        // broadcast exactly once.
        assertEquals(1, InstallReceiver.RECEIVED.size());
    }

    @Test
    public void withoutThePlayReferrerServiceOrAReferrerNothingIsStored() throws Exception {
        // Robolectric has no Play Store: the referrer client answers "service unavailable".
        InstallReferrerService service = new InstallReferrerService(App.context);
        // The client connects asynchronously; later() lets its unavailable answer arrive.
        later();
        assertNull(service.getReferrerDetails());
        // A broadcast with no referrer extra still produces a campaign report, but it stores
        // nothing.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER"));
        waitFor(() -> !backend.store().saved("campaigns").isEmpty());
        assertEquals("", App.settingsService.getStoredParamString("install_referrer"));
        assertFalse(App.settingsService.shouldOnboardAfterSignup());
        assertEquals(0, InstallReceiver.RECEIVED.size());
    }

    private Intent detailIntent(String id) {
        Intent i = new Intent(App.context, OfferDetailActivity.class);
        // These are the extras the detail screen reads: a blank search, a one-id list for the
        // pager, pagination data, and the id to show.
        i.putExtra("extra1", new OfferSearch());
        i.putExtra("extra4", true);
        i.putStringArrayListExtra("extra2", new ArrayList<>(Arrays.asList(id)));
        i.putExtra("extra3", new DetailPaginationData(1, 0, 1));
        i.putExtra("extra_id", id);
        // The load start timestamp is taken when the intent is built.
        i.putExtra("load_start_timestamp", new Date().getTime());
        return i;
    }

    @Test
    public void t6_kinesisGetsTheOfferViewAndTheApply() throws Exception {
        login();
        // The controller is kept because the test needs it later to tear the screen down.
        ActivityController<OfferDetailActivity> c = Robolectric.buildActivity(OfferDetailActivity.class, detailIntent("F00001")).setup();
        OfferDetailActivity d = c.get();
        waitFor(() -> "Desarrollador Java".equals(String.valueOf(((TextView) d.findViewById(R.id.title)).getText())));
        d.findViewById(R.id.button_apply).performClick();
        // The apply event is sent after the click, and its body names the offer by
        // EncryptedIdOffer.
        waitFor(() -> !saved("kinesis", "/v1/kinesis/Candidate/OfferApply").isEmpty());
        // On failure, the message lists every stored event of this kind.
        assertTrue(saved("kinesis", null).toString(), saved("kinesis", "/v1/kinesis/Candidate/OfferApply").get(0).contains("\"EncryptedIdOffer\":\"F00001\""));
        // The view event is awaited only once the screen has been destroyed.
        c.pause().stop().destroy();
        waitFor(() -> !saved("kinesis", "/v1/kinesis/Candidate/OfferView").isEmpty());
        assertTrue(saved("kinesis", "/v1/kinesis/Candidate/OfferView").get(0).contains("\"EncryptedIdOffer\":\"F00001\""));
    }

    @Test
    public void t7_theOfferDetailSendsTheCollectorAndTheWebHit() throws Exception {
        portal().addProperty("ihwa", true);
        // Pointing the web host at the backend makes web hits land in its store; the ihwa flag set
        // above is what differs from the next test.
        portal().addProperty("httpHostName", backend.url());
        login();
        start(OfferDetailActivity.class, detailIntent("F00001"));
        // Both the collector hit and the web hit for the offer page must arrive.
        waitFor(() -> !saved("kpi", "/v1/c/od").isEmpty() && !saved("webHits", "/web/oferta").isEmpty());
        assertTrue(saved("kpi", "/v1/c/od").get(0).contains("F00001"));
    }

    @Test
    public void webHitsAreNotSentWhenThePortalDisablesThem() throws Exception {
        // This uses the same web host as the previous test but leaves ihwa unset, so no web hits
        // are stored.
        portal().addProperty("httpHostName", backend.url());
        choosePortal();
        start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        later();
        assertTrue(backend.store().saved("webHits").isEmpty());
    }

    @Test
    public void t8_pageViewsAreTrackedOncePerInterval() throws Exception {
        choosePortal();
        // The page view body carries this device token.
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_DEVICE_TOKEN_ID", "token-1");
        start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        waitFor(() -> !backend.store().saved("tracking").isEmpty());
        assertTrue(String.valueOf(backend.store().saved("tracking").get(0)).contains("token-1"));
        // A second start within the interval adds no page view, so the count stays at 1.
        start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        later();
        assertEquals(1, backend.store().saved("tracking").size());
    }

    @Test
    public void pageViewsAreNotTrackedWithoutADeviceToken() throws Exception {
        choosePortal();
        // With an empty token, no page views are sent.
        App.settingsService.storeParam("com.readarbor.syvitro.SETTING_DEVICE_TOKEN_ID", "");
        start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        later();
        assertTrue(backend.store().saved("tracking").isEmpty());
    }

    @Test
    public void t9_aCrashIsPublished() throws Exception {
        choosePortal();
        // An exception thrown on a thread with no handler of its own goes to the default
        // uncaught-exception handler, which publishes it.
        Thread worker = new Thread(() -> { throw new IllegalStateException("Fallo en segundo plano"); }, "t9-worker");
        worker.start();
        // join makes sure the thread has died before the test waits for the report.
        worker.join();
        // The report carries both the exception message and the handler method that caught it.
        waitFor(() -> saved("exceptions", null).stream().anyMatch(b -> b.contains("Fallo en segundo plano") && b.contains("\"methodName\":\"uncaughtException\"")));
    }
}
