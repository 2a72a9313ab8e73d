/*
 * A ViewModel for a password-reset deep link. init() loads the hosts dictionary and compares the
 * portal found in the link with the stored portal, or loads that portal's configuration when none
 * is stored. It then checks the link's token and compares the email it returns with the logged-in
 * user's. Results are published through the MutableLiveData fields. The password fields are filled
 * by the change handlers, and onUpdatePasswordClick validates them and sends the update with the
 * same token. Network work runs on the io scheduler, and LiveData values are set on the main
 * thread.
 */
package com.valvitor.syvitro.app.screens.deepLinking

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.net.Uri

import com.syvitro.library.crosscutting.EventBus
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.app.utils.DeepLinkingUtils
import com.valvitor.syvitro.crosscutting.commons.validator.Validator
import com.valvitor.syvitro.crosscutting.enums.Dictionary
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.data.dictionary.DictionaryDataSource
import com.valvitor.syvitro.data.dictionary.DictionaryRepository
import com.valvitor.syvitro.data.entities.KeyValuePair
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedErrorEvent
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedEvent
import com.valvitor.syvitro.domain.services.PortalConfigurationDomainService

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * The uri is parsed again each time it is needed: by getPortal for the portal, and by
 * getTokenFromUri for both the token check and the update.
 */
class DeepLinkRememberPasswordViewModel(val restClient: RestClient, val settingsService: SettingsService, val uri: Uri
): ViewModel() {
    val loadingLVD: MutableLiveData<Boolean> = MutableLiveData()
    val errorLVD: MutableLiveData<Boolean> = MutableLiveData()
    val passwordValidatorLVD: MutableLiveData<NewPasswordValidator> = MutableLiveData()
    /**
     * Set true only when a user is logged in and the stored login email differs from the email the
     * token check returned.
     */
    val haveToLogoutFirstLVD: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Set when a portal is already stored and the link points to another one; setPortalAndGoHome
     * loads the link's portal instead.
     */
    val portalDoesntMatchLVD: MutableLiveData<Boolean> = MutableLiveData()
    val goHomeLVD: MutableLiveData<Boolean> = MutableLiveData()
    val goToLoginLVD: MutableLiveData<Boolean> = MutableLiveData()
    val passHasReestablishedOkLVD: MutableLiveData<Boolean> = MutableLiveData()

    val checkTokenUseCase = CheckTokenUseCase()
    val updatePasswordUseCase = UpdatePasswordUseCase()
    private val portalConfigurationDomainService = PortalConfigurationDomainService()
    /**
     * Assigned only in checkSetPortal; while it is null, getPortal returns -1.
     */
    private var portalsDictionary: List<KeyValuePair<String>>? = null
    var newPassword: String = ""
    var newPasswordRepeat: String = ""

    data class NewPasswordValidationData(val newPass: String, val newPassRepeat: String)

    /**
     * validate recomputes all three flags, so results from an earlier call never linger. For
     * example, "abc" and "abd" set only passNoMatch, while two empty strings set both empty flags
     * but not passNoMatch.
     */
    class NewPasswordValidator : Validator<NewPasswordValidationData>() {
        var newPasswordInvalid = false
        var newPasswordRepeatInvalid = false
        var passNoMatch = false

        override fun validate(data: NewPasswordValidationData): Validator<NewPasswordValidationData> {
            newPasswordInvalid = data.newPass.isEmpty()
            newPasswordRepeatInvalid = data.newPassRepeat.isEmpty()
            passNoMatch = data.newPass != data.newPassRepeat

            // Returns itself so the caller can read isValid and the flags from the same object.
            return this
        }

        override fun isValid(): Boolean {
            return !newPasswordInvalid && !newPasswordRepeatInvalid && !passNoMatch
        }

    }

    /**
     * Must finish before getPortal can return a real portal, because the dictionary is stored only
     * from this callback. A null dictionary is handled exactly like a load error.
     */
    fun init() {
        DictionaryRepository.get(Dictionary.Hosts.value, 0, 0, object: DictionaryDataSource.GetDictionaryCallback {
            override fun onDictionaryRetrieved(dictionary: List<KeyValuePair<String>>?) {
                if (dictionary != null) {
                    checkSetPortal(dictionary)
                } else {
                    errorLVD.value = true
                    loadingLVD.value = false
                }
            }

            override fun onError(exception: Throwable?) {
                errorLVD.value = true
                loadingLVD.value = false
            }

        })
    }

    fun getPortal(): Int {
        var portal = -1

        portalsDictionary?.let {
            portal = DeepLinkingUtils.getPortalFromUri(it, uri)
        }

        return portal
    }

    private fun checkSetPortal(dictionary: List<KeyValuePair<String>>) {
        portalsDictionary = dictionary

        val portalFromUri = getPortal()
        val currentPortal = settingsService.portalId

        // Worked cases: stored 5 and link 5 leads to the token check; stored 5 and link 7 sets
        // portalDoesntMatch; nothing stored (0 or below) and link 7 loads configuration 7; nothing
        // stored and no link portal is an error.
        if (currentPortal > 0) {
            if (portalFromUri == currentPortal) {
                checkToken()
            } else {
                portalDoesntMatchLVD.value = true
            }
        } else if (portalFromUri > 0) {
            setPortal(portalFromUri)
        } else {
            // No stored portal and none found in the link: errorLVD is set to true, the same
            // value used when the dictionary fails to load.
            errorLVD.value = true
            loadingLVD.value = false
        }
    }

    private fun setPortal(portal: Int) {
        // doOnError sets the flag before onErrorResumeNext swallows the error, so subscribe()
        // without handlers never sees onError, and doOnTerminate still clears loading.
        portalConfigurationDomainService.getConfigurationByPortalId(portal)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this.loadingLVD.value = true}
                .doOnTerminate { this.loadingLVD.value = false}
                .doOnError { errorLVD.value = true }
                .onErrorResumeNext(Observable.empty())
                .doOnNext({ portalConfigurationResponse ->
                    settingsService.storeParam("send_new_install_at_portal_config", false)
                    // A null response and a response without a configuration both end in errorLVD
                    // plus the error event.
                    val portalConfiguration = portalConfigurationResponse?.getPortalConfiguration()

                    if (portalConfiguration != null) {
                        EventBus.getInstance().post(PortalConfigurationLoadedEvent(portalConfiguration))
                        checkToken()
                    } else {
                        errorLVD.value = true
                        EventBus.getInstance().post(PortalConfigurationLoadedErrorEvent())
                    }
                })
                .subscribe()
    }

    /**
     * Same chain as setPortal, but on success it sets goHomeLVD instead of checking the token. It
     * uses getPortal, so it asks for portal -1 if init has not loaded the dictionary.
     */
    fun setPortalAndGoHome() {
        portalConfigurationDomainService.getConfigurationByPortalId(getPortal())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this.loadingLVD.value = true}
                .doOnTerminate { this.loadingLVD.value = false}
                .doOnError { errorLVD.value = true }
                .onErrorResumeNext(Observable.empty())
                .doOnNext({ portalConfigurationResponse ->
                    settingsService.storeParam("send_new_install_at_portal_config", false)
                    val portalConfiguration = portalConfigurationResponse?.getPortalConfiguration()

                    if (portalConfiguration != null) {
                        EventBus.getInstance().post(PortalConfigurationLoadedEvent(portalConfiguration))
                        goHomeLVD.value = true
                    } else {
                        errorLVD.value = true
                        EventBus.getInstance().post(PortalConfigurationLoadedErrorEvent())
                    }
                })
                .subscribe()
    }

    private fun checkToken() {
        // Uses the stored portalId, not the portal parsed from the link. The String emitted on
        // success is treated as the account email and passed to checkLogged.
        checkTokenUseCase.checkToken(restClient, settingsService.portalId, getTokenFromUri(uri))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { this.loadingLVD.value = true}
                .doOnError {
                    // There is no doOnTerminate here, so loading is cleared either in this handler
                    // or inside checkLogged.
                    errorLVD.value = true
                    loadingLVD.value = false
                }
                .doOnNext {
                    errorLVD.value = false
                    checkLogged(it)
                }
                .onErrorResumeNext(Observable.empty())
                .subscribe()
    }

    private fun checkLogged(email: String) {
        if(LoginService.isLogged()) {
            // When the emails match, only loading is cleared and the reset form stays usable.
            val currentMail = settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL")
            loadingLVD.value = false

            if (currentMail != email) {
                haveToLogoutFirstLVD.value = true
            }
        } else {
            loadingLVD.value = false
        }
    }

    fun onNewPassChanged(c: CharSequence) {
        newPassword = c.toString()
    }

    fun onNewPassRepeatChanged(c: CharSequence) {
        newPasswordRepeat = c.toString()
    }

    fun onUpdatePasswordClick() {
        // The validator is published on every click, whether valid or not, so the view always
        // receives the current flags.
        val passValidator = NewPasswordValidator().validate(NewPasswordValidationData(newPassword, newPasswordRepeat))
        passwordValidatorLVD.value = passValidator as NewPasswordValidator

        if (passValidator.isValid()) {
            // The request is sent only when both fields are non-empty and equal. It reuses the
            // stored portalId and parses the token from the uri again.
            updatePasswordUseCase.updatePassword(restClient, settingsService.portalId, getTokenFromUri(uri), newPassword)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { this.loadingLVD.value = true}
                    .doOnTerminate { this.loadingLVD.value = false }
                    .doOnError {
                        loadingLVD.value = false
                        errorLVD.value = true
                    }
                    .doOnNext {
                        errorLVD.value = false
                        passHasReestablishedOkLVD.value = true
                    }
                    .onErrorResumeNext(Observable.empty())
                    .subscribe()
        }
    }

    fun onGoToLoginClick() {
        goToLoginLVD.value = true
    }

    // The token is the value after the first '=' up to the first '&' (or the end)
    private fun getTokenFromUri(uri: Uri): String {
        val uriString = uri.toString()
        // If there is no '=', indexOf gives -1, so the start index becomes 0. For a string ending
        // in ?t=abc&x=1, the token is abc.
        val tokenIndex = uriString.indexOf("=") + 1
        var endIndex = uriString.indexOf('&')
        if (endIndex < 0) {
            endIndex = uriString.length
        }
        // Expects the first '=' to come before the first '&'; otherwise substring throws.
        val token = uriString.substring(tokenIndex, endIndex)
        // Only a fixed message is logged; the token value is not.
        CLog.print("RBM", "Token received")

        return token
    }

    class DeepLinkRememberPasswordViewModelFactory(val restClient: RestClient, val settingsService: SettingsService, val uri: Uri): ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Rejects any class this ViewModel cannot be assigned to, so the unchecked cast below
            // only runs after this check passes.
            if (!modelClass.isAssignableFrom(DeepLinkRememberPasswordViewModel::class.java)) {
                throw IllegalArgumentException("")
            }

            return DeepLinkRememberPasswordViewModel(restClient, settingsService, uri) as T
        }
    }
}
