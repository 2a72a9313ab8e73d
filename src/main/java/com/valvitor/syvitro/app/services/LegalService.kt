/*
 * Handles the legal-consent screens and calls. save posts a user's GDPR choices for a portal and
 * returns an observable that does nothing until the caller subscribes. startActivity opens
 * ConditionsActivity for a result, and onActivityResult finishes the caller when a conditions
 * result comes back cancelled.
 */
package com.valvitor.syvitro.app.services

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.activities.ConditionsActivity
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.data.entities.request.parameters.LegalRequest
import com.valvitor.syvitro.domain.RestClient

import rx.Observable
import rx.android.schedulers.AndroidSchedulers

class LegalService {

    companion object {
        fun save(context: Context, portalId: Int, legalRequest: LegalRequest): Observable<String> {
            val restClient = RestClient.getInstance(context)
            // observeOn moves only the delivery of the response and of any error to the main
            // thread.
            return restClient.apiService.saveLegal(portalId,
                    legalRequest.email,
                    legalRequest.userId,
                    legalRequest.acceptPolicyGDPR,
                    legalRequest.acceptInfoGDPR)
                    .observeOn(AndroidSchedulers.mainThread())
        }

        fun startActivity(activity: Activity) {
            try {
                // Cached legal literals are deleted before the conditions screen opens. Any
                // exception from this step or from the launch is swallowed, so the screen may
                // simply not appear.
                App.context.deleteLiteralsLegal()
                val intent = Intent(activity, ConditionsActivity::class.java)
                intent.putExtra("CONDITIONS_ACTIVITY_FROM", "CONDITIONS_ACTIVITY_FROM_CV")
                activity.startActivityForResult(intent, Globals.RESULT_CONDITIONS_REQUEST_CODE_MAIN)
            } catch (ignored: Exception) {
            }
        }

        fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int) {
            // This checks RESULT_CONDITIONS_REQUEST_CODE, not the _MAIN code used by
            // startActivity. Any other code or result, including RESULT_OK, is ignored.
            if (requestCode == Globals.RESULT_CONDITIONS_REQUEST_CODE && resultCode == Activity.RESULT_CANCELED) {
                activity.finish()
            }
        }
    }

}
