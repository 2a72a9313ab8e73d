/*
 * Requests one page of salaries for a position, 20 items per page, on a new thread and delivers
 * the result to the caller's observer on the main thread.
 */
package com.valvitor.syvitro.app.screens.company.salaries.salariesbyposition

import com.valvitor.syvitro.App
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class GetSalariesByPositionInteractorImpl : SalariesByPositionMVP.GetSalariesByPositionInteractor
{
    override fun getSalariesByPosition(observer: Observer<SalariesByPositionPaginatedListResult>, restClient: RestClient?, positionId: Int, page: Int) {
        // If restClient is null, the whole chain is skipped and the observer is never called.
        restClient?.apiService
                ?.getSalariesByPosition(App.settingsService.portalId, page, 20, positionId)
                ?.subscribeOn(Schedulers.newThread())
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(observer)
    }
}
