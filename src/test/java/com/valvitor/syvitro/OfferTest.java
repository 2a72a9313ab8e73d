/*
 * Drives the offer detail and application flows under Robolectric against the test backend. These
 * cover the v2 detail pager, applying with and without killer questions, re-applying, attaching a
 * CV after applying, external offers in a web view, and the v1 pager and applied screens. The
 * helpers build the intents each screen expects, start activities, wait until their views show
 * loaded data, and take the next activity an activity started from its shadow. Results are checked
 * both on screen and in candidate CA0001's applications, read straight from the backend store. In
 * that list index 0 is the seeded application and later indexes are the ones the test made.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.DeepLinkOffersParserActivity;
import com.valvitor.syvitro.app.activities.DetailActivity;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.activities.ExternalLinkActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.JobOfferAppliedActivity;
import com.valvitor.syvitro.app.activities.JobOfferAppliedWithCurriculumActivity;
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.fragments.DetailFragment;
import com.valvitor.syvitro.app.jobApplication.repositories.JobApplicationRepository;
import com.valvitor.syvitro.app.screens.detail.apply.ApplyDetailActivity;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity;
import com.valvitor.syvitro.app.screens.offers.fragment.web.OfferDetailWebActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.utils.DateParser;
import com.valvitor.syvitro.backend.Store;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class OfferTest extends AppTest {

    /** The pager's intent as the results list builds it (OffersListActivity.onOfferClick). */
    private Intent detailIntent(int position, String... ids) {
        // Builds the extras the pager reads: "extra1" an empty search, "extra4" true, "extra2" the
        // id list, "extra3" pagination (page 1, position, total), "extra_id" the current id and a
        // load start time. detailIntent(0, "F00001", "F00003") opens on F00001 with a total of 2;
        // a position outside ids throws.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfferDetailActivity.class);
        i.putExtra("extra1", new OfferSearch());
        i.putExtra("extra4", true);
        i.putStringArrayListExtra("extra2", new ArrayList<>(Arrays.asList(ids)));
        i.putExtra("extra3", new DetailPaginationData(1, position, ids.length));
        i.putExtra("extra_id", ids[position]);
        i.putExtra("load_start_timestamp", new Date().getTime());
        return i;
    }

    private static String text(Activity a, int id) {
        TextView v = a.findViewById(id);
        // Returns null when the view is absent; otherwise the text, which String.valueOf turns
        // into "null" if it is null, hence the extra check in detail().
        return v == null ? null : String.valueOf(v.getText());
    }

    /** The detail pager on one offer, loaded. */
    private OfferDetailActivity detail(String id) throws Exception {
        OfferDetailActivity a = start(OfferDetailActivity.class, detailIntent(0, id));
        // Loaded means: the apply button exists, the progress bar pgb is not visible, and the
        // title is neither empty nor "null". Without this wait, assertions could run against an
        // unloaded page.
        waitFor(() -> text(a, R.id.button_apply) != null && a.findViewById(R.id.pgb).getVisibility() != View.VISIBLE
                && !String.valueOf(text(a, R.id.title)).isEmpty() && !"null".equals(text(a, R.id.title)));
        return a;
    }

    private Intent next(Activity a) throws Exception {
        Intent[] out = new Intent[1];
        // A one-element array lets the lambda hand back the intent it read. Reading removes it
        // from the queue, so each call returns a later start.
        waitFor(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null);
        return out[0];
    }

    private static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Null unless the latest dialog is showing; otherwise the text of its message view.
        return d == null || !d.isShowing() ? null : text(d, R.id.custom_dialog_message);
    }

    private static String text(Dialog d, int id) {
        TextView v = d.findViewById(id);
        return v == null ? null : String.valueOf(v.getText());
    }

    private List<JsonObject> applications() {
        List<JsonObject> l = new ArrayList<>();
        // Read live from the store on every call, so each result includes the applications made
        // since. Index 0 is the seeded one (AP0001, offer F00003) and new ones follow.
        for (JsonElement e : backend.store().candidates.get("CA0001").getAsJsonArray("_applications")) l.add(e.getAsJsonObject());
        return l;
    }

    @Test
    public void d1_detailPagerShowsOffersAndSwipes() throws Exception {
        login();
        OfferDetailActivity a = start(OfferDetailActivity.class, detailIntent(0, "F00001", "F00003"));
        waitFor(() -> "Desarrollador Java".equals(text(a, R.id.title)));
        ViewPager pager = a.findViewById(R.id.view_pager);
        // Moving to page 1 loads the second offer. The action bar title follows the page shown.
        pager.setCurrentItem(1);
        waitFor(() -> "Auxiliar administrativo".equals(String.valueOf(a.getSupportActionBar().getTitle())));
    }

    @Test
    public void offerAppliedBeforeThisLoginShowsItsDate() throws Exception {
        login();
        // Waits until the login has copied the existing application into the local repository; the
        // detail needs it to show the applied date.
        waitFor(() -> new JobApplicationRepository().get("F00003") != null);
        OfferDetailActivity a = detail("F00003");
        // Formats the expected day the way the screen does, from the stored date parsed with
        // Store.DATE.
        String day = new DateParser(a).getDayAndMonth(new SimpleDateFormat(Store.DATE).parse("2024-05-02T09:30:00"));
        waitFor(() -> a.getString(R.string.already_applied_detail_job_offer, day).equals(text(a, R.id.already_applied_textview)));
    }

    @Test
    public void detailShowsItsAdSlotsOnAPortalWithAds() throws Exception {
        choosePortal();
        OfferDetailActivity a = detail("F00001");
        // Each of the three ad slots must show the ad label.
        for (int slot : new int[]{R.id.ad_top, R.id.ad_mid, R.id.ad_bot}) waitFor(() -> shows(a.findViewById(slot), "Anuncio"));
    }

    @Test
    public void d2_shareSendsTheOfferLink() throws Exception {
        login();
        OfferDetailActivity a = detail("F00001");
        shadowOf(a).clickMenuItem(R.id.action_share);
        // Share opens a chooser that wraps an ACTION_SEND whose text holds both the title and the
        // offer's "/ofertas/F00001" path.
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Desarrollador Java") && text.contains("/ofertas/F00001"));
    }

    @Test
    public void d3_applyIsStoredAndOpensTheAppliedScreen() throws Exception {
        login();
        OfferDetailActivity a = detail("F00001");
        a.findViewById(R.id.button_apply).performClick();
        Intent applied = next(a);
        assertEquals(JobAppliedActivity.class.getName(), applied.getComponent().getClassName());
        String id = applied.getStringExtra("extra_intent_job_application_id");
        // The new application is index 1. Its id is passed to the applied screen and stored in the
        // local repository.
        assertEquals("F00001", applications().get(1).get("jobOfferId").getAsString());
        assertEquals(id, applications().get(1).get("id").getAsString());
        assertEquals(id, new JobApplicationRepository().get("F00001").getJobApplicationId());
    }

    @Test
    public void applyingTwiceIsRefused() throws Exception {
        login();
        // F00003 is already applied for by the seeded application, so the apply is refused with a
        // dialog and the list stays at 1.
        OfferDetailActivity a = detail("F00003");
        a.findViewById(R.id.button_apply).performClick();
        waitFor(() -> a.getString(R.string.error_apply_job_offer_already_applied_for_this_job_offer).equals(dialogText()));
        assertEquals(1, applications().size());
    }

    @Test
    public void unknownOfferShowsTheErrorView() throws Exception {
        login();
        OfferDetailActivity a = start(OfferDetailActivity.class, detailIntent(0, "F09999"));
        // An id the backend does not know shows the error view in place of the offer.
        waitFor(() -> a.findViewById(R.id.error_view).getVisibility() == View.VISIBLE);
    }

    @Test
    public void applyingWithTheMailUnverifiedShowsThePopup() throws Exception {
        // Set before login so the session sees the mail as unverified. The apply then shows the
        // popup and stores nothing.
        backend.store().candidates.get("CA0001").addProperty("mailVerified", false);
        login();
        OfferDetailActivity a = detail("F00001");
        a.findViewById(R.id.button_apply).performClick();
        waitFor(() -> a.findViewById(R.id.offer_detail_popup).getVisibility() == View.VISIBLE);
        assertEquals(a.getString(R.string.mail_verification_not_received), text(a, R.id.popup_text));
        assertEquals(1, applications().size());
    }

    @Test
    public void applyingLoggedOutOpensLogin() throws Exception {
        choosePortal();
        OfferDetailActivity a = detail("F00001");
        a.findViewById(R.id.button_apply).performClick();
        // Without a session, apply sends the user to login instead of applying.
        assertEquals(LoginWithGoogleActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void d4_killerQuestionsAnsweredThenApplied() throws Exception {
        login();
        OfferDetailActivity a = detail("F00101");
        // F00101 has killer questions, so apply opens the questions screen and nothing is stored
        // yet.
        a.findViewById(R.id.button_apply).performClick();
        Intent questions = next(a);
        assertEquals(com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        assertEquals(1, applications().size());

        Activity k = start(com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsActivity.class, questions);
        RecyclerView list = k.findViewById(R.id.recycler_view);
        // Three rows are shown; rows 1 and 2 hold the answer inputs.
        waitFor(() -> list.getChildCount() == 3);
        // Children are looked up by index in the screen layout: child 0 shows the error text and
        // child 2 is the send button.
        ViewGroup screen = (ViewGroup) list.getParent();
        screen.getChildAt(2).performClick();  // unanswered: refused on the screen
        // Runs the posted refusal so its message is in place before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(k.getString(R.string.error_has_to_answer_all_killer_questions), ((TextView) screen.getChildAt(0)).getText().toString());
        ((TextView) list.getChildAt(1).findViewById(R.id.killer_answer)).setText("Me gusta la venta");
        ((RadioGroup) list.getChildAt(2).findViewById(R.id.killer_data_answer)).check(0);
        screen.getChildAt(2).performClick();
        Intent applied = next(k);
        assertEquals(JobAppliedActivity.class.getName(), applied.getComponent().getClassName());
        // The offer's title is not handed on from the detail: the header reads whole without it.
        Activity j = start(JobAppliedActivity.class, applied);
        assertTrue(visibleTexts(j.getWindow().getDecorView()).contains("Te has inscrito en la oferta "));
        // Answers are stored in question order: the free text first, then the closed answer's
        // encrypted score "S10".
        JsonArray answers = applications().get(1).getAsJsonArray("_answers");
        assertEquals("Me gusta la venta", answers.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("S10", answers.get(1).getAsJsonObject().get("encryptedScore").getAsString());
    }

    @Test
    public void d4_killerQuestionsTurnedThenRefusedSayWhyOnTheScreenShown() throws Exception {
        login();
        OfferDetailActivity a = detail("F00101");
        a.findViewById(R.id.button_apply).performClick();
        ActivityController<com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsActivity> kc =
                Robolectric.buildActivity(com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsActivity.class, next(a)).setup();
        waitFor(() -> ((RecyclerView) kc.get().findViewById(R.id.recycler_view)).getChildCount() == 3);
        // Recreating the questions screen, as on rotation, replaces the activity. The new instance
        // has to reload its three rows before answers are entered.
        kc.recreate();
        Activity k = kc.get();
        RecyclerView list = k.findViewById(R.id.recycler_view);
        waitFor(() -> list.getChildCount() == 3);
        ((TextView) list.getChildAt(1).findViewById(R.id.killer_answer)).setText("Me gusta la venta");
        ((RadioGroup) list.getChildAt(2).findViewById(R.id.killer_data_answer)).check(0);
        JsonObject meanwhile = new JsonObject();  // applied to elsewhere meanwhile: this apply is refused
        meanwhile.addProperty("jobOfferId", "F00101");
        backend.store().candidates.get("CA0001").getAsJsonArray("_applications").add(meanwhile);
        ((ViewGroup) list.getParent()).getChildAt(2).performClick();
        // The refusal dialog must appear before its owner is checked.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Unwraps ContextWrapper layers down to the Activity, to assert that the dialog belongs to
        // the recreated screen and not the destroyed one.
        Context owner = ShadowDialog.getLatestDialog().getContext();
        while (!(owner instanceof Activity)) owner = ((ContextWrapper) owner).getBaseContext();
        assertEquals(k, owner);
    }

    /** The seeded application AP0001 (offer F00003) made re-applicable; the candidate premium or not. */
    private Activity applyDetail(boolean premium) throws Exception {
        // Made re-applicable before login, so the session syncs the changed application.
        applications().get(0).addProperty("isReapplicable", true);
        backend.store().setPremium("CA0001", premium);
        login();
        waitFor(() -> new JobApplicationRepository().get("F00003") != null);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ApplyDetailActivity.class);
        i.putExtra("extra_apply_id", "AP0001");
        i.putExtra("extra_offer_id", "F00003");
        // Opens the application detail for AP0001 without the competitors report.
        i.putExtra("extra_show_report", false);
        Activity a = start(ApplyDetailActivity.class, i);
        waitFor(() -> "Auxiliar administrativo".equals(text(a, R.id.title)));
        return a;
    }

    @Test
    public void d5_premiumCandidateReapplies() throws Exception {
        Activity a = applyDetail(true);
        // A premium candidate sees the apply button on a re-applicable application.
        waitFor(() -> a.findViewById(R.id.button_apply).getVisibility() == View.VISIBLE);
        a.findViewById(R.id.button_apply).performClick();
        assertEquals(JobAppliedActivity.class.getName(), next(a).getComponent().getClassName());
        // Re-applying marks the existing application as reapplied rather than adding a new one.
        assertTrue(applications().get(0).get("_reapplied").getAsBoolean());
    }

    @Test
    public void reapplyIsRefusedToAnUnpaidCandidate() throws Exception {
        Activity a = applyDetail(false);
        // A candidate who is not premium sees no apply button on the application detail.
        assertEquals(View.GONE, a.findViewById(R.id.button_apply).getVisibility());
        // From the offer detail the stored re-applicable application leads to a re-apply, which the server refuses.
        OfferDetailActivity d = detail("F00003");
        d.findViewById(R.id.button_apply).performClick();
        // From the offer detail, the stored application leads to a reapply request naming
        // candidate, offer and match.
        waitFor(() -> backend.requests().toString().contains("/v1/jobs/reapply/candidate/CA0001/jobOffer/F00003/match/AP0001"));
        // After the refusal has been handled, no screen was started and the application is not
        // marked as reapplied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(d).getNextStartedActivity());
        assertEquals(null, applications().get(0).get("_reapplied"));
    }

    @Test
    public void d6_attachACvAfterApplying() throws Exception {
        login();
        OfferDetailActivity d = detail("F00001");
        d.findViewById(R.id.button_apply).performClick();
        // The applied screen is started from the intent the detail started.
        Activity a = start(JobAppliedActivity.class, next(d));
        RecyclerView cvs = a.findViewById(R.id.job_applied_cvs_recycler);
        // The candidate's one CV is listed as one row.
        waitFor(() -> cvs.getChildCount() == 1);
        assertEquals("rrhh@alba.example.com", text(a, R.id.text_contact_info_email));
        assertEquals("CV_Ana_Garcia.pdf", ((TextView) cvs.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // The send button is found by its label.
        View send = withText(a.getWindow().getDecorView(), a.getString(R.string.send_cv));
        send.performClick();  // no CV chosen yet: nothing is sent, and the screen says why
        waitFor(() -> shows(a, a.getString(R.string.message_send_curriculum_error_not_selected_curriculum)));
        cvs.getChildAt(0).performClick();
        // Tapping the row checks its radio button.
        waitFor(() -> ((RadioButton) cvs.getChildAt(0).findViewById(R.id.cv_selected)).isChecked());
        send.performClick();
        // The chosen CV's file id FI0001 is stored on the new application.
        waitFor(() -> applications().get(1).has("_curriculumFileId"));
        assertEquals("FI0001", applications().get(1).get("_curriculumFileId").getAsString());
        waitFor(() -> !cvs.isShown());  // sent: the CV choice goes with the send button
        // Exactly one request went to curriculum-files, so the first click sent nothing.
        assertEquals(1, backend.requests().stream().filter(r -> r.path.endsWith("/curriculum-files")).count());
    }

    @Test
    public void d7_externalOfferOpensTheWebPageAndApplies() throws Exception {
        login();
        Intent i = detailIntent(0, "F00102");
        // The url and title extras mark an external offer. The detail is only created, and it has
        // already started the web screen by then.
        i.putExtra("url", "https://socio.example.com/ofertas/102");
        i.putExtra("extra_title", "Programador web");
        OfferDetailActivity d = Robolectric.buildActivity(OfferDetailActivity.class, i).create().get();
        Intent web = next(d);
        assertEquals(OfferDetailWebActivity.class.getName(), web.getComponent().getClassName());
        OfferDetailWebActivity a = start(OfferDetailWebActivity.class, web);
        // The web view is the first child of the layout three levels above already_applied_layout.
        WebView view = (WebView) ((ViewGroup) a.findViewById(R.id.already_applied_layout).getParent().getParent().getParent()).getChildAt(0);
        // The loaded URL gains the user id, the candidate id and a utm_source query parameter.
        assertEquals("https://socio.example.com/ofertas/102?iu=US0001&ic=CA0001&utm_source=webview", shadowOf(view).getLastLoadedUrl());
        // Calls the send handler directly with no view; it stores an application for F00102 and
        // opens the applied screen with its id.
        a.onSendCVClick(null);
        Intent applied = next(a);
        assertEquals(JobAppliedActivity.class.getName(), applied.getComponent().getClassName());
        assertEquals(applications().get(1).get("id").getAsString(), applied.getStringExtra("extra_intent_job_application_id"));
        assertEquals("F00102", applications().get(1).get("jobOfferId").getAsString());
    }

    @Test
    public void d8_linkNotOpenableInAppGoesToTheInAppBrowser() throws Exception {
        choosePortal();
        String url = "https://www.syvitro-es.example/empresas/tecnologias-alba";
        // Made explicit without checking the manifest's intent filters.
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setClass(RuntimeEnvironment.getApplication(), DeepLinkOffersParserActivity.class);
        Activity p = start(DeepLinkOffersParserActivity.class, link);
        Intent browser = next(p);  // stacked over Home
        // Home is started right after the browser screen.
        assertEquals(HomeActivity.class.getName(), next(p).getComponent().getClassName());
        // Checked right after onCreate: the binding's first pass then calls loadUrl(null), which a device's WebView ignores.
        Activity a = Robolectric.buildActivity(ExternalLinkActivity.class, browser).create().get();
        // The web view is the first child of the layout two levels above textView2.
        WebView web = (WebView) ((ViewGroup) a.findViewById(R.id.textView2).getParent().getParent()).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }

    /** The v1 detail pager as the v1 listing opens it (JobOfferListingPresentationModel.onClickRow, BaseListActivity.startDetailActivity). */
    private ActivityController<DetailActivity> legacyDetail(int position, String... ids) throws Exception {
        // Fills the intent the way the v1 listing does: called from the offer listing, with the
        // ids and the start position.
        IntentExtrasService extras = new IntentExtrasService();
        extras.setCalledFrom(JobDetailCalledFrom.JobOfferListing);
        extras.setIds(ids);
        extras.setPosition(position);
        extras.setIntent(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class));
        ActivityController<DetailActivity> c = Robolectric.buildActivity(DetailActivity.class, extras.getIntentWithExtras()).setup();
        // Waits until the current page shows a non-empty title.
        waitFor(() -> text(c.get(), R.id.title) != null && !text(c.get(), R.id.title).isEmpty());
        return c;
    }

    @Test
    public void d9_legacyDetailPagerFromTheV1Listing() throws Exception {
        login();
        // Position 1 shows the second offer's title.
        assertEquals("Auxiliar administrativo", text(legacyDetail(1, "F00001", "F00003").get(), R.id.title));
    }

    @Test
    public void d10_legacyApplyWithKillerQuestions() throws Exception {
        login();
        ActivityController<DetailActivity> d = legacyDetail(0, "F00101", "F00001");
        d.get().findViewById(R.id.button_apply).performClick();
        Intent questions = next(d.get());
        // The v1 pager opens the v1 questions screen for F00101.
        assertEquals(com.valvitor.syvitro.app.activities.KillerQuestionsActivity.class.getName(), questions.getComponent().getClassName());
        d.pause().stop();  // covered by the questions screen, as on a device

        ActivityController<com.valvitor.syvitro.app.activities.KillerQuestionsActivity> kc = Robolectric.buildActivity(com.valvitor.syvitro.app.activities.KillerQuestionsActivity.class, questions).setup();
        Activity k = kc.get();
        RecyclerView list = k.findViewById(R.id.recycler_view);
        // Four rows; row 3 holds the apply button, rows 1 and 2 the answers.
        waitFor(() -> list.getChildCount() == 4);
        list.getChildAt(3).findViewById(R.id.button_apply).performClick();  // unanswered: refused on the screen
        ((TextView) list.getChildAt(1).findViewById(R.id.killer_answer)).setText("Me gusta la venta");
        RadioGroup closed = list.getChildAt(2).findViewById(R.id.killer_data_answer);
        // Checks the first radio button by its real view id.
        closed.check(closed.getChildAt(0).getId());
        list.getChildAt(3).findViewById(R.id.button_apply).performClick();
        Intent applied = next(k);
        assertEquals(JobOfferAppliedActivity.class.getName(), applied.getComponent().getClassName());
        // The answered apply adds one application, so the list now holds two.
        assertEquals(2, applications().size());
        // The apply from the detail (refused for the questions) and the answered one; none for the unanswered click.
        assertEquals(2, backend.requests().stream().filter(r -> r.method.equals("POST") && r.path.contains("/jobOffer/F00101")).count());
        JsonArray answers = applications().get(1).getAsJsonArray("_answers");
        assertEquals("Me gusta la venta", answers.get(0).getAsJsonObject().get("answer").getAsString());
        assertEquals("S10", answers.get(1).getAsJsonObject().get("encryptedScore").getAsString());

        // Back on the pager (the questions screen has finished, and Android ends it), the neighbour page applies:
        // one applied screen, naming that page's offer and its application.
        assertTrue(k.isFinishing());
        // The questions screen is torn down and the pager restarted, as when the user returns to
        // it.
        kc.pause().stop().destroy();
        d.restart().resume();
        ((ViewPager) d.get().findViewById(R.id.detail_view_pager)).setCurrentItem(1);
        // The pager keeps several pages alive, so the page for F00001 is found by its argument and
        // its own apply button is clicked.
        for (android.support.v4.app.Fragment page : d.get().getSupportFragmentManager().getFragments())
            if ("F00001".equals(page.getArguments().getString(DetailFragment.EXTRA_DETAIL_ID))) page.getView().findViewById(R.id.button_apply).performClick();
        Intent neighbour = next(d.get());
        // Exactly one applied screen is started, for F00001, with the new application at index 2,
        // and nothing else follows.
        assertEquals("F00001", neighbour.getStringExtra("extra_intent_job_offer_id"));
        assertEquals(applications().get(2).get("id").getAsString(), neighbour.getStringExtra("extra_intent_job_application_id"));
        assertEquals(null, shadowOf(d.get()).getNextStartedActivity());
    }

    private static View withText(View v, String text) {
        // contentEquals compares with the CharSequence directly. The search is depth-first and
        // returns the first match, or null.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = withText(((ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        return null;
    }

    @Test
    public void d11_legacyAppliedScreenCreatesAlertAndAttachesCv() throws Exception {
        login();
        // As JobOfferApplicablePresentationModel.jobOfferAppliedSuccessfully opens it, for the seeded application.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), JobOfferAppliedActivity.class);
        i.putExtra("extra_intent_job_offer_id", "F00003");
        i.putExtra("extra_intent_job_offer_title", "Auxiliar administrativo");
        i.putExtra("extra_intent_job_application_id", "AP0001");
        Activity a = start(JobOfferAppliedActivity.class, i);
        RadioGroup cvs = a.findViewById(R.id.radio_group_cv);
        // The radio group lists the candidate's one CV, and the offer's contact e-mail is shown.
        waitFor(() -> cvs.getChildCount() == 1);
        assertEquals("CV_Ana_Garcia.pdf", ((TextView) cvs.getChildAt(0)).getText().toString());
        assertEquals("empleo@gestoriamartin.example.com", text(a, R.id.text_contact_info_email));

        // Accepting the create-alert prompt stores one alert for offer F00003 in the backend.
        String yes = a.getString(R.string.dialog_create_alert_from_offer_when_applied_button_yes);
        waitFor(() -> withText(a.getWindow().getDecorView(), yes) != null);
        withText(a.getWindow().getDecorView(), yes).performClick();
        waitFor(() -> backend.store().candidates.get("CA0001").has("_alerts") && backend.store().candidates.get("CA0001").getAsJsonArray("_alerts").size() == 1);
        assertEquals("F00003", backend.store().candidates.get("CA0001").getAsJsonArray("_alerts").get(0).getAsJsonObject().get("jobOfferId").getAsString());

        // Sending the CV opens the with-curriculum screen and sets the file id on the seeded
        // application.
        a.findViewById(R.id.button_send_curriculum).performClick();
        assertEquals(JobOfferAppliedWithCurriculumActivity.class.getName(), next(a).getComponent().getClassName());
        assertEquals("FI0001", applications().get(0).get("_curriculumFileId").getAsString());
    }

    @Test
    public void legacyApplyWithoutCvLeadsToTheCvEditor() throws Exception {
        // The CV is removed before login, so the v1 apply finds it incomplete.
        backend.store().candidates.get("CA0001").remove("_cv");
        login();
        Activity d = legacyDetail(0, "F00001").get();
        d.findViewById(R.id.button_apply).performClick();
        waitFor(() -> d.getString(R.string.error_apply_job_offer_your_cv_is_incomplete_please_complete_it).equals(dialogText()));
        // Confirming the dialog opens the CV editor, and no application is added.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        assertEquals(EditCurriculumActivity.class.getName(), next(d).getComponent().getClassName());
        assertEquals(1, applications().size());
    }
}
