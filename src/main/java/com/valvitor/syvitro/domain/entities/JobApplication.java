/*
 * Records a candidate's application to a job offer, with company data, dates, read flags, and
 * status ids for both the candidate and the company side.
 */
package com.valvitor.syvitro.domain.entities;

import com.valvitor.syvitro.crosscutting.enums.MatchProcessStatusEnum;

import java.util.Date;

public class JobApplication implements IEntity {

    //region "Public Fields"

    public String id;
    public String jobOfferId;
    public String title;
    public String companyId;
    public String companyName;
    public String location;
    public Date applicationDate;
    public Date updatedOn;
    public boolean isPrinted;
    public boolean isSeen;
    public String curriculumId;
    public int statusId;
    public String candidateId;
    public int portalId;
    public String appliedDate;
    public int totalApplied;
    public int companyFolderId;
    public int candidateProcessId;
    public int candidateStatusId;
    public int companyStatusId;

    //endregion

    //region "Public Methods"

    public String getListingId() {
        // The listing id is the job offer id, while getTextId returns the application's own id, so
        // the two differ.
        return jobOfferId;
    }

    public String toString() {
        return this.title;
    }

    @Override
    public String getTextId() {
        return this.id;
    }

    public boolean isDiscarded() {
        // Discarded is judged from candidateProcessId alone, not from statusId or
        // candidateStatusId.
        return this.candidateProcessId == MatchProcessStatusEnum.Discarded.getValue();
    }

    //endregion
}
