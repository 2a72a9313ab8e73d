/*
 * Contract between the company search screen and its presenter: the presenter resolves a typed
 * query against suggestions and reports a hit back to the view.
 */
package com.valvitor.syvitro.app.screens.compuadvisor

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter
import com.valvitor.syvitro.data.entities.Suggestion

interface CompuAdvisorActivityMVP {
    interface CompuAdvisorActivityPresenter : BaseJavaPresenter<CompuAdvisorActivityView> {
        fun matchQuery(query : String) : Boolean
        fun addSuggestions(suggestions : Iterable<Suggestion>?)
    }

    interface CompuAdvisorActivityView {
        fun onSuggestionMatch(masterId : String, companyName : String)
    }
}
