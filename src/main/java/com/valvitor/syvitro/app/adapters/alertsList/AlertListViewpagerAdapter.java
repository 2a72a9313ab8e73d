/*
 * Supplies one or two AlertListFragment pages to a ViewPager, depending on the stored boolean
 * setting new_follow_enabled. Page 0 lists offer alerts, and page 1, built only when the setting
 * is on, lists company alerts. The constructor reads the setting twice: once for the page count
 * passed to the superclass, and once to decide which pages to build. The fragments are stored in
 * the base class's items array, and the broadcast methods cast each item to AlertListFragment and
 * forward refreshes, status changes and removals to it.
 */
package com.valvitor.syvitro.app.adapters.alertsList;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.alertList.fragments.AlertListFragment;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentAdapter;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragmentStatusAdapter;
import com.valvitor.syvitro.data.entities.Alert;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AlertListViewpagerAdapter extends BaseViewPagerFragmentAdapter implements BaseViewPagerFragmentStatusAdapter<Alert> {

    /**
     * These indices serve both as page positions and as slots in the items array.
     */
    private static final int FRG_OFFER_ALERTS = 0;
    private static final int FRG_COMPANY_ALERTS = 1;

    private Context mContext;
    /**
     * The page count, either 1 or 2, which getCount returns.
     */
    private int MAX_FRG;
    private int mInitTab;

    /**
     * tabInit names the page that starts selected; each fragment is told true only when its own
     * index equals it.
     */
    public AlertListViewpagerAdapter(FragmentManager fm, Context context, int tabInit) {
        super(fm, App.settingsService.getStoredParamBoolean("new_follow_enabled")
                ? 2 : 1);

        boolean followEnabled = App.settingsService.getStoredParamBoolean(
                "new_follow_enabled");

        MAX_FRG = !followEnabled ? 1 : 2;
        mInitTab = tabInit;
        mContext = context;
        initFragments(followEnabled);
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) getItems()[position];
    }

    @Override
    public int getCount() {
        return MAX_FRG;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String title;

        switch (position) {
            case FRG_OFFER_ALERTS:
                title = mContext.getString(R.string.alerts);
                break;
            case FRG_COMPANY_ALERTS:
                title = mContext.getString(R.string.alerts_by_company);
                break;
            // Any position outside the two known pages falls back to the plain alerts title.
            default:
                title = mContext.getString(R.string.alerts);
                break;
        }

        return title;
    }

    private void initFragments(boolean followEnabled) {

        // The 0 and 1 passed as the second argument line up with FRG_OFFER_ALERTS and
        // FRG_COMPANY_ALERTS, and the last argument is the page's title string.
        getItems()[FRG_OFFER_ALERTS] = AlertListFragment.newInstance(
                mInitTab == FRG_OFFER_ALERTS,
                0,
                mContext.getString(R.string.alertlistactivity));

        if( followEnabled ) {
            getItems()[FRG_COMPANY_ALERTS] = AlertListFragment.newInstance(
                    FRG_COMPANY_ALERTS == mInitTab,
                    1,
                    mContext.getString(R.string.companyfollowlist));
        }
    }

    /**
     * Intentionally empty, so appbar visibility changes have no effect on these pages.
     */
    @Override
    public void notifyAppbarShowing(boolean isShowing) {

    }

    /**
     * Add new item in first position, this will scroll to the top.
     * @param newItem
     */
    @Override
    public void addNewItem(Alert newItem) {
        ((AlertListFragment)getItems()[FRG_OFFER_ALERTS]).addNewAlert(newItem);
    }

    /**
     * Shows or hides the loading view of the offer alerts fragment.
     * @param isLoading
     */
    @Override
    public void notifyLoading(boolean isLoading) {
        ((AlertListFragment)getItems()[FRG_OFFER_ALERTS]).setLoadingVisibility(isLoading);
    }

    @Override
    public void refreshFragments() {
        // Iterates every slot of the items array and calls onRefresh on each.
        for (Fragment frg : getItems()) {
            ((AlertListFragment)frg).onRefresh();
        }
    }

    /**
     * Only the upper bound is checked against the array length; for example, position 1 is skipped
     * when there is a single page.
     */
    public void refreshFragmentAtPosition(int position) {
        if (getItems().length > position) {
            ((AlertListFragment)getItems()[position]).onRefresh();
        }
    }

    @Override
    public void notifyStatus(@NotNull ListStatus listStatus) {
        for (Fragment frg : getItems()) {
            ((AlertListFragment)frg).changeStatus(listStatus);
        }
    }

    /**
     * Only the first fragment that reports itself visible removes its data; its result is
     * returned, or false when no fragment is visible.
     */
    @Override
    public boolean removeData() {
        boolean allDataEmpty = false;

        for (BaseViewPagerFragment frg : getItems()) {
            if (frg.isCurrentVisible()) {
                allDataEmpty = ((AlertListFragment) frg).removeData();
                break;
            }
        }

        return allDataEmpty;
    }

    /**
     * The list is cast to List<Alert> without a check, and the same list is passed to every
     * fragment.
     */
    @Override
    public void removeListData(@NotNull List<? extends Alert> companies) {
        for (Fragment frg : getItems()) {
            ((AlertListFragment)frg).removeDataFromAdapters(((List<Alert>)companies));
        }
    }
}
