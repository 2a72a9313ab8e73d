/*
 * Checks behaviour across the app under Robolectric, each test building its own objects. The areas
 * covered are the seen-offers ORM table, a custom view's styled text, the notifications list
 * adapters send when pages arrive, row layouts with header and footer rows, ad views, a data-bound
 * button label, applications pagination after a failure, serialization of a candidate, delete
 * tasks with empty input and event-bus delivery order. Adapter tests share two helpers: one
 * records what an adapter reports to its observers and one builds lists of fresh items.
 * Expectations are asserted only after all actions have run, so each recorded list shows the full
 * sequence of notifications.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Configuration;
import com.valvitor.syvitro.app.adapters.alertsList.AlertListRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.appliesList.AppliesListRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.companiesBrowser.CompuAdvisorAdapter;
import com.valvitor.syvitro.app.adapters.company.pictures.PicturesCompanyRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.company.pictures.upload.UploadCompanyPicturesRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.company.ratings.RatingsCompanyRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.company.salaries.SalariesByPosRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.company.salaries.SalariesCompanyRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.matches.MatchesListRecyclerAdapter;
import com.valvitor.syvitro.app.adapters.offers.OffersRecyclerAdapter;
import com.valvitor.syvitro.app.core.ads.AdLoader;
import com.valvitor.syvitro.app.core.ads.services.AdService;
import com.valvitor.syvitro.app.screens.appliesList.fragments.AppliesListFragmentPresenterImpl;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.crosscutting.customViews.ButtonSwitch;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.Company;
import com.valvitor.syvitro.data.entities.CompanySalaryData;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.data.entities.RatingJobExperience;
import com.valvitor.syvitro.data.entities.response.CompanyPicturesResponse;
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse;
import com.valvitor.syvitro.data.entities.response.CompanySalaryPaginatedListResult;
import com.valvitor.syvitro.data.entities.response.CompanySalarySummary;
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult;
import com.valvitor.syvitro.data.entities.response.SalaryByPositionData;
import com.valvitor.syvitro.databinding.ActivityCompanyOffersListBinding;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.domain.entities.Candidate;
import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.services.PostEventOnMainThread;
import com.valvitor.syvitro.domain.tasks.DeleteAlertsTask;
import com.valvitor.syvitro.domain.tasks.DeleteAppliesTask;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * The Robolectric runner provides the Android framework classes and the app's R resources, so
 * activities, views and bindings can be created in a plain JVM test.
 */
@RunWith(RobolectricTestRunner.class)
public class FoundationTest extends AppTest {

    @Test
    public void seenOffersAreStoredFoundAndPrunedThroughTheOrm() {
        // The ORM is set up with only the SeenOffers model, and this must happen before any save
        // or query in this test.
        ActiveAndroid.initialize(new Configuration.Builder(RuntimeEnvironment.getApplication())
                .addModelClass(SeenOffers.class).create());
        SeenOffers.save("OF1", new Date(2_000_000L));
        SeenOffers.save("OF2", new Date(1_000_000L));
        // OF1 is saved a second time with a later time. Either of its times lies after the pruning
        // cut-off used below, so the test does not rely on whether this call updates the row or
        // adds one.
        SeenOffers.save("OF1", new Date(3_000_000L));

        assertTrue(SeenOffers.exists("OF1"));
        assertTrue(SeenOffers.exists("OF2"));
        // This id contains quote characters and was never saved, so it must match nothing. The
        // lookup has to compare it as a plain value.
        assertFalse(SeenOffers.exists("OF1' OR '1'='1"));

        // Only offers seen before the cut-off are removed: OF2 at 1,000,000 ms goes, while OF1 at
        // 2,000,000 or 3,000,000 ms stays.
        SeenOffers.removeOldOffers(new Date(1_500_000L));
        assertTrue(SeenOffers.exists("OF1"));
        assertFalse(SeenOffers.exists("OF2"));
    }

    @Test
    public void buttonSwitchTakesItsTextFromStyledAttributes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The app theme is applied before the view is built so that styled attributes resolve
        // against it.
        activity.setTheme(R.style.AppTheme);
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.text, "@string/app_name").build();

        ButtonSwitch buttonSwitch = new ButtonSwitch(activity, attrs);

        // The view must have inflated a child with the id text and copied the resolved string into
        // it.
        assertEquals(activity.getString(R.string.app_name), ((TextView) buttonSwitch.findViewById(R.id.text)).getText().toString());
    }

    /** Records what an adapter tells its RecyclerView: +start,count inserted, ~start,count changed, * all changed. */
    private static List<String> notified(RecyclerView.Adapter<?> adapter) {
        // The observer overrides only full changes, range changes and range inserts. Removals and
        // moves are not recorded, so a removal appears here only if the adapter reports it as a
        // full change.
        List<String> events = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override public void onChanged() { events.add("*"); }
            @Override public void onItemRangeChanged(int start, int count) { events.add("~" + start + "," + count); }
            @Override public void onItemRangeInserted(int start, int count) { events.add("+" + start + "," + count); }
        });
        return events;
    }

    /**
     * Calls the supplier once per item, so every element is a separate instance. With n of 0 the
     * result is an empty list.
     */
    private static <T> List<T> list(int n, java.util.function.Supplier<T> item) {
        List<T> l = new ArrayList<>();
        for (int i = 0; i < n; i++) l.add(item.get());
        return l;
    }

    @Test
    public void listsInsertAnAppendedPageBelowTheRowsTheyHold() {
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        List<Alert> alerts = new ArrayList<>(Arrays.asList(new Alert("A1"), new Alert("A2")));
        AlertListRecyclerAdapter alertsAdapter = new AlertListRecyclerAdapter(c, alerts, null, 0);
        List<String> a = notified(alertsAdapter);
        // Three alerts after the two held are reported as inserted at position 2, giving "+2,3".
        alertsAdapter.addData(Arrays.asList(new Alert("A3"), new Alert("A4"), new Alert("A5")));
        Alert twice = alerts.get(0);
        // The same alert is passed twice but only one row goes: five rows drop to four. The
        // removal is reported as one full change, "*".
        alertsAdapter.removeData(Arrays.asList(twice, twice));
        assertEquals(4, alertsAdapter.getItemCount());

        AppliesListRecyclerAdapter applies = new AppliesListRecyclerAdapter(c, list(2, JobApplication::new), null);
        List<String> b = notified(applies);
        applies.addData(list(3, JobApplication::new));

        CompanyPicturesResponse pictures = new CompanyPicturesResponse();
        pictures.pictures = new ArrayList<>(Arrays.asList("p1", "p2"));
        PicturesCompanyRecyclerAdapter picturesAdapter = new PicturesCompanyRecyclerAdapter(c, pictures, (url, position, view) -> { });
        List<String> p = notified(picturesAdapter);
        CompanyPicturesResponse more = new CompanyPicturesResponse();
        more.pictures = Arrays.asList("p3", "p4", "p5");
        picturesAdapter.addNewData(more);

        // Two header rows come before the experiences.
        CompanyRatingsResponse ratings = new CompanyRatingsResponse();
        ratings.experiences = list(2, RatingJobExperience::new);
        RatingsCompanyRecyclerAdapter ratingsAdapter = new RatingsCompanyRecyclerAdapter(c, ratings, null, null, true);
        List<String> r = notified(ratingsAdapter);
        CompanyRatingsResponse page = new CompanyRatingsResponse();
        page.experiences = list(3, RatingJobExperience::new);
        // With two header rows and two experiences the new page starts at position 4, so the
        // expected record is "+4,3".
        ratingsAdapter.addData(page);

        // One header row comes before the companies; on an empty list it is inserted with them.
        CompuAdvisorAdapter companies = new CompuAdvisorAdapter(c, new PaginatedListResult<>(new ArrayList<>(), 0), false, (company, view) -> { });
        List<String> co = notified(companies);
        // The list starts empty, so the header row is inserted along with the two companies: three
        // rows at position 0. The next page of three then starts at position 3 (one header plus
        // two companies).
        companies.addData(new PaginatedListResult<>(list(2, () -> new Company("E", "M")), 2));
        companies.addData(new PaginatedListResult<>(list(3, () -> new Company("E", "M")), 5));

        UploadCompanyPicturesRecyclerAdapter upload = new UploadCompanyPicturesRecyclerAdapter(c, null, "E", "M");
        List<String> u = notified(upload);
        // Each picked file becomes one row at the end of the list: a.png at position 0, then b.png
        // at position 1.
        upload.addNewData(Uri.parse("file:///a.png"));
        upload.addNewData(Uri.parse("file:///b.png"));
        // Removing the row at position 0 is reported as a full change, "*", and leaves b.png at
        // position 0.
        upload.onRemoveClick(0);
        // The change must be reported at b.png's current position 0, "~0,1", not at the position 1
        // it held when added.
        upload.onNext(upload.getMData().get(0));  // b.png's upload ends after a.png was removed

        MatchesListRecyclerAdapter matches = new MatchesListRecyclerAdapter(c, list(2, JobOffer::new), null);
        List<String> m = notified(matches);
        matches.addData(list(3, JobOffer::new));

        // Three header rows come with the first salaries.
        SalariesByPosRecyclerAdapter byPosition = new SalariesByPosRecyclerAdapter(c, "Cajero", null);
        List<String> s = notified(byPosition);
        // The first page of two salaries comes with three header rows, so five rows are inserted
        // at 0. The second page of three then starts at position 5.
        byPosition.addData(new SalariesByPositionPaginatedListResult(list(2, SalaryByPositionData::new), 9));
        byPosition.addData(new SalariesByPositionPaginatedListResult(list(3, SalaryByPositionData::new), 9));

        // Every adapter that holds two rows and gets three more without extra header rows reports
        // "+2,3".
        assertEquals("[+2,3, *]", a.toString());
        assertEquals("[+2,3]", b.toString());
        assertEquals("[+2,3]", p.toString());
        assertEquals("[+4,3]", r.toString());
        assertEquals("[+0,3, +3,3]", co.toString());
        assertEquals("[+0,1, +1,1, *, ~0,1]", u.toString());
        assertEquals("[+2,3]", m.toString());
        assertEquals("[+0,5, +5,3]", s.toString());
    }

    /**
     * Builds one page holding one salary per given category id, in order, with the given total
     * count. Each page also gets a summary with a date set.
     */
    private static CompanySalaryPaginatedListResult salaries(int total, int... categories) {
        List<CompanySalaryData> items = new ArrayList<>();
        for (int category : categories) {
            CompanySalaryData d = new CompanySalaryData();
            d.categoryId = category;
            items.add(d);
        }
        CompanySalaryPaginatedListResult page = new CompanySalaryPaginatedListResult(items, total);
        page.summary = new CompanySalarySummary();
        page.summary.date = "01/12/2026";
        return page;
    }

    @Test
    public void aCategoryStartingOnALaterSalariesPageGetsItsHeaderBeforeIt() {
        SalariesCompanyRecyclerAdapter adapter = new SalariesCompanyRecyclerAdapter(Robolectric.buildActivity(Activity.class).setup().get(), null);
        // The first page holds two salaries of category 1 out of a total of 3. The second page's
        // single salary, of a new category, brings the loaded count up to that total.
        adapter.addData(salaries(3, 1, 1));
        adapter.addData(salaries(3, 2));
        // Title, info header, the two salaries of category 1, then category 2's header, its salary and the footer.
        int[] types = new int[adapter.getItemCount()];
        for (int i = 0; i < types.length; i++) types[i] = adapter.getItemViewType(i);
        // The expected numbers follow that row order: 0 for the title, 4 for the info header, 2
        // for each salary, 1 for a category header and 3 for the footer.
        assertEquals("[0, 4, 2, 2, 1, 2, 3]", Arrays.toString(types));
    }

    @Test
    public void theOffersLoadingFooterIsARowAfterTheLastOffer() {
        OffersRecyclerAdapter adapter = new OffersRecyclerAdapter(new PaginatedListResult<>(new ArrayList<>(), 0), false, false);
        List<JobOffer> offers = list(20, JobOffer::new);
        for (int i = 0; i < offers.size(); i++) offers.get(i).id = "O" + i;
        // Twenty of 45 offers loaded as page 1 leaves more to fetch, and the expected count of 21
        // is the 20 offers plus one loading row.
        adapter.addData(new OffersPaginatedListResult(offers, 45), 1);
        assertEquals(21, adapter.getItemCount());
        assertEquals(0, adapter.getItemViewType(19));
        // Position 19 is the last offer with view type 0, and position 20 is the loading footer
        // with view type 2.
        assertEquals(2, adapter.getItemViewType(20));
    }

    @Test
    public void anAdIsAddedToTheEmptyContainerShownAndADestroyedAdIsNeverHandedOutAgain() {
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        // Ads are switched on and given a unit id through the settings, which the ad code reads
        // when it builds a view.
        App.settingsService.storeParam("has_ads_enabled", true);
        App.settingsService.storeParam("admob_job_offer_listing", "ca-app-pub-1/2");
        com.valvitor.syvitro.domain.entities.JobOffer offer = new com.valvitor.syvitro.domain.entities.JobOffer();
        offer.showAd(true);
        FrameLayout container = new FrameLayout(c);
        // The slot number 1 passed here is the same one later asked of the loader.
        AdService.getInstance().tryLoadAd(offer, container, 1);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(1, container.getChildCount());

        // Without a unit id no new view can be made: the old one, destroyed, stays in its row.
        App.settingsService.storeParam("admob_job_offer_listing", "");
        // With the unit id cleared, asking for slot 1 must give null rather than the view already
        // placed in the container, which keeps that view as its only child.
        assertNull(AdLoader.getInstance().getAdView(1, c));
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void theCompanyOffersFollowButtonOffersToUnfollowACompanyFollowed() {
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityCompanyOffersListBinding binding = ActivityCompanyOffersListBinding.inflate(LayoutInflater.from(c));
        binding.setFollowing(true);
        // Data binding applies variable changes lazily, so pending bindings are run before the
        // button's text is read.
        binding.executePendingBindings();
        assertEquals(c.getString(R.string.unfollow_company), binding.followCompanyBtn.getText().toString());
        binding.setFollowing(false);
        binding.executePendingBindings();
        assertEquals(c.getString(R.string.follow_company), binding.followCompanyBtn.getText().toString());
    }

    @Test
    public void aFailedApplicationsPageKeepsTheTotalAndIsAskedForAgain() {
        AppliesListFragmentPresenterImpl presenter = new AppliesListFragmentPresenterImpl(null, "");
        presenter.start(null);
        // Twenty of 45 applications make up the first page, so more pages remain and the next page
        // number is 2.
        presenter.onListRetrieved(list(20, JobApplication::new), 45);
        assertTrue(presenter.checkPagination());
        // A failed load arrives as a null list with a total of 0. The presenter must keep the
        // earlier total of 45, so pagination is still possible, and must stay on page 2, so the
        // same page is requested again.
        presenter.onListRetrieved(null, 0);
        assertTrue(presenter.checkPagination());
        assertEquals(2, presenter.getPage());
    }

    @Test
    public void aCandidateIsSerializedWithItsAddress() throws Exception {
        // Java serialization throws NotSerializableException if any reachable field's class is not
        // serializable. The test passes only if the candidate and everything it holds, its address
        // included, can be written.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(new Candidate());
    }

    @Test
    public void deletingNothingIsReportedAsAFailureOnTheMainThread() throws Exception {
        Activity c = Robolectric.buildActivity(Activity.class).setup().get();
        // A synchronized list is used because the listeners may add to it from threads other than
        // the test's.
        List<Thread> failedOn = Collections.synchronizedList(new ArrayList<>());
        new DeleteAlertsTask(c, new ArrayList<>(), new DeleteAlertsTask.DeleteAlertsListener() {
            @Override public void onAlertsDeletedSuccess(List<Alert> idsDeleted) { }
            @Override public void onAlertsDeletedSuccessWithSomeErrors(List<Alert> idsDeleted) { }
            @Override public void onAlertsDeletionFailed() { failedOn.add(Thread.currentThread()); }
        }).execute();
        new DeleteAppliesTask(c, new ArrayList<>(), new DeleteAppliesTask.DeleteAppliesListener() {
            @Override public void onAppliesDeletedSuccess(List<JobApplication> idsDeleted) { }
            @Override public void onAppliesDeletedSuccessWithSomeErrors(List<JobApplication> idsDeleted) { }
            @Override public void onAppliesDeletionFailed() { failedOn.add(Thread.currentThread()); }
        }).execute();
        waitFor(() -> failedOn.size() == 2);
        // Both failure callbacks must have run on the main looper's thread, once per task.
        assertEquals(Arrays.asList(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), failedOn);
    }

    /** Subscribes to the app's bus for empty-suggestion notices. */
    public static class EmptySuggestions {
        final List<EmptySuggestionEvent> received = new ArrayList<>();
        public void onEvent(EmptySuggestionEvent event) { received.add(event); }
    }

    @Test
    public void twoEventsSentBeforeTheMainThreadRunsAreBothDelivered() {
        EmptySuggestions listener = new EmptySuggestions();
        de.greenrobot.event.EventBus.getDefault().register(listener);
        EmptySuggestionEvent first = new EmptySuggestionEvent(Dictionary.Country), second = new EmptySuggestionEvent(Dictionary.Industry);
        PostEventOnMainThread post = new PostEventOnMainThread();
        // Both events are posted before the main thread gets a chance to run, so the posting code
        // must queue the second event rather than replace the first.
        post.sendEvent(first);
        post.sendEvent(second);
        later();
        // Both events must arrive, in the order they were sent.
        assertEquals(Arrays.asList(first, second), listener.received);
    }
}
