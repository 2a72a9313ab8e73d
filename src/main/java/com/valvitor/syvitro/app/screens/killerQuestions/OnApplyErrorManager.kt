/*
 * Turns a failed job-application request into a deferred UI reaction. getCallable passes the error
 * to the companion parser, maps the parsed ApiErrorApplyJobOffer value to a handler, and returns a
 * Callable that the caller must invoke. Depending on the error, that Callable shows a dialog,
 * updates a stored setting, logs out, or opens another screen. The constructor supplies the
 * activity, the dialog and logout services, and the offer data that is forwarded to the
 * killer-questions screen. The optional fragment from setFromFragment is shared state: when it is
 * set, screens are started from it so that their results return there.
 */
package com.valvitor.syvitro.app.screens.killerQuestions

import android.app.Activity
import android.content.Intent
import android.support.v4.app.Fragment
import android.view.View

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity
import com.valvitor.syvitro.app.activities.LoginBoxActivity
import com.valvitor.syvitro.app.screens.curriculum.CVActivity
import com.valvitor.syvitro.app.services.CustomDialogService
import com.valvitor.syvitro.app.services.actions.LogoutService
import com.valvitor.syvitro.crosscutting.enums.ApiErrorApplyJobOffer
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.data.entities.JobOffer

import java.util.concurrent.Callable

import retrofit.RetrofitError
import retrofit.mime.TypedByteArray

/**
 * Each instance is bound to one offer id, application id, title and related-offer list, and only
 * the killer-questions path reads those four values.
 */
class OnApplyErrorManager(
        val context: Activity,
        val customDialogService: CustomDialogService,
        val logoutService: LogoutService,
        val offerId: String,
        val applyId: String,
        val applyTitle: String,
        val relatedOffers: ArrayList<JobOffer>?
) {
    /**
     * Null until setFromFragment is called. Callables and click handlers read it when they run,
     * not when they are built, so setting it after getCallable still takes effect.
     */
    private var frgFrom: Fragment? = null

    /**
     * Nothing is shown here; work happens only when the caller invokes call() on the result.
     * Pending and not-active states share one handler for the candidate and one for the CV, and a
     * missing CV is handled the same way as an incomplete one.
     */
    fun getCallable(error: RetrofitError): Callable<*>? {

        val errorCode = getJobApplicationJsonErrorMessage(error)

        return when (errorCode) {
            ApiErrorApplyJobOffer.JOB_OFFER_ALREADY_APPLIED -> getErrorCallable(R.string.error_apply_job_offer_already_applied_for_this_job_offer)
            ApiErrorApplyJobOffer.JOB_OFFER_NOT_FOUND -> getErrorCallable(R.string.error_apply_job_offer_job_offer_not_found)
            ApiErrorApplyJobOffer.CANDIDATE_PENDING -> getIncompleteCandidateCallable()
            ApiErrorApplyJobOffer.CANDIDATE_NOT_ACTIVE -> getIncompleteCandidateCallable()
            ApiErrorApplyJobOffer.CANDIDATE_NOT_FOUND -> getCandidateNotFoundCallable()
            ApiErrorApplyJobOffer.CURRICULUM_PENDING -> getIncompleteCvCallable()
            ApiErrorApplyJobOffer.CURRICULUM_NOT_ACTIVE -> getIncompleteCvCallable()
            ApiErrorApplyJobOffer.CURRICULUM_NOT_FOUND -> getIncompleteCvCallable()
            ApiErrorApplyJobOffer.UNEXPECTED_ERROR -> getErrorCallable(R.string.error_apply_job_offer_unexpected_error)
            ApiErrorApplyJobOffer.JOB_WITH_KILLER_QUESTIONS -> getJobHasKillerQuestionsCallable()
            ApiErrorApplyJobOffer.MAIL_NOT_VERIFIED -> getMailNotVerifiedCallable()
        }

    }

    /**
     * The resource id is resolved to text only when the callable runs.
     */
    private fun getErrorCallable(resourceId: Int): Callable<*> {
        return Callable<Unit> { customDialogService.showErrorDialog(context.getString(resourceId)) }
    }

    private fun getIncompleteCvCallable(): Callable<*> {
        return Callable<Unit> {
            val errorMessage = context.getString(R.string.error_apply_job_offer_your_cv_is_incomplete_please_complete_it)
            customDialogService.showConfirmationDialog(errorMessage, View.OnClickListener {
                customDialogService.dismissConfirmationDialog()
                // A result sent to the fragment goes back to that fragment's onActivityResult;
                // otherwise it goes to the activity. Both use INCOMPLETE_CURRICULUM_AT_APPLY.
                if (frgFrom != null) {
                    frgFrom?.startActivityForResult(Intent(context, CVActivity::class.java), Globals.INCOMPLETE_CURRICULUM_AT_APPLY)
                } else {
                    context.startActivityForResult(Intent(context, CVActivity::class.java), Globals.INCOMPLETE_CURRICULUM_AT_APPLY)
                }
            })
        }
    }

    private fun getIncompleteCandidateCallable(): Callable<*> {
        return Callable<Unit> { showProfileIncompleteError() }
    }

    /**
     * Only clears the stored mail-verified flag; this path shows no dialog and starts no screen.
     */
    private fun getMailNotVerifiedCallable(): Callable<*> {
        return Callable<Unit> {
            App.settingsService.setUserMailVerified(false)
        }
    }

    private fun getCandidateNotFoundCallable(): Callable<*> {
        return Callable<Unit> {
            // Logout runs before the login screen is started.
            logoutService.doLogout()

            val intent = Intent(context, LoginBoxActivity::class.java)

            // The extra key is spelled "readarbor", not "valvitor"; the login screen must read
            // this exact string for the flag to arrive.
            intent.putExtra("com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true)

            // The intent is started once, for result, with LOGIN_REQUEST_CODE.
            context.startActivityForResult(intent, Globals.LOGIN_REQUEST_CODE)
        }
    }

    /**
     * Shared by CANDIDATE_PENDING and CANDIDATE_NOT_ACTIVE. The dialog opens as soon as the
     * callable runs, and the click handler dismisses it before navigating. The request code is the
     * literal 203 rather than a Globals constant, so any receiver must check for that number.
     */
    private fun showProfileIncompleteError() {
        customDialogService.showConfirmationDialog(
                context.resources.getString(R.string.error_apply_job_offer_your_profile_is_incomplete),
                View.OnClickListener {
                    customDialogService.dismissConfirmationDialog()

                    // Both paths open EditPersonalInfoActivity; only the receiver of the result differs.
                    if (frgFrom != null) {
                        frgFrom?.startActivityForResult(Intent(context, EditPersonalInfoActivity::class.java), 203)
                    } else {
                        context.startActivityForResult(Intent(context, EditPersonalInfoActivity::class.java), 203)
                    }

                }
        )
    }

    private fun getJobHasKillerQuestionsCallable(): Callable<*> {
        // Sends the offer id, title, application id and the possibly null related-offer list as
        // extras. Only the fragment launches this screen, so setFromFragment must have been called
        // before this callable runs.
        return Callable<Unit?> {

            val intent = Intent(context, KillerQuestionsActivity::class.java)

            intent.putExtra("extra_intent_job_offer_id", offerId)
            intent.putExtra("extra_intent_job_offer_title", applyTitle)
            intent.putExtra("extra_intent_job_application_id", applyId)
            intent.putExtra("extra_intent_related_offers", relatedOffers)

            frgFrom?.startActivityForResult(intent, Globals.APPLY_REQUEST_CODE)

        }
    }

    fun setFromFragment(fragment: Fragment): Unit {
        frgFrom = fragment
    }

    companion object {

        // Maps the error body returned by the apply request to a known error; unreadable bodies fall back to UNEXPECTED_ERROR
        fun getJobApplicationJsonErrorMessage(error: RetrofitError?): ApiErrorApplyJobOffer {

            // Starts as the message of UNEXPECTED_ERROR, so a null error, response or body sends
            // that message to fromErrorMessage.
            var errorMessage = ApiErrorApplyJobOffer.UNEXPECTED_ERROR.getErrorMessage()

            try {
                if (error != null && error.response != null
                        && error.response.body != null) {

                    // Only byte-array bodies are read. Any other body type throws
                    // ClassCastException, which is caught and leaves the default message in place.
                    val errorBody = error.response.body as TypedByteArray
                    // Decodes with the platform default charset.
                    errorMessage = String(errorBody.bytes)
                    // Removes every double quote, not only the outer pair; a JSON string body "X",
                    // quotes included, becomes X.
                    errorMessage = errorMessage.replace("\"", "")
                }
            } catch (ignored: ClassCastException) {
            }

            return ApiErrorApplyJobOffer.fromErrorMessage(errorMessage)
        }

    }
}
