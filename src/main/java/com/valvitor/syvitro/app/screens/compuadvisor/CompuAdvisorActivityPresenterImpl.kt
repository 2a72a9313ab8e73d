/*
 * Keeps the latest autocomplete suggestions and decides whether a typed query names one of them.
 * The activity feeds each result list to addSuggestions. Every matchQuery call empties the set,
 * and the method remembers the last hit so repeating the same search still matches.
 */
package com.valvitor.syvitro.app.screens.compuadvisor

import com.valvitor.syvitro.data.entities.Suggestion

class CompuAdvisorActivityPresenterImpl(
        var mView: CompuAdvisorActivityMVP.CompuAdvisorActivityView?
) : CompuAdvisorActivityMVP.CompuAdvisorActivityPresenter {

    override fun initInteractors() {}
    override fun onViewCreated(view: CompuAdvisorActivityMVP.CompuAdvisorActivityView?) {

    }

    override fun onDestroy() {
        mView = null
    }

    private val set = HashSet<Suggestion>()
    override fun addSuggestions(suggestions : Iterable<Suggestion>?) {
        suggestions?.let {
            set.clear()
            set.addAll(suggestions)
        }
    }

    private var lastMatch : Suggestion? = null
    /**
     * The probe has an empty first argument plus the query, so a hit depends on Suggestion.equals.
     * Example: set {A, B} and a query equal to B opens B, empties the set and stores B as
     * lastMatch.
     */
    override fun matchQuery(query: String): Boolean {
        val suggestionMatch = Suggestion("", query)

        var matcher : Suggestion? = null

        set.forEach{
            if (it == suggestionMatch){
                matcher =  it
            }
        }
        set.clear()

        if (matcher != null){
            lastMatch = matcher
            mView?.onSuggestionMatch(matcher?.key!!, matcher?.value!!)
            return true
        }else{
            val lastSuggestion =  lastMatch
            if (lastSuggestion != null && lastSuggestion == suggestionMatch){
               mView?.onSuggestionMatch(lastSuggestion.key, lastSuggestion.value)
               return true
            }
        }

       return false
    }
}
