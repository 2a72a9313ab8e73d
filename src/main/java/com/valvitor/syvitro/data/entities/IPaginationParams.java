/*
 * Mutable paging state: page size, a current page advanced by incrementPage, a remaining-items
 * count and the notification a search was launched from. Numeric values are boxed, so
 * implementations may hold null.
 */
package com.valvitor.syvitro.data.entities;

public interface IPaginationParams {
    Integer getItemsPerPage();
    void setItemsPerPage(Integer itemsPerPage);

    Integer getPage();
    void setPage(Integer page);
    void incrementPage();

    Integer getRemainingItemsToCallNextPage();
    void setRemainingItemsToCallNextPage(Integer remainingItemsToCallNextPage);

    String getNotificationId();
    void setNotificationId(String notificationId);

    boolean isLaunchedFromNotification();
    void setLaunchedFromNotification(boolean launchedFromNotification);
}
