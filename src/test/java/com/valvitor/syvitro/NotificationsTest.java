/*
 * Exercises push notifications, recent-search alarms and incoming links under Robolectric,
 * checking the screens the app opens and what it reports to the test backend. Pushes reach the app
 * in two ways: through the Firebase messaging service, or as a legacy GCM broadcast that a
 * receiver hands to NotificationService. The helpers then read the results back from the shadow
 * notification manager and from the back stack saved in each notification's content intent.
 * Started activities are drained into the shared `started` list, so that repeated lookups can
 * search every start in order. The base class's choosePortal or login runs before anything is
 * pushed or opened, except in the two tests that run before a country is chosen.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.ChangePortalActivity;
import com.valvitor.syvitro.app.activities.DeepLinkGoParserActivity;
import com.valvitor.syvitro.app.activities.DeepLinkOffersParserActivity;
import com.valvitor.syvitro.app.activities.DeepLinkOtherPortalActivity;
import com.valvitor.syvitro.app.activities.ExternalLinkActivity;
import com.valvitor.syvitro.app.activities.GenericNotificationActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.notifications.NotificationService;
import com.valvitor.syvitro.app.notifications.entitiesORM.NotificationReceived;
import com.valvitor.syvitro.app.screens.appliesList.AppliesListActivity;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.detail.apply.ApplyDetailActivity;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.screens.offers.OffersListActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.ModelRepository;
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.app.services.GoogleCloudMessagingService;
import com.valvitor.syvitro.app.utils.WebAppInterface;
import com.valvitor.syvitro.backend.Store;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.kotlin.notifications.FireBaseMessagingService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class NotificationsTest extends AppTest {
    /**
     * Links built on this host open in-app screens in these tests, while the other hosts used
     * below lead to the other-portal screen or to the web page.
     */
    private static final String SITE = "https://www.syvitro-es.example";
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Reading Robolectric's started-activity queue removes each intent, so every intent read is
     * kept here, and later lookups in the same test can still match it.
     */
    private final List<Intent> started = new ArrayList<>();

    /** Firebase hands a push to the app's messaging service. */
    private void push(int type, int id, String extras, String... more) {
        // Mirrors a Firebase data payload. Every push carries its type, its identifier, the uid
        // "U" plus the id and the message "Aviso " plus the id, so push(2, 21, "{}") yields uid
        // "U21", which kpi() matches later.
        Map<String, String> data = new HashMap<>();
        data.put("typeId", "" + type);
        data.put("identifier", "" + id);
        data.put("uid", "U" + id);
        data.put("message", "Aviso " + id);
        data.put("portalId", "" + PORTAL);
        data.put("extras", extras);
        // The varargs are read as key/value pairs that overwrite the defaults. For example
        // ("portalId", "1") replaces PORTAL, and ("message", "") empties the text. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < more.length; i += 2) data.put(more[i], more[i + 1]);
        // A fresh service is built for each push, and onMessageReceived runs on the test thread,
        // so the notification can be read as soon as push() returns.
        Robolectric.setupService(FireBaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
    }

    /** A legacy GCM push, broadcast to the app's receiver, which hands it to NotificationService. */
    private Notification gcm(int id, String... more) {
        // The action and category are what the app's GCM receiver listens for. typeId is fixed at
        // "1" and extras at "{}", so only the id and the extra pairs vary.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").addCategory("com.valvitor.syvitro")
                .putExtra("typeId", "1").putExtra("identifier", "" + id).putExtra("uid", "U" + id)
                .putExtra("message", "Aviso " + id).putExtra("portalId", "" + PORTAL).putExtra("extras", "{}");
        for (int i = 0; i < more.length; i += 2) push.putExtra(more[i], more[i + 1]);
        // sendBroadcast only queues delivery. Idling the main looper runs the receiver, which has
        // to start the service before getNextStartedService can return it.
        app.sendBroadcast(push);
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(app).getNextStartedService();
        // Fails if the receiver started anything other than NotificationService.
        assertEquals(NotificationService.class.getName(), service.getComponent().getClassName());
        // Runs the intent service with the receiver's own intent on the test thread. The returned
        // notification is null when the app shows nothing, as for the other-portal push in
        // pushNotMeantForThisAppIsNotShown.
        Robolectric.buildIntentService(NotificationService.class, service).create().handleIntent();
        return notifications().getNotification(id);
    }

    private ShadowNotificationManager notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
    }

    private static String text(Notification n) {
        // Throws NullPointerException if the notification has no body text.
        return n.extras.getCharSequence(Notification.EXTRA_TEXT).toString();
    }

    /** The screens a tap on the notification opens, the root of the back stack first. */
    private static String screens(Notification n) {
        StringBuilder s = new StringBuilder();
        // getSavedIntents returns the whole stack the PendingIntent was built with. The greedy
        // regex replaces everything up to the last dot with a space, so
        // "com.valvitor.syvitro.app.activities.HomeActivity" becomes " HomeActivity". After trim()
        // the joined result reads like "HomeActivity AppliesListActivity".
        for (Intent i : shadowOf(n.contentIntent).getSavedIntents()) s.append(i.getComponent().getClassName().replaceAll(".*\\.", " "));
        return s.toString().trim();
    }

    /** Waits for the notification KPI of a kind (r received, o opened, d discarded, a app open, c credentials, dc channel off). */
    private void kpi(String kind, String uid) throws Exception {
        // Matches a saved kpi request whose path is exactly "/v1/kpi/n/" plus the kind, so "d"
        // never matches a "dc" request. The body's "i" field must also equal the uid.
        waitFor(() -> backend.store().saved("kpi").stream().anyMatch(k -> k.get("path").getAsString().equals("/v1/kpi/n/" + kind)
                && uid.equals(Store.s(k.getAsJsonObject("body"), "i"))));
    }

    /** Waits for the app to start the given screen and returns its intent; all started intents are kept in order. */
    private Intent opened(Class<?> screen) throws Exception {
        // Only intents with a component can match. Implicit intents, such as the CV web page in
        // goLinksOpenTheScreenTheirTargetNames, need the predicate overload.
        return opened(i -> i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName()));
    }

    private Intent opened(Predicate<Intent> which) throws Exception {
        waitFor(() -> {
            // Each poll moves every newly started activity into `started`, stopping at the first
            // null.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) started.add(i);
            return started.stream().anyMatch(which);
        });
        // Returns the earliest match in start order. This can be an intent collected by an earlier
        // call in the same test, unless `started` was cleared, as go() does. get() relies on the
        // wait having found a match.
        return started.stream().filter(which).findFirst().get();
    }

    private static View view(View root, String text) {
        // Depth-first search for the first TextView whose text equals the given string exactly. It
        // returns null when there is none, so a caller that clicks the result directly gets a
        // NullPointerException instead of an assertion failure.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = view(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** A link as the system hands it over: the manifest's filter picks the activity. */
    private Intent link(String url, Class<?> parser) {
        // Builds the intent a browser would send, then resolves it through the package manager.
        // This checks that the manifest's filters pick the expected parser before setClass makes
        // the intent explicit for start().
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(parser.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return link.setClass(app, parser);
    }

    /** A "go" link of an e-mail campaign carrying the target; returns the screen the app opens for it. */
    private Intent go(String target, Class<?> screen) throws Exception {
        // Cleared so that opened() only sees what this link started.
        // goLinksOpenTheScreenTheirTargetNames follows several links that reach the same screen,
        // such as CompanyActivity three times.
        started.clear();
        // The target is URI-encoded into the "url" query parameter of the go host.
        start(DeepLinkGoParserActivity.class, link("https://go.jobportal.example/r?url=" + Uri.encode(target), DeepLinkGoParserActivity.class));
        return opened(screen);
    }

    /** A search the candidate ran two days ago, kept by the app as its recent searches. */
    private void recentSearch(String text) {
        OfferSearch s = new OfferSearch();
        s.setSearchText(text);
        RecentSearchRepository repo = new RecentSearchRepository();
        // The search is stored with a stack of 10, then its last-search date is moved back 2 ×
        // 86,400,000 ms = 172,800,000 ms. storeSearchData returns the stored entity, whose id
        // selects the row to update.
        repo.updateLastSearchDate(repo.storeSearchData(s, new ModelRepository.RepositoryStackOptions(10)).getId(), new Date(System.currentTimeMillis() - 2 * 86400000L));
    }

    /** Fires the recent-searches alarm that the app scheduled. */
    private void alarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Waits until the app has scheduled an alarm, then sends its PendingIntent as the system
        // would when the alarm went off. peek leaves the alarm scheduled, so a second call to
        // alarm() fires it again.
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        alarms.peekNextScheduledAlarm().operation.send();
    }

    private long recentSearchCalls() {
        // recentSearchesNotifyAtMostOnceADayAndNotOnBoot waits for this count to reach 3 after
        // firing the alarm twice. That way the second alarm's request has been made before the
        // test asserts that nothing was shown.
        return backend.requests().stream().filter(r -> r.path.startsWith("/v2/rc/")).count();
    }

    @Test
    public void n1_pushShowsTheSystemNotification() throws Exception {
        choosePortal();
        push(2, 21, "{}");
        Notification n = notifications().getNotification(21);
        assertEquals("Aviso 21", text(n));
        // The notification's channel id is the push type as a string, which is why channel "2" in
        // pushOnAChannelTheUserTurnedOffIsNotShown catches a type-2 push.
        assertEquals("2", n.getChannelId());
        kpi("r", "U21");
        // A record is kept locally under the push identifier. n2 and n4 show it being removed once
        // the notification is opened or dismissed.
        assertTrue(NotificationReceived.exists(21));
        // The optional "title" data key replaces the notification title.
        push(2, 22, "{}", "title", "Sueldo hasta un 20%");
        assertEquals("Sueldo hasta un 20%", notifications().getNotification(22).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void n2_eachPushTypeOpensItsScreenOverHome() throws Exception {
        login();
        // One extras object carries every id, so each push type can pick the one its target screen
        // needs.
        String extras = "{\"alertId\":\"AL1\",\"chatConversationId\":\"CO1\",\"companyId\":\"EM0001\",\"matchId\":\"MA1\",\"offerId\":\"F00001\"}";
        // Each row holds a push type and the back stack a tap opens, root first, in the form
        // screens() returns. The push id equals its type, so each notification can be looked up by
        // type.
        String[][] cases = {
                {"1", "HomeActivity AlertListActivity MatchesListActivity"},
                {"2", "HomeActivity AppliesListActivity"},
                {"4", "HomeActivity ChatListConversationsActivity ChatListMessagesActivity"},
                {"12", "HomeActivity AlertListActivity CompanyActivity"},
                {"13", "HomeActivity AlertListActivity"},
                {"14", "HomeActivity AppliesListActivity ApplyDetailActivity"},
                {"16", "HomeActivity WhoSeesMyProfileReactivity"}};
        for (String[] c : cases) {
            int type = Integer.parseInt(c[0]);
            push(type, type, extras);
            assertEquals(c[1], screens(notifications().getNotification(type)));
        }
        // For the chat type, the third saved intent (index 2, the messages screen) carries
        // conversation id "CO1" from the extras.
        Intent[] chat = shadowOf(notifications().getNotification(4).contentIntent).getSavedIntents();
        assertEquals("CO1", chat[2].getStringExtra("extra_chat_conversation_id"));
        // The screen reached reports the notification opened.
        Intent[] applies = shadowOf(notifications().getNotification(2).contentIntent).getSavedIntents();
        // Starting the second intent of the stack, as a tap would, is what sends the opened KPI
        // and removes the stored record.
        start(AppliesListActivity.class, applies[1]);
        kpi("o", "U2");
        assertFalse(NotificationReceived.exists(2));
    }

    @Test
    public void n3_pushWhileTheAppIsOpenShowsABanner() throws Exception {
        // Android creates the lifecycle library's provider with the process; it tells the app whether it is in the foreground.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.valvitor.syvitro.lifecycle-trojan");
        choosePortal();
        // Home is set up to the resumed state, so the process counts as in the foreground.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        push(12, 31, "{\"companyId\":\"EM0001\"}");
        // In the foreground there is no tray notification. Instead the app reports kind "a" and
        // shows a banner with the message and an "Ir" button inside Home's window.
        assertNull(notifications().getNotification(31));
        kpi("a", "U31");
        View decor = home.get().getWindow().getDecorView();
        assertTrue(view(decor, "Aviso 31") != null);
        view(decor, "Ir").performClick();
        // The banner button opens the company screen with the id taken from the push extras.
        assertEquals("EM0001", opened(CompanyActivity.class).getStringExtra("company_id"));
        // A competitors report opens its application, with both ids.
        push(14, 33, "{\"matchId\":\"MA1\",\"offerId\":\"F00001\"}");
        kpi("a", "U33");
        assertTrue(view(decor, "Aviso 33") != null);
        view(decor, "Ir").performClick();
        Intent report = opened(ApplyDetailActivity.class);
        assertEquals("MA1", report.getStringExtra("extra_apply_id"));
        assertEquals("F00001", report.getStringExtra("extra_offer_id"));
        // Once the user leaves the app, the same push shows in the system tray.
        home.pause().stop();
        // The lifecycle library reports the process as stopped only after a short delay. Advancing
        // one second lets that report arrive; without it the app would still count as in the
        // foreground and show a banner again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        push(12, 32, "{\"companyId\":\"EM0001\"}");
        assertEquals("HomeActivity AlertListActivity CompanyActivity", screens(notifications().getNotification(32)));
    }

    @Test
    public void n4_dismissingANotificationIsTracked() throws Exception {
        choosePortal();
        push(1, 41, "{}");
        // Sending the deleteIntent stands in for the user swiping the notification away. The app
        // then reports kind "d" and drops the record.
        notifications().getNotification(41).deleteIntent.send();
        kpi("d", "U41");
        assertFalse(NotificationReceived.exists(41));
    }

    @Test
    public void n5_deviceTokenIsRegisteredAndRefreshed() throws Exception {
        choosePortal();
        // As BaseActivity.registerGoogleCloudMessaging does when Play Services answer (they are absent under Robolectric).
        FireBaseMessagingService fcm = new FireBaseMessagingService();
        fcm.registerFCM();
        // The stored flag turns true once the backend has accepted the token.
        waitFor(() -> Boolean.TRUE.equals(App.settingsService.getStoredParamBoolean(SettingsService.SETTING_DEVICE_TOKEN_ID_IS_SAVED_SUCCESSFULLY)));
        String token = FirebaseInstanceId.getInstance().getToken();
        // The first deviceTokens request sends the Firebase token in its "t" field.
        assertEquals(token, Store.s(backend.store().saved("deviceTokens").get(0).getAsJsonObject("body"), "t"));
        fcm.registerFCM(); // the same token, already saved: not sent again
        Robolectric.setupService(FireBaseMessagingService.class).onNewToken("token-nuevo");
        // A count of exactly 2 also confirms that the repeated registerFCM() call sent nothing.
        waitFor(() -> backend.store().saved("deviceTokens").size() == 2);
        JsonObject refresh = backend.store().saved("deviceTokens").get(1).getAsJsonObject("body");
        assertEquals("token-nuevo", Store.s(refresh, "t"));
        // The refresh sends the new token in "t" and the previous one in "o", and the new token is
        // stored locally.
        assertEquals(token, Store.s(refresh, "o"));
        assertEquals("token-nuevo", App.settingsService.getDeviceTokenId());
        // The legacy GCM registration runs its task once: asked again while the flag is still set, as after a
        // registration that got no token, it does not start the task a second time.
        GoogleCloudMessagingService legacy = new GoogleCloudMessagingService(app);
        App.settingsService.storeParam("SETTING_SHOULD_ASK_DEVICE_TOKEN", true);
        legacy.registerGoogleCloudMessaging();
        // The task clears the flag when it runs. Because the flag is then set again and stays set
        // after the second call, no second task has run.
        waitFor(() -> !App.settingsService.getStoredParamBoolean("SETTING_SHOULD_ASK_DEVICE_TOKEN"));
        App.settingsService.storeParam("SETTING_SHOULD_ASK_DEVICE_TOKEN", true);
        legacy.registerGoogleCloudMessaging();
        assertTrue(App.settingsService.getStoredParamBoolean("SETTING_SHOULD_ASK_DEVICE_TOKEN"));
    }

    @Test
    public void n6_legacyGcmPushShowsTheNotification() throws Exception {
        choosePortal();
        Notification n = gcm(61);
        assertEquals("Aviso 61", text(n));
        // A legacy push opens only HomeActivity; its content intent holds a single saved intent.
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
        kpi("r", "U61");
        Notification sale = gcm(62, "title", "Sueldo hasta un 20%");
        assertEquals("Sueldo hasta un 20%", sale.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    }

    @Test
    public void n7_webPageNotificationOpensThePageWithItsBridge() throws Exception {
        choosePortal();
        // These two extras make the push open the generic web page screen for the given path.
        Notification n = gcm(71, "classToLaunch", "GenericNotificationActivity", "genericNotificationPath", "/encuesta");
        GenericNotificationActivity page = start(GenericNotificationActivity.class, shadowOf(n.contentIntent).getSavedIntent());
        WebView web = page.findViewById(R.id.webview);
        // The path is appended to the notification host.
        assertEquals("https://notification.jobsite.example/encuesta", shadowOf(web).getLastLoadedUrl());
        // The page registers a WebAppInterface under the JavaScript name "Android". Calling its
        // methods directly stands in for the page's script.
        WebAppInterface bridge = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        bridge.showToast("Gracias");
        bridge.close();
        // Runs whatever the bridge queued on the main looper before the toast and the finishing
        // state are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gracias", ShadowToast.getTextOfLatestToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void n8_newOffersOfRecentSearchesAreNotified() throws Exception {
        choosePortal();
        recentSearch("desarrollador");
        new RecentSearchRepository().getAsyncFromDomain(); // as the home's recent offers do: schedules the alarm
        alarm();
        // The recent-searches notification is posted with id 1.
        waitFor(() -> notifications().getNotification(1) != null);
        Notification n = notifications().getNotification(1);
        assertEquals("Ofertas nuevas para ti", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(HomeActivity.class.getName(), shadowOf(n.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void n9_offerLinkOfThePortalOpensTheOfferOverHome() throws Exception {
        choosePortal();
        // An offer link on the portal's host, whose path ends with the offer id.
        start(DeepLinkOffersParserActivity.class, link(SITE + "/ofertas-de-trabajo/of-desarrollador-java-F00001", DeepLinkOffersParserActivity.class));
        Intent detail = opened(OfferDetailActivity.class);
        // Both the detail and Home are started; Home sits under the detail.
        opened(HomeActivity.class);
        OfferDetailActivity offer = start(OfferDetailActivity.class, detail);
        // Started from the parser's intent, the detail loads the offer's title from the backend.
        waitFor(() -> "Desarrollador Java".equals(((TextView) offer.findViewById(R.id.title)).getText().toString()));
    }

    @Test
    public void n10_goLinkOpensTheCompanyOffers() throws Exception {
        choosePortal();
        // A go link to a company's offers page with a campaign parameter. The app resolves the
        // slug to company id EM0001 and opens the offers tab.
        Intent company = go(SITE + "/empresas/tecnologias-alba/ofertas?utm_campaign=boletin", CompanyActivity.class);
        assertEquals("EM0001", company.getStringExtra("company_id"));
        assertEquals("frg_offers", company.getStringExtra("initial_view"));
        opened(HomeActivity.class);
    }

    @Test
    public void n11_linkOfAnotherPortalOffersToSwitchCountry() throws Exception {
        choosePortal();
        // The same kind of offer link, but on another portal's host.
        start(DeepLinkOffersParserActivity.class, link("https://www.syvitro-co.example/ofertas-de-trabajo/of-asesor-comercial-A1B2C3", DeepLinkOffersParserActivity.class));
        // Starts the other-portal screen from the intent the parser started, so its views can be
        // checked.
        DeepLinkOtherPortalActivity other = start(DeepLinkOtherPortalActivity.class, opened(DeepLinkOtherPortalActivity.class));
        TextView title = other.findViewById(R.id.Title);
        waitFor(() -> title.getText().toString().startsWith("Esta oferta es de Colombia"));
        ((ViewGroup) title.getParent()).getChildAt(1).performClick(); // OK
        // Confirming opens the portal chooser and finishes the prompt.
        opened(ChangePortalActivity.class);
        assertTrue(other.isFinishing());
    }

    @Test
    public void pushNotMeantForThisAppIsNotShown() throws Exception {
        choosePortal();
        // Each of the first four pushes breaks one condition: another portal, a minimum version
        // code of 300, another user, or an empty message.
        push(2, 51, "{}", "portalId", "1");
        push(2, 52, "{}", "minVersionCode", "300");
        push(2, 53, "{}", "userId", "OTRO");
        push(2, 54, "{}", "message", "");
        push(3, 55, "{}"); // a type the app does not handle
        // Each of those four reports kind "c". No KPI is checked for the unhandled type 3.
        for (int id = 51; id <= 54; id++) kpi("c", "U" + id);
        assertTrue(notifications().getAllNotifications().isEmpty());
        // The legacy GCM path also refuses another portal's push and reports "c".
        assertNull(gcm(56, "portalId", "1"));
        kpi("c", "U56");
    }

    @Test
    public void pushOnAChannelTheUserTurnedOffIsNotShown() throws Exception {
        choosePortal();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Creating channel "2" with IMPORTANCE_NONE before the push stands in for the user turning
        // it off. A type-2 push then reports "dc" and shows nothing.
        nm.createNotificationChannel(new NotificationChannel("2", "Estado", NotificationManager.IMPORTANCE_NONE));
        push(2, 57, "{}");
        kpi("dc", "U57");
        assertNull(notifications().getNotification(57));
    }

    @Test
    public void recentSearchesNotifyAtMostOnceADayAndNotOnBoot() throws Exception {
        choosePortal();
        recentSearch("desarrollador");
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED)); // refreshes the searches, which schedules the alarm
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        waitFor(() -> alarms.peekNextScheduledAlarm() != null);
        // Scheduling the alarm on boot shows nothing by itself.
        assertTrue(notifications().getAllNotifications().isEmpty());
        alarm();
        waitFor(() -> notifications().getNotification(1) != null);
        ((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        alarm(); // the same day: over the daily maximum of the portal's settings
        waitFor(() -> recentSearchCalls() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(notifications().getAllNotifications().isEmpty());
    }

    @Test
    public void offerLinkBeforeChoosingACountrySetsThePortalOfItsHost() throws Exception {
        start(DeepLinkOffersParserActivity.class, link("https://www.syvitro-co.example/ofertas-de-trabajo/of-asesor-comercial-A1B2C3", DeepLinkOffersParserActivity.class));
        opened(OfferDetailActivity.class);
        // With no country chosen yet, the link's host selects portal id 1.
        assertEquals(1, App.settingsService.getPortalId());
    }

    @Test
    public void offerLinkOfAHostOfNoCountryBeforeChoosingOneOpensTheWebPage() throws Exception {
        String url = "https://mx.jobportal.example/ofertas-de-trabajo/of-asesor-comercial-A1B2C3";
        start(DeepLinkOffersParserActivity.class, link(url, DeepLinkOffersParserActivity.class));
        // A host that belongs to no portal opens the in-app browser, with the full URL in
        // "param1".
        assertEquals(url, opened(ExternalLinkActivity.class).getStringExtra("param1"));
    }

    @Test
    public void goLinksOpenTheScreenTheirTargetNames() throws Exception {
        choosePortal();
        // The offer detail receives the offer id as the first element of "extra2", the id list
        // that OfferTest's pager intent also uses.
        assertEquals("F00001", go(SITE + "/ofertas-de-trabajo/of-desarrollador-java-F00001", OfferDetailActivity.class).getStringArrayListExtra("extra2").get(0));
        // A search target opens the offers list with the whole target URL in "param3".
        assertEquals(SITE + "/ofertas-de-trabajo/?q=java", go(SITE + "/ofertas-de-trabajo/?q=java", OffersListActivity.class).getStringExtra("param3"));
        // A numeric company path is used as the company id directly.
        assertEquals("12", go(SITE + "/empresas/12", CompanyActivity.class).getStringExtra("company_id"));
        // The ratings path selects the ratings tab instead of the offers tab.
        assertEquals("frg_ratings", go(SITE + "/empresas/tecnologias-alba/evaluaciones", CompanyActivity.class).getStringExtra("initial_view"));
        go(SITE + "/empresas/nadie-sa", HomeActivity.class); // a company the server does not know
        // Since go() cleared `started`, this checks that the unknown company link started no
        // company screen at all.
        assertTrue(started.stream().noneMatch(i -> i.getComponent() != null && i.getComponent().getClassName().equals(CompanyActivity.class.getName())));
        // A company link on another portal's host leads to the other-portal screen.
        go("https://www.syvitro-co.example/empresas/12", DeepLinkOtherPortalActivity.class);
        started.clear();
        start(DeepLinkGoParserActivity.class, link("https://go.jobportal.example/r?url=" + Uri.encode(SITE + "/candidato/cv"), DeepLinkGoParserActivity.class));
        // The CV page is opened as an implicit VIEW intent carrying the target URL. go() needs a
        // screen class, so the intent is matched on its data string instead.
        assertEquals(Intent.ACTION_VIEW, opened(i -> (SITE + "/candidato/cv").equals(i.getDataString())).getAction()); // the CV web page
    }

    @Test
    public void goLinkWithoutATargetFollowsTheLinkItself() throws Exception {
        choosePortal();
        // A go-host link with no "url" parameter.
        Uri bare = Uri.parse("https://go.jobportal.example/ofertas-de-trabajo/?q=java");
        start(DeepLinkGoParserActivity.class, link(bare.toString(), DeepLinkGoParserActivity.class));
        // Its host is no portal's, so the link goes to the other-portal screen.
        assertEquals(bare, opened(DeepLinkOtherPortalActivity.class).getParcelableExtra(DeepLinkOffersParserActivity.ORIGINAL_URI));
    }
}
