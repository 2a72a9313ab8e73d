/*
 * Holds one work experience of a candidate, with position, category and location as id/name pairs.
 * Identity for equals and hashCode rests on id alone.
 */
package com.valvitor.syvitro.domain.entities;

import java.util.Date;

/**
 * Esta entidad posee la información de una experiencia laboral de un candidato.
 */
public class JobExperience implements IEntity {

    //region "Public Fields"

    public String id;
    public String userId;
    public String candidateId;
    public String curriculumId;
    public String companyName;
    public KeyValuePair<String> position;
    public KeyValuePair<String> category;
    public String description;
    public KeyValuePair<String> location;
    public boolean isCurrentJob;
    public Date startedOn;
    public Date endedOn;

//endregion

    //region "Public Methods"

    public JobExperience() {
        // Starting every pair empty means the key getters see a non-null pair by default.
        this.position = new KeyValuePair<>();
        this.category = new KeyValuePair<>();
        this.location = new KeyValuePair<>();
    }

    public String getListingId() {
        return this.id;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JobExperience that = (JobExperience) o;

        // Equal when both ids are null or both are equal strings; other fields are ignored, and
        // getClass rules out subclasses.
        return !(id != null ? !id.equals(that.id) : that.id != null);

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    @Override
    public String getTextId() {
        return this.id;
    }

    public int getPositionId() {
        return position != null && position.getKey() != null ? position.getKey() : 0;
    }

    public int getProvinceId() {
        // Reads the province id from location, returning 0 when the pair or its key is null.
        return location != null && location.getKey() != null ? location.getKey() : 0;
    }

    //endregion

}
