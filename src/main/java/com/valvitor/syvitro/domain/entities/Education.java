/*
 * Holds one education entry of a candidate's curriculum, with study level, status and
 * specialization as id/name pairs.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;

public class Education implements IEntity {

    //region "Public Fields"

    public String id;
    public String userId;
    public String candidateId;
    public String curriculumId;
    public String institution;
    public KeyValuePair<String> studyLevel;
    public KeyValuePair<String> studyStatus;
    public KeyValuePair<String> specialization;
    public boolean isCurrentEducation;
    public Date startedOn;
    public Date endedOn;

    //endregion

    //region "Public Methods"

    public Education() {

        // Pairs start empty rather than null, so callers can set keys and values directly.
        this.studyLevel = new KeyValuePair<>();
        this.studyStatus = new KeyValuePair<>();
        this.specialization = new KeyValuePair<>();
    }

    @Override
    public String getListingId() {
        return id;
    }

    @Override
    public String getTextId() {
        return this.id;
    }

    public boolean hasAValidSpecialization() {
        // The key is checked for null before the comparison with 0, so unboxing cannot throw; any
        // non-zero key, negatives included, counts as valid.
        return specialization != null && specialization.getKey() != null && specialization.getKey() != 0;
    }

    //endregion
}
