/*
 * Builds an alert-creation request from a saved offer search. Candidate, user and contact name are
 * taken from App.settingsService, and the search criteria are taken from the OfferSearch.
 */
package com.valvitor.syvitro.crosscutting.jsonSerializers;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestData;

public class AlertCreationSerializer {

    public AlertCreationRequestData parseOfferSearch(OfferSearch src) {

        AlertCreationRequestData alertCreationRequestData = new AlertCreationRequestData();

        // Identity fields are read from App.settingsService at call time, not from src.
        alertCreationRequestData.setCandidateId(App.settingsService.getCandidateId());

        alertCreationRequestData.setUserId(App.settingsService.getUserId());

        // Reads the contact name by a literal settings key, which must match the key used when the
        // name was stored.
        alertCreationRequestData.setContactName(App.settingsService.getStoredParamString("com.valvitor.syvitro.SETTING_USER_CONTACT_NAME"));

        // Search criteria are copied one to one from src with no validation here.
        alertCreationRequestData.setCategory(src.getCategoryId());

        alertCreationRequestData.setCity(src.getCityId());

        alertCreationRequestData.setContractType(src.getContractTypeId());

        alertCreationRequestData.setEmploymentType(src.getEmploymentTypeId());

        alertCreationRequestData.setLocation(src.getLocationId());

        alertCreationRequestData.setQuery(src.getSearchText());

        alertCreationRequestData.setSalary(src.getSalaryId());

        return alertCreationRequestData;
    }
}
