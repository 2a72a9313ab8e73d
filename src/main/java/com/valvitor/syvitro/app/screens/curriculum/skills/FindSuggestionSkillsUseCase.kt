/*
 * Asks the API's dictionary suggest call for skills matching a query and turns each returned
 * key–value pair into a Suggestion.
 */
package com.valvitor.syvitro.app.screens.curriculum.skills

import com.valvitor.syvitro.crosscutting.enums.Dictionary
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.data.entities.Suggestion
import com.valvitor.syvitro.domain.RestClient

import rx.Observable

class FindSuggestionSkillsUseCase {
    fun findSuggestions(restClient: RestClient, query: String, portalId: Int): Observable<List<Suggestion>> {
        return restClient
                .apiService
                .getDictionarySuggestAsync(Dictionary.Skills.value, 0, 0, query)
                .map { parseValues(it) }
    }

    /**
     * Keys are parsed to Int and back, so "007" becomes "7", and a non-numeric key throws
     * NumberFormatException.
     */
    private fun parseValues(valuesToParse: List<KeyValuePair<String>>): List<Suggestion> {
        return valuesToParse.map { Suggestion(it.key.toInt().toString(), it.value) }
    }

}
