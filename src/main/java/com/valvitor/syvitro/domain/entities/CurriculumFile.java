/*
 * Describes an uploaded curriculum file: owner ids, portal, name, extension, storage path, status,
 * document type, dates and whether it is the main file. getListingId and getTextId both return id.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;

public class CurriculumFile implements IEntity {

    //region "Public Fields"

    public String id;
    public String userId;
    public String candidateId;
    public int portalId;
    public String fileName;
    public int extensionId;
    public String filePath;
    public int statusId;
    public int docTypeId;
    public Date modifiedOn;
    public Date createdOn;
    public Date expiredOn;
    public boolean isMain;

    //endregion

    //region "Public Methods"

    public String getListingId() {
        return id;
    }

    @Override
    public String getTextId() {
        return this.id;
    }

    //endregion
}
