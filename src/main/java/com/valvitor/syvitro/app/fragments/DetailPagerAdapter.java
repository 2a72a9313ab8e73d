/*
 * Pages through job offer details, building a new DetailFragment for each id held by the id parser
 * service. When a requested position nears the end of the loaded ids and pagination is on, it asks
 * the pagination service for the next page and holds back further requests until addMoreIds
 * delivers ids or setIsPagingLimitReached ends paging. setPrimaryItem tracks the page on screen so
 * the share action goes to it.
 */
package com.valvitor.syvitro.app.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.util.Log;
import android.view.ViewGroup;

import com.valvitor.syvitro.app.activities.IDetailActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.services.IDetailPaginationService;
import com.valvitor.syvitro.app.services.IListingIdParserService;
import com.valvitor.syvitro.domain.entities.IPaginationParams;

import java.util.List;

public class DetailPagerAdapter extends FragmentStatePagerAdapter implements IDetailPagerAdapter {

    final IListingIdParserService listingIdParserService;
    final IDetailPaginationService detailPaginationService;
    final IPaginationParams paginationParams;
    IIntentExtrasService intentExtrasService;
    IDetailActivity view;
    List<String> ids;

    /**
     * Once set, no further page is requested; nothing here clears it.
     */
    boolean isPagingLimitReached;
    /**
     * Stops the same next page being requested twice; set when a request is sent, cleared only
     * when addMoreIds receives a non-empty list.
     */
    boolean isWaitingForAServiceResponse;

    public static final String TAG = "Detalle";
    public static final String CLASS = "PagerAdapter";

    private int indexFragment;
    private IDetailFragment detailFragment;

    public DetailPagerAdapter(final FragmentManager fragmentManager, final IListingIdParserService listingIdParserService,
                              final IDetailPaginationService detailPaginationService, final IPaginationParams paginationParams,
                              final IIntentExtrasService intentExtrasService, final IDetailActivity view) {
        super(fragmentManager);
        this.listingIdParserService = listingIdParserService;
        this.detailPaginationService = detailPaginationService;
        this.paginationParams = paginationParams;
        this.intentExtrasService = intentExtrasService;
        this.view = view;
        isPagingLimitReached = false;
        isWaitingForAServiceResponse = false;
    }

    @Override
    public int getCount() {
        return listingIdParserService.getCount();
    }


    @Override
    public Fragment getItem(final int i) {
        requestMoreIdsIfRequired(i);
        return getFragment(i);
    }

    @Override
    public Object instantiateItem(final ViewGroup viewGroup, final int position) {
        return super.instantiateItem(viewGroup, position);
    }

    @Override
    public void setPrimaryItem(final ViewGroup container, final int position, final Object object) {
        // Records the shown position and fragment for onClickMenuShare, then tells the fragment it
        // is on screen after the superclass has made it primary.
        if (object != null) {
            indexFragment = position;
            detailFragment = (IDetailFragment) object;
            log.i(TAG, CLASS, "setPrimaryItem. Position: " + position);
            super.setPrimaryItem(container, position, object);
            (((IDetailFragment) object)).setFragmentOnScreen();
        }
    }

    private void requestMoreIdsIfRequired(final int i) {
        if (isRequestForMoreIdsRequired(i)) {
            isWaitingForAServiceResponse = true;
            // The page number is advanced before the request, so the service is asked for the next
            // page, not the current one.
            paginationParams.incrementPage();
            detailPaginationService.getIds(paginationParams);
        }
    }

    private boolean isRequestForMoreIdsRequired(final int i) {
        // Triggers within the last itemsPerPage minus remainingItemsToCallNextPage positions: with
        // 40 ids loaded, 20 per page and 15 remaining, the bound is 40 - (20 - 15) = 35, so
        // positions 35 to 39 request the next page.
        return !isPagingLimitReached && intentExtrasService.getPagination() && !isWaitingForAServiceResponse &&
                i >= getCount() - (paginationParams.getItemsPerPage() - paginationParams.getRemainingItemsToCallNextPage());
    }

    private Fragment getFragment(final int i) {
        final String jobOfferId = listingIdParserService.getId(i);
        // A fresh fragment per call, carrying the intent extras, the id in its arguments and the
        // host view it injects in onCreate.
        final DetailFragment fragment = new DetailFragment();
        if (intentExtrasService == null) {
            Log.i("", "");
        }
        fragment.setIntentExtraService(intentExtrasService);
        final Bundle arguments = getArgumentsForDetailFragment(jobOfferId);
        fragment.setArguments(arguments);
        fragment.view = view;
        return fragment;
    }

    protected Bundle getArgumentsForDetailFragment(final String jobOfferId) {
        final Bundle arguments = new Bundle();
        arguments.putString(DetailFragment.EXTRA_DETAIL_ID, jobOfferId);
        return arguments;
    }


    @Override
    public List<String> getIds() {
        return listingIdParserService.getIds();
    }

    @Override
    public void addMoreIds(final List<String> ids) {
        // The list is kept as given even when empty; only a non-empty list is appended and clears
        // the waiting flag, so an empty reply leaves further requests blocked.
        this.ids = ids;
        if (ids != null && ids.size() > 0) {
            listingIdParserService.addMoreIds(ids);
            isWaitingForAServiceResponse = false;
        }
        // Always notifies, so the pager reads getCount again after every reply.
        notifyDataSetChanged();
    }

    @Override
    public void setIsPagingLimitReached() {
        isPagingLimitReached = true;
    }

    @Override
    public void onClickMenuShare() {
        log.i(TAG, CLASS, "onClickMenuShare", "IndexFragment: " + indexFragment);
        if (detailFragment != null) {
            detailFragment.onClickMenuShare();
        } else {
            log.i(TAG, CLASS, "onClickMenuShare", "detailFragment is null... ");
        }
    }


}
