/*
 * Contract for a language search result: the paged languages plus whether the search succeeded.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public interface ILanguagesFoundEvent {
    PaginatedListResult<Language> getLanguages();

    boolean isSuccess();
}
