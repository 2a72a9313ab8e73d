package com.valvitor.syvitro.domain.results;

import java.util.List;

/**
 * A list of items as the API returns it.
 */
public class ListResult<T> {
    private List<T> items;

    public ListResult(List<T> items) {
        this.items = items;
    }

    public List<T> getItems() {
        return items;
    }
}
