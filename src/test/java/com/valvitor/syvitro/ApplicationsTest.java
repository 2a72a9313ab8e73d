/*
 * Drives the candidate's applications, application reports, alerts and followed companies screens
 * against the backend held in the inherited backend field, checking both what the views show and
 * the JSON the backend stored for candidate CA0001. Each test logs in, or only chooses a portal,
 * and starts a screen with a hand-built Intent. It waits until an expected text appears, then acts
 * through clicks, popup menus and dialogs. Tests check captured Intents instead of following them.
 * The helpers walk the whole view tree depth first, lay the window out at a fixed size so list
 * rows exist, and idle the main looper after each action so queued UI work runs before the next
 * assertion.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.github.mikephil.charting.data.Entry;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.AlertListingActivity;
import com.valvitor.syvitro.app.activities.JobApplicationListingActivity;
import com.valvitor.syvitro.app.activities.JobApplicationReportActivity;
import com.valvitor.syvitro.app.activities.MatchesListingActivity;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.app.layout.charts.BooleanPieChart;
import com.valvitor.syvitro.app.layout.charts.DotsChart;
import com.valvitor.syvitro.app.screens.alertList.AlertListActivity;
import com.valvitor.syvitro.app.screens.appliesList.AppliesListActivity;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.detail.apply.ApplyDetailActivity;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity;
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedViewModel;
import com.valvitor.syvitro.app.screens.matches.MatchesListActivity;
import com.valvitor.syvitro.backend.ApplicationsApi;
import com.valvitor.syvitro.data.entities.KeyValuePair;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

public class ApplicationsTest extends AppTest {
    /**
     * The four offer titles that only() keeps from a screen's texts, in the order the newest-first
     * list is expected to show them; p1 compares against this exact order, so reordering the array
     * changes what that test accepts.
     */
    private static final String[] TITLES = {"Desarrollador Java", "Contable", "Auxiliar administrativo", "Recepcionista de hotel"};

    /** The seeded candidate has applied three more times, keeps two alerts and follows two companies. */
    @Before
    public void moreActivity() {
        // The ids and counts asserted below, such as four listed titles, AL0001 and AL0002, and
        // the follow of EM0003, depend on what this call adds to the store before each test.
        ApplicationsApi.addActivity(backend.store(), "CA0001");
    }

    // ---- P1 ----
    @Test
    public void p1_myApplicationsNewestFirstThenFilteredByStatus() throws Exception {
        login();
        AppliesListActivity a = start(AppliesListActivity.class, new Intent(App.context, AppliesListActivity.class));
        // Waiting for the title expected last means all four rows have been bound before the order
        // is compared.
        waitFor(() -> texts(a).contains("Recepcionista de hotel"));
        // only() drops every other visible text, such as dates, companies and labels, so this
        // checks just which offers are listed and in what order.
        assertEquals(List.of(TITLES), only(texts(a), TITLES));
        // row() narrows the search to the RecyclerView row holding this title, so the ended status
        // must belong to that application and not to any other row on screen.
        assertTrue(texts(row(a, "Recepcionista de hotel")).contains(a.getString(R.string.job_application_status_ended)));

        // Opens the status filter panel.
        a.findViewById(R.id.applies_list_textbutton).performClick();
        // Idling runs the panel's queued show before its radio buttons are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(500);  // the filter panel ignores choices in its first half second
        ((android.widget.RadioButton) a.findViewById(R.id.rdbtn_2)).setChecked(true);
        // Waits for a title to leave rather than for the kept one to appear, because Contable is
        // already on screen before the filter applies.
        waitFor(() -> !texts(a).contains("Desarrollador Java"));
        assertEquals(List.of("Contable"), only(texts(a), TITLES));
        // The chosen status must reach the server as a query parameter, not only filter the rows
        // already loaded.
        assertTrue(backend.requests().toString().contains("candidateStatusId=2"));
    }

    @Test
    public void p1_statusFilterOpensBelowTheAppBarAndAnEmptyStatusShowsNoLoginButton() throws Exception {
        login();
        AppliesListActivity a = start(AppliesListActivity.class, new Intent(App.context, AppliesListActivity.class));
        waitFor(() -> texts(a).contains("Contable"));
        a.findViewById(R.id.applies_list_textbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without a layout pass, getLocationInWindow and getHeight would not report real
        // positions, and the comparison below would mean nothing.
        layOut(a.getWindow().getDecorView());
        int[] bar = new int[2], all = new int[2];
        a.findViewById(R.id.app_bar).getLocationInWindow(bar);
        a.findViewById(R.id.rdbtn_0).getLocationInWindow(all);
        // the first choice ("all") was drawn under the app bar, and the list showed through the panel
        assertTrue(all[1] >= bar[1] + a.findViewById(R.id.app_bar).getHeight());
        // A background on the panel's container is what keeps the list from showing through it.
        assertTrue(((View) a.findViewById(R.id.radio_group).getParent()).getBackground() != null);

        // a status with no application says so, without a login button
        Thread.sleep(500);  // the filter panel ignores choices in its first half second
        ((android.widget.RadioButton) a.findViewById(R.id.rdbtn_4)).setChecked(true);  // no application is at the finalist stage
        waitFor(() -> texts(a).contains(a.getString(R.string.applies_list_empty)));
        // The list is empty here, yet the candidate is logged in, so the login box title must not
        // appear alongside the empty message.
        assertFalse(texts(a).contains(a.getString(R.string.login_box_title)));
    }

    // ---- P2 ----
    @Test
    public void p2_deleteSelectedApplicationsAfterConfirmation() throws Exception {
        login();
        AppliesListActivity a = start(AppliesListActivity.class, new Intent(App.context, AppliesListActivity.class));
        waitFor(() -> texts(a).contains("Contable"));
        // Entering edit mode first lets the following click on a row act as a selection for
        // action_delete.
        a.findViewById(R.id.action_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(a, "Contable");
        a.findViewById(R.id.action_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The delete only goes ahead after the OK button of the confirmation dialog, which is the
        // latest dialog Robolectric recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        waitFor(() -> !texts(a).contains("Contable"));
        assertEquals(List.of("Desarrollador Java", "Auxiliar administrativo", "Recepcionista de hotel"), only(texts(a), TITLES));
        // ids() reads the stored _applications array, so this confirms the server copy lost AP0002
        // and kept the other three in their order.
        assertEquals(List.of("AP0001", "AP0003", "AP0004"), ids("_applications"));
    }

    // ---- P3 ----
    @Test
    public void p3_reportComparesMeWithTheOtherApplicantsOfTheOffer() throws Exception {
        login();
        AppliesListActivity list = start(AppliesListActivity.class, new Intent(App.context, AppliesListActivity.class));
        waitFor(() -> texts(list).contains("Auxiliar administrativo"));
        // The report button inside the row, not the row itself, starts the detail screen; its
        // Intent is captured rather than launched.
        row(list, "Auxiliar administrativo").findViewById(R.id.got_to_report_button).performClick();
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals("AP0001", next.getStringExtra(ApplyDetailActivity.EXTRA_JOB_APPLY_ID));

        ApplyDetailActivity a = start(ApplyDetailActivity.class, next);
        // The applicant count appears only once the statistics have arrived, so the later checks
        // see the full report.
        waitFor(() -> texts(a).contains("5 inscritos"));
        // Five applicants of F00003 (16.500 €, Madrid, 1 year): salary met by 2, province by 3, experience by 4.
        List<String> t = texts(a);
        assertTrue(t.contains("Ubicación: Madrid"));
        // With five applicants, each met criterion moves in steps of 20 percent: 2, 3 and 4
        // applicants give 40, 60 and 80.
        for (String p : new String[]{"40", "60", "80"}) assertTrue(t.contains("Lo cumple el " + p + "% de candidatos"));
        // Mine: province and experience met (66%); the others by fifths: two at 33%, one more at 66%, one at 100%.
        assertEquals("66%", view(a, BooleanPieChart.class).getCenterText());
        List<Integer> bars = new ArrayList<>();
        // Entry values are floats; the cast keeps the whole number of applicants in each bar.
        for (Entry e : view(a, DotsChart.class).getData().getDataSets().get(0).getEntries()) bars.add((int) e.getVal());
        // The five bars add up to five, the size of the applicant pool, so no applicant is counted
        // twice or left out.
        assertEquals(List.of(0, 2, 0, 2, 1), bars);
    }

    // ---- P4 ----
    @Test
    public void p4_appliedIdsAreKeptAfterLogin() throws Exception {
        login();
        // A new JobApplicationService, built with no arguments, must already answer from the offer
        // ids recorded at login.
        JobApplicationService applied = new JobApplicationService();
        // The ids may arrive after login returns, so the first check waits; the later ones then
        // run against the same filled state.
        waitFor(() -> applied.isJobOfferIdApplied("F00003"));
        assertTrue(applied.isJobOfferIdApplied("F00004"));
        // An offer the candidate never applied to must answer false, so a service that said true
        // for every id would fail here.
        assertFalse(applied.isJobOfferIdApplied("F00002"));
    }

    // ---- P5 ----
    @Test
    public void p5_legacyListDeletesFromTheRowMenu() throws Exception {
        JobApplicationListingActivity a = legacyApplications("Contable");
        assertTrue(texts(a).contains("Gestoría Martín y Asociados - Madrid"));
        listRow(a, "Contable").findViewById(R.id.tag_menu_layout).performClick();  // the row's menu button
        // menu() looks up the item in the latest popup by the localized delete label.
        menu(a.getString(R.string.delete));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        waitFor(() -> !texts(a).contains("Contable"));
        // The same stored end state as the edit-mode delete in p2, reached here through the row
        // menu instead.
        assertEquals(List.of("AP0001", "AP0003", "AP0004"), ids("_applications"));
    }

    @Test
    public void p5_legacyListRowTitleOpensTheOfferDetail() throws Exception {
        JobApplicationListingActivity a = legacyApplications("Contable");
        View row = listRow(a, "Contable");
        // isShown is true only when the menu button and all its ancestors are visible, so the row
        // is fully drawn before its title is clicked.
        assertTrue(row.findViewById(R.id.tag_menu_layout).isShown());
        row.findViewById(R.id.offer_title).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(com.valvitor.syvitro.app.activities.DetailActivity.class.getName(), detail.getComponent().getClassName());
        String[] ids = detail.getStringArrayExtra("extra_job_offers_ids");
        // DetailActivity receives the whole id array plus a position; the entry at that position
        // must be the clicked offer.
        assertEquals("F00004", ids[detail.getIntExtra("extra_position", -1)]);
    }

    // ---- P6 ----
    @Test
    public void p6_legacyReportFromTheListRow() throws Exception {
        JobApplicationListingActivity list = legacyApplications("Auxiliar administrativo");
        listRow(list, "Auxiliar administrativo").findViewById(R.id.got_to_report_button).performClick();
        // The report Intent captured from the row button is started directly rather than through
        // the activity stack.
        JobApplicationReportActivity a = start(JobApplicationReportActivity.class, shadowOf(list).getNextStartedActivity());
        waitFor(() -> texts(a).contains("5 inscritos"));
        List<String> t = texts(a);
        assertTrue(t.contains("Auxiliar administrativo"));
        assertTrue(t.contains("Inscrito el 02/05/2024"));
        // Only the salary criterion's 40 percent is checked here; p3 covers the other criteria.
        assertTrue(t.contains("Lo cumple el 40% de candidatos"));
    }

    // ---- A1 ----
    @Test
    public void a1_myAlertsWithTheirNewMatches() throws Exception {
        login();
        AlertListActivity a = start(AlertListActivity.class, new Intent(App.context, AlertListActivity.class));
        // Waiting for one alert title means the list has been bound before each row's count is
        // read.
        waitFor(() -> texts(a).contains("hotel en Valencia"));
        // Administración y oficina in Madrid: F00003 and F00004; "hotel" in Valencia: F00005.
        assertTrue(texts(row(a, "Administración y oficina en Madrid")).contains("2"));
        assertTrue(texts(row(a, "hotel en Valencia")).contains("1"));
    }

    // ---- A2 ----
    @Test
    public void a2_createAnAlertFromTheFilters() throws Exception {
        login();
        AlertListActivity a = start(AlertListActivity.class, new Intent(App.context, AlertListActivity.class));
        waitFor(() -> texts(a).contains("hotel en Valencia"));
        // openFilter waits until the location drop-down has been initialized, which pick needs in
        // order to find Barcelona among its options.
        openFilter(a);
        pick(a.findViewById(R.id.frm_location), "Barcelona");
        ((TextView) a.findViewById(R.id.frm_text_cargo_fragment)).setText("almacén");
        a.findViewById(R.id.search_button).performClick();
        waitFor(() -> texts(a).contains("almacén en Barcelona"));
        List<String> t = texts(a);
        // The new alert is listed above the older one, so the list puts the newest alert first.
        assertTrue(t.indexOf("almacén en Barcelona") < t.indexOf("hotel en Valencia"));
        // The stored array grows at its end, so index 2 is the new alert after the two seeded
        // ones.
        JsonObject stored = alerts().get(2).getAsJsonObject();
        assertEquals("almacén", stored.get("query").getAsString());
        // The place is stored by the key of the picked option, not by its label.
        assertEquals(8, stored.get("locationId").getAsInt());
    }

    // ---- A3 ----
    @Test
    public void a3_deleteSelectedAlerts() throws Exception {
        login();
        AlertListActivity a = start(AlertListActivity.class, new Intent(App.context, AlertListActivity.class));
        waitFor(() -> texts(a).contains("hotel en Valencia"));
        a.findViewById(R.id.action_edit).performClick();
        a.findViewById(R.id.action_delete).performClick();  // nothing chosen yet: nothing asked, edit mode left
        shadowOf(Looper.getMainLooper()).idle();
        // No dialog was ever shown, so getLatestDialog is still null; a confirmation here would
        // mean a delete was offered with nothing chosen.
        assertNull(ShadowDialog.getLatestDialog());
        // The empty delete left edit mode, so this click enters it again before a row is chosen.
        a.findViewById(R.id.action_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(a, "hotel en Valencia");
        a.findViewById(R.id.action_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        waitFor(() -> !texts(a).contains("hotel en Valencia"));
        // AL0002 is the hotel alert, as a7 shows, so only AL0001 remains stored.
        assertEquals(List.of("AL0001"), ids("_alerts"));
    }

    // ---- A4 ----
    @Test
    public void a4_matchesOfAnAlert() throws Exception {
        login();
        AlertListActivity list = start(AlertListActivity.class, new Intent(App.context, AlertListActivity.class));
        waitFor(() -> texts(list).contains("Administración y oficina en Madrid"));
        clickText(list, "Administración y oficina en Madrid");
        Intent next = shadowOf(list).getNextStartedActivity();
        // The extra key is read through the Kotlin companion object's getter, as Java must access
        // it.
        assertEquals("AL0001", next.getStringExtra(MatchesListActivity.Companion.getEXTRA_MATCHES_ALERT_ID()));
        MatchesListActivity a = start(MatchesListActivity.class, next);
        waitFor(() -> texts(a).contains("Contable"));
        // These are the matches of AL0001, in list order; only() ignores every other visible text.
        assertEquals(List.of("Auxiliar administrativo", "Contable"), only(texts(a), TITLES));
        clickText(a, "Contable");
        assertEquals(OfferDetailActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- A5 ----
    @Test
    public void a5_followedCompaniesAndDroppingAnUnfollowedOne() throws Exception {
        login();
        // Tab index 1 opens the followed companies tab directly instead of the alerts tab.
        Intent tab = new Intent(App.context, AlertListActivity.class).putExtra(AlertListActivity.Companion.getEXTRA_TAB_INDEX(), 1);
        AlertListActivity a = start(AlertListActivity.class, tab);
        waitFor(() -> texts(a).contains("Hoteles Mediterráneo"));
        View alba = row(a, "Tecnologías Alba S.L.");
        assertTrue(texts(alba).containsAll(List.of(a.getString(R.string.company_alert_new_offers_label), "2")));  // offers of the last week: F00001, F00002
        later();  // the refresh circle is hidden a second after the list arrives, so a fast load doesn't flicker
        // alba.getParent().getParent() expects the row to sit in a RecyclerView directly inside
        // the SwipeRefreshLayout; the cast fails if that nesting changes.
        assertFalse(((android.support.v4.widget.SwipeRefreshLayout) alba.getParent().getParent()).isRefreshing());
        clickText(a, "Hoteles Mediterráneo");
        Intent company = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        assertEquals("EM0003", company.getStringExtra("company_id"));
        // The company screen answers as it does after an unfollow.
        shadowOf(a).receiveResult(company, Activity.RESULT_OK, new Intent().putExtra("return_alert_id", "EM0003").putExtra("unfollow", true));
        waitFor(() -> !texts(a).contains("Hoteles Mediterráneo"));
        // Only the company named in the result leaves the list; the other follow stays.
        assertTrue(texts(a).contains("Tecnologías Alba S.L."));
    }

    // ---- A6 ----
    @Test
    public void a6_alertForSimilarOffersAfterApplying() throws Exception {
        login();
        JobAppliedActivity a = start(JobAppliedActivity.class, appliedIntent("F00001", "Desarrollador Java", "AP0003"));
        buttonLabelled(a, R.string.create_alert).performClick();
        // shown() first runs all work posted in the next 300 ms, so a success message shown with a
        // delay has time to appear.
        waitFor(() -> shown(a, a.getString(R.string.message_alert_creation_successfully)));
        JsonObject stored = alerts().get(2).getAsJsonObject();
        assertEquals("F00001", stored.get("jobOfferId").getAsString());
        assertEquals("Desarrollador Java", stored.get("query").getAsString());
        // The alert is built from the applied offer: its id, its title as the query, and its
        // category.
        assertEquals(2, stored.get("categoryId").getAsInt());
    }

    @Test
    public void a6_notNowPutsTheAlertOfferAway() throws Exception {
        login();
        JobAppliedActivity a = start(JobAppliedActivity.class, appliedIntent("F00001", "Desarrollador Java", "AP0003"));
        String create = a.getString(R.string.create_alert), notNow = a.getString(R.string.not_now);
        waitFor(() -> texts(a).contains(create));
        buttonLabelled(a, R.string.not_now).performClick();
        // After idling, both buttons must be gone, not only the one that was pressed.
        assertFalse(shown(a, create) || shown(a, notNow));
        // Declining adds nothing: the store still holds only the two seeded alerts.
        assertEquals(2, alerts().size());
    }

    // ---- A7 ----
    @Test
    public void a7_legacyAlertsNotificationsPerAlertAndForAll() throws Exception {
        login();
        AlertListingActivity a = start(AlertListingActivity.class, new Intent(App.context, AlertListingActivity.class));
        waitFor(() -> texts(a).contains("hotel"));
        ListView l = a.findViewById(R.id.alert_list_view);
        View row = listRow(a, "hotel");
        // The ListView's long-click listener is called directly with the row and its adapter
        // position.
        l.getOnItemLongClickListener().onItemLongClick(l, row, l.getPositionForView(row), 0);
        menu(a.getString(R.string.title_menu_disable_notifications));
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Alerta hotel cambiada"));
        // Disabling notifications for the hotel alert, at index 1, stores a _frequency of 5 on
        // that alert.
        assertEquals(5, alerts().get(1).getAsJsonObject().get("_frequency").getAsInt());
        ShadowDialog.getLatestDialog().dismiss();

        android.widget.CompoundButton all = a.findViewById(R.id.disable_all_notifications);
        waitFor(all::isChecked);  // the stored settings arrived
        all.setChecked(false);
        // Turning the switch off must reach the stored notification settings; waitFor polls the
        // store until it does.
        waitFor(() -> !settings().get("alertsEnabled").getAsBoolean());

        // performItemClick passes position 1 and id 1, the hotel row's place in the list.
        l.performItemClick(listRow(a, "hotel"), 1, 1);
        Intent matches = shadowOf(a).getNextStartedActivity();
        assertEquals(MatchesListingActivity.class.getName(), matches.getComponent().getClassName());
        assertEquals("AL0002", matches.getStringExtra("extra_alert_id"));
        assertFalse(shows(a, a.getString(R.string.alert_list_empty)));

        while (alerts().size() > 0) alerts().remove(0);  // all deleted from another device
        // A new screen is started so that it loads the emptied store; the screen started earlier
        // still holds its old rows.
        AlertListingActivity none = start(AlertListingActivity.class, new Intent(App.context, AlertListingActivity.class));
        waitFor(() -> shows(none, none.getString(R.string.alert_list_empty)));
    }

    // ---- A8 ----
    @Test
    public void a8_legacyMatchesDiscard() throws Exception {
        login();
        MatchesListingActivity a = start(MatchesListingActivity.class, new Intent(App.context, MatchesListingActivity.class).putExtra("extra_alert_id", "AL0001"));
        waitFor(() -> texts(a).contains("Contable"));
        assertEquals(List.of("Auxiliar administrativo", "Contable"), only(texts(a), TITLES));
        listRow(a, "Contable").findViewById(R.id.match_list_menu_button).performClick();  // the row's menu button
        menu(a.getString(R.string.delete));
        waitFor(() -> !texts(a).contains("Contable"));
        // Discarding does not remove the offer from the store; it records the offer id in AL0001's
        // _discarded array.
        assertEquals("F00004", alerts().get(0).getAsJsonObject().getAsJsonArray("_discarded").get(0).getAsString());
    }

    // ---- rules and error paths ----
    @Test
    public void notLoggedSeesTheLoginBoxAndNoApplications() throws Exception {
        // The portal is chosen without logging in, so requests from this screen carry no session.
        choosePortal();
        AppliesListActivity a = start(AppliesListActivity.class, new Intent(App.context, AppliesListActivity.class));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.not_logged_view).getVisibility());
        assertEquals(List.of(), only(texts(a), TITLES));  // the server refuses a request without a session
    }

    @Test
    public void failedDeletionKeepsTheApplicationListed() throws Exception {
        login();
        AppliesListActivity a = start(AppliesListActivity.class, new Intent(App.context, AppliesListActivity.class));
        waitFor(() -> texts(a).contains("Contable"));
        // Index 1 of the stored array is Contable, AP0002, so removing it makes the later server
        // delete fail while the screen still lists the row.
        JsonArray stored = backend.store().candidates.get("CA0001").getAsJsonArray("_applications");
        stored.remove(1);  // deleted meanwhile from another device
        a.findViewById(R.id.action_edit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        clickText(a, "Contable");
        a.findViewById(R.id.action_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        // Waits for the DELETE request itself, so the failure reply has been sent before the list
        // is checked.
        waitFor(() -> backend.requests().toString().contains("DELETE /v1/candidates/CA0001/applications/AP0002"));
        // Idling lets the failure callback run on the main looper before the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        // After a failed delete the row must still be listed.
        assertTrue(texts(a).contains("Contable"));
    }

    @Test
    public void reportOfAnUnknownApplicationSaysItCannotBeShown() throws Exception {
        login();
        // AP0099 is not in the store while F00003 is a real offer, so only the application lookup
        // fails.
        Intent detail = new Intent(App.context, ApplyDetailActivity.class).putExtra(ApplyDetailActivity.EXTRA_JOB_APPLY_ID, "AP0099")
                .putExtra(ApplyDetailActivity.EXTRA_JOB_OFFER_ID, "F00003").putExtra(ApplyDetailActivity.EXTRA_SHOW_REPORT, true);
        ApplyDetailActivity a = start(ApplyDetailActivity.class, detail);
        waitFor(() -> texts(a).contains(a.getString(R.string.report_error)));
        // No applicant statistics may appear beside the error.
        assertFalse(texts(a).contains("5 inscritos"));
    }

    @Test
    public void alertWithoutPlaceOrAlreadyKeptIsRefused() throws Exception {
        login();
        AlertListActivity a = start(AlertListActivity.class, new Intent(App.context, AlertListActivity.class));
        waitFor(() -> texts(a).contains("hotel en Valencia"));
        // A query without a place is the first case to be refused.
        openFilter(a);
        ((TextView) a.findViewById(R.id.frm_text_cargo_fragment)).setText("camarero");
        a.findViewById(R.id.search_button).performClick();
        // The refusal comes as a dialog, read through dialogTexts, and no alert is stored.
        waitFor(() -> dialogTexts().contains(a.getString(R.string.error_alert_creation_filters_needed_to_create_alerts)));
        ShadowDialog.getLatestDialog().dismiss();

        openFilter(a);
        pick(a.findViewById(R.id.frm_location), "Valencia");
        ((TextView) a.findViewById(R.id.frm_text_cargo_fragment)).setText("hotel");
        a.findViewById(R.id.search_button).performClick();
        // Hotel in Valencia matches an alert already kept, so this second case is refused as a
        // duplicate.
        waitFor(() -> dialogTexts().contains(a.getString(R.string.error_alert_creation_already_exists)));
        assertEquals(2, alerts().size());

        // After applying, an alert for the same offer is made once.
        for (int k = 1; k <= 2; k++) {
            // Each pass starts a new JobAppliedActivity for the same offer and application.
            JobAppliedActivity applied = start(JobAppliedActivity.class, appliedIntent("F00001", "Desarrollador Java", "AP0003"));
            buttonLabelled(applied, R.string.create_alert).performClick();
            // The outcome is read from the view model, whose alertCreated value stays null until
            // the reply arrives.
            JobAppliedViewModel vm = ViewModelProviders.of(applied).get(JobAppliedViewModel.class);
            waitFor(() -> vm.getAlertCreated().getValue() != null);
            // Pass 1 must create the alert (true) and pass 2 must be refused (false) for the same
            // offer.
            assertEquals(k == 1, vm.getAlertCreated().getValue());
            assertEquals(k == 1, shown(applied, applied.getString(R.string.message_alert_creation_successfully)));
        }
        // Across both passes only one alert was added: the two seeded plus one.
        assertEquals(3, alerts().size());
    }

    // ---- helpers ----
    /** The intent the apply flow builds for the screen shown after applying. */
    private static Intent appliedIntent(String offerId, String title, String applicationId) {
        return new Intent(App.context, JobAppliedActivity.class).putExtra("extra_intent_job_offer_id", offerId)
                .putExtra("extra_intent_job_offer_title", title).putExtra("extra_intent_job_application_id", applicationId);
    }

    /** A button of the screen shown after applying, by its label ("create alert" and "not now" are bound without an id). */
    private static View buttonLabelled(Activity a, int label) {
        // contentEquals compares the label with the button's CharSequence text whatever its class,
        // for example a Spanned.
        for (View v : all(a.getWindow().getDecorView())) if (v instanceof android.widget.Button && a.getString(label).contentEquals(((TextView) v).getText())) return v;
        throw new AssertionError("no button " + a.getString(label));
    }

    private void openFilter(AlertListActivity a) throws Exception {
        a.findViewById(R.id.alert_list_fab_textbutton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Polls until the DropDownDialog reports it has been initialized; before that, pick could
        // find no options in it.
        waitFor(() -> ((com.valvitor.syvitro.crosscutting.customViews.DropDownDialog) a.findViewById(R.id.frm_location)).getHasBeenInit());
    }

    /**
     * This is the live array in the store, so the removals in a7 change the server's data
     * directly.
     */
    private JsonArray alerts() { return backend.store().candidates.get("CA0001").getAsJsonArray("_alerts"); }

    private JsonObject settings() { return backend.store().candidates.get("CA0001").getAsJsonObject("_settings").getAsJsonObject("notifications"); }

    /**
     * Returns the ids in their stored order, so expected lists are compared exactly, order
     * included.
     */
    private List<String> ids(String kind) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : backend.store().candidates.get("CA0001").getAsJsonArray(kind)) out.add(e.getAsJsonObject().get("id").getAsString());
        return out;
    }

    /**
     * Keeps matching texts in their layout order, repeats included; wanted is turned into a List
     * again for each text.
     */
    private static List<String> only(List<String> texts, String... wanted) {
        List<String> out = new ArrayList<>();
        for (String t : texts) if (List.of(wanted).contains(t)) out.add(t);
        return out;
    }

    private static <T extends View> T view(Activity a, Class<T> type) {
        // Returns the first view of that type in depth-first order from the decor view.
        for (View v : all(a.getWindow().getDecorView())) if (type.isInstance(v)) return type.cast(v);
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Clicks an item of the popup menu shown last. */
    private static void menu(String title) {
        shadowOf(Looper.getMainLooper()).idle();
        // The popup shown last is looked up through the application's shadow, then searched for
        // its ListView.
        for (View v : all(shadowOf((android.app.Application) App.context).getLatestPopupWindow().getContentView()))
            if (v instanceof ListView) {
                ListView l = (ListView) v;
                // Items are matched by String.valueOf, so each menu item's toString must equal its
                // shown title.
                for (int k = 0; k < l.getAdapter().getCount(); k++)
                    if (String.valueOf(l.getAdapter().getItem(k)).equals(title)) { l.performItemClick(l.getAdapter().getView(k, null, l), k, k); shadowOf(Looper.getMainLooper()).idle(); return; }
            }
        throw new AssertionError("no menu item " + title);
    }

    /** Picks a value of a drop-down from the dialog it opens. */
    private static void pick(View dropDown, String value) {
        dropDown.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The drop-down opens a support AlertDialog; the cast fails if the latest dialog is of
        // another type.
        ListView l = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Options are KeyValuePair items compared by getValue, the text searched for.
        for (int k = 0; k < l.getAdapter().getCount(); k++)
            if (value.equals(((KeyValuePair<?>) l.getAdapter().getItem(k)).getValue())) { l.performItemClick(l.getAdapter().getView(k, null, l), k, k); shadowOf(Looper.getMainLooper()).idle(); return; }
        throw new AssertionError("no option " + value);
    }

    /** The ListView row showing this text. */
    private static View listRow(Activity a, String text) {
        // Only direct children of a ListView count as rows, so a view nested inside a row is never
        // returned.
        for (View v : all(a.getWindow().getDecorView()))
            if (v.getParent() instanceof ListView && texts(v).contains(text)) return v;
        throw new AssertionError("no row " + text);
    }

    /** The RecyclerView row showing this text. */
    private static View row(Activity a, String text) {
        // isShown skips a hidden row that still holds the same text.
        for (View v : all(a.getWindow().getDecorView()))
            if (v.getParent() instanceof android.support.v7.widget.RecyclerView && v.isShown() && texts(v).contains(text)) return v;
        throw new AssertionError("no row " + text);
    }

    /** Clicks the nearest clickable view holding this text. */
    private static void clickText(Activity a, String text) {
        for (View v : all(a.getWindow().getDecorView()))
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                // Climbs from the TextView to its first clickable ancestor, because a row's click
                // listener may sit on a container; if none is clickable, the decor view at the top
                // is clicked.
                View c = v;
                while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
                c.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no text " + text);
    }

    /** Whether the text is on screen once the messages queued before it have gone (their time passed). */
    private static boolean shown(Activity a, String text) {
        // idleFor moves the clock 300 ms on and runs every message due in that window, so posted
        // and delayed UI changes land before the check.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        return texts(a).contains(text);
    }

    /** The legacy applications list of the logged-in candidate, once it shows the given offer. */
    private JobApplicationListingActivity legacyApplications(String title) throws Exception {
        login();
        JobApplicationListingActivity a = start(JobApplicationListingActivity.class, new Intent(App.context, JobApplicationListingActivity.class));
        waitFor(() -> texts(a).contains(title));
        return a;
    }

    /** The texts the user sees, in layout order (laid out first, so list rows are there). */
    private static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static List<String> texts(View root) {
        // Only a root, meaning a view with no parent or the window's root, is laid out, at 480 by
        // 2000 pixels so list views create their rows; a subtree such as a row is read as it
        // already is.
        if (root.getParent() == null || root == root.getRootView()) {
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 2000);
        }
        List<String> out = new ArrayList<>();
        // isShown needs the view and all its ancestors to be visible, so texts inside a hidden
        // container are left out.
        for (View v : all(root)) if (v instanceof TextView && v.isShown()) out.add(((TextView) v).getText().toString());
        return out;
    }

    /**
     * Pre-order traversal: each parent comes before its children, and the children follow in index
     * order, which is the order texts() reports.
     */
    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
