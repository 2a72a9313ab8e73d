/*
 * Plain record of a curriculum file with its owner ids, extension and document type ids, name,
 * path, main flag, dates, status and portal, listed through IEntity with its id as both listing
 * and text id.
 */
package com.valvitor.syvitro.data.entities;

import java.util.Date;

public class CurriculumFile implements IEntity
{
    public String id;
    public String userId;
    public String candidateId;

    public int extensionId;

    public int docTypeId;

    public String fileName;
    public String filePath;
    public boolean isMain;

    public Date createdOn;
    public Date expiredOn;
    public Date modifiedOn;

    public int statusId;

    public int portalId;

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
