package com.valvitor.syvitro.data.entities.request.parameters;

/** Body of an e-mail change for the signed-in user. */
public class EmailUpdateRequestData {
    private String userId;
    private String candidateId;
    private String email;

    public EmailUpdateRequestData(String userId, String candidateId, String email) {
        this.userId = userId;
        this.candidateId = candidateId;
        this.email = email;
    }
}
