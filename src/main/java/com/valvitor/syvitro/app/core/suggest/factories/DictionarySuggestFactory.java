/*
 * Maps a SuggestOrigin to the dictionary its suggestions are drawn from, or to null when the
 * origin has none, which SuggestInitializer treats as a reason not to initialize.
 */
package com.valvitor.syvitro.app.core.suggest.factories;

import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;

public class DictionarySuggestFactory implements IDictionarySuggestFactory {

    @Override
    public IDictionaryEnum get(@SuggestOrigin int forSuggestOrigin) {
        IDictionaryEnum dictionary;

        // Several origins share a dictionary: both job-position origins on experience and personal
        // info use ProfessionsParents, and both city origins use CityWithLocalizationOnDuplicated.
        switch (forSuggestOrigin) {
            case SuggestOrigin.JOB_POSITION_ON_JOB_EXPERIENCE:
            case SuggestOrigin.JOB_POSITION_ON_PERSONAL_INFO:
                dictionary = DictionaryByPortal.ProfessionsParents;
                break;
            case SuggestOrigin.SPECIALIZATION_ON_EDUCATION:
                dictionary = DictionaryByPortal.Specialization;
                break;
            case SuggestOrigin.JOB_POSITION_ON_SEARCH:
                dictionary = DictionaryByPortal.ProfessionsActiveWithShowInSearch;
                break;
            case SuggestOrigin.SKILL_ON_ADD_SKILLS:
                dictionary = Dictionary.Skills;
                break;
            case SuggestOrigin.CITY_ON_PERSONAL_INFO:
            case SuggestOrigin.CITY_ON_SEARCH:
                dictionary = DictionaryByPortal.CityWithLocalizationOnDuplicated;
                break;
            case SuggestOrigin.PROVINCE_ON_JOB_EXPERIENCE:
                dictionary = DictionaryByPortal.Localization;
                break;
            // JOB_EXPERIENCE_COMPANY, COMPANY_BROWSER and any unlisted int fall through to null,
            // so callers must null-check the result.
            default:
                dictionary = null;
                break;
        }
        return dictionary;
    }
}
