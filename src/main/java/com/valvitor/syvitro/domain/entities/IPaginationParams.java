/*
 * Contract for paging state: the current page, the page size, the items remaining before the next
 * page is called, and whether the request came from a notification and which one.
 */
package com.valvitor.syvitro.domain.entities;

public interface IPaginationParams {

    // region primitive fields
    Integer getRemainingItemsToCallNextPage();

    void setRemainingItemsToCallNextPage(Integer remainingItemsToCallNextPage);

    Integer getPage();

    void setPage(Integer page);

    void incrementPage();

    Integer getItemsPerPage();

    void setItemsPerPage(Integer itemsPerPage);

    boolean isLaunchedFromNotification();

    void setLaunchedFromNotification(boolean launchedFromNotification);

    String getNotificationId();

    void setNotificationId(String notificationId);
    // endregion
}
