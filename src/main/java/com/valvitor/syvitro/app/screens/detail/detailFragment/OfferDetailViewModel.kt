/*
 * Backs an offer detail screen: it loads the candidate's existing application for the offer, then
 * the offer detail, and publishes both through LiveData that the view observes. Applying runs
 * through tryApply, which redirects to login or legal renewal, or else applies or reapplies;
 * onActivityResult retries after those redirects. A mail-not-verified apply error opens a popup
 * whose wording and button action depend on the shared text and isRetryPossible fields. The
 * ViewModel is itself the Retrofit callback for resending the verification mail. Every Rx chain
 * works on the io scheduler, delivers on the main thread and swallows errors with
 * onErrorResumeNext after handling them.
 */
package com.valvitor.syvitro.app.screens.detail.detailFragment

import android.app.Activity
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.Intent
import android.util.Log
import android.view.View
import com.syvitro.library.crosscutting.EventBus
import com.crashlytics.android.Crashlytics
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.ApplyToOfferUseCase
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.GetApplyUseCase
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.GetOfferDetailUseCase
import com.valvitor.syvitro.app.screens.detail.detailFragment.useCases.ReapplyToOfferUseCase
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity
import com.valvitor.syvitro.app.screens.killerQuestions.OnApplyErrorManager
import com.valvitor.syvitro.app.services.LegalService
import com.valvitor.syvitro.crosscutting.enums.ApiErrorApplyJobOffer
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.events.EventTrackingEvent
import com.valvitor.syvitro.domain.services.candidate.CandidateService
import com.valvitor.syvitro.kotlin.services.appliedIds.AppliedIdsService
import java.util.Date
import java.util.concurrent.Callable
import retrofit.Callback
import retrofit.RetrofitError
import retrofit.client.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * Implements Callback so that the popup's resend action can pass this ViewModel to
 * CandidateService, with the outcome arriving in success and failure.
 */
class OfferDetailViewModel(val restClient: RestClient,
                           var candidateId: String,
                           val offerId: String,
                           val portalId: Int,
                           val applyErrorManager: OnApplyErrorManager,
                           val activity: Activity,
                           val canReapply: Boolean
) : ViewModel(), Callback<String?> {
    /**
     * When true, the popup's enhanced button resends the verification mail; when false, it opens
     * the mail client. Set by recalculateEnhancedButton and success.
     */
    var isRetryPossible: Boolean = false
    val loadingLVD = MutableLiveData<Boolean>()
    val offerLVD = MutableLiveData<JobOffer>()
    val applyLVD = MutableLiveData<JobApplication>()
    val showErrorViewLVD = MutableLiveData<Boolean>()
    val userNotLoggedLVD = MutableLiveData<Boolean>()
    val isApplyIngLVD = MutableLiveData<Boolean>()
    val appliedLVD = MutableLiveData<JobApplication>()
    val isPopupVisible = MutableLiveData<Boolean>()
    val popupText = MutableLiveData<String>()
    val popupCloseButtonText = MutableLiveData<String>()
    val popupCloseButtonListener = MutableLiveData<Callable<*>>()
    val popupEnhancedButtonText = MutableLiveData<String>()
    val popupEnhancedButtonListener = MutableLiveData<View.OnClickListener>()
    /**
     * String resource id for the popup body, kept in step with isRetryPossible and read when the
     * mail-not-verified popup is built.
     */
    var text: Int = R.string.mail_verification_sent
    val isReapplicableLVD = MutableLiveData<Boolean>()
    val applyButtonTextLVD = MutableLiveData<Int>()
    private val getApplyUseCase: GetApplyUseCase = GetApplyUseCase()
    internal val getOfferDetailUseCase: GetOfferDetailUseCase = GetOfferDetailUseCase()
    private val applyOfferUseCase: ApplyToOfferUseCase = ApplyToOfferUseCase()
    private val reapplyOfferUseCase: ReapplyToOfferUseCase = ReapplyToOfferUseCase()

    /**
     * Until getOffer loads an application, the button says apply and reapplicability is just the
     * constructor flag.
     */
    init {
        applyButtonTextLVD.value = R.string.button_apply
        isReapplicableLVD.value = canReapply
    }

    /**
     * Two nested fetches: the application lookup emits the application or null, and only then is
     * the detail fetched. The loading flag is cleared only when the inner fetch ends or the outer
     * one fails.
     */
    fun getOffer() {
        loadingLVD.setValue(true)
        showErrorViewLVD.setValue(false)
        // A failed apply lookup stops the loading indicator and shows the error view.
        getApplyUseCase.getApply(offerId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    applyLVD.setValue(it)

                    it?.let {
                        // Both must allow it: canReapply false with an application marked
                        // reapplicable still gives false.
                        isReapplicableLVD.value = canReapply && it.isReapplicable
                        setApplyLabelToReapplicable(it.isReapplicable)
                    }

                    // The last argument tells the detail fetch whether an application already
                    // exists.
                    getOfferDetailUseCase.getDetail(restClient, candidateId, offerId, portalId, it != null).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .doOnNext {
                                offerLVD.value = it
                                showErrorViewLVD.value = false
                            }
                            .doOnError { showErrorViewLVD.value = true }
                            .onErrorResumeNext(Observable.empty())
                            .doOnTerminate { loadingLVD.value = false }
                            .subscribe()
                }.doOnError { loadingLVD.value = false; showErrorViewLVD.value = true }
                .onErrorResumeNext(Observable.empty<JobApplication>()).subscribe()
    }

    /**
     * candidateId is refreshed first because a login or profile screen may have changed it. The
     * not-logged case ignores resultCode and checks the login state instead.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        candidateId = App.settingsService.candidateId
        if (requestCode == Globals.NOT_LOGGED_AT_APPLY) {
            if (LoginService.isLogged())
                sendCV()
        } else if (requestCode == Globals.INCOMPLETE_CURRICULUM_AT_APPLY && resultCode == Activity.RESULT_OK)
            sendCV()
        else if (requestCode == Globals.INCOMPLETE_PERSONAL_INFO_AT_APPLY && resultCode == Activity.RESULT_OK)
            sendCV()
        else if (requestCode == Globals.APPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The apply screen can return updated contact data; those fields are copied onto the
            // current offer and it is re-posted. Without the extra, the whole offer is reloaded.
            val cData = data?.getParcelableExtra<JobOffer?>("contact_data")
            val offerTmp = offerLVD.value
            if (cData != null) {
                offerTmp?.showNeedApplyBox = cData.showNeedApplyBox
                offerTmp?.contactAddress = cData.contactAddress
                offerTmp?.contactPhone = cData.contactPhone
                offerTmp?.email = cData.email
                offerLVD.value = offerTmp
            } else {
                getOffer()
            }
        }
    }

    /**
     * Tracking is sent before the apply attempt and only if the offer has been loaded.
     */
    fun sendCV() {
        sendClickTracking()
        tryApply()
    }

    /**
     * Checks run in order: login, then a pending legal renewal, then apply or reapply. Nothing
     * happens if no offer is loaded.
     */
    fun tryApply() {
        when {
            !LoginService.isLogged() -> {
                userNotLoggedLVD.value = true
            }
            App.settingsService.getStoredParamInt("new_MUST_RENEW_LEGAL") > 0 -> LegalService.startActivity(activity)
            else -> offerLVD.value?.let {
                // The choice comes from AppliedIdsService, not from isReapplicableLVD.
                if (AppliedIdsService.getInstance().isJobReapplicable(it.id)) {
                    reapplyOffer()
                } else {
                    applyOffer()
                }
            }
        }
    }

    /**
     * The string emitted on success is used as the new application id. On error, the
     * mail-verification popup gets the first chance; otherwise the error manager's action runs.
     */
    private fun applyOffer() {
        offerLVD.value?.let {
            applyOfferUseCase.applyToOffer(restClient, candidateId, it.id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { loadingLVD.value = true; isApplyIngLVD.value = true }
                    .doOnTerminate { loadingLVD.value = false; isApplyIngLVD.value = false }
                    .doOnNext { onSuccessfulApplied(it) }
                    .doOnError { tr ->
                        if (!showErrorPopupIfNeeded(tr as RetrofitError)) applyErrorManager.getCallable(tr)?.call()
                    }.onErrorResumeNext(Observable.empty<String>()).subscribe()
        }
    }

    /**
     * Resend succeeded: throttles further resends for 10 minutes and switches the popup to the
     * sent wording; the existing listener now opens the mail client because isRetryPossible is
     * false.
     */
    override fun success(t: String?, response: Response?) {
        App.settingsService.setThrottleMailVerificationMins(10)
        isRetryPossible = false
        text = R.string.mail_verification_sent
        popupText.value = activity.getString(text)
        popupEnhancedButtonText.value = activity.getString(R.string.label_see_my_mail)
        isPopupVisible.value = true
    }

    /**
     * 410 marks the mail as verified and hides the popup; 429 throttles, recomputes the button and
     * keeps the popup shown. Any other status, or no response, hides it.
     */
    override fun failure(error: RetrofitError?) {
        try {
            var show = false
            when (error?.response?.status) {
                410 -> {
                    App.settingsService.setUserMailVerified(true)
                }
                429 -> {
                    App.settingsService.setThrottleMailVerificationMins(10)
                    recalculateEnhancedButton(App.settingsService.userMailVerifyRetryAfter)
                    show = true
                }
            }
            isPopupVisible.value = show
        } catch (e: Exception) {
            Crashlytics.getInstance().core.logException(e)
        }
    }

    /**
     * Returns true only for MAIL_NOT_VERIFIED, after showing the popup, so callers skip running
     * the error manager's action themselves. The action still runs on close or on an enhanced
     * button press.
     */
    private fun showErrorPopupIfNeeded(error: RetrofitError): Boolean {
        val callable = applyErrorManager.getCallable(error)
        val msgApiError: ApiErrorApplyJobOffer = OnApplyErrorManager.getJobApplicationJsonErrorMessage(error)

        return when (msgApiError) {
            ApiErrorApplyJobOffer.MAIL_NOT_VERIFIED -> {
                // Runs first so that text and popupEnhancedButtonText hold the computed state that
                // the popup is then built from.
                recalculateEnhancedButton(App.settingsService.userMailVerifyRetryAfter)
                showError(callable,
                        activity.getString(text), activity.getString(R.string.close),
                        popupEnhancedButtonText.value,
                        View.OnClickListener {
                            isPopupVisible.value = false
                            callable?.call()
                            val offerDetailActivity = activity as OfferDetailActivity

                            if (isRetryPossible) {
                                try {
                                    // this here is the ViewModel, so the result comes back to
                                    // success or failure.
                                    CandidateService().resendMailVerification(App.settingsService.candidateId, this)
                                } catch (e: Exception) {
                                    Crashlytics.getInstance().core.logException(e)
                                }
                            } else {
                                offerDetailActivity.openMailClient(OfferDetailActivity.REQUEST_CODE_VERIFY_EMAIL)
                            }
                        })
            }
            else -> false
        }
    }

    /**
     * Starts in the resend state. A null date resets the throttle to 0, and a past date keeps
     * resend. A date still in the future, e.g. five minutes ahead, switches to the sent wording
     * with a see-my-mail button.
     */
    private fun recalculateEnhancedButton(verifyRetryAfter: Date?) {
        isRetryPossible = true
        text = R.string.mail_verification_not_received
        popupEnhancedButtonText.value = activity.getString(R.string.label_resend_verification)

        when {
            verifyRetryAfter == null -> App.settingsService.setThrottleMailVerificationMins(0)
            verifyRetryAfter.before(Date()) -> isRetryPossible = true
            else -> {
                isRetryPossible = false
                text = R.string.mail_verification_sent
                popupEnhancedButtonText.value = activity.getString(R.string.label_see_my_mail)
            }
        }

        popupText.value = activity.getString(text)
    }

    /**
     * The close text is replaced only when non-null, but the enhanced text and listener are always
     * replaced, even with null. It always returns true so callers can return its result.
     */
    private fun showError(onClose: Callable<*>?, text: String, closeButtonText: String?, enhancedButtonText: String? = null, enhancedButtonListener: View.OnClickListener? = null): Boolean {
        closeButtonText?.let { popupCloseButtonText.value = it }
        popupText.value = text
        popupCloseButtonListener.value = onClose
        popupEnhancedButtonText.value = enhancedButtonText
        popupEnhancedButtonListener.value = enhancedButtonListener
        isPopupVisible.value = true
        return true
    }

    /**
     * Uses the id of the application that getOffer put in applyLVD and the constructor's offerId.
     * Exceptions while building the chain are only logged.
     */
    private fun reapplyOffer() {
        try {
            reapplyOfferUseCase.reapplyToMatch(restClient, candidateId, offerId, applyLVD.value!!.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext { onReapply(it) }
                    .doOnError { tr ->
                        onReapplyError(tr)
                    }
                    .onErrorResumeNext(Observable.empty<String>())
                    .subscribe()
        } catch (e: Exception) {
            e.message?.let { Log.d("REAPPLY", it) }
        }
    }

    /**
     * Refetches the detail with the portal id from settings rather than the constructor's.
     * doOnSubscribe sits above subscribeOn, so it runs on the io thread, hence postValue.
     */
    private fun onReapply(applyId: String) {
        getOfferDetailUseCase.getDetail(restClient, candidateId, offerId, App.settingsService.portalId, applyId.isNotEmpty())
                .doOnSubscribe {
                    loadingLVD.postValue(true)
                    isApplyIngLVD.postValue(true)
                }.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext {
                    // The fetched offer itself is discarded; the success state is set whether or
                    // not the detail fetch succeeds.
                    onSuccessfulApplied(applyId)
                }
                .doOnError { tr -> tr.message?.let { Log.d("REAPPLY", it) }; onSuccessfulApplied(applyId) }
                .onErrorResumeNext(Observable.empty<JobOffer>())
                .doOnTerminate {
                    // Clears both flags once the stream ends, after success or after an error has
                    // been turned into an empty stream.
                    loadingLVD.postValue(false); isApplyIngLVD.postValue(false)
                }
                .subscribe()
    }

    /**
     * Errors that are not RetrofitError are only logged.
     */
    private fun onReapplyError(e: Throwable) {
        Log.d("REAPPLY", "onReapplyError:\n" + e.message)
        if (e is RetrofitError && !showErrorPopupIfNeeded(e)) applyErrorManager.getCallable(e)?.call()
    }

    /**
     * Builds the applied state locally from the current offer instead of fetching it; the new
     * application is marked not reapplicable.
     */
    private fun onSuccessfulApplied(applyId: String) {
        val apply = JobApplication()
        apply.id = applyId
        apply.title = offerLVD.value?.title
        apply.jobOfferId = offerLVD.value?.id
        apply.isReapplicable = false
        appliedLVD.value = apply
    }

    /**
     * Urgent takes precedence over highlighted: isUrgent 1 with isHighlighted 1 gives
     * ApplyOfferUrgent; both 0 keep ApplyOfferNormal.
     */
    private fun sendClickTracking() {
        var data = TrackingEventData.ApplyOfferNormal
        offerLVD.value?.let {
            if (it.isUrgent > 0)
                data = TrackingEventData.ApplyOfferUrgent
            else if (it.isHighlighted > 0)
                data = TrackingEventData.ApplyOfferHighlighted

            // The offer is handed to the apply use case before the tracking event is posted.
            applyOfferUseCase.setOfferForKinesisEvent(it)
            sendEventTrack(data)
        }
    }

    /**
     * Posts the event on the EventBus, where it is handled by whichever subscribers are
     * registered.
     */
    private fun sendEventTrack(eventData: TrackingEventData) {
        val eventTrackingEvent = EventTrackingEvent(eventData.category, eventData.action, eventData.label)
        EventBus.getInstance().post(eventTrackingEvent)
    }

    /**
     * Setting the same values again makes the LiveData notify its observers once more.
     */
    fun reload() {
        offerLVD.value = offerLVD.value
        applyLVD.value = applyLVD.value
    }

    /**
     * Chooses the label resource only; whether reapplying is possible is decided elsewhere.
     */
    fun setApplyLabelToReapplicable(reapply: Boolean) {
        if (reapply)
            applyButtonTextLVD.value = R.string.button_reapply
        else
            applyButtonTextLVD.value = R.string.button_apply
    }

}
