/*
 * Extends ListResult with an overall count, pTotal, that is supplied alongside the list of items,
 * and adds a date accessor.
 */
package com.valvitor.syvitro.domain.results;

import java.util.Date;
import java.util.List;

public class PaginatedListResult <T> extends ListResult<T> {
    private int total = 0;
    private int Total = 0;
    private Date Date;


    public PaginatedListResult(List<T> listItems, int pTotal) {
        super(listItems);
        this.total = pTotal;
        this.Total = pTotal;
    }

    public int getTotal() {
                // Returns total, and falls back to Total only when total is 0; both fields hold
                // pTotal, so pTotal 42 gives 42.
                return (this.total == 0) ? this.Total : this.total;
            }

    public Date getDate() {
        return Date;
    }
}
