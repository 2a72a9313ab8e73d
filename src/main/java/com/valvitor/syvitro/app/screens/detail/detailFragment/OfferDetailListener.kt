/*
 * Callbacks an offer detail screen sends to its host: offer and application data arriving, company
 * offers clicked, ad load state, and applying started or finished.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment

import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.data.entities.JobOffer

interface OfferDetailListener {
    fun onOfferRetrieved(offer: JobOffer)
    fun onApplyRetrieved(apply: JobApplication)
    fun onCompanyOffersClicked(companyId: String, hasRatings: Boolean)
    fun onAdLoadedData(adLoadedData: AdLoadedData)
    fun onApplying()
    fun onApplied()
}
