/*
 * Builds the request parameter map for saving a Language entity, through a static factory, a
 * withLanguage setter and build.
 */
package com.valvitor.syvitro.domain.api.parameters;

import com.valvitor.syvitro.domain.entities.Language;

import java.util.HashMap;
import java.util.Map;

public class SaveLanguageApiParametersMapBuilder extends ApiParametersMapBuilder implements IApiParametersMapBuilder{


    private Language language;


    private SaveLanguageApiParametersMapBuilder() {
    }

    public static SaveLanguageApiParametersMapBuilder aSaveLanguageApiParametersMap() {
        return new SaveLanguageApiParametersMapBuilder();
    }


    public SaveLanguageApiParametersMapBuilder withLanguage(Language language) {
        this.language = language;
        return this;
    }

    /**
     * withLanguage must be called first. build dereferences language, its language and its
     * languageLevel, so a null in any of them throws NullPointerException.
     */
    @Override
    public Map<String, String> build() {
        Map<String, String> replaceJobExperienceParameters = new HashMap<>();

        tryPut(replaceJobExperienceParameters, "encryptedUserId", language.userId);
        tryPut(replaceJobExperienceParameters, "encryptedCandidateId", language.candidateId);
        tryPut(replaceJobExperienceParameters, "encryptedCurriculumId", language.curriculumId);
        tryPut(replaceJobExperienceParameters, "encryptedId", language.id);
        // The two lookup keys are turned into strings with String.valueOf, while the four ids are
        // passed as stored.
        tryPut(replaceJobExperienceParameters, "languageId", String.valueOf(language.language.getKey()));
        tryPut(replaceJobExperienceParameters, "languageLevelId", String.valueOf(language.languageLevel.getKey()));
        return replaceJobExperienceParameters;
    }
}
