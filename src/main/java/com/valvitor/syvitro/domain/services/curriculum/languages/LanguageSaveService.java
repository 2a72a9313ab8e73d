/*
 * Saves a language to the current user's curriculum: it fills the user, candidate and curriculum
 * ids from the app settings, validates the language, builds the request parameters and sends them
 * through the default API service with the callback given to the base class. The save result
 * reaches the app through that callback, so call itself returns null.
 */
package com.valvitor.syvitro.domain.services.curriculum.languages;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.api.parameters.SaveLanguageApiParametersMapBuilder;
import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.services.BaseService;
import com.valvitor.syvitro.domain.services.callbacks.LanguageSaveServiceCallback;

import java.util.Map;

public class LanguageSaveService extends BaseService<Void, Language> {
    public LanguageSaveService() {
        super(new LanguageSaveServiceCallback());
    }

    @Override
    public Void call(final Language language) {
        // A null language fails at once with IllegalArgumentException instead of later on field
        // access.
        if (language == null) {
            throw new IllegalArgumentException("language");
        }

        // Ids are set before Validate, so validation sees the settings values, and they overwrite
        // any ids already on the object.
        addUserIdentifiersFromSettings(language);
        language.Validate();

        final Map<String, String> parameters = buildApiServiceParameters(language);

        // The ids passed as arguments are the ones just copied from settings.
        getDefaultApiService().saveLanguage(language.candidateId, language.curriculumId, parameters, callback);

        return null;
    }

    private void addUserIdentifiersFromSettings(final Language language) {
        language.userId = App.settingsService.getUserId();
        language.candidateId = App.settingsService.getCandidateId();
        language.curriculumId = App.settingsService.getCurriculumId();
    }

    private Map<String, String> buildApiServiceParameters(final Language language) {
        return SaveLanguageApiParametersMapBuilder.aSaveLanguageApiParametersMap()
                .withLanguage(language)
                .build();
    }
}
