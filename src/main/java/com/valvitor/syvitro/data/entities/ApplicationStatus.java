/*
 * Immutable holder for an application's status id, adequacy percentage and last update date, all
 * set once in the constructor and read through getters; the date stays the string it was given and
 * is returned by getUpdatedOn.
 */
package com.valvitor.syvitro.data.entities;

public class ApplicationStatus
{
    private int statusId;
    private int adequacyPercentage;
    private String updatedDate;

    public ApplicationStatus(int statusId, int adequacyPercentage, String updatedDate)
    {
        this.statusId = statusId;
        this.adequacyPercentage = adequacyPercentage;
        this.updatedDate = updatedDate;
    }

    public int getStatusId()
    {
        return statusId;
    }

    public int getAdequacyPercentage()
    {
        return adequacyPercentage;
    }

    public String getUpdatedOn()
    {
        return updatedDate;
    }
}
