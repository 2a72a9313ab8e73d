/*
 * Verifies a candidate's phone number in two stages: a backend check through the presenter, then a
 * Firebase SMS check whose code the user types into a dialog. The companion object holds the state
 * for one verification run at a time, and every member except the dialog reads it. It is filled by
 * verifyNumber, which must run before sendCode or any dialog button touches the lateinit activity
 * and presenter. The companion is also the presenter's view, so its overrides are the entry points
 * the presenter can call to start SMS sending or show errors.
 */
package com.valvitor.syvitro.app.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.screens.candidateProfile.phoneVerification.PhoneVerificationMVP
import com.valvitor.syvitro.app.screens.candidateProfile.phoneVerification.PhoneVerificationPresenterImpl
import com.valvitor.syvitro.data.entities.Candidate
import com.valvitor.syvitro.domain.RestClient
import java.util.concurrent.TimeUnit

class FireBaseAuthManager {

    /**
     * Reports a finished verification to the caller. view echoes the id given to verifyNumber, and
     * every call in this class passes true, so failures reach the user only through dialog
     * messages.
     */
    interface PhoneVerificationListener {
        fun onVerificationComplete(view: Int?, success: Boolean)
    }

    /**
     * The state is global, so a second verifyNumber call replaces the listener, presenter and
     * dialog of any run still in progress.
     */
    companion object : PhoneVerificationMVP.PhoneVerificationView {
        /**
         * Holds the verification id from onCodeSent, not the SMS code itself. The dialog pairs it
         * with the typed code to build a credential.
         */
        var verificationCode = ""
        var mPhoneNumber: Candidate.PhoneNumber? = null
        private var mCallback: PhoneVerificationListener? = null
        private var mCallingView: Int? = null
        lateinit var mActivity: Activity
        var mWhichPhone: Int? = null
        /**
         * Stays null when no loading dialog was requested. Every use is null-safe, so the flow can
         * run without any UI.
         */
        var dialog: PhoneVerificationDialog? = null
        lateinit var mPresenter: PhoneVerificationPresenterImpl

        /**
         * Stores the caller's context for later callbacks and creates a fresh presenter on each
         * call.
         */
        fun verifyNumber(phoneNumber: Candidate.PhoneNumber?, activity: Activity,
                         showLoadingDialog: Boolean, listener: PhoneVerificationListener?,
                         view: Int, whichPhone: Int) {
            mCallback = listener
            mCallingView = view
            mPhoneNumber = phoneNumber
            mActivity = activity
            mWhichPhone = whichPhone

            if (showLoadingDialog) {
                dialog = getConfirmationDialog(activity)
                dialog?.show()
            }

            mPresenter = PhoneVerificationPresenterImpl()
            // Registers the view before checkPhone, so the presenter has somewhere to send its
            // result.
            mPresenter.onViewCreated(this)
            mPresenter.checkPhone(RestClient.getInstance(activity), phoneNumber, mWhichPhone?:0)
            // The spinner is shown without starting the timer, so it stays visible until an error
            // method or sendCode changes it.
            dialog?.showPgb(true)
        }

        private fun getConfirmationDialog(context: Context) = PhoneVerificationDialog(context)

        /**
         * Restarts the dialog's 15-second spinner timer, which matches the 15-second Firebase
         * timeout passed below.
         */
        override fun sendCode() {
            dialog?.startTimeout()
            dialog?.showPgb(true)

            // The number is built as "+" + prefix + phone; for example, prefix "34" and phone
            // "600111222" give "+34600111222".
            PhoneAuthProvider.getInstance().verifyPhoneNumber("+" + mPhoneNumber?.prefix + mPhoneNumber?.phone,
                    15, TimeUnit.SECONDS, mActivity, object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

                // Firebase confirmed the number without manual code entry, so the backend is told
                // to mark it valid and the run finishes at once.
                override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                    CLog.print("RBM", "Phone number verification complete")
                    mPresenter.validatePhone(RestClient.getInstance(mActivity), mPhoneNumber, mWhichPhone?:0)
                    onVerificationComplete()
                }

                // Shows the error in the dialog and forwards Firebase's message, or an empty
                // string, to the presenter.
                override fun onVerificationFailed(e: FirebaseException) {
                    CLog.print("RBM", "Phone number verification failed.\n Cause=> ${e.message}")
                    dialog?.onInvalidNumber()
                    mPresenter.informInvalidPhone(RestClient.getInstance(mActivity), mPhoneNumber, e.message?:"")
                }

                // Keeps the id for the manual path in the dialog's validate button.
                override fun onCodeSent(s: String?, forceResendingToken: PhoneAuthProvider.ForceResendingToken?) {
                    super.onCodeSent(s, forceResendingToken)
                    CLog.print("RBM", "Phone number verification onCodeSent")
                    verificationCode = s?:""
                }

                override fun onCodeAutoRetrievalTimeOut(s: String?) {
                    super.onCodeAutoRetrievalTimeOut(s)
                    CLog.print("RBM", "onCodeAutoRetrievalTimeOut.")
                }
            })
        }

        /**
         * Notifies the listener before closing the dialog.
         */
        override fun onVerificationComplete() {
            mCallback?.onVerificationComplete(mCallingView, true)
            dialog?.onVerificationSuccess()
        }

        override fun showInvalidPhoneError() {
            dialog?.onInvalidNumber()
        }

        override fun showFixedPhoneError() {
            dialog?.onFixedPhoneError()
        }

        override fun showCallProblem() {
            dialog?.onApiCallProblem()
        }
    }

    /**
     * Being non-cancelable, it closes only through its cancel button or a successful verification.
     */
    class PhoneVerificationDialog(mContext: Context) : Dialog(mContext), View.OnClickListener {

        /**
         * A single timer is reused, so it must be cancelled before each restart and whenever a
         * result arrives.
         */
        private lateinit var timeout: CountDownTimer

        init {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_verify_phone_number)
            findViewById<Button>(R.id.btn_validate_verification_code).setOnClickListener(this)
            findViewById<Button>(R.id.btn_resend_verification_code).setOnClickListener(this)
            findViewById<Button>(R.id.btn_cancel).setOnClickListener(this)
            setCancelable(false)
            // Hides the progress bar once 15 seconds pass without a result
            timeout = object : CountDownTimer(15000, 1000) {
                override fun onFinish() {
                    findViewById<ProgressBar>(R.id.pgb_verification_phone_number).visibility = View.GONE
                }

                override fun onTick(millisUntilFinished: Long) {}
            }
        }

        fun onVerificationSuccess() {
            stopPGBTimeout()
            dismiss()
        }

        fun onTimeoutRaised() {
            stopPGBTimeout()
            findViewById<TextView>(R.id.error_message).visibility = View.VISIBLE
            findViewById<TextView>(R.id.error_message).text = context.getString(R.string.phone_verification_timeout)
        }

        fun onInvalidNumber() {
            stopPGBTimeout()
            findViewById<TextView>(R.id.error_message).visibility = View.VISIBLE
            findViewById<TextView>(R.id.error_message).text = context.getString(R.string.invalid_phone_number)
        }

        fun onFixedPhoneError() {
            stopPGBTimeout()
            findViewById<TextView>(R.id.error_message).visibility = View.VISIBLE
            findViewById<TextView>(R.id.error_message).text = context.getString(R.string.fixed_phone_error)
        }

        fun onApiCallProblem() {
            stopPGBTimeout()
            findViewById<TextView>(R.id.error_message).visibility = View.VISIBLE
            findViewById<TextView>(R.id.error_message).text = context.getString(R.string.verification_failed_api_call)
        }

        /**
         * Dispatches the three buttons by view id. Other ids are ignored.
         */
        override fun onClick(v: View?) {
            when (v?.id) {
                R.id.btn_validate_verification_code -> {
                    // With an empty field, only error_message is made visible, showing whatever
                    // text it last held.
                    if (findViewById<EditText>(R.id.edt_validate_verification_code).text != null &&
                            findViewById<EditText>(R.id.edt_validate_verification_code).text.isNotEmpty()) {
                        findViewById<TextView>(R.id.error_message).visibility = View.GONE
                        // Combines the stored verification id with the typed code.
                        val credential = PhoneAuthProvider.getCredential(verificationCode,
                                findViewById<EditText>(R.id.edt_validate_verification_code).text.toString())

                        findViewById<ProgressBar>(R.id.pgb_verification_phone_number)?.visibility = View.VISIBLE

                        FirebaseAuth.getInstance().signInWithCredential(credential)
                                .addOnCompleteListener(object : OnCompleteListener<AuthResult> {
                                    override fun onComplete(task: Task<AuthResult>) {
                                        // Mirrors onVerificationCompleted, except that here the
                                        // listener is notified before the backend is told to
                                        // validate.
                                        if (task.isSuccessful){
                                            mCallback?.onVerificationComplete(mCallingView, true)
                                            mPresenter.validatePhone(RestClient.getInstance(mActivity), mPhoneNumber, mWhichPhone?:0)
                                            dismiss()
                                        } else {
                                            // Leaves the dialog open and shows Firebase's
                                            // localized error message so the user can retry or
                                            // resend.
                                            stopPGBTimeout()
                                            findViewById<TextView>(R.id.error_message).visibility = View.VISIBLE
                                            findViewById<TextView>(R.id.error_message).text = task.exception?.localizedMessage ?: ""
                                        }
                                    }
                                })
                    } else {
                        findViewById<TextView>(R.id.error_message).visibility = View.VISIBLE
                    }
                }
                R.id.btn_resend_verification_code -> {
                    // Calls the companion's sendCode, which starts a new Firebase request and a
                    // full new timer. No resend token is passed.
                    sendCode()
                }
                R.id.btn_cancel -> {
                    dismiss()
                }
            }
        }

        /**
         * Cancelling first keeps a pending onFinish from firing after a result has already been
         * shown.
         */
        private fun stopPGBTimeout() {
            timeout.cancel()
            showPgb(false)
        }

        /**
         * Cancelling before starting makes a repeated send restart the countdown from 15 seconds,
         * not continue the old one.
         */
        fun startTimeout() {
            timeout.cancel()
            timeout.start()
        }

        fun showPgb(show: Boolean) {
            findViewById<ProgressBar>(R.id.pgb_verification_phone_number).visibility =
                    if (show) View.VISIBLE else View.GONE
        }
    }
}
