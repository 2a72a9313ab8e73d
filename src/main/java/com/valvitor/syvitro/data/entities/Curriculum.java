/*
 * Plain record of a curriculum's ids, status, completion percentage and timestamps, listed through
 * IEntity with its id as both listing and text id.
 */
package com.valvitor.syvitro.data.entities;

import java.util.Date;

public class Curriculum implements IEntity
{
    public String id;
    public String userId;
    public String candidateId;
    public int statusId;
    public int percentageCompleted;

    public Date createdOn;
    public Date modifiedOn;

    @Override
    public String getListingId()
    {
        return id;
    }

    @Override
    public String getTextId()
    {
        return id;
    }
}
