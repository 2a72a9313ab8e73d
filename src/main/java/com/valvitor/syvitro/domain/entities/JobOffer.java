/*
 * Represents a job offer shown in listings, carrying ad data through EntityWithAd and contact data
 * through IContactInfo. Most fields are public and set directly, and the contact getters just
 * return the matching fields, which default to hidden and empty.
 */
package com.valvitor.syvitro.domain.entities;

import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;

import java.util.Date;
import java.util.List;

public class JobOffer extends EntityWithAd implements IContactInfo, IEntity {

    // region "Public Fields"
    public String id;
    public String title;
    public String location;
    public String category;
    public String company;
    public int yearsOfExperience;
    public String languages;
    public String contractType;
    public int salary;
    public Date publicationDate;
    public Date updateDate;
    public String description;
    public String offerUrl;
    public String updatedDate;
    public int totalApplied;
    public String startDate;
    public boolean showEmail;
    public Date startingDate;
    public boolean isChangeOfResidenceRequired;
    public boolean isNewJob;
    public boolean isNewJobShowed;
    public boolean isSalaryVisible;
    public int numVacancies;
    public String minEducationLevel;
    public boolean isTravelAvailabilityRequired;
    public int position;
    /**
     * Questions attached to the offer; each KillerQuestion holds its own list of
     * KillerQuestionData.
     */
    public List<KillerQuestion> killerQuestions;
    public int isHighlighted;
    public int isUrgent;
    private boolean updated;

    // endregion

    //region "Fields"

    public boolean showInfoInBox = false; // false => oculta la informacion
    public String email = ""; // para evitar mostrar null
    public String contactAddress = ""; // para evitar mostrar null
    public String contactPhone = ""; // para evitar mostrar null

    //endregion

    //region "Public Methods"

    public String getListingId() {
        return id;
    }

    public String toString() {
        return this.title;
    }

    @Override
    public String getTextId() {
        return this.id;
    }

    public boolean isUpdated() {
        // True only when both dates exist and differ to the millisecond; e.g. publication at 1000
        // ms and update at 1000 ms gives false, an update at 2000 ms gives true, and a missing
        // date gives false.
        return ((updateDate != null && publicationDate != null)) && (updateDate.getTime() != publicationDate.getTime());
    }

    @Override
    public boolean showInfoInBox() {
        return showInfoInBox;
    }

    @Override
    public String getContactEmail() {
        return email;
    }

    @Override
    public String getContactAddress() {
        return contactAddress;
    }

    @Override
    public String getContactPhone() {
        return contactPhone;
    }

    //endregion


}
