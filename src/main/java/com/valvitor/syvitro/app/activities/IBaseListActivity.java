/*
 * View contract for list screens: swipe-refresh and progress loading, empty and non-empty states,
 * a total-results header, scroll listening, jumping to the first item, and adapter binding.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;

public interface IBaseListActivity extends IBaseActivity {
    void hideSwipeRefreshLoading();

    void setScrollListener(AbsListView.OnScrollListener listener);

    void showHeaderTotalResultsCounter();

    void setAdapterOnList(BaseAdapter baseAdapter);

    void showEmptyBackground();

    void hideProgressBar();

    void showProgressBar();

    void notifyNotEmptyList();

    int getPositionForViewInListView(View v);

    /**
     * ArrayAdapter extends BaseAdapter, so an argument typed as ArrayAdapter resolves to this
     * overload rather than the BaseAdapter one.
     */
    void setAdapterOnList(ArrayAdapter adapter);

    void goToFirstElementOnList();
}
