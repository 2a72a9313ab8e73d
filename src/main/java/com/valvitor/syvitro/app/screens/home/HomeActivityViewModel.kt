/*
 * Holds the home screen state as LiveData: whether the search area is expanded, the total offer
 * count, the stored portal, the search to run, and the mail verification banner, popup and
 * buttons. Construction expands the search area and calls reload, which fetches the offer total on
 * an IO thread and posts it on the main thread. The view feeds typed text and a chosen city
 * suggestion into plain fields. search then turns them into an OfferSearch, stores non-empty
 * searches in the recent repository and publishes the result through offerSearchDataLVD.
 */
package com.valvitor.syvitro.app.screens.home

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import com.valvitor.syvitro.app.screens.home.useCases.GetTotalOffersUseCase
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.search.repository.ModelRepository
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.annotations.SearchOrigin
import com.valvitor.syvitro.crosscutting.settings.ISettingsService
import com.valvitor.syvitro.data.entities.response.CitySuggest
import com.valvitor.syvitro.domain.RestClient
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class HomeActivityViewModel(val restClient: RestClient, val portalId: Int, val settingsService: ISettingsService) : ViewModel() {
    val expandedSearchAreaLVD = MutableLiveData<Boolean>()

    val totalOffers = MutableLiveData<Int>()
    val portal = MutableLiveData<String>()
    val collapseOrExpandedByUserLVD = MutableLiveData<Boolean>()
    val offerSearchDataLVD = MutableLiveData<OfferSearch>()
    val mailVerificationBanner = MutableLiveData<Boolean>()
    val mailVerificationPopup = MutableLiveData<Boolean>()
    val mailVerificationPopupResendButton = MutableLiveData<Boolean>()
    val mailVerificationPopupOpenClientButton = MutableLiveData<Boolean>()

    var searchText = ""
    var searchLocationText = ""
    var searchLocation = CitySuggest()

    val recentRepository = RecentSearchRepository()
    private val getTotalOffersUseCase = GetTotalOffersUseCase()


    /**
     * The init block must stay below the property declarations, because Kotlin runs initializers
     * in order; moved higher, reload would find getTotalOffersUseCase still null. restClient and
     * settingsService must therefore be usable at construction.
     */
    init {
        expandedSearchAreaLVD.value = true
        reload()
    }

    private fun loadTotalOffers() {
        // observeOn comes before doOnError and doOnNext, so both set LiveData on the main thread
        // as setValue requires. onErrorResumeNext swallows the error after it has been logged and
        // the count set to 0, so subscribe() without an error handler does not throw.
        getTotalOffersUseCase.getTotalOffers(restClient, portalId).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { handleErrorGettingTotalOffers(it) }
                .doOnNext { onTotalReceived(it) }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    fun onExpandCollapseSearchAreaBtnClick() {
        // Nothing happens while the value is null, though init sets it to true. Only this path
        // raises collapseOrExpandedByUserLVD; collapseSearchArea and expandSearchArea leave it
        // untouched, which lets observers tell user toggles from programmatic ones.
        expandedSearchAreaLVD.value?.let {
            expandedSearchAreaLVD.value = !it
            collapseOrExpandedByUserLVD.value = true
        }
    }


    fun collapseSearchArea() {
        expandedSearchAreaLVD.value = false
    }

    fun expandSearchArea() {
        expandedSearchAreaLVD.value = true
    }

    private fun handleErrorGettingTotalOffers(throwable: Throwable) {
        CLog.print(throwable)
        totalOffers.value = 0
    }

    private fun onTotalReceived(total: Int) {
        totalOffers.value = total
    }

    fun reload(){
        loadTotalOffers()
        portal.value = settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_PORTAL")
    }

    fun onPositionTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        searchText = s.toString()
    }

    fun onCityTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // searchLocation is the same object that onCitySelected received, so this call changes
        // that caller's CitySuggest in place.
        searchLocation.clearKeysAndDictios()
        searchLocationText = s.toString()
    }

    fun onCitySelected(item: CitySuggest) {
        searchLocation = item
    }

    fun search() {
        val searchDataObject = OfferSearch()

        // Each id and name is copied only when present; a missing one keeps the OfferSearch
        // default.
        searchLocation?.let {
            it.city?.key?.let { s -> searchDataObject.cityId = s }
            it.city?.value?.let { s -> searchDataObject.city = s }
            it.location?.key?.let { s -> searchDataObject.locationId = s }
            it.location?.value?.let { s -> searchDataObject.location = s }
        }

        // Unkeyed example: searchText "nurse" and searchLocationText "Madrid" give "nurse Madrid",
        // while an empty searchText gives just "Madrid" after trim. A keyed location travels
        // through the ids copied above, so only the position text is used.
        if (!searchLocation.isKeyed){
            searchDataObject.searchText = "$searchText $searchLocationText".trim()
        } else{
            searchDataObject.searchText = searchText
        }

        // Category and salary are reset to 0 and origin is set to Home on every search from this
        // screen.
        searchDataObject.categoryId = 0
        searchDataObject.salaryId = 0
        searchDataObject.origin = SearchOrigin.Home

        // Only a non-empty search is stored, and the object the repository returns is what gets
        // published. The stack limit comes from the "new_recent_elements_stack" setting. An empty
        // search is still published unsaved, so observers always get a value.
        if (!searchDataObject.isEmptySearch()) {
            val recentStackMax = settingsService.getStoredParamInt("new_recent_elements_stack")
            val savedOfferSearchData = recentRepository.storeSearchData(searchDataObject, ModelRepository.RepositoryStackOptions(recentStackMax))
            offerSearchDataLVD.value = savedOfferSearchData
        }else{
            offerSearchDataLVD.value = searchDataObject
        }
    }

    fun openMailVerificationBanner() {
        mailVerificationBanner.value = true
    }

    fun closeMailVerificationBanner() {
        mailVerificationBanner.value = false
    }

    fun openMailVerificationPopup() {
        mailVerificationPopup.value = true
    }

    fun closeMailVerificationPopup() {
        mailVerificationPopup.value = false
    }

    /**
     * Exactly one of the two popup buttons is set true on each call.
     */
    fun togglePopupButtons(showResend: Boolean) {
        if (showResend) {
            mailVerificationPopupResendButton.value = true
            mailVerificationPopupOpenClientButton.value = false
        } else {
            mailVerificationPopupResendButton.value = false
            mailVerificationPopupOpenClientButton.value = true
        }
    }

}
