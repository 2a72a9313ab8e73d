/*
 * Gives legacy list screens a ListView, an empty-state background, a results header and a progress
 * footer, and lets their presentation model drive them through the IBaseListActivity methods.
 * Subclasses supply the views through three abstract initializers, which loadViews calls in order
 * after the base class's own loadViews. Every view method checks its target for null, so when a
 * subclass's layout lacks a view, that effect is skipped. The model is told about onCreate and
 * onResume after the base handling for each has run.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

/**
 * Legacy (v1) list screen: a ListView fed page by page by its presentation model, with a results
 * header, an empty background and a progress footer. Rows open the legacy offer detail.
 */
public abstract class BaseListActivity<PRESENTATION_MODEL extends IPresentationModel> extends BaseActivity<PRESENTATION_MODEL> implements IBaseListActivity {

    protected ListView listView;
    protected RelativeLayout backgroundNoResultsFound;
    protected RelativeLayout headerTotalResultsCounter;
    protected ProgressBar progressBar;

    protected abstract void initializeBackgroundNoResultsFound();

    protected abstract void initializeHeaderTotalResultsCounter();

    protected abstract void initializeListView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped when no subclass has assigned a model in setUpInstances.
        if (presentationModel != null)
            presentationModel.onActivityCreated();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presentationModel != null)
            presentationModel.onResumedActivity();
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        initializeListView();
        initializeBackgroundNoResultsFound();
        initializeHeaderTotalResultsCounter();
        // The footer needs a list, so it is only made when initializeListView found one. Otherwise
        // progressBar stays null and the show and hide methods do nothing.
        if (listView != null) {
            progressBar = new ProgressBar(this);
            progressBar.setVisibility(View.GONE);
            // The null data and false isSelectable make the footer a plain indicator that can't be
            // clicked as an item.
            listView.addFooterView(progressBar, null, false);
        }
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }

    @Override
    public void startDetailActivity(IIntentExtrasService extras) {
        // The extras service fills the intent it is given, so the target intent must be set before
        // getIntentWithExtras reads it back.
        extras.setIntent(new Intent(this, DetailActivity.class));
        startActivity(extras.getIntentWithExtras());
    }

    @Override
    public void hideSwipeRefreshLoading() {
        // The legacy lists have no pull-to-refresh; the progress footer is the only indicator.
        hideProgressBar();
    }

    @Override
    public void setScrollListener(AbsListView.OnScrollListener listener) {
        if (listView != null)
            listView.setOnScrollListener(listener);
    }

    @Override
    public void showHeaderTotalResultsCounter() {
        if (headerTotalResultsCounter != null)
            headerTotalResultsCounter.setVisibility(View.VISIBLE);
    }

    @Override
    public void setAdapterOnList(BaseAdapter baseAdapter) {
        if (listView != null)
            listView.setAdapter(baseAdapter);
    }

    @Override
    public void setAdapterOnList(ArrayAdapter adapter) {
        // An ArrayAdapter is a BaseAdapter, so this only routes to the other overload.
        setAdapterOnList((BaseAdapter) adapter);
    }

    @Override
    public void showEmptyBackground() {
        // The header is hidden together with showing the background, so an empty result shows no
        // count.
        if (backgroundNoResultsFound != null)
            backgroundNoResultsFound.setVisibility(View.VISIBLE);
        if (headerTotalResultsCounter != null)
            headerTotalResultsCounter.setVisibility(View.GONE);
    }

    @Override
    public void notifyNotEmptyList() {
        // Only hides the background; the header comes back only through
        // showHeaderTotalResultsCounter.
        if (backgroundNoResultsFound != null)
            backgroundNoResultsFound.setVisibility(View.GONE);
    }

    @Override
    public void hideProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showProgressBar() {
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public int getPositionForViewInListView(View v) {
        // Returns -1 when there is no list, which matches ListView's INVALID_POSITION for a view
        // that is not in it.
        return listView != null ? listView.getPositionForView(v) : -1;
    }

    @Override
    public void goToFirstElementOnList() {
        // setSelection(0) jumps straight to the top without a smooth scroll.
        if (listView != null)
            listView.setSelection(0);
    }
}
