/*
 * Paging parameters for fetching the matches of one candidate's alert. Fluent with methods return
 * this so a query can be built in one chain. isValid gates the query on all four values.
 */
package com.valvitor.syvitro.data.entities;

public class SearchParamsMatches extends SearchParamsBase {
    private String candidateId;

    private String alertId;

    /**
     * Needs non-empty candidate and alert ids and a page and size above 0. Because the base page
     * starts at 0, a chain without withPage fails. With ids set, page 1 and 20 items per page, it
     * returns true.
     */
    public boolean isValid() {
        return candidateId != null && !candidateId.equals("")
                && alertId != null && !alertId.equals("")
                && getPage() > 0
                && getItemsPerPage() > 0;
    }

    @Override
    public String toString() {
        return "CandidateID: " + candidateId + ", AlertID: " + alertId + ", Page: " + getPage() + ", ItemsPerPage: " + getItemsPerPage();
    }


    public SearchParamsMatches withCandidateId(String candidateId) {
        this.candidateId = candidateId;
        return this;
    }

    public SearchParamsMatches withAlertId(String alertId) {
        this.alertId = alertId;
        return this;
    }

    /**
     * Takes an int that setPage stores boxed.
     */
    public SearchParamsMatches withPage(int page) {
        setPage(page);
        return this;
    }

    public SearchParamsMatches withItemsPerPage(int itemsPerPage) {
        setItemsPerPage(itemsPerPage);
        return this;
    }

    public String getCandidateId() {
        return candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getAlertId() {
        return alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }
}
