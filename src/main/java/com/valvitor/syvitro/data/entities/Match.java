/*
 * Job match entity built from a job id. It exposes that id through IEntity and shows the job title
 * as its text. isUpdated compares its two date strings.
 */
package com.valvitor.syvitro.data.entities;

import com.syvitro.library.crosscutting.utils.StringUtils;

public class Match implements IEntity {
    public String jobId;
    public String jobTitle;
    public String companyName;
    public int jobCityId;
    public String jobCity;
    public String jobLocation;
    public int jobLocationId;
    public String createdDate;
    public String modifiedDate;
    public String jobUpdatedDate;
    public String alertId;
    public int statusId;
    public int matchStatusId;
    public int portalId;

    public Match(String jobId) {
        this.jobId = jobId;
    }

    /**
     * getListingId and getTextId both return jobId.
     */
    @Override
    public String getListingId() {
        return jobId;
    }

    @Override
    public String toString() {
        return jobTitle;
    }


    @Override
    public String getTextId() {
        return jobId;
    }

    /**
     * Returns false when either date is empty by StringUtils.isEmpty. Otherwise the result is true
     * only when the two strings differ as exact text, so the same moment written two different
     * ways still counts as updated.
     */
    public boolean isUpdated() {
        if (StringUtils.isEmpty(createdDate) || StringUtils.isEmpty(modifiedDate))
            return false;
        else
            return !modifiedDate.equals(createdDate);
    }
}
