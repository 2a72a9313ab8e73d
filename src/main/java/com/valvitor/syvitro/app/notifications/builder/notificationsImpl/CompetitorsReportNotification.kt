/*
 * Builds the tap action for a competitors report notification. The stack is HomeActivity, then the
 * applies list at tab index 0, then ApplyDetailActivity on top with a request to show the report.
 * buildActivityStack runs from init and finishes only when params.extras is non-null.
 */
package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.TaskStackBuilder
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.app.screens.appliesList.AppliesListActivity
import com.valvitor.syvitro.app.screens.detail.apply.ApplyDetailActivity
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class CompetitorsReportNotification(p : NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    init{
        buildActivityStack()
    }

    override fun buildActivityStack() {

        // Apply detail intent
        val detailIntent = Intent(context, ApplyDetailActivity::class.java)
        val intentParameters = params.extras
        if(intentParameters != null) {
            detailIntent.apply {
                // matchId is passed under the apply id key, alongside the offer id, and
                // extra_show_report is always true here.
                putExtra("extra_apply_id", intentParameters!!.matchId)
                putExtra("extra_offer_id", intentParameters.offerId)
                putExtra("extra_show_report", true)
            }

            // Apply list intent
            var appliesIntent = Intent(context, AppliesListActivity::class.java).apply {
                putExtra(AppliesListActivity.EXTRA_TAB_INDEX, 0)
            }

            // Default parameters go onto the list intent, not onto the detail intent that ends on
            // top.
            setCompunotificationDefaultParams(appliesIntent, intentParameters!!)

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(HomeActivity::class.java)
            stackBuilder.addNextIntent(Intent(context, HomeActivity::class.java))

            stackBuilder.addNextIntent(appliesIntent) // Applies list
            stackBuilder.addNextIntent(detailIntent) // Apply detail
            // No local variable shadows params in this method, so params.identifier reads the
            // inherited field directly.
            val pendingIntent =
                    stackBuilder.getPendingIntent(params.identifier, PendingIntent.FLAG_UPDATE_CURRENT)
            mNotificationBuilder?.setContentIntent(pendingIntent)
            mNotification = mNotificationBuilder?.build()
        }
    }
}
