/*
 * Holds one filter fragment with its container id and tag, and tracks whether the panel is open.
 * setVisible copies that state to the fragment and to the button. showFilter adds the fragment the
 * first time and afterwards only shows it, and hideFilter hides it without removing it, so the
 * values entered in it survive between openings. The Builder supplies the settings, and
 * setFragment can swap the fragment later.
 */
package com.valvitor.syvitro.crosscutting.services;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Shows and hides a screen's filter panel (a BaseFilterFragment) in its container. The filter
 * button is marked activated while the panel is open; the callback runs each time it closes.
 */
public class FilterManager {
    private final FragmentManager fragmentManager;
    private View button;
    private int containerId;
    private BaseFilterFragment<?> fragment;
    private String tag;
    private Function0<Unit> callback;
    /**
     * Stays false until showFilter runs, and is changed only through setVisible.
     */
    private boolean fragmentVisible;

    private FilterManager(Builder builder) {
        fragmentManager = builder.fragmentManager;
        button = builder.button;
        containerId = builder.containerId;
        fragment = builder.fragment;
        tag = builder.tag;
        callback = builder.callback;
    }

    public boolean isFragmentVisible() {
        return fragmentVisible;
    }

    /** Replaces the panel's fragment; tag names it in the fragment manager (the opening screen, from, is not kept). */
    public void setFragment(BaseFilterFragment<?> fragment, String tag, int from) {
        // The old fragment is removed only when it is a different fragment that is attached.
        // Passing the same fragment just updates the tag. The open state is left as it was.
        if (this.fragment != null && this.fragment != fragment && this.fragment.isAdded()) {
            fragmentManager.beginTransaction().remove(this.fragment).commitAllowingStateLoss();
        }
        this.fragment = fragment;
        this.tag = tag;
    }

    public void showFilter() {
        // With no fragment, this does nothing and the panel stays closed.
        if (fragment == null) return;
        if (fragment.isAdded()) {
            // Allowing state loss lets the change run after the activity has saved its state, at
            // the price of the change being lost if the activity is restored.
            fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, 0)
                    .show(fragment).commitAllowingStateLoss();
        } else {
            fragmentManager.beginTransaction().setCustomAnimations(android.R.anim.fade_in, 0)
                    .add(containerId, fragment, tag).commitAllowingStateLoss();
        }
        setVisible(true);
    }

    public void hideFilter(boolean animate) {
        if (fragment != null && fragment.isAdded()) {
            fragmentManager.beginTransaction().setCustomAnimations(0, animate ? android.R.anim.fade_out : 0)
                    .hide(fragment).commitAllowingStateLoss();
        }
        // The callback fires only on a change from open to closed: calling hideFilter on a closed
        // panel still hides the fragment but does not run the callback.
        boolean wasVisible = fragmentVisible;
        setVisible(false);
        if (wasVisible && callback != null) callback.invoke();
    }

    public void clearFilter() {
        if (fragment != null) fragment.clear();
    }

    /** Closes an open panel; true when the back press was used for that. */
    public boolean onBackPressed() {
        // When the panel is closed, false lets the activity handle the back press as usual.
        if (!fragmentVisible) return false;
        hideFilter(true);
        return true;
    }

    private void setVisible(boolean visible) {
        fragmentVisible = visible;
        // From Java, setFragmentVisible is the setter of the Kotlin property isFragmentVisible.
        if (fragment != null) fragment.setFragmentVisible(visible);
        if (button != null) button.setActivated(visible);
    }

    public static class Builder {
        private final FragmentManager fragmentManager;
        private View button;
        private int containerId;
        private BaseFilterFragment<?> fragment;
        private String tag;
        private Function0<Unit> callback;

        public Builder(Context context, FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
        }

        public Builder button(View button) {
            this.button = button;
            return this;
        }

        public Builder container(int containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder fragment(BaseFilterFragment<?> fragment) {
            this.fragment = fragment;
            return this;
        }

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder from(int from) {
            return this;
        }

        public Builder callback(Function0<Unit> callback) {
            this.callback = callback;
            return this;
        }

        /**
         * Settings that are not given stay null or 0, and without a fragment showFilter does
         * nothing.
         */
        public FilterManager build() {
            return new FilterManager(this);
        }
    }
}
