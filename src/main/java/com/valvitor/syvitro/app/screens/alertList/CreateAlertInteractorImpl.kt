/*
 * Creates an alert from an offer search through AlertCreationService and reports the outcome to
 * the bound presenter. The search is stored so that the success callback can build the Alert from
 * it and attach the returned id. bindPresenter must be called first, or the results are dropped by
 * the safe calls.
 */
package com.valvitor.syvitro.app.screens.alertList

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.data.entities.Alert
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.alerts.services.AlertCreationService
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response

class CreateAlertInteractorImpl : MVP.CreateAlertInteractor {

    private var mOfferSearch: OfferSearch? = null

    private val mAlertCreationService: AlertCreationService = AlertCreationService()

    override fun bindPresenter(presenter: MVP.AlertListActivityPresenter?) {
        mPresenter = presenter
    }

    private var mPresenter: MVP.AlertListActivityPresenter? = null


    override fun cancelTasks() {
    }

    override fun create(offerSearch: OfferSearch?, restClient: RestClient) {
        mOfferSearch = offerSearch

        mAlertCreationService.createAlert(offerSearch, creationAlertCallback)
    }

    private val creationAlertCallback = object : Callback<String> {
        // The response body is taken as the new alert's id. The Alert itself is rebuilt locally
        // from the stored search.
        override fun success(alertId: String, response: Response) {
            val alert = Alert.SearchDataParser.parse(mOfferSearch)
            alert.id = alertId
            mPresenter?.onAlertCreated(alert, null)
        }

        // A failure passes a null alert with the error, and the presenter routes it to
        // onAlertCreationFailed.
        override fun failure(error: RetrofitError) {
            mPresenter?.onAlertCreated(null, error)
        }
    }


}
