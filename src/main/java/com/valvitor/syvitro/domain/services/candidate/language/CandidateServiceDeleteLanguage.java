/*
 * Implements the language delete contract. The constructor creates a
 * CandidateDeleteLanguageCallback and keeps it in a package-private field. delete takes a single
 * id and looks up the API service from App.restClient on each call.
 */
package com.valvitor.syvitro.domain.services.candidate.language;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.services.callbacks.CandidateDeleteLanguageCallback;
import com.valvitor.syvitro.domain.services.callbacks.ICandidateDeleteLanguageCallback;

public class CandidateServiceDeleteLanguage implements ICandidateServiceDeleteLanguage{

    ICandidateDeleteLanguageCallback candidateDeleteLanguageCallback;

    public CandidateServiceDeleteLanguage(){
        candidateDeleteLanguageCallback = new CandidateDeleteLanguageCallback();
    }

    @Override
    public void delete(final String languageId) {
        final IAPIService apiService = App.restClient.getApiService();
    }
}
