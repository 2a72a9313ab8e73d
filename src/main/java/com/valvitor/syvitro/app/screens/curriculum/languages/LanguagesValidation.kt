/*
 * Flags a draft language whose language or level id is 0, with one flag per field.
 */
package com.valvitor.syvitro.app.screens.curriculum.languages

import com.valvitor.syvitro.crosscutting.commons.validator.Validator
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse.Language

class LanguagesValidation : Validator<Language>(){

    var languageInvalid = false
    var languageLevelInvalid = false

    /**
     * Returns itself so the caller can read both flags after casting.
     */
    override fun validate(data: Language): Validator<Language> {
        languageInvalid = data.languageId == 0
        languageLevelInvalid = data.levelId == 0
        return this
    }

    override fun isValid(): Boolean = !languageInvalid && !languageLevelInvalid
}
