/*
 * Pages are fragments whose adds and removes are gathered into one transaction, which finishUpdate
 * commits at once. When a page is destroyed, its state is saved under its tag and loaded into the
 * fresh fragment that getItem later returns for that tag. setPrimaryItem keeps menu visibility and
 * the user-visible hint switched on only for the current page.
 */
package com.valvitor.syvitro.crosscutting.customViews;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

/**
 * Pager adapter over fragments added under a tag per position, so a page's fragment can be found
 * with getFragmentByTag. Pages that leave the pager keep their saved state for when they return.
 */
public abstract class CustomViewPagerStateAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    /**
     * Keyed by page tag, so saved state follows the tag rather than the position.
     */
    private final Map<String, Fragment.SavedState> savedStates = new HashMap<>();
    /**
     * The transaction stays open while instantiateItem and destroyItem add to it, until
     * finishUpdate commits it; it is null when nothing is pending.
     */
    private FragmentTransaction transaction;
    private Fragment primaryItem;

    public CustomViewPagerStateAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    public abstract String getTag(int position);

    public Fragment getFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        String tag = getTag(position);
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // A fragment still attached under the tag is reused, so a fragment restored with the
        // activity is returned instead of a duplicate being added; one that is being removed gets
        // replaced.
        if (fragment != null && !fragment.isRemoving()) return fragment;
        fragment = getItem(position);
        Fragment.SavedState state = savedStates.get(tag);
        // setInitialSavedState only takes effect before the fragment is added, which is the case
        // here.
        if (state != null) fragment.setInitialSavedState(state);
        fragment.setMenuVisibility(false);
        // New pages start hidden from the menu and the user, and setPrimaryItem turns on the
        // current one.
        fragment.setUserVisibleHint(false);
        transaction().add(container.getId(), fragment, tag);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // saveFragmentInstanceState needs the fragment to be added to this manager, hence the
        // check.
        if (fragment.isAdded() && fragment.getTag() != null) {
            savedStates.put(fragment.getTag(), fragmentManager.saveFragmentInstanceState(fragment));
        }
        // Forgets the removed page, so the next setPrimaryItem does not touch it.
        if (fragment == primaryItem) primaryItem = null;
        transaction().remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        if (fragment == primaryItem) return;
        if (primaryItem != null) {
            primaryItem.setMenuVisibility(false);
            primaryItem.setUserVisibleHint(false);
        }
        if (fragment != null) {
            fragment.setMenuVisibility(true);
            fragment.setUserVisibleHint(true);
        }
        primaryItem = fragment;
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (transaction != null) {
            // Commits synchronously so that the page views exist when the pager calls
            // isViewFromObject; allowing state loss lets this run even after the activity has
            // saved its state.
            transaction.commitNowAllowingStateLoss();
            transaction = null;
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    private FragmentTransaction transaction() {
        if (transaction == null) transaction = fragmentManager.beginTransaction();
        return transaction;
    }
}
