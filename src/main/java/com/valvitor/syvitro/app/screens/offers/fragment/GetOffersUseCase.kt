/*
 * Turns a saved OfferSearch, a portal id and a type into one paginated offer search call on the
 * API service. It returns that call's Observable to the caller. The numeric filter ids are sent as
 * strings, and the last search date is converted with DateUtils first.
 */
package com.valvitor.syvitro.app.screens.offers.fragment

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.crosscutting.utils.DateUtils
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult
import com.valvitor.syvitro.domain.RestClient
import rx.Observable

class GetOffersUseCase {

    fun getOffers(restClient: RestClient,
                    portalId: Int,
                    type: String, searchData : OfferSearch): Observable<OffersPaginatedListResult> {
        val pagination = searchData.page
        val rubro = searchData.categoryId.toString()
        val salario = searchData.salaryId.toString()
        val tipo = searchData.contractTypeId.toString()
        val jornada = searchData.employmentTypeId.toString()
        val edicion = searchData.publicationDateId.toString()

        // Arguments are positional, so their order must match the findJobAsyncV3 parameter list.
        // The page and the items per page come from searchData rather than from a fixed size.
        return restClient.apiService.findJobAsyncV3(pagination, portalId, searchData.itemsPerPage,
                searchData.searchText, searchData.locationId.toString(), searchData.cityId.toString(),
                rubro, salario, searchData.getPublishedSince(), type,
                DateUtils.getDateToServerFormat(searchData.getDateLastSearch()), tipo, jornada, edicion, searchData.getOrigin(), searchData.url)
    }

}
