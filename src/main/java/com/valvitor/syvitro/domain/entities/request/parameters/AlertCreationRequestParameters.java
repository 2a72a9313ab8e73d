/*
 * Carries the data for an alert creation request: user, candidate, email and contact name, a job
 * offer id, and the search filters that one constructor sets.
 */
package com.valvitor.syvitro.domain.entities.request.parameters;

import com.valvitor.syvitro.domain.entities.ISearchParams;

public class AlertCreationRequestParameters {
    public String userId;
    public String candidateId;
    public ISearchParams searchParams;
    public String jobOfferId;
    public String email;
    public String userContactName;

    public AlertCreationRequestParameters(ISearchParams searchParams) {
        this.searchParams = searchParams;
    }

    public AlertCreationRequestParameters() {
    }
}
