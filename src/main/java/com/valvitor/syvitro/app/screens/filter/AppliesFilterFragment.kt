/*
 * Shows a radio-button filter and, when the user picks an option, sends the host a new OfferSearch
 * that carries only the chosen match process status (0 to 5) through mCallback. onViewCreated
 * stamps the creation time before it wires the listener, so the listener can drop selection
 * changes that arrive during the first half second after setup.
 */
package com.valvitor.syvitro.app.screens.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment

class AppliesFilterFragment : BaseFilterFragment<OfferSearch>() {
    var initialize = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_applies_filter, container, false)
    }

    var now: Long = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The timestamp is taken before super.onViewCreated and before the listener is attached,
        // so the 500 ms window also covers checks applied programmatically right after creation.
        now = System.currentTimeMillis()
        super.onViewCreated(view, savedInstanceState)

        getView()!!.findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener { _, checkedId ->
            // Ignore check changes fired within 500 ms of the view being created
            if (System.currentTimeMillis() - now >= 500) {
                val offerSearch = OfferSearch()
                // Each button id maps to the status with the same digit, e.g. rdbtn_3 gives 3; an
                // id outside the six leaves the status at the OfferSearch default, and every other
                // field of the fresh object stays at its default too.
                when (checkedId) {
                    R.id.rdbtn_0 -> offerSearch.matchProcessStatus = 0
                    R.id.rdbtn_1 -> offerSearch.matchProcessStatus = 1
                    R.id.rdbtn_2 -> offerSearch.matchProcessStatus = 2
                    R.id.rdbtn_3 -> offerSearch.matchProcessStatus = 3
                    R.id.rdbtn_4 -> offerSearch.matchProcessStatus = 4
                    R.id.rdbtn_5 -> offerSearch.matchProcessStatus = 5
                }
                // With no callback attached the selection is simply dropped.
                mCallback?.onApplyFilter(offerSearch)
            }
        }
    }
}
