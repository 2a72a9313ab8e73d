/*
 * Robolectric tests that drive the app's search screens (home, the results list with its filters
 * and sort tabs, and the legacy search form and listing) against the test backend, then check
 * visible text, the intents started and the requests the backend recorded. Shared helpers walk
 * view trees to join visible text or click by text, pull a sort tab's list out of the ViewPager
 * and run the main looper so posted work finishes before asserting. Each test first chooses a
 * portal or logs in, opens a screen with the intent the app itself builds, and reads the next
 * intent from the Robolectric shadow, starting it explicitly only when the following screen is
 * needed.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.valvitor.syvitro.app.activities.DetailActivity;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.activities.JobApplicationListingActivity;
import com.valvitor.syvitro.app.activities.JobOfferListingActivity;
import com.valvitor.syvitro.app.activities.SearchActivity;
import com.valvitor.syvitro.app.screens.contact.ContactActivity;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.screens.offers.OffersListActivity;
import com.valvitor.syvitro.app.services.JobDetailPaginationFromJobOfferService;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.portalConfiguration.PortalConfigurationService;
import com.valvitor.syvitro.app.utils.DateParser;
import com.valvitor.syvitro.backend.Store;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.crosscutting.utils.ValueFormatter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Uses members inherited from AppTest throughout: start, waitFor, choosePortal, login, layOut,
 * later, backend and PORTAL.
 */
public class SearchTest extends AppTest {

    /** A new process: no error dialog of an earlier test counts as still on screen (a static of CustomDialogService). */
    @Before
    public void noErrorDialogOnScreen() throws Exception {
        // getDeclaredField throws NoSuchFieldException if the field is renamed, which would fail
        // every test here during setup.
        java.lang.reflect.Field f = CustomDialogService.class.getDeclaredField("errorDialogVisible");
        // Needed when the field is not public; getDeclaredField finds it but does not grant access
        // to it.
        f.setAccessible(true);
        // The receiver is null because the field is static, and the value is null, so the field
        // must have a reference type; a primitive field would throw IllegalArgumentException here.
        f.set(null, null);
    }

    // ---- helpers ----

    /** Home as InitialPresentationModel opens it once a portal is stored. */
    private HomeActivity home() {
        // Each call builds a new HomeActivity, so tests that call home() twice get a second
        // instance that reads recent searches, totals and settings again.
        Intent intent = new Intent(App.context, HomeActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        return start(HomeActivity.class, intent);
    }

    private void portal(int id) throws Exception {
        // The portal change may finish later than this call, so the next line waits until settings
        // report the new id; otherwise the next request could still go out for the old portal.
        PortalConfigurationService.getInstance(App.context).changePortal(id);
        waitFor(() -> App.settingsService.getPortalId() == id);
    }

    /** The results screen as Home opens it. */
    private OffersListActivity results(String text) {
        // Only the text and origin are set, so no city or location id is present in the search.
        OfferSearch search = new OfferSearch();
        search.setSearchText(text);
        search.setOrigin(1);
        // param2 is 0 here, whereas tapping a recent search sends 1 (see
        // recentSearchShowsItsNewOffersAndRunsAgain).
        return start(OffersListActivity.class, new Intent(App.context, OffersListActivity.class).putExtra("param1", search).putExtra("param2", 0));
    }

    /** The filter panel, from the floating or the text button that the portal's setting shows. */
    private static void openFilters(OffersListActivity list) {
        // isShown checks visibility up through the ancestors, so whichever of the two buttons is
        // actually visible gets the click.
        View fab = list.findViewById(R.id.advanced_filters_fab);
        (fab.isShown() ? fab : list.findViewById(R.id.advanced_filters_textbutton)).performClick();
        // Runs the panel's posted work so its views exist before the caller looks them up.
        idle();
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Pre-order, depth-first: each visible TextView (including Buttons and EditTexts) adds its
        // text and a '|'. A row with a title and a company reads "Desarrollador Java|Tecnologías
        // Alba S.L.|"; hidden views add nothing and hints are not read.
        if (v instanceof TextView && v.isShown()) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }

    private static String texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    /** The list of a sort tab (0 relevance, 1 date, 2 salary). */
    private static RecyclerView tab(OffersListActivity list, int i) {
        ViewPager pager = list.findViewById(R.id.offers_view_pager);
        // The cast expects the pager adapter to return a Fragment for page i.
        Fragment page = (Fragment) pager.getAdapter().instantiateItem(pager, i);
        // getView is null until the fragment has created its view, so the tab's page must already
        // have been created.
        return page.getView().findViewById(R.id.offers_recycler);
    }

    /** Titles of the offer rows shown by a list. */
    private static List<String> titles(RecyclerView rv) {
        java.util.ArrayList<String> out = new java.util.ArrayList<>();
        // Walks only attached children, meaning the rows laid out on screen, not every adapter
        // item; in resultsPageOnScrollAndSortBySalary the adapter has 22 items while this sees
        // only the visible ones.
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView t = rv.getChildAt(i).findViewById(R.id.title);
            // Header and footer rows have no R.id.title, so they are skipped.
            if (t != null && t.isShown()) out.add(t.getText().toString());
        }
        return out;
    }

    private List<String> queries(String path) {
        // Requests come back in the order the backend recorded them, so queries("/v4/jobs").get(1)
        // is the query string of the second job search. The path must match exactly.
        return backend.requests().stream().filter(r -> r.path.equals(path)).map(r -> r.query).collect(Collectors.toList());
    }

    private static void idle() {
        // Runs the main looper's tasks that are due now without moving the clock; work posted with
        // a delay stays queued, so other tests use idleFor or later when they need it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static boolean clickText(View v, String text) {
        // contentEquals compares only the characters, so spans on the text do not matter. Any
        // match returns true whether or not a click listener handled it, and the first match in
        // depth-first order wins. Unlike texts, visibility is not checked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v.performClick() || true;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    private static boolean dialogShows(String text) {
        // getShownDialogs also keeps dialogs that have been dismissed, hence the isShowing filter.
        // The text is matched against the '|'-joined texts, so a needle containing '|' can span
        // two adjacent TextViews.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text));
    }

    private Intent next(Activity a) {
        // Each call takes one intent off the shadow's queue of started activities and returns null
        // when none is left, so two calls return two different intents.
        return shadowOf(a).getNextStartedActivity();
    }

    // ---- H1 ----

    @Test
    public void searchByKeywordAndChosenCityOpensItsResults() throws Exception {
        choosePortal();
        HomeActivity home = home();
        TextView total = home.findViewById(R.id.home_total_offers_tev);
        // The total on the home screen comes from the backend for the chosen portal.
        waitFor(() -> total.getText().toString().equals("Ofertas en Syvitro España: 9"));

        ((TextView) home.findViewById(R.id.home_autocomplete_position)).setText("java");
        AutoCompleteTextView city = home.findViewById(R.id.home_autocomplete_city);
        city.setText("Madr");
        // Suggestions arrive asynchronously; the click below needs at least one.
        waitFor(() -> city.getAdapter().getCount() > 0);
        // The suggestion popup is not driven here; instead the field's item-click listener is
        // called with a ListView that holds the same adapter as parent, and position 0, the first
        // suggestion.
        ListView popup = new ListView(home);
        popup.setAdapter(city.getAdapter());
        city.getOnItemClickListener().onItemClick(popup, popup, 0, 0);
        home.findViewById(R.id.home_search_btn).performClick();

        Intent next = next(home);
        OfferSearch search = next.getParcelableExtra("param1");
        assertEquals("java", search.getSearchText());
        assertEquals(1, search.getCityId());
        OffersListActivity list = start(OffersListActivity.class, next);
        RecyclerView rv = tab(list, 0);
        waitFor(() -> titles(rv).size() > 0);
        assertEquals(List.of("Desarrollador Java"), titles(rv));
        assertTrue(queries("/v4/jobs").get(0).contains("query=java&locationIds=28&cityIds=1"));
        // Switching to portal 2 and opening a new home shows that portal's name and count, so the
        // total follows the stored portal.
        portal(2);  // a portal with one offer
        TextView one = home().findViewById(R.id.home_total_offers_tev);
        waitFor(() -> one.getText().toString().equals("Ofertas en Syvitro México: 1"));
    }

    @Test
    public void resultRowsShowTheOfferDateAsText() throws Exception {
        choosePortal();
        OffersListActivity list = results("java");
        RecyclerView rv = tab(list, 0);
        waitFor(() -> titles(rv).size() > 0);
        // Adapter position 1 is the first offer, because position 0 holds the header.
        View row = rv.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Desarrollador Java", ((TextView) row.findViewById(R.id.title)).getText().toString());
        // The expected text is today's date as dd/MM/yyyy in the default locale and time zone, so
        // this test needs the backend's first offer to be dated today.
        assertEquals(new java.text.SimpleDateFormat("dd/MM/yyyy").format(new Date()), ((TextView) row.findViewById(R.id.date)).getText().toString());
    }

    @Test
    public void homeShowsNoOffersWhenTheServerFailsAndStillSearchesTypedCityAsText() throws Exception {
        choosePortal();
        // With the backend stopped, every request fails and the total falls back to 0.
        backend.stop();
        HomeActivity home = home();
        TextView total = home.findViewById(R.id.home_total_offers_tev);
        waitFor(() -> total.getText().toString().equals("Ofertas en Syvitro España: 0"));
        ((TextView) home.findViewById(R.id.home_autocomplete_position)).setText("camarero");
        ((TextView) home.findViewById(R.id.home_autocomplete_city)).setText("Valencia");
        ((TextView) home.findViewById(R.id.home_autocomplete_city)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OfferSearch search = next(home).getParcelableExtra("param1");
        // No suggestion was picked, so the typed city is appended to the text and the city id
        // stays 0.
        assertEquals("camarero Valencia", search.getSearchText());
        assertEquals(0, search.getCityId());
    }

    // ---- H2 ----

    @Test
    public void recentSearchShowsItsNewOffersAndRunsAgain() throws Exception {
        choosePortal();
        HomeActivity first = home();
        ((TextView) first.findViewById(R.id.home_autocomplete_position)).setText("madrid");
        first.findViewById(R.id.home_search_btn).performClick();
        // The search made above has been stored as a recent search; its id is used to change its
        // date.
        OfferSearch stored = next(first).getParcelableExtra("param1");
        // Four days later.
        new RecentSearchRepository().updateLastSearchDate(stored.getId(), new Date(System.currentTimeMillis() - 4 * 86400000L));

        HomeActivity home = home();
        RecyclerView recents = home.findViewById(R.id.recent_recycler);
        waitFor(() -> texts(recents).equals("madrid|3 ofertas nuevas|"));
        recents.getChildAt(0).performClick();
        Intent next = next(home);
        assertEquals(OffersListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("madrid", ((OfferSearch) next.getParcelableExtra("param1")).getSearchText());
        // A search re-run from a recent row is sent with param2 set to 1, unlike the 0 that
        // results() sends.
        assertEquals(1, next.getIntExtra("param2", 0));
    }

    @Test
    public void deletingARecentSearchAsksFirstAndEmptySearchesAreNotKept() throws Exception {
        choosePortal();
        HomeActivity home = home();
        RecentSearchRepository repo = new RecentSearchRepository();
        // A search with empty text is still started, but the repository stays empty, as the next
        // assertion checks.
        home.findViewById(R.id.home_search_btn).performClick();
        // Reads up to ten recent searches, newest first; only the count matters here.
        assertEquals(0, repo.getAllItemsWithLimit(10, "dateLastSearch", "DESC").size());
        ((TextView) home.findViewById(R.id.home_autocomplete_position)).setText("madrid");
        home.findViewById(R.id.home_search_btn).performClick();
        assertEquals(1, repo.getAllItemsWithLimit(10, "dateLastSearch", "DESC").size());
        // Moves the stored search back four days so it gets a new-offer counter, as in the
        // previous test.
        repo.updateLastSearchDate(repo.getAllItemsWithLimit(1, "dateLastSearch", "DESC").get(0).getId(), new Date(System.currentTimeMillis() - 4 * 86400000L));

        HomeActivity again = home();
        RecyclerView recents = again.findViewById(R.id.recent_recycler);
        // The list is read again once the new-offer counters have come.
        waitFor(() -> texts(recents).equals("madrid|3 ofertas nuevas|"));
        // The delete icon only opens a confirmation; the next assertion shows that nothing has
        // been deleted yet.
        recents.getChildAt(0).findViewById(R.id.delete_search_image).performClick();
        idle();
        assertEquals(1, repo.getAllItemsWithLimit(10, "dateLastSearch", "DESC").size());
        // Clicking "Borrar" in the latest dialog confirms the delete.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Borrar");
        idle();
        assertEquals(0, repo.getAllItemsWithLimit(10, "dateLastSearch", "DESC").size());
        // When no recent search is left, the whole recent section is hidden.
        assertFalse(again.findViewById(R.id.recent_container).isShown());
    }

    // ---- H3 ----

    @Test
    public void suggestedOffersSheetOpensDetailAndSeeMore() throws Exception {
        // The suggested offers and their bottom sheet need a logged-in user; with only a portal
        // chosen, the sheet stays hidden (see homeTilesAndDrawerFollowTheLoginState).
        login();
        HomeActivity home = home();
        RecyclerView rv = home.findViewById(R.id.recycler_suggested_offers);
        waitFor(() -> rv.getAdapter().getItemCount() > 0);
        waitFor(() -> home.findViewById(R.id.bottom_sheet).isShown());
        assertEquals("Desarrollador Java|Tecnologías Alba S.L.|", texts(rv.getChildAt(0)));
        // Toggles the sheet so its rows can be clicked.
        home.findViewById(R.id.bottom_sheet_open_close_btn).performClick();
        idle();
        rv.getChildAt(0).performClick();
        assertEquals(OfferDetailActivity.class.getName(), next(home).getComponent().getClassName());
        // After scrolling to the last adapter item, the last attached child is that item, the
        // entry that opens a full list.
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        idle();
        rv.getChildAt(rv.getChildCount() - 1).performClick();
        Intent more = next(home);
        assertEquals(OffersListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(28, ((OfferSearch) more.getParcelableExtra("param1")).getLocationId());
    }

    // ---- H4 ----

    @Test
    public void whatsNewPopupAfterAnUpdate() throws Exception {
        choosePortal();
        // Stores 398 as the current app version, and the next line asks for the new-features
        // dialog to open by itself.
        App.settingsService.storeParam(SettingsService.SETTING_CURRENT_VERSION, 398);
        App.settingsService.storeParam(SettingsService.AUTO_SHOW_NEW_FEATURES_DIALOG, true);
        HomeActivity home = home();
        // The needle spans two rows of the dialog, joined by '|' as texts produces them.
        waitFor(() -> dialogShows("Ofertas nuevas en tus búsquedas recientes\n|Ofertas sugeridas en la portada"));
        assertFalse(dialogShows("Mejoras de estabilidad"));
        // The request path includes the stored version 398; exactly one such request means the
        // notes were fetched only once.
        assertTrue(queries("/v1/p/37/u/12/398/399").size() == 1);
    }

    @Test
    public void whatsNewPanelOpensTheListWhenTapped() throws Exception {
        choosePortal();
        App.settingsService.storeParam(SettingsService.SETTING_CURRENT_VERSION, 398);
        // With auto-show off, only a panel appears, and the dialog waits for a tap.
        App.settingsService.storeParam(SettingsService.AUTO_SHOW_NEW_FEATURES_DIALOG, false);
        HomeActivity home = home();
        View panel = home.findViewById(R.id.new_features_container);
        waitFor(panel::isShown);
        // layOut gives the laid-out decor view, so touches can be sent through the whole window
        // and hit-testing routes them like a real tap.
        View screen = layOut(home.getWindow().getDecorView());
        later();  // the panel slides in
        assertFalse(dialogShows("Ofertas sugeridas en la portada"));
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        // The tap goes to the panel's centre in window coordinates; for a panel at (0, 1200) that
        // is 1080 wide and 200 high, that is x 540 and y 1300.
        float x = at[0] + panel.getWidth() / 2f, y = at[1] + panel.getHeight() / 2f;
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
        assertTrue(dialogShows("Ofertas sugeridas en la portada"));
    }

    // ---- H5 ----

    @Test
    public void homeTilesAndDrawerFollowTheLoginState() throws Exception {
        choosePortal();
        HomeActivity home = home();
        assertTrue(home.findViewById(R.id.home_item_login).isShown());
        assertFalse(home.findViewById(R.id.home_item_my_resume).isShown());
        assertFalse(home.findViewById(R.id.bottom_sheet).isShown());
        // android.R.id.home is the toolbar's navigation button, which opens the drawer.
        shadowOf(home).clickMenuItem(android.R.id.home);
        android.support.v4.widget.DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // 50 frames of 16 ms move the clock 800 ms, and computeScroll on each frame moves the
        // drawer's scroller forward until it is fully open.
        for (int i = 0; i < 50; i++) { // frames: the drawer slides in
            drawer.computeScroll();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
        }
        assertTrue(drawer.isDrawerOpen(android.view.Gravity.START));
        android.view.Menu menu = ((android.support.design.widget.NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // The drawer menu follows the same login state as the home tiles above.
        assertTrue(menu.findItem(R.id.menu_item_login).isVisible());
        assertFalse(menu.findItem(R.id.menu_item_my_resume).isVisible());
        menu.performIdentifierAction(R.id.menu_item_contact, 0);
        // Moves the clock 300 ms so a start that is posted with a delay still runs before the
        // intent is read.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300));
        assertEquals(ContactActivity.class.getName(), next(home).getComponent().getClassName());
    }

    // ---- H6 ----

    @Test
    public void ratePopupSendsALowRatingToContact() throws Exception {
        choosePortal();
        App.settingsService.storeParam(SettingsService.SHOW_RATING_POPUP, true);
        HomeActivity home = home();
        // With SHOW_RATING_POPUP stored, opening home shows this AlertDialog at once.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        RatingBar bar = findFirst(dialog.getWindow().getDecorView(), RatingBar.class);
        layOut(dialog.getWindow().getDecorView());
        // Integer division of the bar's width by one star's drawable width counts the stars; a bar
        // 240 px wide with a 48 px drawable gives 5.
        assertEquals(5, bar.getWidth() / bar.getProgressDrawable().getIntrinsicWidth());  // the bar tiles one star per drawable width
        bar.setRating(2);
        // The positive button with 2 stars leads to the contact screen, carrying the rating.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent next = next(home);
        assertEquals(ContactActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra(ContactActivity.PARAM_RATING_STARS, 0));
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T findFirst(View v, Class<T> type) {
        // Pre-order, depth-first search that returns the first view of the given type, the root
        // included, or null if none is found; the unchecked cast is guarded by isInstance.
        if (type.isInstance(v)) return (T) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            T t = findFirst(((ViewGroup) v).getChildAt(i), type);
            if (t != null) return t;
        }
        return null;
    }

    // ---- H7 ----

    @Test
    public void resultsPageOnScrollAndSortBySalary() throws Exception {
        // Portal 5 is used because its search returns more offers than fit on one page.
        portal(5);
        OffersListActivity list = results("");
        RecyclerView rv = tab(list, 0);
        waitFor(() -> titles(rv).size() > 0);
        // The header shows a total of 26 offers.
        assertTrue(texts(list).contains(String.format(list.getString(R.string.text_header_jobs_listing_activity), 26)));
        assertEquals(22, rv.getAdapter().getItemCount()); // the header, 20 offers and the loading footer
        // Scrolling far past the end reaches the loading footer, which asks for page 2.
        rv.scrollBy(0, 5000);
        // 27 items are the header and all 26 offers; the footer is gone once every offer has
        // loaded.
        waitFor(() -> rv.getAdapter().getItemCount() == 27);
        assertTrue(queries("/v4/jobs").get(1).startsWith("page=2&p=5"));

        ((android.support.design.widget.TabLayout) list.findViewById(R.id.tabs)).getTabAt(2).select();
        RecyclerView salary = tab(list, 2);
        waitFor(() -> titles(salary).size() > 0);
        assertTrue(queries("/v4/jobs").get(2).contains("sortFields=salary"));
        // Child 1 is the first offer row after the header; the salary is grouped with a dot.
        assertEquals("318.000", ((TextView) salary.getChildAt(1).findViewById(R.id.salary)).getText().toString());
    }

    @Test
    public void resultsToolbarBackIconCanBeTapped() throws Exception {
        choosePortal();
        OffersListActivity list = results("plata");
        // Marking the activity as not the task root is what puts the back icon in the toolbar.
        shadowOf(list).setIsTaskRoot(false);  // opened from the home screen
        idle();
        View screen = layOut(list.getWindow().getDecorView());
        ViewGroup toolbar = list.findViewById(R.id.toolbar);
        View back = null;
        // The loop keeps the last ImageButton among the toolbar's direct children.
        for (int i = 0; i < toolbar.getChildCount(); i++) if (toolbar.getChildAt(i) instanceof android.widget.ImageButton) back = toolbar.getChildAt(i);
        int[] at = new int[2];
        back.getLocationInWindow(at);
        float x = at[0] + back.getWidth() / 2f, y = at[1] + back.getHeight() / 2f;
        for (int action : new int[]{android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP})
            screen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, x, y, 0));
        idle();
        // The tap went through the window's hit-testing and finished the activity.
        assertTrue(list.isFinishing());
    }

    // ---- H8 ----

    @Test
    public void filtersRequeryTheListAndShowChips() throws Exception {
        choosePortal();
        OffersListActivity list = results("");
        RecyclerView rv = tab(list, 0);
        waitFor(() -> titles(rv).size() > 0);
        openFilters(list);
        // The category field opens an AlertDialog whose ListView holds the categories, which load
        // asynchronously.
        DropDownDialog category = list.findViewById(R.id.frm_category);
        category.performClick();
        ListView categories = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        waitFor(() -> categories.getAdapter().getCount() > 2);
        // Position 2 and id 2 choose the category that then goes out as categoryIds=2.
        categories.performItemClick(null, 2, 2);
        list.findViewById(R.id.search_button).performClick();
        waitFor(() -> queries("/v4/jobs").size() > 1);
        // The filtered search gives a list of 3 adapter items, the header included.
        waitFor(() -> rv.getAdapter().getItemCount() == 3);
        assertTrue(queries("/v4/jobs").get(1).contains("categoryIds=2"));
        assertTrue(texts(list.findViewById(R.id.chips_container_root)).contains("Informática y telecomunicaciones"));
        TextView box = list.findViewById(R.id.home_autocomplete_position);
        box.setText("Java");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> queries("/v4/jobs").size() > 2);
        String again = queries("/v4/jobs").get(2);
        // The '&' on both sides makes sure each parameter matches in full, so categoryIds=2 is not
        // confused with a longer value, and it shows the filter is kept when the text changes.
        assertTrue(again.contains("query=Java&") && again.contains("&categoryIds=2&"));
    }

    @Test
    public void publicationTimeTilesReadTheirPeriodAndFilterByIt() throws Exception {
        choosePortal();
        OffersListActivity list = results("");
        RecyclerView rv = tab(list, 0);
        waitFor(() -> titles(rv).size() > 0);
        openFilters(list);
        ViewGroup picker = list.findViewById(R.id.ll_date_picker_container);
        // The four period tiles are added asynchronously once the panel is open.
        waitFor(() -> picker.getChildCount() == 4);
        String hours = list.getString(R.string.hours), days = list.getString(R.string.days);
        // Each tile shows a number and its unit as two TextViews, which gives eight joined parts.
        assertEquals("24|" + hours + "|7|" + days + "|15|" + days + "|+30|" + days + "|", texts(picker));
        picker.getChildAt(0).performClick();
        list.findViewById(R.id.search_button).performClick();
        // The first tile leaves one offer; the count of 2 includes the header.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals(List.of("Desarrollador Java"), titles(rv));
        // The last week: six offers, not the one of eight days ago.
        openFilters(list);
        picker.getChildAt(1).performClick();
        list.findViewById(R.id.search_button).performClick();
        // The second tile gives 7 items: the header and six offers.
        waitFor(() -> rv.getAdapter().getItemCount() == 7);
        // This is the third job search, after the first list and the first filtered one.
        assertTrue(queries("/v4/jobs").get(2).contains("publishedSinceId=7"));
    }

    // ---- H9 / H10 ----

    @Test
    public void legacySearchFormOpensTheLegacyListing() throws Exception {
        login();
        // A recent search made on Home is shared with the legacy form, which lists it first.
        HomeActivity home = home();  // a recent search made on Home shows on the form too
        ((TextView) home.findViewById(R.id.home_autocomplete_position)).setText("madrid");
        home.findViewById(R.id.home_search_btn).performClick();
        SearchActivity search = start(SearchActivity.class, new Intent(App.context, SearchActivity.class));
        TextView claim = search.findViewById(R.id.claim);
        // The applied line is built with the same DateParser and format that the screen uses, so
        // the check holds in any locale.
        String applied = search.getString(R.string.already_applied_on_search, new DateParser(search).getDayAndMonth(new SimpleDateFormat(Store.DATE).parse("2024-05-02T09:30:00")));
        // Both the total and the applied offer load asynchronously, so they are waited for
        // together.
        waitFor(() -> claim.getText().toString().equals("Ofertas en Syvitro España: 9") && texts(search).contains("Auxiliar administrativo|" + applied + "|"));
        assertTrue(texts(search.findViewById(R.id.recent_searches_tags)).startsWith("madrid"));
        TextView text = search.findViewById(R.id.frm_text_cargo);
        assertEquals(search.getString(R.string.offers_list_toolbar_title), text.getHint().toString());
        android.widget.Spinner locations = search.findViewById(R.id.frm_location);
        waitFor(() -> locations.getAdapter().getCount() > 1);
        // Spinner item 0 is a region label, not a real location; legacyAlertNeedsAProvince relies
        // on this.
        assertEquals(search.getString(R.string.label_region), locations.getAdapter().getItem(0));
        assertEquals(search.getString(R.string.label_region), ((TextView) search.findViewById(R.id.frm_text_location)).getHint().toString());
        text.setText("contable");
        // Only a key-down for Enter is sent; it is enough to start the listing.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        Intent next = next(search);
        assertEquals(JobOfferListingActivity.class.getName(), next.getComponent().getClassName());
        // The legacy listing opens with initial_sort set to 1.
        assertEquals(1, next.getIntExtra("initial_sort", 0));
    }

    @Test
    public void legacyListingCreatesAnAlertFromItsSearchOnce() throws Exception {
        login();
        // Location position 1 is the real location that the stored alert records as 28.
        JobOfferListingActivity listing = legacyListing("contable", 1);
        listing.findViewById(R.id.img_alert).performClick();
        waitFor(() -> dialogShows(listing.getString(R.string.message_alert_creation_successfully)));
        // The candidate's stored alerts hold exactly the one alert built from the search text and
        // location.
        assertEquals("[{\"id\":\"AL0101\",\"t\":\"contable\",\"cai\":[],\"li\":[{\"Key\":28,\"Value\":\"Madrid\"}],\"ci\":[],\"tm\":0}]",
                backend.store().candidates.get("CA0001").get("_alerts").toString());
        // A second tap with the same search leads to the duplicate-alert error.
        listing.findViewById(R.id.img_alert).performClick();
        waitFor(() -> dialogShows(listing.getString(R.string.error_alert_creation_already_exists)));
        // The count is still one after the second tap.
        assertEquals(1, backend.store().candidates.get("CA0001").getAsJsonArray("_alerts").size());
    }

    @Test
    public void legacyAlertNeedsAProvince() throws Exception {
        login();
        // Position 0 is the region label, so no location is sent with the search.
        JobOfferListingActivity listing = legacyListing("contable", 0);
        listing.findViewById(R.id.img_alert).performClick();
        waitFor(() -> dialogShows(listing.getString(R.string.error_alert_creation_filters_needed_to_create_alerts)));
        // The error is shown before any alert request reaches the backend.
        assertTrue(queries("/v1/candidates/CA0001/alerts").isEmpty());
    }

    @Test
    public void legacyListingRowOpensTheV1DetailOfThatOffer() throws Exception {
        login();
        JobOfferListingActivity listing = legacyListing("contable", 1);
        // The header with a total of 1 and the three sort labels come first in the screen's text.
        assertTrue(texts(listing).startsWith(String.format(listing.getString(R.string.text_header_jobs_listing_activity), 1) + "|" + listing.getString(R.string.order_by_relevance) + "|"
                + listing.getString(R.string.order_by_date) + "|" + listing.getString(R.string.order_by_salary) + "|"));
        ListView lv = listing.findViewById(R.id.jobsListView);
        assertTrue(texts(lv).startsWith("Contable|"));  // no row index shown
        lv.getChildAt(0).findViewById(R.id.job_offer_body).performClick();
        // The detail activity is started explicitly from the intent the row produced.
        DetailActivity detail = start(DetailActivity.class, next(listing));
        waitFor(() -> texts(detail).contains("Contable|"));
        assertTrue(texts(detail).contains("|Gestoría Martín y Asociados|Madrid|"));
        // The salary is expected in the same format as ValueFormatter and the currency string give
        // it.
        assertTrue(texts(detail).contains(detail.getString(R.string.currency_with_value, new ValueFormatter().getInt(28000))));
        // Paging on in the detail asks for the ids of the same portal's search.
        new JobDetailPaginationFromJobOfferService().getIds(new com.valvitor.syvitro.domain.entities.SearchParams());
        waitFor(() -> !queries("/v1/jobs/i").isEmpty());
        assertTrue(queries("/v1/jobs/i").get(0).contains("p=" + PORTAL));
    }

    @Test
    public void legacySearchFormOpensTheApplicationsList() throws Exception {
        login();
        SearchActivity search = start(SearchActivity.class, new Intent(App.context, SearchActivity.class));
        String applications = search.getString(R.string.text_my_account_options_my_job_applications);
        // The link to the user's job applications shows once the logged-in form has loaded.
        waitFor(() -> texts(search).contains(applications));
        clickText(search.getWindow().getDecorView(), applications);
        assertEquals(JobApplicationListingActivity.class.getName(), next(search).getComponent().getClassName());
    }

    /** The legacy listing as the legacy search form opens it, for a text and the location at that place of its list. */
    private JobOfferListingActivity legacyListing(String query, int location) throws Exception {
        SearchActivity search = start(SearchActivity.class, new Intent(App.context, SearchActivity.class));
        TextView text = search.findViewById(R.id.frm_text_cargo);
        text.setText(query);
        android.widget.Spinner locations = search.findViewById(R.id.frm_location);
        // The spinner's adapter is set asynchronously and may be null at first; the search needs
        // it loaded before a position can be chosen.
        waitFor(() -> locations.getAdapter() != null && locations.getAdapter().getCount() > 1);
        // location is a spinner position; 0 is the region label, not a real location.
        locations.setSelection(location);
        // Enter takes the text and the chosen position and starts the listing, whose intent next
        // consumes.
        text.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        JobOfferListingActivity listing = start(JobOfferListingActivity.class, next(search));
        ListView lv = listing.findViewById(R.id.jobsListView);
        // Both callers rely on this offer showing in the list for position 0 and for position 1.
        waitFor(() -> texts(lv).contains("Contable|Gestoría Martín y Asociados|Madrid"));
        return listing;
    }

    // ---- H11 ----

    @Test
    public void listShowsAdsWhereThePortalPlacesThem() throws Exception {
        portal(5);
        OffersListActivity list = results("");
        RecyclerView rv = tab(list, 0);
        waitFor(() -> titles(rv).size() > 0);
        StringBuilder ads = new StringBuilder();
        // Positions 1 to 20 are the offers on the first page, after the header at 0.
        for (int p = 1; p <= 20; p++) {
            // findViewHolderForAdapterPosition returns null for a row that is not laid out, so
            // each position is scrolled into view and laid out first.
            rv.scrollToPosition(p);
            idle();
            View row = rv.findViewHolderForAdapterPosition(p).itemView;
            if (texts(row.findViewById(R.id.ad_container)).contains("Anuncio")) ads.append(p).append(' ');
        }
        // Only the rows at adapter positions 5 and 10 carry an ad in this portal's list.
        assertEquals("5 10 ", ads.toString());
    }
}
