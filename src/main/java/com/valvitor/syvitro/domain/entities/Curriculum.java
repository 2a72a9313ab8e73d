/*
 * Records a candidate's curriculum with its owner ids, status, timestamps and completion
 * percentage; both listing and text ids come from id.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;

public class Curriculum implements IEntity {
    // region "Public Fields"

    public String id;
    public String userId;
    public String candidateId;
    public int statusId;
    public Date createdOn;
    public Date modifiedOn;
    public int percentageCompleted;

    // endregion

    // region "Public Methods"

    public String getListingId() {
        return id;
    }

    @Override
    public String getTextId() {
        return this.id;
    }

    // endregion
}
