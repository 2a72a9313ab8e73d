/*
 * Holds one conversation summary for the chat list: conversation id, cargo, time of the last
 * message, pending message count, and company name and logo, each with a plain getter and setter.
 * It is an IEntity but returns null for both the listing id and the text id.
 */
package com.valvitor.syvitro.domain.chat.entities;

import com.valvitor.syvitro.data.entities.IEntity;

public class Conversation implements IEntity {

    protected String iC;
    protected String c;
    protected String t;
    protected int p;
    protected String nCo;
    protected String lCo;

    public String getConversationId() {
        return iC;
    }

    public void setIdConversation(String idConversation) {
        this.iC = idConversation;
    }

    public String getCargo() {
        return c;
    }

    public void setCargo(String cargo) {
        this.c = cargo;
    }

    public String getTimeLastMessage() {
        return t;
    }

    public void setTimeLastMessage(String timeLastMessage) {
        this.t = timeLastMessage;
    }

    /**
     * The count is an int, so an unset count reads as 0 rather than null.
     */
    public int getPendingMessages() {
        return p;
    }

    public void setPendingMessages(int pendingMessages) {
        this.p = pendingMessages;
    }

    public String getNameCompany() {
        return nCo;
    }

    public void setNameCompany(String nameCompany) {
        this.nCo = nameCompany;
    }

    public String getLogoCompany() {
        return lCo;
    }

    public void setLogoCompany(String logoCompany) {
        this.lCo = logoCompany;
    }

    @Override
    public String getListingId() {
        return null;
    }

    @Override
    public String getTextId() {
        return null;
    }
}
