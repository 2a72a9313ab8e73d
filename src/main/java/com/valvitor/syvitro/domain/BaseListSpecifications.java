package com.valvitor.syvitro.domain;

/**
 * Paging of a list request: the page wanted and how many items a page holds.
 */
public class BaseListSpecifications {
    private int page;
    private int itemsPerPage;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getItemsPerPage() {
        return itemsPerPage;
    }

    public void setItemsPerPage(int itemsPerPage) {
        this.itemsPerPage = itemsPerPage;
    }
}
