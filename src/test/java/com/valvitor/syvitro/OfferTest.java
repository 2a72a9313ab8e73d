package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

public class OfferTest extends AppTest {

    /** The pager's intent as the results list builds it (OffersListActivity.onOfferClick). */
    private Intent detailIntent(int position, String... ids) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), OfferDetailActivity.class);
        i.putExtra("extra1", new OfferSearch());
        i.putExtra("extra4", true);
        i.putStringArrayListExtra("extra2", new ArrayList<>(Arrays.asList(ids)));
        i.putExtra("extra3", new DetailPaginationData(1, position, ids.length));
        i.putExtra("extra_id", ids[position]);
        i.putExtra("load_start_timestamp", new Date().getTime());
        return i;
    }

    private static String text(android.app.Activity a, int id) {
        TextView v = a.findViewById(id);
        return v == null ? null : String.valueOf(v.getText());
    }

    /** The detail pager on one offer, loaded. */
    private OfferDetailActivity detail(String id) throws Exception {
        OfferDetailActivity a = start(OfferDetailActivity.class, detailIntent(0, id));
        waitFor(() -> text(a, R.id.button_apply) != null && a.findViewById(R.id.pgb).getVisibility() != android.view.View.VISIBLE
                && !String.valueOf(text(a, R.id.title)).isEmpty() && !"null".equals(text(a, R.id.title)));
        return a;
    }

    private Intent next(android.app.Activity a) throws Exception {
        Intent[] out = new Intent[1];
        waitFor(() -> (out[0] = shadowOf(a).getNextStartedActivity()) != null);
        return out[0];
    }

    private static String dialogText() {
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return d == null || !d.isShowing() ? null : text(d, R.id.custom_dialog_message);
    }

    private static String text(android.app.Dialog d, int id) {
        TextView v = d.findViewById(id);
        return v == null ? null : String.valueOf(v.getText());
    }

    private java.util.List<com.google.gson.JsonObject> applications() {
        java.util.List<com.google.gson.JsonObject> l = new ArrayList<>();
        for (com.google.gson.JsonElement e : backend.store().candidates.get("CA0001").getAsJsonArray("_applications")) l.add(e.getAsJsonObject());
        return l;
    }

    @Test
    public void d1_detailPagerShowsOffersAndSwipes() throws Exception {
        login();
        OfferDetailActivity a = start(OfferDetailActivity.class, detailIntent(0, "OF0001", "OF0003"));
        waitFor(() -> "Desarrollador Java".equals(text(a, R.id.title)));
        ViewPager pager = a.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        waitFor(() -> "Auxiliar administrativo".equals(String.valueOf(a.getSupportActionBar().getTitle())));
    }

    @Test
    public void d2_shareSendsTheOfferLink() throws Exception {
        login();
        OfferDetailActivity a = detail("OF0001");
        shadowOf(a).clickMenuItem(R.id.action_share);
        Intent chooser = next(a);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("Desarrollador Java") && text.contains("/ofertas/OF0001") && text.contains("social_share_offer_android"));
    }

    @Test
    public void d3_applyIsStoredAndOpensTheAppliedScreen() throws Exception {
        login();
        OfferDetailActivity a = detail("OF0001");
        a.findViewById(R.id.button_apply).performClick();
        Intent applied = next(a);
        assertEquals(com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity.class.getName(), applied.getComponent().getClassName());
        String id = applied.getStringExtra("extra_intent_job_application_id");
        assertEquals("OF0001", applications().get(1).get("jobOfferId").getAsString());
        assertEquals(id, applications().get(1).get("id").getAsString());
        assertEquals(id, new com.valvitor.syvitro.app.jobApplication.repositories.JobApplicationRepository().get("OF0001").getJobApplicationId());
    }

    @Test
    public void applyingTwiceIsRefused() throws Exception {
        login();
        OfferDetailActivity a = detail("OF0003");
        a.findViewById(R.id.button_apply).performClick();
        waitFor(() -> a.getString(R.string.error_apply_job_offer_already_applied_for_this_job_offer).equals(dialogText()));
        assertEquals(1, applications().size());
    }

    @Test
    public void applyingLoggedOutOpensLogin() throws Exception {
        choosePortal();
        OfferDetailActivity a = detail("OF0001");
        a.findViewById(R.id.button_apply).performClick();
        assertEquals(com.valvitor.syvitro.app.activities.LoginWithGoogleActivity.class.getName(), next(a).getComponent().getClassName());
    }
}
