package com.valvitor.syvitro.domain.entities;

public class SearchParamsMatches extends SearchParamsBase {

    /**
     * Para saber cual es el identificador del candidato dentro del sistema, para las alertas de empleo.
     */
    private String candidateId;

    /**
     * Identificador de la alerta a la que se le van buscar los Matches de empleo.
     */
    private String alertId;

    public SearchParamsMatches() {
    }

    /**
     * The empty-string check comes after the null check, so a null id returns false instead of
     * throwing.
     */
    public boolean isValid() {
        return
                candidateId != null && !candidateId.equals("") &&
                alertId != null && !alertId.equals("") &&
                getPage() > 0 &&
                getItemsPerPage() > 0;
    }

    @Override
    public String toString() {
        return "CandidateID: " + candidateId + ", AlertID: " + alertId +
                ", Page: " + getPage() + ", ItemsPerPage: " + getItemsPerPage();
    }

    /**
     * Each with* setter returns this, so one instance can be configured in a single chained
     * expression.
     */
    public SearchParamsMatches withCandidateId(String id) {
        this.candidateId = id;
        return this;
    }

    public SearchParamsMatches withAlertId(String id) {
        this.alertId = id;
        return this;
    }

    public SearchParamsMatches withPage(int page) {
        setPage(page);
        return this;
    }

    public SearchParamsMatches withItemsPerPage(int itemsPerPage) {
        setItemsPerPage(itemsPerPage);
        return this;
    }

    public String getCandidateId() {
        return this.candidateId;
    }

    public void setCandidateId(String candidateId) {
        this.candidateId = candidateId;
    }

    public String getAlertId() {
        return this.alertId;
    }

    public void setAlertId(String alertId) {
        this.alertId = alertId;
    }
}
