/*
 * Represents a CV file entry whose short fields are exposed through readable getters and setters
 * and listed through IEntity. The i field serves as listing id, text id and getId alike.
 */
package com.valvitor.syvitro.data.entities;

public class CvFile implements IEntity
{
    // Short field names are the serialized response keys
    public String i;
    public String n;
    public boolean ip;
    public String p;
    public int e;
    public String em;

    @Override
    public String getListingId()
    {
        return i;
    }

    @Override
    public String getTextId()
    {
        return i;
    }

    public String getId()
    {
        return i;
    }

    public void setId(String id)
    {
        this.i = id;
    }

    public String getFileName()
    {
        return n;
    }

    public void setFileName(String fileName)
    {
        this.n = fileName;
    }

    /**
     * ip backs the principal flag through isPrincipal and setPrincipal.
     */
    public boolean isPrincipal()
    {
        return ip;
    }

    public void setPrincipal(boolean principal)
    {
        this.ip = principal;
    }

    public String getPath()
    {
        return p;
    }

    public void setPath(String path)
    {
        this.p = path;
    }

    /**
     * The error type and message have getters only, so within this class they are filled only by
     * deserialization.
     */
    public int getErrorType()
    {
        return e;
    }

    public String getErrorMessage()
    {
        return em;
    }
}
