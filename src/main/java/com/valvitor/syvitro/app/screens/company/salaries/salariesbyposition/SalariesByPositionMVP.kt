/*
 * Declares the contracts for this screen: a paginated view of
 * SalariesByPositionPaginatedListResult, an empty presenter contract, and an interactor that
 * fetches one page for a position id and reports to an rx Observer.
 */
package com.valvitor.syvitro.app.screens.company.salaries.salariesbyposition

import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginatedView
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import rx.Observer

interface SalariesByPositionMVP {

    interface SalariesByPositionView: BasePaginatedView<SalariesByPositionPaginatedListResult>

    interface SalariesByPositionPresenter

    interface GetSalariesByPositionInteractor {
        fun getSalariesByPosition(observer: Observer<SalariesByPositionPaginatedListResult>, restClient: RestClient?, positionId: Int, page: Int)
    }

}
