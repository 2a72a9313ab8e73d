/*
 * Presenter for the offers list screen: it keeps the current search, stores searches in the
 * recent-search repository, and tells the view how to show the filter button and the search chips.
 * onViewCreated must run first, since it sets the view and creates the repository that storeSearch
 * uses. After onDestroy drops the view, view updates are skipped but the search data is kept.
 */
package com.valvitor.syvitro.app.screens.offers;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.ModelRepository;
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

class OfferListPresenterImpl implements OffersListMVP.OfferListPresenter {

    /**
     * These values equal Android's View.GONE and View.VISIBLE and are passed to
     * setFilterBtnVisibility.
     */
    private static final int FILTER_VISIBILITY_GONE = 8;

    private static final int FILTER_VISIBILITY_VISIBLE = 0;

    private OffersListMVP.OffersListView mView;
    private boolean mShowFilter = true;
    private OfferSearch mSearchData;
    private RecentSearchRepository mRecentRepository;

    @Override
    public void onViewCreated(OffersListMVP.OffersListView view) {
        mView = view;
        mRecentRepository = new RecentSearchRepository();
    }

    @Override
    public void onDestroy() {
        mView = null;
    }

    @Override
    public void initInteractors() {
        //NOP, No interactors
    }

    @Override
    public OfferSearch storeSearch(OfferSearch searchData) {
        // The stack size is read from the stored setting "new_recent_elements_stack" and handed to
        // the repository as its stack options.
        int maxRecentStack = App.settingsService.getStoredParamInt("new_recent_elements_stack");
        ModelRepository.RepositoryStackOptions options = new ModelRepository.RepositoryStackOptions(maxRecentStack);

        return mRecentRepository.storeSearchData(searchData, options);
    }

    @Override
    public OfferSearch getSearchData() {
        return mSearchData;
    }

    @Override
    public void showFilter(boolean show) {
        // Only records the flag; the button itself is updated on the next setSearchData call.
        mShowFilter = show;
    }

    @Override
    public Boolean onNewNotification(NotificationParameters params) {
        return false;
    }

    @Override
    public void setSearchData(OfferSearch searchData) {
        mSearchData = searchData;

        checkIfNeedFilter();

        //Cleaning the position field, we dont need to show in our UI
        if (null != mView) {
            // The clone is the one edited, so the stored mSearchData keeps its search text while
            // the chips are built without it.
            OfferSearch positionLessSearchData = searchData.clone();
            positionLessSearchData.setSearchText(null);
            mView.buildChips(positionLessSearchData);
        }
    }

    @Override
    public Boolean needShowChips() {
        // Chips are hidden when no search is set or when the search holds only a position.
        return  mSearchData != null && !mSearchData.isPositionOnlySearch();
    }

    private void checkIfNeedFilter() {
        if (null != mView) {
            if (!mShowFilter) {
                mView.setFilterBtnVisibility(FILTER_VISIBILITY_GONE);
            }
            else {
                mView.setFilterBtnVisibility(FILTER_VISIBILITY_VISIBLE);
            }
        }
    }


}
