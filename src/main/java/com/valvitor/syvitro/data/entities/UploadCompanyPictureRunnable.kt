/*
 * Uploads a company picture on a new thread and reports the outcome in two ways. The given
 * observer receives the UploadPicData marked RESULT_OK or RESULT_KO on the main thread. The
 * runnable also subscribes to the same shared upload so it can tell its listener the task is done.
 */
package com.valvitor.syvitro.data.entities

import com.valvitor.syvitro.App
import com.valvitor.syvitro.crosscutting.enums.UploadPicState
import com.valvitor.syvitro.domain.RestClient

import java.io.File

import retrofit.mime.TypedFile

import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

open class UploadCompanyPictureRunnable(private val data: UploadPicData, private val observer: Observer<UploadPicData>,
                                   val restClient: RestClient, val companyId: String,
                                   private val masterId: String) : ListenedRunnable(), Observer<String> {
    override fun run() {
        // The file is read from the path of data.uri and sent as multipart form data.
        val body = TypedFile("multipart/form-data", File(data.uri.path))
        val retrofit = restClient.longApiService
        val settingsService = App.settingsService
        val portalId = settingsService.getPortalId()
        // publish() with connect() after both subscribers shares one upload between them rather than
        // sending it twice.
        val observable = retrofit.uploadCompanyImage(portalId, settingsService.getCandidateId(), companyId, masterId,
                body).subscribeOn(Schedulers.newThread()).publish()
        // The server's reply string is ignored, and success only marks data as RESULT_OK and
        // passes the same object on.
        observable.map{t: String ->
            data.state = UploadPicState.RESULT_OK
            data
        }
        .observeOn(AndroidSchedulers.mainThread())
        .onErrorReturn { ex: Throwable ->
            print(ex)
            // An error becomes a normal emission marked RESULT_KO, so the observer sees onNext
            // then onCompleted rather than onError.
            data.state = UploadPicState.RESULT_KO
            data
        }
        .subscribe(observer)
        observable.subscribe(this)
        observable.connect()
    }

    override fun onNext(t: String?) {

    }

    /**
     * The listener is told the task is done whether the upload failed or succeeded.
     */
    override fun onError(e: Throwable?) {
        if (listener != null) {
            listener!!.onTaskDone()
        }
    }

    override fun onCompleted() {
        if (listener != null) {
            listener!!.onTaskDone()
        }
    }

}
