package com.valvitor.syvitro.domain.entities;

/**
 * Result of applying to an offer. It carries the candidate's files and, when allowed, an offer to
 * create an alert.
 */
public class JobOfferApplied implements IContactInfo {

    //region "Public Fields"
    public CurriculumFile[] curriculumFiles;
    public boolean canCreateAlert;
    //endregion

    //region "Fields"

    public boolean showInfoInBox = false; // false => oculta la informacion
    public String email = ""; // para evitar mostrar null
    public String contactAddress = ""; // para evitar mostrar null
    public String contactPhone = ""; // para evitar mostrar null

    //endregion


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
}
