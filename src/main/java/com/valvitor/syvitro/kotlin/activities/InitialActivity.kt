/*
 * Entry screen that logs the referrer, inflates its layout and builds its presentation model in
 * onCreate, then passes lifecycle changes on to that model. Each onResume records an organic
 * launch origin and schedules the model's resume on a handler tied to the activity's thread.
 * onPause cancels any pending resume before it pauses the model, so a delayed resume can never
 * land after the matching pause.
 */
package com.valvitor.syvitro.kotlin.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import com.syvitro.library.crosscutting.utils.ILoggable
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.presentationmodels.InitialPresentationModel
import com.valvitor.syvitro.crosscutting.commons.PortraitActivity
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.kotlin.enums.LaunchOrigin
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class InitialActivity : PortraitActivity() {

    /**
     * Presentation Model
     */

    //region Attributes
    internal var presentationModel: InitialPresentationModel? = null
    private val resumeHandler = Handler()
    private val resumeModelRunnable = Runnable { presentationModel?.onResume() }
    //endregion

    //region Lifecycle Methods
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getReferrer exists only from API 22, which is why the version is checked before referrer
        // is read.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1 && referrer != null) {
            ILoggable.log.i("getReferrer = ", referrer!!.toString())
        }
        getNotification(intent)
        setContentView(R.layout.activity_initial)

        this.setUpInstances()
        showDensityInfoWhenDebug()
    }

    /**
     * Wraps the launch intent's extras together with the settings service; an intent with no
     * extras gives null.
     */
    private fun getNotification(intent: Intent): NotificationParameters? {
            if (intent.extras != null){
                return NotificationParameters(
                        SettingsService.getInstance(this),
                        intent.extras!!
                )}else{
                return null
            }
    }
    override fun onResume() {
        super.onResume()
        App.launchOriginService.addLaunchOriginEvent(LaunchOrigin.ORGANIC)
        // The presentation model resumes one second later, and only if setUpInstances has set it.
        // A pause in that second cancels this delayed onResume.
        resumeHandler.postDelayed(resumeModelRunnable, 1000L)
    }

    override fun onPause() {
        super.onPause()
        resumeHandler.removeCallbacks(resumeModelRunnable)

        presentationModel?.onPause()
    }

    //endregion

    //region Protected or Private Methods
    protected fun setUpInstances() {
        // Called from onCreate, so the model already exists when the first onResume schedules its
        // delayed runnable.
        this.presentationModel = InitialPresentationModel(this)
    }

    private fun showDensityInfoWhenDebug() {
    }

    //endregion
}
