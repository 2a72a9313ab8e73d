/*
 * Adds a not-logged view to the legacy list screen and swaps it with the list: while one is
 * visible, the other is gone. Subclasses supply the view through initializeNotLoggedView, which
 * loadViews calls after the list views are set up.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;

import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

/**
 * Legacy (v1) list screen for logged-in users: a logged-out user sees the not-logged view instead
 * of the list.
 */
public abstract class BaseLoggedListActivity<PRESENTATION_MODEL extends IPresentationModel> extends BaseListActivity<PRESENTATION_MODEL> implements IBaseListingLoggedActivity {

    protected View notLoggedView;

    protected abstract void initializeNotLoggedView();

    @Override
    protected void loadViews() {
        super.loadViews();
        initializeNotLoggedView();
    }

    @Override
    public void hideNotLoggedView() {
        if (notLoggedView != null)
            notLoggedView.setVisibility(View.GONE);
        // Only visibility changes here; the list's adapter and contents stay as they were.
        if (listView != null)
            listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showNotLoggedView() {
        if (notLoggedView != null)
            notLoggedView.setVisibility(View.VISIBLE);
        if (listView != null)
            listView.setVisibility(View.GONE);
    }
}
