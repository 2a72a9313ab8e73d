/*
 * Turns an error code from applying to a job offer into a reaction the user sees: an error dialog,
 * a confirmation dialog leading to the profile, CV or mail app, a logout back to login, or the
 * killer-questions screen. Construction fills an insertion-ordered map from each error code to a
 * Callable, but only when an Activity is given. parseErrorStatus looks the code up, falls back to
 * the unexpected-error entry and runs it. For an unverified mail address, a stored retry date
 * decides between offering a resend and pointing to the mail app. resendMailVerification then
 * updates the stored throttle and verification flag from the server's status code.
 */
package com.valvitor.syvitro.app.utils

import android.app.Activity
import android.content.Intent
import android.util.Log
import android.view.View

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.LoginBoxActivity
import com.valvitor.syvitro.app.screens.curriculum.CVActivity
import com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsActivity
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity
import com.valvitor.syvitro.app.services.ActivityStarterService
import com.valvitor.syvitro.app.services.CustomDialogService
import com.valvitor.syvitro.app.services.actions.ILogoutService
import com.valvitor.syvitro.app.services.actions.LogoutService
import com.valvitor.syvitro.crosscutting.enums.ApiErrorApplyJobOffer
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.domain.services.candidate.CandidateService

import java.io.Serializable
import java.util.Date
import java.util.concurrent.Callable

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class ApplyErrorManager(val context: Activity?, val jobOfferId:String, val applyTitle: String, val relatedOffers: ArrayList<JobOffer>) {


    /**
     * Created only when an Activity is given; each dialog callable checks it and returns null
     * without showing anything when it is absent.
     */
    var mCustomDialogService: CustomDialogService? = null
    /**
     * Several codes share one kind of reaction: both candidate codes build an incomplete-profile
     * callable, and all three curriculum codes build an incomplete-CV one.
     */
    var onErrorActions: MutableMap<ApiErrorApplyJobOffer, Callable<*>>
    val logoutService: ILogoutService
    val mActivityStartService: ActivityStarterService

    init {
        onErrorActions = LinkedHashMap()

        logoutService = LogoutService()
        mActivityStartService = ActivityStarterService()


        // Runs after the map and both services are assigned; the callables built here read those
        // fields only when they run.
        configureApiErrorApplyCallable()

    }



    private fun configureApiErrorApplyCallable() {

        // With no Activity the map stays empty, so every later lookup, including the fallback,
        // finds nothing.
        if(context != null) {
            mCustomDialogService = CustomDialogService(context!!)

            onErrorActions.put(ApiErrorApplyJobOffer.JOB_OFFER_ALREADY_APPLIED, getErrorCallable(R.string.error_apply_job_offer_already_applied_for_this_job_offer))
            onErrorActions.put(ApiErrorApplyJobOffer.JOB_OFFER_NOT_FOUND, getErrorCallable(R.string.error_apply_job_offer_job_offer_not_found))
            onErrorActions.put(ApiErrorApplyJobOffer.CANDIDATE_PENDING, getIncompleteCandidateCallable())
            onErrorActions.put(ApiErrorApplyJobOffer.CANDIDATE_NOT_ACTIVE, getIncompleteCandidateCallable())
            onErrorActions.put(ApiErrorApplyJobOffer.CANDIDATE_NOT_FOUND, getCandidateNotFoundCallable())
            onErrorActions.put(ApiErrorApplyJobOffer.CURRICULUM_PENDING, getIncompleteCvCallable())
            onErrorActions.put(ApiErrorApplyJobOffer.CURRICULUM_NOT_ACTIVE, getIncompleteCvCallable())
            onErrorActions.put(ApiErrorApplyJobOffer.CURRICULUM_NOT_FOUND, getIncompleteCvCallable())
            onErrorActions.put(ApiErrorApplyJobOffer.UNEXPECTED_ERROR, getErrorCallable(R.string.error_apply_job_offer_unexpected_error))
            onErrorActions.put(ApiErrorApplyJobOffer.JOB_WITH_KILLER_QUESTIONS, getJobHasKillerQuestionsCallable())
            onErrorActions.put(ApiErrorApplyJobOffer.MAIL_NOT_VERIFIED, getMailUnVerifiedCallable())
        }
    }

    /**
     * A code with no entry is treated as UNEXPECTED_ERROR, for example any code added to the enum
     * but not registered above.
     */
    fun parseErrorStatus(apiErrorApplyJobOffer: ApiErrorApplyJobOffer) {
        var callable: Callable<*>? = onErrorActions[apiErrorApplyJobOffer]

        if (callable == null) {
            callable = onErrorActions[ApiErrorApplyJobOffer.UNEXPECTED_ERROR]
        }

        // Any exception, including the one raised when both lookups gave null, is caught and
        // printed, so the caller is never interrupted.
        try {
            callable!!.call()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns Unit once the dialog is shown and null when there is no dialog service;
     * parseErrorStatus ignores the value.
     */
    private fun getErrorCallable(resourceId: Int): Callable<*> {
        return Callable {
            if (mCustomDialogService != null) {
                mCustomDialogService!!.showErrorDialog(context?.getString(resourceId))
                return@Callable Unit
            }

            null
        }
    }

    private fun getIncompleteCandidateCallable(): Callable<*> {
        return Callable {
            if (mCustomDialogService != null) {
                // Confirming closes the dialog and opens the personal-info editor with request
                // code 101, so the result returns to the Activity's onActivityResult.
                mCustomDialogService!!.showConfirmationDialog(context?.resources?.getString(R.string.error_apply_job_offer_your_profile_is_incomplete), View.OnClickListener {
                    mCustomDialogService?.dismissConfirmationDialog()
                    val intent = Intent(context, EditPersonalInfoActivity::class.java)
                    context?.startActivityForResult(intent, 101)
                })
                return@Callable Unit
            }

            null
        }
    }

    private fun getMailUnVerifiedCallable(): Callable<*> {
        return Callable {
            // With no stored date or one already past, a resend is offered. With a future date the
            // user is only pointed to the mail app.
            if (isRetrayPossible(App.settingsService.userMailVerifyRetryAfter)) {
                if (mCustomDialogService != null) {
                    mCustomDialogService!!.showConfirmationDialog(context?.resources?.getString(R.string.mail_verification_not_received), View.OnClickListener { resendMailVerification() },
                            R.string.label_resend_verification)
                    return@Callable Unit
                }
            } else{
                getOpenMail()
                return@Callable Unit
            }
            null
        }
    }

    /**
     * Shows a "verification sent" prompt whose button opens a chooser of mail apps; it is reached
     * from the throttled branch and after a 200 or 429 resend response.
     */
    fun getOpenMail(){
        Log.d("getOpenMail", "getOpenMail")
        if (mCustomDialogService != null) {
            mCustomDialogService!!.showConfirmationDialog(context?.resources?.getString(R.string.mail_verification_sent), View.OnClickListener {
                // ACTION_MAIN with CATEGORY_APP_EMAIL targets mail client apps rather than a
                // compose screen.
                val intent = Intent(Intent.ACTION_MAIN)
                intent.addCategory(Intent.CATEGORY_APP_EMAIL)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                if (context != null) {
                    context?.startActivityForResult(
                            Intent.createChooser(intent, context?.getString(R.string.choose_mail_client)),
                            101)
                }
            },
                    R.string.label_see_my_mail)
        }
    }

    private fun getCandidateNotFoundCallable(): Callable<*> {
        return Callable {
            // Logs out first, then opens the login screen in a new task with the return-on-login
            // flag set; it shows no dialog.
            logoutService.doLogout()

            val intent = Intent(context, LoginBoxActivity::class.java)
            intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context?.startActivity(intent)

        }
    }

    private fun getIncompleteCvCallable(): Callable<*> {
        return Callable {

            val message = context?.getString(R.string.error_apply_job_offer_your_cv_is_incomplete_please_complete_it)

            if (mCustomDialogService != null) {
                mCustomDialogService!!.showConfirmationDialog(message, View.OnClickListener {
                    mCustomDialogService?.dismissConfirmationDialog()
                    val intentToCV = Intent(context, CVActivity::class.java)
                    context?.startActivityForResult(intentToCV, 101)
                })
                return@Callable Unit
            }

            null
        }
    }

    /**
     * Sends the offer id, title, an empty application id and the related offers. Request code 100
     * tells this result apart from the 101 used by the profile, CV and mail flows.
     */
    private fun getJobHasKillerQuestionsCallable(): Callable<*> {
        return Callable {
            val intent = Intent(context, KillerQuestionsActivity::class.java)
            intent.putExtra("extra_intent_job_offer_id", jobOfferId)
            intent.putExtra("extra_intent_job_offer_title", applyTitle)
            intent.putExtra("extra_intent_job_application_id", "")
            // The cast selects the Serializable overload of putExtra; ArrayList implements
            // Serializable.
            intent.putExtra("extra_intent_related_offers", relatedOffers as Serializable)
            context?.startActivityForResult(intent, 100)
        }
    }

    fun resendMailVerification(){
        // Closes every open dialog, including the confirmation that triggered the resend, before
        // the request starts.
        mCustomDialogService?.dismissAllDialogs()
        try {
            val candidateService = CandidateService()

            candidateService.resendMailVerification(App.settingsService.candidateId)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { t ->
                    Log.d("error", "RUN Resend" + t.toString())
                    mCustomDialogService?.showErrorDialog(context?.getString(R.string.error_apply_job_offer_unexpected_error))
                }
                .onErrorResumeNext(Observable.empty())
                .doOnNext { restResponse ->
                    Log.d("doOnNext", "doOnNext"+restResponse.status)
                    // 200 and 429 both set a 10-minute throttle and show the open-mail prompt. 410
                    // marks the mail as verified and requests the candidate again. Any other
                    // status does nothing.
                    when (restResponse.status) {
                        200 -> {
                            Log.d("doOnNext", "doOnNext_ok")
                            App.settingsService.setThrottleMailVerificationMins(10)
                            getOpenMail()
                        }

                        410 -> {
                            App.settingsService.setUserMailVerified(true)
                            candidateService.getAsync(App.settingsService.candidateId)
                        }

                        429 -> {
                            App.settingsService.setThrottleMailVerificationMins(10)
                            getOpenMail()
                        }
                    }
                }
                .doOnError { t ->
                    Log.d("error", "RUN Resend"+t.stackTrace)
                }.subscribe({ restResponse ->
                    Log.d("resendVerification", "RUN Resend"+restResponse.body)
                })
        } catch(e: Exception) {
            // Catches only exceptions thrown while building or subscribing to the chain, not those
            // delivered through it.
            Log.e("Error", e.toString())
        }
    }

    // A retry is allowed when no retry date is stored or the stored one has already passed
    fun isRetrayPossible(verifyRetryAfter: Date?): Boolean {
        if (verifyRetryAfter == null) {
            // With no date stored, the throttle is reset to 0 minutes and a retry is allowed.
            App.settingsService.setThrottleMailVerificationMins(0)
        } else if (!verifyRetryAfter.before(Date())) {
            return false
        }

        return true
    }



}
