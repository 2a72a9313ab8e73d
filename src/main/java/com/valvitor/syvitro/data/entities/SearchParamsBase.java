/*
 * Paging and notification-origin state shared by the search parameter classes. It holds the page
 * number, page size, the threshold for the next page, and whether the search came from a
 * notification. incrementPage advances the boxed page counter.
 */
package com.valvitor.syvitro.data.entities;

public class SearchParamsBase implements IPaginationParams {

    /**
     * Starts at 0. Subclasses set a real page through setPage, as SearchParams does.
     */
    private Integer page = 0;
    private Integer itemsPerPage = 0;
    private Integer remainingItemsToCallNextPage = 0;
    private String notificationId;
    private boolean launchedFromNotification = false;

    @Override
    public void setNotificationId(String id) {
        notificationId = id;
    }

    @Override
    public String getNotificationId() {
        return notificationId;
    }

    @Override
    public void setLaunchedFromNotification(boolean launchedFromNotification) {
        this.launchedFromNotification = launchedFromNotification;
    }

    @Override
    public boolean isLaunchedFromNotification() {
        return launchedFromNotification;
    }

    /**
     * Accepts null, but a null page makes incrementPage and numeric comparisons in subclasses
     * throw on unboxing.
     */
    @Override
    public void setPage(Integer page) {
        this.page = page;
    }

    @Override
    public Integer getPage() {
        return page;
    }

    @Override
    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public Integer getItemsPerPage() {
        return itemsPerPage;
    }

    @Override
    public void setRemainingItemsToCallNextPage(Integer remainingItemsToCallNextPage) {
        this.remainingItemsToCallNextPage = remainingItemsToCallNextPage;
    }

    @Override
    public Integer getRemainingItemsToCallNextPage() {
        return remainingItemsToCallNextPage;
    }

    /**
     * Unboxes, adds one and reboxes, so page 1 becomes 2.
     */
    @Override
    public void incrementPage() {
        page ++;
    }
}
