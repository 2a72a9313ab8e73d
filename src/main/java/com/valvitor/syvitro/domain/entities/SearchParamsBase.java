/*
 * Keeps the paging and notification state shared by the search parameter classes: current page,
 * page size, remaining-item threshold, notification id and whether the search came from a
 * notification. Numeric fields start at 0 and the flag at false; subclasses apply their own
 * starting values through the setters.
 */
package com.valvitor.syvitro.domain.entities;

public class SearchParamsBase implements IPaginationParams {

    /**
     * Unlike the other fields, this one starts as null.
     */
    private String notificationId;

    /**
     * The Integer fields start at 0, so getters return a value that unboxes safely until a caller
     * stores null.
     */
    private Integer page = 0;
    private Integer itemsPerPage = 0;
    private boolean launchedFromNotification = false;
    private Integer remainingItemsToCallNextPage = 0;

    public SearchParamsBase() {
    }

    @Override
    public void setNotificationId(String notificationId) {
        this.notificationId = notificationId;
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

    @Override
    public void setPage(Integer page) {
        this.page = page;
    }

    @Override
    public Integer getPage() {
        return this.page;
    }

    @Override
    public void setItemsPerPage(Integer itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }

    @Override
    public Integer getItemsPerPage() {
        return this.itemsPerPage;
    }

    @Override
    public void setRemainingItemsToCallNextPage(Integer remainingItemsToCallNextPage) {
        this.remainingItemsToCallNextPage = remainingItemsToCallNextPage;
    }

    @Override
    public Integer getRemainingItemsToCallNextPage() {
        return remainingItemsToCallNextPage;
    }

    @Override
    public void incrementPage() {
        // Unboxes, adds one and reboxes, for example 1 becomes 2; a null page here throws
        // NullPointerException.
        this.page++;
    }
}
