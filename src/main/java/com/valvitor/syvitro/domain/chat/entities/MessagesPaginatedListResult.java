/*
 * Adds details of the conversation to a paginated list of messages: cargo, company name, CV,
 * company, user and offer ids, a status and a conversation type. Each string starts empty and each
 * int at 0, so an unfilled result reads as blank values rather than null. Only cargo and company
 * name have setters.
 */
package com.valvitor.syvitro.domain.chat.entities;

import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.List;

public class MessagesPaginatedListResult extends PaginatedListResult<Message> {

    protected String c = "";
    protected String nCo = "";
    protected String iCv = "";
    protected String iCo = "";
    protected String iU = "";
    protected String iO = "";
    protected int s = 0;
    protected int t = 0;

    public MessagesPaginatedListResult(List<Message> listItems, int total) {
        super(listItems, total);
    }

    public String getIdCompany() { return this.iCo; }

    public String getIdUser() { return this.iU; }

    public String getIdOffer() { return this.iO; }

    public String getCargo() {
        return this.c;
    }

    public String getNameCompany() {
        return this.nCo;
    }

    public String getIdCv() {
        return this.iCv;
    }

    public int getStatus() {
        return this.s;
    }

    public int getConversationType(){
        return this.t;
    }

    public void setCargo(String cargo) {
        this.c = cargo;
    }

    public void setNameCompany(String nameCompany) {
        this.nCo = nameCompany;
    }


}
