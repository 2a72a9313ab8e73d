/*
 * Provides a two-page view pager of application lists, one page ordered by apply date and one by
 * status change, both built once in the constructor. Status changes, removal of given applications
 * and new status filters go to both pages, while removeData with no arguments goes only to the
 * page now visible. Each stored page is cast to AppliesListFragment, which holds because
 * initFragments fills both slots with that type.
 */
package com.valvitor.syvitro.app.adapters.appliesList;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.appliesList.fragments.AppliesListFragment;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentAdapter;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentStatusAdapter;
import com.valvitor.syvitro.data.entities.JobApplication;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppliesListViewpagerAdapter extends BaseViewPagerFragmentAdapter
        implements BaseViewPagerFragmentStatusAdapter<JobApplication> {
    private static final int MAX_FRG = 2;

    private static final int FRG_ORDER_BY_DATE = 0;
    private static final int FRG_ORDER_BY_STATUS = 1;
    private Context mContext;
    private int mInitTab;



    /**
     * The start tab must be stored before initFragments runs, since it decides which page gets the
     * initial flag.
     */
    public AppliesListViewpagerAdapter(FragmentManager fm, Context context, int tabInit) {
        super(fm, MAX_FRG);

        this.mInitTab = tabInit;
        this.mContext = context;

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
    public CharSequence getPageTitle(int position) {
        // Position 1 gets the status-change title; position 0 and any other position get the
        // apply-date title.
        String string;

        switch (position) {
            case FRG_ORDER_BY_STATUS:
                string = mContext.getString(R.string.status_change);
                break;
            case FRG_ORDER_BY_DATE:
                string = mContext.getString(R.string.apply_date);
            default:
                string = mContext.getString(R.string.apply_date);
                break;
        }

        return string;
    }

    @Override
    public void notifyAppbarShowing(boolean show) {

    }

    @Override
    public void addNewItem(@NotNull JobApplication item) {

    }

    @Override
    public void notifyLoading(boolean isLoading) {

    }

    @Override
    public void refreshFragments() {
    }

    /**
     * The boolean given to each page is true only for the page whose index equals the start tab,
     * so with tabInit 1 only the status page gets true.
     */
    private void initFragments() {
        getItems()[FRG_ORDER_BY_DATE] = AppliesListFragment
                .newInstance(
                        1,
                        mInitTab == FRG_ORDER_BY_DATE);
        getItems()[FRG_ORDER_BY_STATUS] = AppliesListFragment
                .newInstance(
                        2,
                        FRG_ORDER_BY_STATUS == mInitTab
                );
    }

    @Override
    public void notifyStatus(@NotNull ListStatus status) {
        BaseViewPagerFragment[] frgAux = getItems();
        for (BaseViewPagerFragment frg : frgAux) {
            ((AppliesListFragment) frg).changeStatus(status);
        }
    }

    /**
     * Hands off to the first page that reports itself visible and returns its result; returns
     * false when no page is visible.
     */
    @Override
    public boolean removeData() {
        boolean result = false;
        BaseViewPagerFragment[] frgAux = getItems();

        for (BaseViewPagerFragment frg : frgAux) {
            if (frg.isCurrentVisible()) {
                result = ((AppliesListFragment) frg).removeData();
                break;
            }
        }
        return result;
    }

    /**
     * The list is cast to List<JobApplication> so it can be passed to each page's adapters.
     */
    @Override
    public void removeListData(@NotNull List<? extends JobApplication> data) {
        BaseViewPagerFragment[] frgAux = getItems();
        for (BaseViewPagerFragment frg : frgAux) {
            ((AppliesListFragment) frg).removeDataFromAdapters((List<JobApplication>) data);
        }
    }

    /**
     * Passes the new status filter to both pages through their newQuery.
     */
    public void notifyNewMatchStatusFilter(int newStatus) {
        BaseViewPagerFragment[] frgAux = getItems();
        for (BaseViewPagerFragment frg : frgAux) {
            ((AppliesListFragment) frg).newQuery(newStatus);
        }
    }
}
