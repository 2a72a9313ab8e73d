/*
 * Language search result event that can only be built through its two static factories, because
 * the constructor is private.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public class LanguagesFoundEvent implements ILanguagesFoundEvent {
    private boolean success;
    private PaginatedListResult<Language> languages;

    private LanguagesFoundEvent(boolean success, PaginatedListResult<Language> languages) {
        this.success = success;
        this.languages = languages;
    }

    /**
     * Wraps the given page as a successful result; the page is stored exactly as passed.
     */
    public static ILanguagesFoundEvent createSuccesEvent(PaginatedListResult<Language> languages) {
        return new LanguagesFoundEvent(true, languages);
    }

    /**
     * Failure events carry null languages, so subscribers should check isSuccess before calling
     * getLanguages.
     */
    public static ILanguagesFoundEvent createFailureEvent() {
        return new LanguagesFoundEvent(false, null);
    }

    @Override
    public boolean isSuccess() {
        return success;
    }

    @Override
    public PaginatedListResult<Language> getLanguages() {
        return languages;
    }
}
