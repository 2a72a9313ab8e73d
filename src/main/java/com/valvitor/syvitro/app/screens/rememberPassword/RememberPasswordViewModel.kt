package com.valvitor.syvitro.app.screens.rememberPassword

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.domain.RestClient

import retrofit.RetrofitError

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * modelo de vista para recordar el password
 */
class RememberPasswordViewModel(val restClient: RestClient,
                                val settingsService: SettingsService) : ViewModel() {

    //region Properties

    val errorLVD = MutableLiveData<Int>()
    val sentLVD = MutableLiveData<Boolean>()
    val endLVD = MutableLiveData<Boolean>()
    val loadingLVD = MutableLiveData<Boolean>()
    val rememberPassUseCase = RememberPassWordUseCase()
    var email: String = ""

    //endregion

    //region Public functions

    /**
     * inicia el email y los estados de la vista
     */
    fun init(){
        email = ""
        // The instance is activity-scoped, so state left from an earlier opening of the dialog is
        // cleared here.
        errorLVD.value = 0
        sentLVD.value = false
        endLVD.value = false
    }

    /**
     * evento disparado cuando el campo de email es cambiado
     * @param charSequence texto disparando el evento
     */
    fun onEmailChanged(charSequence: CharSequence){
        email = charSequence.toString()
    }

    /**
     * evento disparado cuando hay click al boton de envio
     */
    fun onSendButtonClick(){
        // Hides any previous error before a new attempt.
        errorLVD.value = 0

        //valida que este un emial en el campo
        if (email.isEmpty()){
            // 401 is reused so the dialog shows the bad-email message without making a request.
            errorLVD.value = 401
        } else {
            // The callbacks set LiveData values directly, which is only allowed on the main
            // thread; errors end as an empty completion so subscribe() without an error handler
            // does not throw.
            rememberPassUseCase.remember(restClient, settingsService.portalId, email)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingLVD.value = true }
                    .doOnTerminate { loadingLVD.value = false }
                    .doOnError { error ->
                        loadingLVD.value = false
                        try{
                            // An error that is not a RetrofitError, or whose response cannot be
                            // read, fails here and falls back to 400, the generic message.
                            errorLVD.value = (error as RetrofitError).response.status
                        } catch (ex: Exception){
                            errorLVD.value = 400
                        }

                    }
                    .doOnNext { sentLVD.value = true }
                    .onErrorResumeNext(Observable.empty())
                    .subscribe()
        }
    }

    /**
     * evento disparado al hacer click en el boton de ok cuando se indica que ya se envio el email
     */
    fun onOkBtnClick() {
        endLVD.value = true
    }
    //endregion
}
