/*
 * Represents a job matched by an alert, keyed by jobId, which serves as both the listing id and
 * the text id.
 */
package com.valvitor.syvitro.domain.entities;

import com.syvitro.library.crosscutting.utils.StringUtils;

public class Match implements IEntity {

    //region "Public Fields"

    public String jobId;
    public String jobTitle;
    public String companyName;
    public String jobLocation;
    public int jobLocationId;
    public String jobCity;
    public int jobCityId;
    public String jobUpdatedDate;
    public String createdDate;
    public String modifiedDate;
    public String alertId;
    public int matchStatusId;
    public int portalId;
    public int statusId;
//endregion

    public Match(String id) {
        // Only jobId is set; every other field keeps its default.
        this.jobId = id;
    }

    //region "Public Methods"

    public String getListingId() {
        return this.jobId;
    }

    public String toString() {
        return this.jobTitle;
    }

    @Override
    public String getTextId() {
        return this.jobId;
    }

    public boolean isUpdated() {
        // Compares the date strings as text: both must be non-empty and differ, so equal created
        // and modified strings give false.
        return !StringUtils.isEmpty(this.createdDate) && !StringUtils.isEmpty(this.modifiedDate) && !this.modifiedDate.equals(this.createdDate);
    }

//endregion
}
