/*
 * Exercises the company screens: the company browser with its ranking by size and its search, the
 * company profile and its tabs, following, ratings and reporting them, the rating form, salaries,
 * benefits and photo upload. Each test checks both the text on screen and what the backend
 * recorded or stored. Tests enter a screen through a hand-built Intent or a click, and check the
 * Intents Robolectric captured instead of following them. Waiting goes through until(), which
 * moves the main looper clock on 20 ms per poll so frames, data binding and delayed posts run. The
 * shown field names the screen whose texts a timed-out wait prints. The h1200dp qualifier gives a
 * tall window, so more rows are laid out.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.adapters.company.CompanyViewPagerAdapter;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.company.candidateRating.RateCompanyActivity;
import com.valvitor.syvitro.app.screens.company.pictures.pictureShowRoom.PictureShowRoomActivity;
import com.valvitor.syvitro.app.screens.company.pictures.picturesUpload.UploadCompanyPicturesActivity;
import com.valvitor.syvitro.app.screens.company.salaries.salariesbyposition.SalariesByPositionActivity;
import com.valvitor.syvitro.app.screens.compuadvisor.CompuAdvisorActivity;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.crosscutting.customViews.barchart.BarChartRatingData;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;
import com.valvitor.syvitro.databinding.ActivityRateCompanyBinding;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

@Config(qualifiers = "h1200dp")
public class CompanyTest extends AppTest {
    /**
     * Texts of two stored ratings; co6's Barcelona filter keeps R3 and hides R1, so the two mark
     * whether that filter applied.
     */
    private static final String R1 = "Equipo joven, proyectos interesantes y formación continua pagada por la empresa.",
            R3 = "Objetivos de venta muy altos y poca ayuda desde la oficina central de Madrid.";

    // ---- CO1 ----
    @Test
    public void co1_rankingOfASizeThenSearchAndOpenACompany() throws Exception {
        choosePortal();
        CompuAdvisorActivity a = advisor();
        List<String> t = texts(a);
        // The size label of the first ranking tab.
        assertTrue(t.contains("Más de 200 empleados"));
        // Ranked by the average of the stored ratings: 4.33, 4.0, 3.0; the 11-50 company is in another tab.
        assertTrue(t.indexOf("Tecnologías Alba S.L.") < t.indexOf("Logística Ibérica S.A."));
        assertTrue(t.indexOf("Logística Ibérica S.A.") < t.indexOf("Hoteles Mediterráneo"));
        assertFalse(t.contains("Gestoría Martín y Asociados"));

        ((TextView) a.findViewById(R.id.input_query_suggest)).setText("hotel");
        a.findViewById(R.id.input_query_btn).performClick();
        // The wait needs a ranked name to leave and the hit to stay, because the hit is already on
        // screen before the search runs.
        until(() -> !texts(a).contains("Tecnologías Alba S.L.") && texts(a).contains("Hoteles Mediterráneo"));
        clickText(a, "Hoteles Mediterráneo");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("EM0003", next.getStringExtra("company_id"));
    }

    @Test
    public void co1_typedNameOfASuggestionOpensItAndNoMatchSaysSo() throws Exception {
        choosePortal();
        CompuAdvisorActivity a = advisor();
        TextView box = a.findViewById(R.id.input_query_suggest);
        box.setText("xyz");
        a.findViewById(R.id.input_query_btn).performClick();
        // The empty message is formatted with the typed query.
        until(() -> texts(a).contains(a.getString(R.string.company_browser_empty_query, "xyz")));

        // Typed in lower case; the opened company below shows that the suggestion still matches.
        box.setText("tecnologías alba s.l.");
        // Moves the clock one second on so delayed suggestion work runs before the adapter is
        // polled.
        later(1000);
        until(() -> ((android.widget.AutoCompleteTextView) box).getAdapter().getCount() > 0);
        a.findViewById(R.id.input_query_btn).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), next.getComponent().getClassName());
        // A company opened from a typed suggestion is passed by company_master_id rather than
        // company_id.
        assertEquals("MA0001", next.getStringExtra("company_master_id"));
    }

    // ---- CO2 ----
    @Test
    public void co2_profileHeaderAndTabsComeFromTheStoredData() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        assertEquals("Tecnologías Alba S.L.", ((TextView) a.findViewById(R.id.company_name)).getText().toString());
        // 4.33 is the mean of the stored 5, 5 and 3 stars: 13 divided by 3.
        assertEquals(4.33f, ((CustomRatingBar) a.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        TabLayout tabs = a.findViewById(R.id.tablayout);
        // The tab() indexes in the other tests follow this order: 1 offers, 2 ratings, 3 salaries,
        // 4 pictures, 5 benefits, with the about page first.
        assertEquals(6, tabs.getTabCount());
        List<String> t = texts(tabs);
        for (int s : new int[]{R.string.company_about_title, R.string.company_offers_title, R.string.company_ratings_title,
                R.string.company_salaries_title, R.string.company_pictures_title, R.string.company_benefits_title})
            assertTrue(t.contains(a.getString(s)));
        // Loading the profile also posts to this path; only the method and the path prefix are
        // checked.
        assertTrue(requested("POST", "/v1/c/ct"));
    }

    @Test
    public void co2_aCompanyThatCannotBeLoadedSaysSo() throws Exception {
        choosePortal();
        // Once the backend is stopped, every later request fails, so loading takes the error path.
        backend.stop();
        CompanyActivity a = start(CompanyActivity.class, new Intent(App.context, CompanyActivity.class)
                .putExtra("company_id", "EM0001").putExtra("company_master_id", "MA0001").putExtra("first_page", 0));
        until(() -> dialogTexts().contains(a.getString(R.string.problem_with_server)));
    }

    // ---- CO3 ----
    @Test
    public void co3_followThenUnfollow() throws Exception {
        login();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        TextView follow = a.findViewById(R.id.follow_company_btn);
        assertEquals(a.getString(R.string.follow_company), follow.getText().toString());
        follow.performClick();
        until(() -> follow.getText().toString().equals(a.getString(R.string.unfollow_company)));
        assertEquals(1, follows().size());
        // Following adds one _follows entry whose ic is the company id.
        assertEquals("EM0001", follows().get(0).getAsJsonObject().get("ic").getAsString());

        follow.performClick();
        until(() -> follow.getText().toString().equals(a.getString(R.string.follow_company)));
        assertEquals(0, follows().size());
        // After the unfollow, the result Intent carries unfollow=true, which a5 in
        // ApplicationsTest feeds to the alert list to drop the row.
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("unfollow", false));
    }

    @Test
    public void co3_followNeedsLoginAndAFailedCallHidesTheButton() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        a.findViewById(R.id.follow_company_btn).performClick();
        // Logged out, the click sends no follow request and instead starts another activity.
        assertFalse(requested("POST", "/v1/f/c"));
        assertTrue(shadowOf(a).getNextStartedActivity() != null);

        login();
        backend.stop();
        a.findViewById(R.id.follow_company_btn).performClick();
        // Logged in but with the backend stopped, the failed follow call hides the button.
        until(() -> a.findViewById(R.id.follow_company_btn).getVisibility() == View.GONE);
    }

    // ---- CO4 ----
    @Test
    public void co4_aboutTab() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        // Waits for one of the about texts, so the about data has been bound before the rest are
        // read.
        until(() -> texts(page(a)).contains("Mejor empresa para trabajar"));
        List<String> t = texts(page(a));
        assertTrue(t.contains("Consultora tecnológica especializada en desarrollo de software a medida."));
        assertTrue(t.contains("Más de 200 empleados"));
        assertTrue(t.contains("Crear software útil para las personas."));
        assertTrue(t.contains("Programador"));
        assertTrue(t.contains("Horario flexible y teletrabajo, aunque la subida salarial anual es pequeña."));
    }

    // ---- CO5 ----
    @Test
    public void co5_offersTabAndOpenAnOffer() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 1);
        until(() -> texts(page(a)).contains("Técnico de soporte informático"));
        assertTrue(texts(page(a)).contains("Desarrollador Java"));
        // The View overload searches only the current page, so the same text elsewhere on screen
        // is not clicked.
        clickText(page(a), "Desarrollador Java");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(OfferDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    // ---- CO6 ----
    @Test
    public void co6_ratingsTabThenReportOneOnlyOnce() throws Exception {
        login();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 2);
        until(() -> texts(page(a)).contains(R3));
        assertTrue(texts(page(a)).contains(R1));
        // The chart gets the figures computed from the stored ratings (5, 5, 3 stars).
        BarChartRatingData general = (BarChartRatingData) field(page(a).findViewById(R.id.bar_chart), "mData");
        assertEquals(4.33f, general.average, 0.01f);
        // Two of three ratings have 5 stars, 66.67 percent; one has 3 stars, 33.33 percent.
        assertEquals(66.67f, general.rating5Percent, 0.01f);
        assertEquals(33.33f, general.rating3Percent, 0.01f);

        reportMenu(a);
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        pick("Información falsa");
        until(() -> texts(a).contains("Gracias, revisaremos la valoración"));
        // The stored report body names, by rid, the first rating listed, whose options menu
        // reportMenu opens.
        assertEquals(2, backend.store().saved("ratingReports").get(0).getAsJsonObject("body").get("rid").getAsInt());

        reportMenu(a);
        until(() -> ShadowDialog.getLatestDialog().isShowing() && listOrNull(ShadowDialog.getLatestDialog()) != null);
        pick("Contenido ofensivo");
        until(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Ya has denunciado esta valoración"));
        // Reporting the same rating again shows the already-reported message and stores no second
        // report.
        assertEquals(1, backend.store().saved("ratingReports").size());
    }

    @Test
    public void co6_loggedOutFilterByLocationButReportAsksToLogIn() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 2);
        until(() -> texts(page(a)).contains(R3));
        // Opens the ratings filter, whose spinners show the loading label until their lists
        // arrive.
        a.findViewById(R.id.main_action_textbutton).performClick();
        until(() -> loaded(a, R.id.ratings_region_spinner));
        a.findViewById(R.id.ratings_region_spinner).performClick();
        pick("Barcelona");
        a.findViewById(R.id.ratings_search_button).performClick();
        until(() -> !texts(page(a)).contains(R1) && texts(page(a)).contains(R3));
        // The picked region reaches the server as loci=8 on the ratings request.
        assertTrue(requested("GET", "/v2/p/37/v/r", "loci=8"));
        reportMenu(a);
        assertTrue(shadowOf(a).getNextStartedActivity() != null);
        // Logged out, reporting starts another activity and no report request is sent.
        assertFalse(requested("POST", "/v2/p/37/v/rei"));
    }

    @Test
    public void co6_closingTheCompanyWhileItsRatingsFilterLoadsDoesNotCrash() throws Exception {
        choosePortal();
        ActivityController<CompanyActivity> c = companyController("EM0001", "MA0001", "Tecnologías Alba S.L.");
        CompanyActivity a = c.get();
        tab(a, 2);
        until(() -> texts(page(a)).contains(R3));
        a.findViewById(R.id.main_action_textbutton).performClick();
        // Runs the pending fragment transaction, so the filter's list requests start before the
        // activity is torn down.
        a.getSupportFragmentManager().executePendingTransactions();
        // Lifecycle calls in order: pause, stop, then destroy.
        c.pause().stop().destroy();
        // Both list requests reach the server after destroy, so their replies come back to a
        // destroyed screen.
        until(() -> requested("GET", "/v1/p/37/v/vcat") && requested("GET", "/v1/p/37/v/vloc"));
        Thread.sleep(300);
        // Gives the replies time to arrive and runs their callbacks; the test passes as long as
        // nothing throws.
        later(20);
    }

    // ---- CO7 ----
    @Test
    public void co7_rateACompany() throws Exception {
        login();
        RateCompanyActivity a = rate();
        fill(a);
        clickText(a, a.getString(R.string.send));
        until(a::isFinishing);
        List<JsonObject> mine = new ArrayList<>();
        // Ratings stored by other candidates are filtered out by _candidate, leaving the one just
        // sent.
        for (JsonObject r : backend.store().saved("companyRatings")) if ("CA0001".equals(str(r, "_candidate"))) mine.add(r);
        assertEquals(1, mine.size());
        // rate() opens the form from EM0002, so the rating is tied to that company.
        assertEquals("EM0002", str(mine.get(0), "ic"));
        assertEquals(5, mine.get(0).get("rC").getAsInt());
        assertEquals("Administrativo", str(mine.get(0), "p"));
    }

    /** Five stars everywhere, a position, a start date, the current-job box, a summary and a long enough text. */
    private void fill(RateCompanyActivity a) {
        // Takes the data binding of the content view's first child to reach the form's text
        // fields.
        ActivityRateCompanyBinding b = DataBindingUtil.getBinding(((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0));
        // Child 4 of each star bar is its fifth star, giving 5 in every category.
        for (int id : new int[]{R.id.rating_company, R.id.rating_environment, R.id.rating_salary, R.id.rating_oportunities, R.id.rating_ceo})
            ((ViewGroup) a.findViewById(id)).getChildAt(4).performClick();
        b.rateCPositionEdt.setText("Administrativo");
        a.findViewById(R.id.form_initial_date).performClick();
        // Accepts the date picker's preset date as the start date.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_picker_button_ok).performClick();
        checkCurrentJob(a);
        b.rateCSummary.setText("Gran empresa");
        // The text has to reach the 50-character minimum that co7_emptyFormIsNotSent shows being
        // enforced.
        b.rateCBoxField.setText("Compañeros excelentes, buen horario y formación; recomiendo trabajar aquí.");
    }

    @Test
    public void co7_aRatingThatCannotBeSentKeepsTheFormOpen() throws Exception {
        login();
        RateCompanyActivity a = rate();
        fill(a);
        // The backend is stopped after filling, so only the send fails.
        backend.stop();
        clickText(a, a.getString(R.string.send));
        until(() -> a.findViewById(R.id.rate_c_pgb).getVisibility() == View.GONE);
        // The progress bar has hidden after the failure, and the form is still open.
        assertFalse(a.isFinishing());
    }

    @Test
    public void co7_emptyFormIsNotSent() throws Exception {
        login();
        RateCompanyActivity a = rate();
        // Sending an untouched form must show field errors and not reach the server.
        clickText(a, a.getString(R.string.send));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(requested("POST", "/v1/p/37/v/add"));
        assertTrue(texts(a).contains("Campo obligatorio"));
        assertTrue(texts(a).contains("Mínimo 50 caracteres"));
    }

    // ---- CO8 ----
    @Test
    public void co8_salariesTabAndCategoryFilter() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 3);
        until(() -> texts(page(a)).contains("Dependiente"));
        List<String> t = texts(page(a));
        assertTrue(t.contains("Programador"));
        // has() matches part of a text, because the formatted salary sits inside a longer line.
        assertTrue(has(t, a.getString(R.string.currency_with_value, ValueFormatter.getFormattedInt(30000))));
        assertTrue(t.contains(a.getString(R.string.salaries_count_wo_dash, "3")));

        a.findViewById(R.id.main_action_textbutton).performClick();
        until(() -> loaded(a, R.id.salaries_category_spinner));
        a.findViewById(R.id.salaries_category_spinner).performClick();
        pick("Comercial y ventas");
        a.findViewById(R.id.salaries_search_button).performClick();
        // The sales category filter drops Programador and keeps Dependiente.
        until(() -> !texts(page(a)).contains("Programador") && texts(page(a)).contains("Dependiente"));
    }

    // ---- CO9 ----
    @Test
    public void co9_salariesOfAPositionAcrossCompanies() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 3);
        until(() -> texts(page(a)).contains("Programador"));
        clickText(page(a), "Programador");
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SalariesByPositionActivity.class.getName(), next.getComponent().getClassName());
        SalariesByPositionActivity s = start(SalariesByPositionActivity.class, next);
        // Set so that a failed until() prints this screen's texts.
        shown = s;
        until(() -> texts(s).contains("Hoteles Mediterráneo"));
        List<String> t = texts(s);
        assertTrue(t.indexOf("Tecnologías Alba S.L.") < t.indexOf("Hoteles Mediterráneo"));
        // The position's salary is looked for as a formatted currency value inside a row's text.
        assertTrue(has(t, s.getString(R.string.currency_with_value, ValueFormatter.getFormattedInt(24000))));
    }

    // ---- CO10 ----
    @Test
    public void co10_benefitsTab() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 5);
        until(() -> texts(page(a)).contains("Seguro médico"));
        assertTrue(texts(page(a)).contains("Flexibilidad"));
        assertTrue(texts(page(a)).contains("Teletrabajo"));
    }

    // ---- CO11 ----
    @Test
    public void co11_photosGridAndFullScreenViewer() throws Exception {
        choosePortal();
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 4);
        ViewGroup grid = a.findViewById(R.id.company_pics_recycler);
        // EM0001 has two photos, so the grid holds two thumbnails.
        until(() -> grid.getChildCount() == 2);
        // Clicking the second thumbnail passes every picture URL along with its index.
        grid.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(PictureShowRoomActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://img.syvitro-es.example/companies/EM0001/equipo.png",
                next.getStringArrayListExtra(PictureShowRoomActivity.Companion.getPARAM_COMPANY_PICTURES()).get(1));
        PictureShowRoomActivity v = start(PictureShowRoomActivity.class, next);
        ViewPager pager = v.findViewById(R.id.pic_view_pager);
        assertEquals(2, pager.getAdapter().getCount());
        // The viewer opens on the clicked picture, index 1.
        assertEquals(1, pager.getCurrentItem());
    }

    // ---- CO12 ----
    @Test
    public void co12_uploadAPictureFromTheGallery() throws Exception {
        login();
        UploadCompanyPicturesActivity u = uploadScreen();
        // A 400 by 300 picture is accepted, unlike the 100 by 100 one in the next test.
        pickPicture(u, png(400, 300));
        until(() -> u.findViewById(R.id.upload_pics_btn).getVisibility() == View.VISIBLE);
        u.findViewById(R.id.upload_pics_btn).performClick();
        // The store holds three photos before this upload, so the new one is the fourth, at index
        // 3.
        until(() -> backend.store().saved("companyPhotos").size() == 4);
        JsonObject p = backend.store().saved("companyPhotos").get(3);
        assertEquals("EM0001", str(p, "ic"));
        assertEquals("CA0001", str(p, "_candidate"));
    }

    @Test
    public void co12_tooSmallPictureIsRefused() throws Exception {
        login();
        UploadCompanyPicturesActivity u = uploadScreen();
        pickPicture(u, png(100, 100));
        until(() -> texts(u.getWindow().getDecorView()).contains(u.getString(R.string.max_min_upload_photo_size)));
        // A refused picture adds nothing to the upload grid.
        assertEquals(0, ((ViewGroup) u.findViewById(R.id.company_upload_pics_recycler)).getChildCount());
    }

    // ---- helpers ----
    /** The companies screen as the drawer opens it, once its first tab has its ranking. */
    private CompuAdvisorActivity advisor() throws Exception {
        CompuAdvisorActivity a = start(CompuAdvisorActivity.class, new Intent(App.context, CompuAdvisorActivity.class));
        shown = a;
        until(() -> texts(a).contains("Hoteles Mediterráneo"));
        return a;
    }

    private CompanyActivity company(String ic, String im, String name) throws Exception {
        return companyController(ic, im, name).get();
    }

    /** The company screen as its controller, for tests that also close it. */
    private ActivityController<CompanyActivity> companyController(String ic, String im, String name) throws Exception {
        // As CompuAdvisorFragment.onItemClick builds it.
        Intent i = new Intent(App.context, CompanyActivity.class).putExtra("company_id", ic).putExtra("company_master_id", im)
                .putExtra("company_name", name).putExtra("first_page", 0);
        // setup() takes the activity through create, start and resume to visible.
        ActivityController<CompanyActivity> c = Robolectric.buildActivity(CompanyActivity.class, i).setup();
        CompanyActivity a = c.get();
        shown = a;
        // The pager's adapter is set once the company data has loaded, and page() depends on it.
        until(() -> ((ViewPager) a.findViewById(R.id.activity_company_view_pager)).getAdapter() != null);
        return c;
    }

    /** The rate button of the company screen, then the form it opens (above the company screen in the task). */
    private RateCompanyActivity rate() throws Exception {
        // The rate form is opened from EM0002; its rate button becomes visible only after loading.
        CompanyActivity c = company("EM0002", "MA0002", "Gestoría Martín y Asociados");
        until(() -> c.findViewById(R.id.rate_btn).getVisibility() == View.VISIBLE);
        c.findViewById(R.id.rate_btn).performClick();
        RateCompanyActivity a = start(RateCompanyActivity.class, shadowOf(c).getNextStartedActivity());
        // With the form not the task root, finishing it behaves as it does above the company
        // screen.
        shadowOf(a).setIsTaskRoot(false);
        shown = a;
        // The progress bar hides once the form's data has arrived.
        until(() -> a.findViewById(R.id.rate_c_pgb).getVisibility() == View.GONE);
        return a;
    }

    private UploadCompanyPicturesActivity uploadScreen() throws Exception {
        CompanyActivity a = company("EM0001", "MA0001", "Tecnologías Alba S.L.");
        tab(a, 4);
        until(() -> ((ViewGroup) a.findViewById(R.id.company_pics_recycler)).getChildCount() == 2);
        a.findViewById(R.id.main_action_textbutton).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(UploadCompanyPicturesActivity.class.getName(), next.getComponent().getClassName());
        // Sets shown and returns the screen in one expression.
        return (UploadCompanyPicturesActivity) (shown = start(UploadCompanyPicturesActivity.class, next));
    }

    /** Add photo, gallery, the picked file, then the cropper's output (the file copied to its destination). */
    private void pickPicture(Activity u, File picture) throws Exception {
        // Opens the add-photo choice, whose dialog pick() then answers with the gallery item.
        u.findViewById(R.id.fab_add_pic).performClick();
        pick("Galería");
        Intent gallery = shadowOf(u).getNextStartedActivityForResult().intent;
        shadowOf(u).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        Intent crop = shadowOf(u).getNextStartedActivityForResult().intent;
        Uri out = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // A file must exist at the crop output path before the crop result is delivered, or the
        // screen would have no image to read.
        java.nio.file.Files.copy(picture.toPath(), new File(out.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        shadowOf(u).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, out));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File png(int w, int h) throws Exception {
        // Writes a blank RGB image of the given size as PNG into the app's cache directory.
        File f = File.createTempFile("pic", ".png", App.context.getCacheDir());
        ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    private void checkCurrentJob(Activity a) {
        for (View v : all(a.getWindow().getDecorView())) if (v instanceof android.widget.CheckBox) v.performClick();
    }

    private com.google.gson.JsonArray follows() {
        JsonObject c = backend.store().candidates.get("CA0001");
        // A candidate with no _follows yet gets an empty, detached array, so size() reads 0.
        return c.has("_follows") ? c.getAsJsonArray("_follows") : new com.google.gson.JsonArray();
    }

    private static String str(JsonObject o, String k) { return com.valvitor.syvitro.backend.Store.s(o, k); }

    private boolean requested(String method, String path) { return requested(method, path, ""); }

    private boolean requested(String method, String path, String query) {
        for (com.valvitor.syvitro.backend.BackendServer.Rec r : backend.requests())
            if (r.method.equals(method) && r.path.startsWith(path) && String.valueOf(r.query).contains(query)) return true;
        return false;
    }

    /** The current tab's page of the company screen. */
    private static View page(Activity a) {
        // The view of the fragment the company pager's adapter currently holds.
        return ((CompanyViewPagerAdapter) ((ViewPager) a.findViewById(R.id.activity_company_view_pager)).getAdapter()).getFragment().getView();
    }

    /** A drop-down whose dictionary has arrived. */
    private static boolean loaded(Activity a, int id) {
        TextView v = a.findViewById(id);
        // While a spinner's list is loading, its text equals the loading label.
        return v != null && !v.getText().toString().equals(a.getString(R.string.loading));
    }

    private void tab(Activity a, int i) {
        ((TabLayout) a.findViewById(R.id.tablayout)).getTabAt(i).select();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** As AppTest.waitFor, with the clock moving on as it would (frames, bindings, delayed posts). */
    private void until(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        // Polls for up to ten seconds of wall-clock time; each round moves the looper clock 20 ms
        // on and sleeps 10 ms so backend replies can come in.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            later(20);
            if (condition.call()) return;
        }
        // One last check after the deadline, reporting the shown screen's texts if it still fails.
        assertTrue("condition not reached " + (shown == null ? "" : texts(shown)), condition.call());
    }

    /** The screen whose texts a failed wait reports. */
    private Activity shown;

    private void later(long ms) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)); }

    /** Picks the item with this text in the dialog shown last. */
    private void pick(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        ListView l = listIn(d.getWindow().getDecorView());
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            Object item = l.getAdapter().getItem(i);
            // Matches an item by its toString or by any text in its row view, shown or not,
            // because a row built by getView is not attached to a window.
            if (String.valueOf(item).equals(text) || texts(l.getAdapter().getView(i, null, l), false).contains(text)) {
                l.performItemClick(l.getAdapter().getView(i, null, l), i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no item " + text);
    }

    /** The first rating's options menu, then its item (report). */
    private static void reportMenu(Activity a) {
        page(a).findViewById(R.id.company_rating_options).performClick();
        ListView menu = listIn(shadowOf((android.app.Application) App.context.getApplicationContext()).getLatestPopupWindow().getContentView());
        // Clicks child 0 of the popup's list, which is the report item.
        menu.performItemClick(menu.getChildAt(0), 0, 0);
    }

    /**
     * Like listIn, but returns null when the dialog has no list yet, so it can be polled.
     */
    private static ListView listOrNull(Dialog d) {
        for (View v : all(d.getWindow().getDecorView())) if (v instanceof ListView) return (ListView) v;
        return null;
    }

    private static ListView listIn(View root) {
        for (View v : all(root)) if (v instanceof ListView) return (ListView) v;
        throw new AssertionError("no list");
    }

    /**
     * getDeclaredField finds only fields declared on the object's own class, not inherited ones.
     */
    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    private static void clickText(Activity a, String text) { clickText(a.getWindow().getDecorView(), text); }

    /** Clicks the nearest clickable view holding this text. */
    private static void clickText(View root, String text) {
        for (View v : all(root))
            if (v instanceof TextView && v.isShown() && text.equals(((TextView) v).getText().toString())) {
                View c = v;
                while (!c.isClickable() && c.getParent() instanceof View) c = (View) c.getParent();
                c.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no text " + text);
    }

    private static List<String> texts(Activity a) { return texts(a.getWindow().getDecorView()); }

    /** The texts the user sees, in layout order. */
    private static List<String> texts(View root) { return texts(root, true); }

    /**
     * With shownOnly false, views that are not attached, such as adapter rows built in pick(), are
     * read as well.
     */
    private static List<String> texts(View root, boolean shownOnly) {
        List<String> out = new ArrayList<>();
        for (View v : all(root)) if (v instanceof TextView && (v.isShown() || !shownOnly)) out.add(((TextView) v).getText().toString());
        return out;
    }

    /** Some text holds this part. */
    private static boolean has(List<String> texts, String part) {
        for (String t : texts) if (t.contains(part)) return true;
        return false;
    }

    private static List<View> all(View v) {
        List<View> out = new ArrayList<>();
        out.add(v);
        // Pre-order traversal: each parent comes before its children, and the children follow in
        // index order.
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(all(((ViewGroup) v).getChildAt(i)));
        return out;
    }
}
