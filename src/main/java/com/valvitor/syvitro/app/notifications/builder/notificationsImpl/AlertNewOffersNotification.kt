/*
 * Builds the tap action for a new-offers alert notification. Tapping opens MatchesListActivity
 * with HomeActivity and AlertListActivity beneath it, so Back walks through the alert list to
 * home. buildActivityStack runs once from init, reads params.extras and stores the result in
 * mNotification.
 */
package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.TaskStackBuilder
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.app.screens.alertList.AlertListActivity
import com.valvitor.syvitro.app.screens.matches.MatchesListActivity
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class AlertNewOffersNotification(p: NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    init {
        buildActivityStack()
    }

    override fun buildActivityStack() {
        val params = params.extras
        if (params != null) {
            // Matches list intent
            val matchListIntent = Intent(context, MatchesListActivity::class.java).apply {
                params.alertId?.let {
                    putExtra(MatchesListActivity.EXTRA_MATCHES_ALERT_ID, it)
                }
                params.notificationId?.let {
                    putExtra(MatchesListActivity.EXTRA_NOTIFICATION_ID, it)
                }
            }

            setCompunotificationDefaultParams(matchListIntent, params!!)

            val stackBuilder = TaskStackBuilder.create(context)

            // addParentStack adds HomeActivity's declared parent chain; the explicit intents that
            // follow are pushed in order, and the last one ends on top.
            stackBuilder.addParentStack(HomeActivity::class.java)
            stackBuilder.addNextIntent(Intent(context, HomeActivity::class.java))
            stackBuilder.addNextIntent(Intent(context, AlertListActivity::class.java))
            stackBuilder.addNextIntent(matchListIntent)
            val pendingIntent =
                    stackBuilder.getPendingIntent(this.params.identifier, PendingIntent.FLAG_UPDATE_CURRENT)
            mNotificationBuilder?.setContentIntent(pendingIntent)
            // If mNotificationBuilder is null, no content intent is set and mNotification becomes
            // null.
            mNotification = mNotificationBuilder?.build()
        }
    }
}
