/*
 * Checks where the app's launcher leads and what the first screens load, against the inherited
 * backend replacement. launch() starts InitialActivity as the launcher would and returns the
 * intent it routes to, and requests() counts the calls the backend received by path. Each test
 * first shapes the backend store or the app's stored settings. It then launches or starts a screen
 * and waits until the backend, the settings or the started intents show the result. Some tests
 * undo process-wide state at their end (an open dialog, a pending redirection, the background
 * state) so that later tests start clean.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ProcessLifecycleOwnerInitializer;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.LoginActivity;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.app.activities.PreHomeActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.receiver.CustomCampaignTrackingReceiver;
import com.valvitor.syvitro.app.screens.curriculum.CVActivity;
import com.valvitor.syvitro.app.screens.curriculum.education.CVEducationActivity;
import com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceActivity;
import com.valvitor.syvitro.kotlin.activities.InitialActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

public class StartTest extends AppTest {

    /** The launcher activity started as Android does, and the activity it routes to. */
    private Intent launch() throws Exception {
        // The launcher intent has no component; buildActivity supplies InitialActivity itself.
        ActivityController<InitialActivity> initial = Robolectric.buildActivity(InitialActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        // Two seconds of clock let the routing work that the launcher screen posts with a delay
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // peek leaves the intent in the queue, so the getNextStartedActivity call below still
        // returns it after teardown.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // The launcher screen is torn down so it does not linger into a second launch in the same
        // test.
        initial.pause().stop().destroy();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private long requests(String pathPart) {
        // The match is by substring: "/applications/ids" counts any path that contains it,
        // whatever comes before or after.
        return backend.requests().stream().filter(r -> r.path.contains(pathPart)).count();
    }

    @Test
    public void firstRunGoesToTheCountryChoice() throws Exception {
        // With nothing stored yet, no portal is known, so the launcher routes to the country
        // choice.
        assertEquals(PreHomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void appStartPreloadsTheLoggedCandidatesAppliedIdsOnTheFirstScreen() throws Exception {
        login();
        // Logging in alone triggers one preload and sets the flag that the app start is still to
        // be tracked. Opening Home preloads again and clears the flag, so the counts must be
        // exactly 1 and then 2.
        waitFor(() -> requests("/applications/ids") == 1);
        assertTrue(App.settingsService.getStoredParamBoolean("send_track_application_started"));
        start(HomeActivity.class, new Intent(App.context, HomeActivity.class));
        waitFor(() -> requests("/applications/ids") == 2);
        assertFalse(App.settingsService.getStoredParamBoolean("send_track_application_started"));
    }

    @Test
    public void launcherWithAKnownPortalReloadsItAndOpensLoginOrHome() throws Exception {
        choosePortal();
        assertEquals(LoginActivity.class.getName(), launch().getComponent().getClassName());
        // There is more than one configuration request: one from choosePortal and at least one
        // more from the launch reloading it.
        assertTrue(requests("/v5/pc/") > 1);
        login();
        // This is the same launcher, now with a session, so the route skips the login screen.
        assertEquals(HomeActivity.class.getName(), launch().getComponent().getClassName());
    }

    @Test
    public void choosingACountryLoadsItsConfigurationAndOpensTheLogin() throws Exception {
        PreHomeActivity preHome = start(PreHomeActivity.class, new Intent());
        ListView list = preHome.findViewById(R.id.portal_listview);
        // The list fills asynchronously; waiting for its four entries avoids clicking into an
        // empty adapter.
        waitFor(() -> list.getAdapter().getCount() == 4);
        // The row view comes straight from the adapter, not from the list's children, so no layout
        // is needed; the click fires the row's own listener.
        list.getAdapter().getView(1, null, list).performClick();
        waitFor(() -> shadowOf(preHome).peekNextStartedActivity() != null);

        // The second row (index 1) is portal 1. Once its configuration loads, the stored portal id
        // and portal name follow, and the Google login screen opens.
        assertEquals(LoginWithGoogleActivity.class.getName(), shadowOf(preHome).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, App.settingsService.getPortalId());
        assertEquals("Syvitro Colombia", App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL"));
    }

    @Test
    public void aCountryTheServerDoesNotServeShowsAnErrorAndStays() throws Exception {
        // Portal 2 is dropped from the store while the country list still shows four rows, so
        // clicking the third row asks for a configuration the backend no longer has.
        backend.store().portals.remove(2);
        PreHomeActivity preHome = start(PreHomeActivity.class, new Intent());
        ListView list = preHome.findViewById(R.id.portal_listview);
        waitFor(() -> list.getAdapter().getCount() == 4);
        list.getAdapter().getView(2, null, list).performClick();
        waitFor(() -> dialogTexts().contains(preHome.getString(R.string.an_error_ocurred_when_trying_connect_to_server)));
        // Nothing is started and the portal id is still 0, so the failed choice stores no portal.
        assertNull(shadowOf(preHome).getNextStartedActivity());
        assertEquals(0, App.settingsService.getPortalId());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss(); // the app remembers a shown error dialog process-wide until it closes
        // Idling runs the callbacks that the dismissal posts before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void storedInstallReferrerLogsInFromTheCampaignAndFollowsItsRedirection() throws Exception {
        // The receiver stores the referrer as the Play Store broadcast would deliver it, and
        // launch() then reads it.
        new CustomCampaignTrackingReceiver().onReceive(App.context,
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_campaign=cv_ana_2024"));
        Intent home = launch();

        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(LoginService.isLogged());
        assertEquals(PORTAL, App.settingsService.getPortalId());
        // Once used, the stored referrer is emptied, so a later launch does not log in from it
        // again.
        assertEquals("", App.settingsService.getStoredParamString("install_referrer"));
        start(HomeActivity.class, home);
        // On start, Home carries out the campaign's pending redirection and opens the CV screen.
        assertEquals(CVActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The redirection handler is a single instance for the whole process; clearing it keeps
        // this redirection out of later tests.
        com.valvitor.syvitro.app.services.PendingRedirectionHandler.INSTANCE.clearPendingRedirection(CVActivity.class);
    }

    @Test
    public void campaignChainGoesThroughPersonalDataEducationAndExperienceBackToHome() throws Exception {
        com.google.gson.JsonObject chain = new com.google.gson.JsonObject();
        chain.addProperty("candidate", "CA0001");
        chain.addProperty("rd", 1);
        // The campaign is registered in the backend store, for candidate CA0001, under the name
        // that the referrer below carries.
        backend.store().referrers.add("cv_chain", chain);
        new CustomCampaignTrackingReceiver().onReceive(App.context,
                new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "utm_campaign=cv_chain"));
        Intent next = launch();
        // Each step's screen opens the next one when it is done (BaseActivity.finish).
        Class<?>[] steps = {HomeActivity.class, EditPersonalInfoActivity.class, CVEducationActivity.class, CVJobExperienceActivity.class, HomeActivity.class};
        // Trace: setting up Home starts EditPersonalInfoActivity. Each later step, once set up and
        // finished, opens the next one, and finishing CVJobExperienceActivity opens Home, which is
        // checked after the loop.
        for (int i = 0; i < steps.length - 1; i++) {
            assertEquals(steps[i].getName(), next.getComponent().getClassName());
            android.app.Activity step = Robolectric.buildActivity((Class<? extends android.app.Activity>) steps[i], next).setup().get();
            // Home (i = 0) starts the chain on its own setup, so only the later steps are
            // finished.
            if (i > 0) step.finish();
            next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void unknownReferrerFallsBackToTheCountryChoice() throws Exception {
        // An unknown campaign name gives no login, so the launch falls back to the country choice
        // with no session.
        App.settingsService.storeParam("install_referrer", "utm_campaign=nadie");
        assertEquals(PreHomeActivity.class.getName(), launch().getComponent().getClassName());
        assertFalse(LoginService.isLogged());
    }

    @Test
    public void updateFlagsOfTheConfigurationShowTheirDialogs() throws Exception {
        // The flag is set before choosePortal, so the configuration it loads carries it.
        backend.store().portals.get(PORTAL).addProperty("shouldUpdate", true);
        choosePortal();
        LoginActivity login = start(LoginActivity.class, new Intent(App.context, LoginActivity.class));
        // A soft update dialog offers a "not now" choice.
        assertTrue(visibleTexts(login.getWindow().getDecorView()).contains(login.getString(R.string.dialog_message_should_update_application)));
        assertTrue(visibleTexts(login.getWindow().getDecorView()).contains(login.getString(R.string.not_now)));

        // Both flags are now set, and mustUpdate takes precedence: its dialog has no "not now" and
        // the country screen starts nothing.
        backend.store().portals.get(PORTAL).addProperty("mustUpdate", true);
        PreHomeActivity preHome = start(PreHomeActivity.class, new Intent());
        waitFor(() -> visibleTexts(preHome.getWindow().getDecorView()).contains(preHome.getString(R.string.dialog_message_must_update_application)));
        assertFalse(visibleTexts(preHome.getWindow().getDecorView()).contains(preHome.getString(R.string.not_now)));
        assertNull(shadowOf(preHome).getNextStartedActivity());
    }

    @Test
    public void comingBackToTheForegroundRefreshesTheConfiguration() throws Exception {
        // This registers the lifecycle library's initializer under an authority, so the
        // process-wide lifecycle owner exists and reports when the app goes to the foreground and
        // to the background.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.valvitor.syvitro.lifecycle-trojan");
        choosePortal();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, new Intent(App.context, HomeActivity.class)).setup();
        home.pause().stop();
        // The process owner reports the background only after a short delay, so the clock is moved
        // forward one second.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        backend.store().portals.get(PORTAL).addProperty("name", "Syvitro España 2");

        // Returning to the foreground refetches the configuration, so the stored portal name
        // follows the change made in the backend.
        home.restart().start().resume();
        waitFor(() -> "Syvitro España 2".equals(App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL")));
        // Sending the app to the background again restores the process state that the other tests
        // expect.
        home.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
