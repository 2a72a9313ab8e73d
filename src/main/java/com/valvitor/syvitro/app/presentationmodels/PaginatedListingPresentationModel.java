/*
 * Base for list screens that load items page by page into an ArrayAdapter. onActivityCreated
 * installs a fresh InfiniteScrollListener and attaches the adapter, and the listener asks loadPage
 * for further pages. A subclass fetches each page in doLoadPageFromApi and passes the result to
 * onLoadItemsPerPage, which appends the items, records the total, marks the last page and tells
 * the listener the page is done. listItems, the id parser and totalItems are cleared together, and
 * removals hit the list and the parser at the same index.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.view.View;
import android.widget.ArrayAdapter;

import com.valvitor.syvitro.app.activities.BaseListActivity;
import com.valvitor.syvitro.app.activities.IBaseListActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.listeners.InfiniteScrollListener;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IListingIdParserService;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;

import java.util.ArrayList;
import java.util.List;

public abstract class PaginatedListingPresentationModel<ADAPTER extends ArrayAdapter> extends BasePresentationModel implements IPaginatedListPresentationModel {
    protected ADAPTER itemAdapter;
    protected ICustomDialogService customDialogService;
    protected IListingIdParserService listingIdParserService;
    protected ITaskExecutionService taskExecutionService;
    /**
     * The total the server reports, not the size of listItems; it is reset to 0 on clear.
     */
    protected int totalItems;
    protected InfiniteScrollListener infiniteScrollListener;
    /**
     * Items gathered across all loaded pages; adapters are refreshed through updateList.
     */
    protected List listItems;

    public PaginatedListingPresentationModel(Context context) {
        super(context, true);
        customDialogService = new CustomDialogService(context);
        listingIdParserService = new ListingIdParserService();
        taskExecutionService = TaskExecutionService.getInstance();
        listItems = new ArrayList();
        totalItems = 0;
    }

    @Override
    public void onActivityCreated() {
        resetInfiniteScroll();
        createAdapter();
        ((IBaseListActivity) view).setAdapterOnList(itemAdapter);
    }

    @Override
    public void onDestroy() {
        customDialogService.dismissAllDialogs();
        ((IBaseListActivity)view).setScrollListener(null);
        super.onDestroy();
    }

    @Override
    public void reloadSearch() {
        resetInfiniteScroll();
    }

    /**
     * The old listener is detached before clearing, so scrolling during the reset cannot trigger
     * loads; the list then goes to the top and a new listener starts with fresh state.
     */
    protected void resetInfiniteScroll() {
        ((IBaseListActivity)view).setScrollListener(null);
        clearElements();
        ((IBaseListActivity)view).goToFirstElementOnList();
        initializeInfiniteScrollListener();
        ((IBaseListActivity)view).setScrollListener(infiniteScrollListener);
    }

    private void initializeInfiniteScrollListener() {
        infiniteScrollListener = new InfiniteScrollListener(5, 20) {
            @Override
            public void loadMore(int page) {
                // Calls the outer loadPage so that subclass overrides, such as the login gate,
                // also apply to scroll-triggered loads.
                PaginatedListingPresentationModel.this.loadPage(page);
            }
        };
    }

    @Override
    public void loadPage(int currentPage) {
        // Page 1 clears the list and shows a modal loading dialog; later pages keep the existing
        // items and show only the progress bar.
        if (currentPage == 1) {
            clearElements();
            customDialogService.showLoadingDialog();
        }
        else {
            ((IBaseListActivity) view).showProgressBar();
            view.sendActivityStartedEvent();
        }

        doLoadPageFromApi(currentPage);
    }

    public void clearElements() {
        // The parser is cleared along with the items, and updateLayout notifies the adapter, so
        // the screen empties at once.
        listItems.clear();
        listingIdParserService.clear();
        totalItems = 0;
        updateLayout();
    }

    @Override
    public void onResumedActivity() {
        updateLayout();
    }

    protected void hideDialogs() {
        customDialogService.dismissLoadingDialog();
        ((IBaseListActivity)view).hideProgressBar();
        ((IBaseListActivity)view).hideSwipeRefreshLoading();
    }

    protected abstract void createAdapter();
    protected abstract void doLoadPageFromApi(int currentPage);
    protected abstract void itemRemoved(int resultIndex);
    protected abstract void itemsAdded();

    protected void removeItemFromList(int position) {
        // The loading dialog is dismissed even when the position is out of range; for example,
        // with 3 items, position 3 changes nothing else.
        customDialogService.dismissLoadingDialog();
        if (listItems.size() > position && position >= 0) {
            listItems.remove(position);
            listingIdParserService.remove(position);
            checkEmptyList();
            itemRemoved(position);
        }
    }

    private void checkEmptyList() {
        if (listItems.size() <= 0) {
            ((IBaseListActivity)view).showEmptyBackground();
        }
        else {
            ((IBaseListActivity)view).notifyNotEmptyList();
        }
    }

    @Override
    public void onLoadItemsPerPage(PaginatedListResult listItems) {
        hideDialogs();
        loadItems(listItems);
        loadTotal(listItems);
        checkLastPage(listItems);
        infiniteScrollListener.loadedPage();
    }

    private void loadItems(PaginatedListResult paginatedListingResult) {
        if (paginatedListingResult != null) {
            List list = paginatedListingResult.getItems();
            // A null or empty page adds nothing, but checkEmptyList still runs, showing the empty
            // background if no earlier items exist.
            if (areNewListItemsCorrect(list)) {
                addItems(list);
                ((IBaseListActivity)view).showHeaderTotalResultsCounter();
                // Receives the whole accumulated list, not only the new page.
                listingIdParserService.storeIdsInternallyFrom(listItems);
                itemsAdded();
            }
        }

        checkEmptyList();
        updateLayout();
    }

    protected void addItems(List items) {
        listItems.addAll(items);
    }

    /**
     * Can be overridden by subclasses; by default it accepts any non-empty list.
     */
    protected boolean areNewListItemsCorrect(List listItems) {
        return (listItems != null && listItems.size() > 0);
    }

    protected void updateLayout() {
        updateList();
    }

    protected void updateList() {
        if (itemAdapter != null) {
            itemAdapter.notifyDataSetChanged();
        }
    }

    protected void loadTotal(PaginatedListResult paginatedListingResult) {
        // A null result resets the total to 0; totalItemsModified is called in both cases.
        if (paginatedListingResult != null) {
            totalItems = paginatedListingResult.getTotal();
        }
        else {
            totalItems = 0;
        }

        totalItemsModified();
    }

    protected void totalItemsModified() {
    }

    private void checkLastPage(PaginatedListResult paginatedListingResult) {
        // A page with fewer than 20 items ends paging; for example, 20 items lets more pages load,
        // while 7 marks the last one. A result whose item list is null does not end paging.
        if (paginatedListingResult == null || (paginatedListingResult.getItems() != null && paginatedListingResult.getItems().size() < 20)) {
            infiniteScrollListener.setLastPage();
        }
    }

    @Override
    public void startDetailActivity(IIntentExtrasService intentToEnqueueService) {
        view.startDetailActivity(intentToEnqueueService);
    }

    protected int getPositionOfClickedView(View v) {
        // For a view nested in a row, the parent row's list position is used; the NoParent variant
        // takes the row view itself.
        View parentRow = (View)v.getParent();
        return ((BaseListActivity)view).getPositionForViewInListView(parentRow);
    }

    protected int getPositionOfClickedViewNoParent(View v) {
        return ((BaseListActivity)view).getPositionForViewInListView(v);
    }

    /**
     * True when the position is below the current list size.
     */
    protected boolean isPositionClickedValid(int position) {
        return (listItems.size() > position);
    }
}
