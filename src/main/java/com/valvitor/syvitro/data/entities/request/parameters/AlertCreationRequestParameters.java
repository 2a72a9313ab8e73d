/*
 * Request body for creating an alert, holding user, candidate, offer and contact ids plus optional
 * search parameters. The no-argument constructor leaves every field null.
 */
package com.valvitor.syvitro.data.entities.request.parameters;

import com.valvitor.syvitro.data.entities.ISearchParams;

public class AlertCreationRequestParameters {

    public String userId;

    public String candidateId;

    public String jobOfferId;

    public String userContactName;

    public String email;

    public ISearchParams searchParams;

    public AlertCreationRequestParameters(ISearchParams searchParams) {
        this.searchParams = searchParams;
    }

    public AlertCreationRequestParameters() {

    }
}
