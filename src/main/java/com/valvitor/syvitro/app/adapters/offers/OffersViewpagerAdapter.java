/*
 * Provides a three-page view pager of offer lists for one search, sorted by update date,
 * publication date and salary, where only the page that matches the requested order queries when
 * created. New searches, new applications and chip padding and visibility are passed to every
 * page, each cast to OfferListFragment as initFragments guarantees. On each page change the
 * selected page alone is marked visible and a jobs web hit is recorded.
 */
package com.valvitor.syvitro.app.adapters.offers;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import com.valvitor.syvitro.app.screens.offers.fragment.OfferListFragment;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentAdapter;
import com.valvitor.syvitro.domain.webHits.WebHitManager;

public class OffersViewpagerAdapter extends BaseViewPagerFragmentAdapter {

    private static final int MAX_FRG = 3;
    private static final int FRG_RELEVANCE = 0;
    private static final int FRG_DATE = 1;
    private static final int FRG_SALARY = 2;

    private final OfferSearch mSearchData;
    private int mOrderBy;


    /**
     * The search data and order must be set before initFragments, which reads both.
     */
    public OffersViewpagerAdapter(FragmentManager fm, OfferSearch searchData, int orderBy) {
        super(fm, MAX_FRG);
        this.mSearchData = searchData;
        this.mOrderBy = orderBy;
        initFragments();
    }

    @Override
    public Fragment getItem(int position) {
        return getItems()[position];
    }

    @Override
    public int getCount() {
        return MAX_FRG;
    }


    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, FRG_DATE, object);
    }

    @Override
    public void refreshFragments() {
    }

    @Override
    public void notifyAppbarShowing(boolean show) {

    }

    private void initFragments() {
        getItems()[FRG_RELEVANCE] = OfferListFragment.Companion.newInstance("updateDate", mSearchData, hasToPerformQueryAtInit(FRG_RELEVANCE));
        getItems()[FRG_DATE] = OfferListFragment.Companion.newInstance("publicationDate", mSearchData, hasToPerformQueryAtInit(FRG_DATE));
        getItems()[FRG_SALARY] = OfferListFragment.Companion.newInstance("salary", mSearchData, hasToPerformQueryAtInit(FRG_SALARY));
    }

    /**
     * True only for the page whose index equals the constructor's order, so orderBy 2 makes only
     * the salary page query at start.
     */
    private boolean hasToPerformQueryAtInit(int frg) {
        return frg == mOrderBy;
    }

    /**
     * The same search object reaches all three pages.
     */
    public void newQuery(OfferSearch offerSearch) {
        for (Fragment frg : getItems()) {
            ((OfferListFragment) frg).doNewQuery(offerSearch);
        }
    }

    public void notifyAppbarScroll(int offsetY) {
        for (Fragment frg : getItems()) {
        }
    }

    public void notifyNewApply() {
        for (Fragment frg : getItems()) {
            ((OfferListFragment) frg).notifyNewApply();
        }
    }


    @Override
    public void notifyLoading(boolean isLoading) {

    }

    public void notifyChipsPadding(boolean show) {
        for (Fragment frg : getItems()) {
            ((OfferListFragment) frg).notifyPaddingToShowChips(show);
        }
    }

    public void notifyChipsShown(boolean hasHits) {
        for (Fragment frg : getItems()) {
            ((OfferListFragment) frg).notifyChipsShown(hasHits);
        }
    }

    @Override
    public void onPageChanged(int position) {
        // Every page is updated, so after the loop only the page at position is marked visible,
        // when position is in range.
        for(int i = 0; i < getItems().length; i++) {
            ((OfferListFragment) getItem(i)).setVisible(i == position);
        }
        super.onPageChanged(position);
        // The hit is sent after the superclass has handled the change.
        WebHitManager.INSTANCE.hit(WebHitManager.TYPE.JOBS);
    }
}
