/*
 * Builds the tap action for a notification that opens the applies list at tab index 1, with
 * HomeActivity behind it in the back stack. The init block calls buildActivityStack once at
 * construction, which turns params.extras into intents, a TaskStackBuilder and finally
 * mNotification.
 */
package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.TaskStackBuilder
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.app.screens.appliesList.AppliesListActivity
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class AlertMatchStatusModifiedNotification(p: NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    init {
        buildActivityStack()
    }

    override fun buildActivityStack() {
        val params = params.extras
        // With null extras nothing is built and mNotification is left unchanged.
        if (params != null) {
            // Apply list intent
            val appliesIntent = Intent(context, AppliesListActivity::class.java).apply {
                putExtra(AppliesListActivity.EXTRA_TAB_INDEX, 1)
            }

            setCompunotificationDefaultParams(appliesIntent, params!!)

            val stackBuilder = TaskStackBuilder.create(context)

            stackBuilder.addParentStack(HomeActivity::class.java)
            stackBuilder.addNextIntent(Intent(context, HomeActivity::class.java))

            stackBuilder.addNextIntent(appliesIntent)
            // this.params is the inherited field, because the local params shadows it; using its
            // identifier as the request code keeps the PendingIntents of different notifications
            // apart.
            val pendingIntent =
                    stackBuilder.getPendingIntent(this.params.identifier, PendingIntent.FLAG_UPDATE_CURRENT)
            mNotificationBuilder?.setContentIntent(pendingIntent)
            mNotification = mNotificationBuilder?.build()
        }
    }
}
