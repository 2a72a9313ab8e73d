/*
 * Immutable record of one filter in a job application report: an id, the filter value, a flag, the
 * candidate's value for that filter, and two candidate counts, one with the filter and one
 * without. The constructor sets all six fields once, and they are read only through getters;
 * JobApplicationReport holds a list of these.
 */
package com.valvitor.syvitro.data.entities;

public class Filter {

    private int id;

    private String value;

    private boolean isFilterAccomplished;

    private String candidateFilterValue;

    private int numberOfCandidatesWithFilter;

    private int numberOfCandidatesWithoutFilter;

    /**
     * Stores the arguments as given, with no checks on null strings or negative counts.
     */
    public Filter(int id, String value, boolean isFilterAccomplished, String candidateFilterValue, int numberOfCandidatesWithFilter, int numberOfCandidatesWithoutFilter) {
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
