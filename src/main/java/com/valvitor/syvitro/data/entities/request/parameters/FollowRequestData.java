package com.valvitor.syvitro.data.entities.request.parameters;

/** Body of a request to follow a company. */
public class FollowRequestData {
    private int portalId;
    private String candidateId;
    private String companyId;
    private String companyMasterId;
    private String userId;

    public FollowRequestData(int portalId, String candidateId, String companyId, String companyMasterId, String userId) {
        this.portalId = portalId;
        this.candidateId = candidateId;
        this.companyId = companyId;
        this.companyMasterId = companyMasterId;
        this.userId = userId;
    }
}
