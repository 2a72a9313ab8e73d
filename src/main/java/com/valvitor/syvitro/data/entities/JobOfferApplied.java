/*
 * Result of applying to an offer: the user's curriculum files, whether an alert can be created,
 * contact data, the need-apply box flag and related offers. Its JSON keys e, ca, cp and sibl match
 * those of JobOffer, and the same three contact getters serve both IContactInfo interfaces it
 * implements.
 */
package com.valvitor.syvitro.data.entities;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class JobOfferApplied implements IContactInfo, com.valvitor.syvitro.domain.entities.IContactInfo {
    /**
     * Public, and also exposed through setCurriculumFiles and getCurriculumFiles, so it can be
     * changed either way.
     */
    public CurriculumFile[] curriculumFiles;
    public boolean canCreateAlert;

    @SerializedName("e")
    private String email = "";

    @SerializedName("ca")
    private String contactAddress = "";

    @SerializedName("cp")
    private String contactPhone = "";

    @SerializedName("sibl")
    private boolean showNeedApplyBox;

    public ArrayList<JobOffer> relatedOffers;

    /**
     * Leaves the contact fields at their empty-string defaults and everything else null or false.
     */
    public JobOfferApplied() {
    }

    /**
     * Leaves relatedOffers null; the contact arguments replace the empty-string defaults exactly
     * as given, including null.
     */
    public JobOfferApplied(CurriculumFile[] files, boolean canCreateAlert, String email, String contactAddress, String contactPhone, boolean showNeedApplyBox) {
        this.curriculumFiles = files;
        this.canCreateAlert = canCreateAlert;
        this.email = email;
        this.contactAddress = contactAddress;
        this.contactPhone = contactPhone;
        this.showNeedApplyBox = showNeedApplyBox;
    }

    /**
     * Does the same as the six-argument constructor and also stores the related offers list as
     * passed.
     */
    public JobOfferApplied(CurriculumFile[] files, boolean canCreateAlert, String email, String contactAddress, String contactPhone, boolean showNeedApplyBox, ArrayList<JobOffer> relatedOffers) {
        this.curriculumFiles = files;
        this.canCreateAlert = canCreateAlert;
        this.email = email;
        this.contactAddress = contactAddress;
        this.contactPhone = contactPhone;
        this.showNeedApplyBox = showNeedApplyBox;
        this.relatedOffers = relatedOffers;
    }

    /**
     * Reads the same field as isShowNeedApplyBox.
     */
    public boolean showInfoInBox() {
        return showNeedApplyBox;
    }

    /**
     * Returns the same field as getEmail, so both accessors see changes made by setEmail.
     */
    public String getContactEmail() {
        return email;
    }

    public String getContactAddress() {
        return contactAddress;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setCurriculumFiles(CurriculumFile[] curriculumFiles) {
        this.curriculumFiles = curriculumFiles;
    }

    public void setCanCreateAlert(boolean canCreateAlert) {
        this.canCreateAlert = canCreateAlert;
    }

    public void setContactAddress(String contactAddress) {
        this.contactAddress = contactAddress;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public void setShowNeedApplyBox(boolean showNeedApplyBox) {
        this.showNeedApplyBox = showNeedApplyBox;
    }

    public CurriculumFile[] getCurriculumFiles() {
        return curriculumFiles;
    }

    public boolean isCanCreateAlert() {
        return canCreateAlert;
    }

    public String getEmail() {
        return email;
    }

    public boolean isShowNeedApplyBox() {
        return showNeedApplyBox;
    }
}
