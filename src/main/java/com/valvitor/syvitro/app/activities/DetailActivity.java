/*
 * Builds the offer-detail pager from the extras passed by the listing that opened it. The ids seed
 * a ListingIdParserService, and the calledFrom value picks both the pagination service and the
 * pagination params; the adapter gets these along with the extras and this activity. The pager
 * then opens at the given position and reports page changes to OnDetailPageChangeListener. Later,
 * addMoreIds and setLimitPaginationReached feed the adapter as pages arrive or run out, and each
 * such call is skipped until loadViews has built the adapter.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.factory.SearchParamsFactory;
import com.valvitor.syvitro.app.fragments.DetailPagerAdapter;
import com.valvitor.syvitro.app.fragments.OnDetailPageChangeListener;
import com.valvitor.syvitro.app.presentationmodels.IPageDetailPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.PageDetailPresentationModel;
import com.valvitor.syvitro.app.services.IDetailPaginationService;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.app.services.JobDetailPaginationFromJobApplicationService;
import com.valvitor.syvitro.app.services.JobDetailPaginationFromJobOfferService;
import com.valvitor.syvitro.app.services.JobDetailPaginationFromMatchesService;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.domain.entities.IPaginationParams;
import com.valvitor.syvitro.domain.entities.SearchParamsMatches;

import java.util.Arrays;
import java.util.List;

/**
 * Legacy (v1) offer detail: pages through the offer ids handed over by the listing that opened
 * it, starting at the tapped position, and asks for more ids near the end when pagination is on.
 */
public class DetailActivity extends BaseActivity<IPageDetailPresentationModel> implements IDetailActivity {

    /**
     * Fallback page size, used only when the params for the source listing leave it null or
     * non-positive.
     */
    private static final int ITEMS_PER_PAGE = 20;
    /**
     * Fallback prefetch distance, likewise used only when the params leave it null or
     * non-positive.
     */
    private static final int REMAINING_ITEMS_TO_CALL_NEXT_PAGE = 5;

    private ViewPager viewPager;
    private DetailPagerAdapter pagerAdapter;

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new PageDetailPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        ListingIdParserService listingIdParserService = new ListingIdParserService();
        String[] ids = intentExtrasService.getIds();
        // Without ids the parser starts empty, getCount is 0, and the page calculation below gives
        // page 1.
        if (ids != null)
            listingIdParserService.addMoreIds(Arrays.asList(ids));

        JobDetailCalledFrom calledFrom = intentExtrasService.getCalledFrom();
        pagerAdapter = new DetailPagerAdapter(getSupportFragmentManager(), listingIdParserService,
                getPaginationService(calledFrom), getPaginationParams(calledFrom, listingIdParserService.getCount()),
                intentExtrasService, this);

        viewPager = (ViewPager) findViewById(R.id.detail_view_pager);
        viewPager.setAdapter(pagerAdapter);
        Integer position = intentExtrasService.getPosition();
        // Position 0 is the pager's default, so only a positive position needs setting, and a null
        // one stays on the first page. ViewPager clamps a position past the last page to the last
        // page.
        if (position != null && position > 0)
            viewPager.setCurrentItem(position);
        // Added after setCurrentItem, so the initial jump is not reported as a page change.
        viewPager.addOnPageChangeListener(new OnDetailPageChangeListener(this));
    }

    private IDetailPaginationService getPaginationService(JobDetailCalledFrom calledFrom) {
        // Matches and job applications have their own pagination services; every other source,
        // null included, uses the job offer one.
        if (calledFrom == JobDetailCalledFrom.MatchesListing)
            return new JobDetailPaginationFromMatchesService();
        if (calledFrom == JobDetailCalledFrom.JobApplicationListing)
            return new JobDetailPaginationFromJobApplicationService();
        return new JobDetailPaginationFromJobOfferService();
    }

    /**
     * The listing already loaded the pages holding the given ids, so paging goes on after them.
     */
    private IPaginationParams getPaginationParams(JobDetailCalledFrom calledFrom, int loadedIds) {
        IPaginationParams params = new SearchParamsFactory().create(calledFrom);
        // Only matches params carry the candidate and alert ids; other kinds are used as created.
        if (params instanceof SearchParamsMatches)
            ((SearchParamsMatches) params).withCandidateId(App.settingsService.getCandidateId())
                    .withAlertId(intentExtrasService.getAlertId());
        if (params.getItemsPerPage() == null || params.getItemsPerPage() <= 0)
            params.setItemsPerPage(ITEMS_PER_PAGE);
        if (params.getRemainingItemsToCallNextPage() == null || params.getRemainingItemsToCallNextPage() <= 0)
            params.setRemainingItemsToCallNextPage(REMAINING_ITEMS_TO_CALL_NEXT_PAGE);
        if (params.getPage() == null || params.getPage() <= 0)
            params.setPage(Math.max(1, (loadedIds + params.getItemsPerPage() - 1) / params.getItemsPerPage()));
        // Set for every source kind, after the page fields.
        params.setNotificationId(intentExtrasService.getNotificationId());
        return params;
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }

    @Override
    public void onClickMenuShare() {
        if (pagerAdapter != null)
            pagerAdapter.onClickMenuShare();
    }

    public void onClickGoToReport(View view) {
        presentationModel.onClickGoToReport();
    }

    @Override
    public Integer getCurrentItem() {
        // Null before loadViews builds the pager, so callers get no position rather than 0.
        return viewPager != null ? viewPager.getCurrentItem() : null;
    }

    @Override
    public void goToReport(Intent intent) {
        // The model hands over this activity's own intent; its report ids and position are kept on
        // the extras service, so they are written onto it before leaving.
        startActivity(intentExtrasService.getIntentWithExtras());
    }

    @Override
    public void addMoreIds(List<String> moreIds) {
        // Ignored while the adapter does not exist yet.
        if (pagerAdapter != null)
            pagerAdapter.addMoreIds(moreIds);
    }

    @Override
    public void setLimitPaginationReached() {
        // Passes the end of pagination on to the adapter; skipped before loadViews has built it.
        if (pagerAdapter != null)
            pagerAdapter.setIsPagingLimitReached();
    }
}
