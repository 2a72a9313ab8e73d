/*
 * Immutable report row for one filter: its id and value, whether the candidate meets it, the
 * candidate's own value, and how many candidates have or lack it. All state is set in the
 * constructor and only read through getters.
 */
package com.valvitor.syvitro.domain.entities;

public class Filter {

    private int id;
    private String value;
    private boolean isFilterAccomplished;
    private String candidateFilterValue;
    private int numberOfCandidatesWithFilter;
    private int numberOfCandidatesWithoutFilter;

    /**
     * Arguments are stored as given with no checks, so value and candidateFilterValue may be null.
     */
    public Filter(final int id, final String value, final boolean isFilterAccomplished, final String candidateFilterValue, final int numberOfCandidatesWithFilter, final int numberOfCandidatesWithoutFilter) {
        this.id = id;
        this.value = value;
        this.isFilterAccomplished = isFilterAccomplished;
        this.candidateFilterValue = candidateFilterValue;
        this.numberOfCandidatesWithFilter = numberOfCandidatesWithFilter;
        this.numberOfCandidatesWithoutFilter = numberOfCandidatesWithoutFilter;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public boolean getIsFilterAccomplished() {
        return isFilterAccomplished;
    }

    public String getCandidateFilterValue() {
        return candidateFilterValue;
    }

    public int getNumberOfCandidatesWithFilter() {
        return numberOfCandidatesWithFilter;
    }

    public int getNumberOfCandidatesWithoutFilter() {
        return numberOfCandidatesWithoutFilter;
    }

}
