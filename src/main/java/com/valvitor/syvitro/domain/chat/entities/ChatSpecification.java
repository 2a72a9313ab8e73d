/*
 * Carries the identifiers and message text for one chat request. The private constructor leaves
 * the static factories as the only way to build one. Each factory fills just the fields its
 * request uses and sets the rest to empty strings. ChatService hands these objects to the API
 * calls.
 */
package com.valvitor.syvitro.domain.chat.entities;

public class ChatSpecification {

    protected String i;
    protected String iC;
    protected String iCo;
    protected String iU;
    protected String iO;
    protected String iCv;
    protected String m;

    /**
     * Here idUserCompany comes before idOffer, while getAdd takes idOffer first, so getAdd
     * reorders its arguments when it calls this constructor.
     */
    private ChatSpecification(String idConversation, String idCandidate, String idCompany, String idUserCompany, String idOffer, String idCv, String message) {
        this.i = idConversation;
        this.iC = idCandidate;
        this.iCo = idCompany;
        this.iU = idUserCompany;
        this.iO = idOffer;
        this.iCv = idCv;
        this.m = message;
    }


    public String getCandidateId() {
        return this.iC;
    }


    /**
     * Builds the same specification as getListConversations, with only the candidate id set.
     */
    public static ChatSpecification getNewMessages(String idCandidate) {
        return new ChatSpecification("", idCandidate, "", "", "", "", "");
    }

    public static ChatSpecification getListConversations(String idCandidate) {
        return new ChatSpecification("", idCandidate, "", "", "", "", "");
    }

    public static ChatSpecification getListMessages(String idConversation, String idCandidate) {
        return new ChatSpecification(idConversation, idCandidate, "", "", "", "", "");
    }

    public static ChatSpecification getAdd(String idConversation, String idCandidate, String idCompany, String idOffer, String idUserCompany, String idCv, String message) {
        return new ChatSpecification(idConversation, idCandidate, idCompany, idUserCompany, idOffer, idCv, message);
    }

    public static ChatSpecification getDelete(String idConversation) {
        return new ChatSpecification(idConversation, "", "", "", "", "", "");
    }

}
