/*
 * Triggers paged loading from an AbsListView's scroll callbacks. A subclass implements loadMore,
 * and the owner must call loadedPage after each page arrives and setLastPage once no more pages
 * exist.
 */
package com.valvitor.syvitro.app.listeners;

import android.widget.AbsListView;

public abstract class InfiniteScrollListener implements AbsListView.OnScrollListener {
    int remainingItemsToCallNextPage = 5;

    int itemsPerPage = 20;
    int currentPage = 0;
    int totalLoadedItems = 0;

    boolean isLastPage = false;
    /**
     * Set when a page is requested and cleared only by loadedPage, so at most one request is
     * outstanding.
     */
    boolean isLoading = false;

    //advert pos
    int adPosition = 0;
    int margin = 2;

    public InfiniteScrollListener(int remainingItemsToCallNextPage, int itemsPerPage) {
        this.remainingItemsToCallNextPage = remainingItemsToCallNextPage;
        this.itemsPerPage = itemsPerPage;
    }

    public void setLastPage() {
        this.isLastPage = true;
    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {

    }

    public abstract void loadMore(int page);

    public void loadedPage() {
        isLoading = false;
    }

    @Override
    public void onScroll(AbsListView absListView, int firstGlobalVisibleItemPosition, int numVisibleItems, int currentTotalLoadedItems) {
        this.totalLoadedItems = currentTotalLoadedItems;
        if (shouldLoadNextPage(firstGlobalVisibleItemPosition, numVisibleItems)) {
            isLoading = true;
            // The pre-increment means the first request asks for page 1.
            loadMore(++currentPage);
        }
    }

    private boolean shouldLoadNextPage(int firstGlobalVisibleItemPosition, int numVisibleItems) {
        // Example: with remaining 5, 20 loaded, first visible 12 and 4 visible, 16 >= 15, so a
        // page loads. An empty list (0 loaded) always qualifies unless a load is pending or the
        // last page was reached.
        return !isLoading && !isLastPage && (lastGlobalItemVisiblePosition(firstGlobalVisibleItemPosition, numVisibleItems) >= globalItemPositionToCallNextPage() || totalLoadedItems == 0);
    }

    private int globalItemPositionToCallNextPage() {
        return totalLoadedItems - remainingItemsToCallNextPage;
    }

    private int lastGlobalItemVisiblePosition(int firstGlobalVisibleItemPosition, int numVisibleItems) {
        return firstGlobalVisibleItemPosition + numVisibleItems;
    }

}
