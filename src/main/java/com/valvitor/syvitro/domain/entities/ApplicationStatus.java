package com.valvitor.syvitro.domain.entities;

/**
 * Esta entidad representa el estado de una oferta.
 */
public class ApplicationStatus {

//region "Fields"

    private int statusId;
    private int adequacyPercentage;
    private String updatedDate;

//endregion

//region "Public Constructor"

    public ApplicationStatus(int statusId, int adequacyPercentage, String updatedDate) {
        this.statusId = statusId;
        this.adequacyPercentage = adequacyPercentage;
        this.updatedDate = updatedDate;
    }

//endregion

//region "Getters"

    public int getStatusId() {
        return statusId;
    }

    public int getAdequacyPercentage() {
        return adequacyPercentage;
    }

    /**
     * Returns the date exactly as the constructor received it. No parsing or formatting is done
     * here.
     */
    public String getUpdatedOn() {
        return updatedDate;
    }

//endregion
}
