/*
 * Wraps a curriculum file record whose fields use short names, exposing readable accessors: i is
 * the id, n the file name, ip the principal flag, p the path, and e and em give an error type and
 * message.
 */
package com.valvitor.syvitro.domain.entities;

public class CvFile implements IEntity {

    //region "Public Fields"

    // Nombres cortos: coinciden con las claves del JSON
    public int e;
    public String em;
    public String i;

    public String n;

    public boolean ip;

    public String p;

    //endregion

    //region "Public Methods"
    public String getListingId() {
        return i;
    }

    @Override
    public String getTextId() {
        return this.i;
    }

    public String getId() {
        return i;
    }

    public void setId(String id) {
        this.i = id;
    }

    public String getFileName() {
        return n;
    }

    public void setFileName(String fileName) {
        this.n = fileName;
    }

    public boolean isPrincipal() {
        return ip;
    }

    public void setPrincipal(boolean principal) {
        this.ip = principal;
    }

    public String getPath() {

        return p;
    }

    public void setPath(String path) {

        this.p = path;
    }

    /**
     * The error type and message have only getters in this class, no setters.
     */
    public int getErrorType() {
        return this.e;
    }

    public String getErrorMessage() {
        return this.em;
    }

    // endregion
}
