/*
 * Holds one chat message: numeric id, date, status, user type, sender, body and photo. Only date,
 * user type, status and body have setters here; the id, sender and photo have getters only.
 */
package com.valvitor.syvitro.domain.chat.entities;

import com.valvitor.syvitro.data.entities.IEntity;

public class Message implements IEntity {

    protected int iM;
    protected String f;
    protected int sM;
    protected int uT;
    protected String s;
    protected String m;
    protected String p;

    public String getDateMessage() {
        return f;
    }

    public int getUserType() {
        return uT;
    }

    public int getIdMessage() {
        return iM;
    }

    public int getStatusMessage() {
        return sM;
    }

    public String getPhoto() {
        return p;
    }

    public String getMessageBody() {
        return m;
    }

    public String getSenderMessage() {
        return s;
    }

    /**
     * Both IEntity ids are the numeric message id as text, so the two always match; for example,
     * an id of 42 gives "42" for each.
     */
    @Override
    public String getListingId() {
        return String.valueOf(this.iM);
    }

    @Override
    public String getTextId() {
        return String.valueOf(this.iM);
    }

    public void setUserType(int userType) {
        this.uT = userType;
    }

    public void setStatusMessage(int statusMessage) {
        this.sM = statusMessage;
    }

    public void setMessageBody(String messageBody) {
        this.m = messageBody;
    }

    public void setDateMessage(String dateMessage) {
        this.f = dateMessage;
    }

}
