/*
 * Builds the tap action for a grouped follow-company notification. It gets the target intent from
 * NotificationIntentBuilder and places it above HomeActivity. Unlike the extras-based builders, it
 * always builds, because it never checks params.extras.
 */
package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.TaskStackBuilder
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.app.notifications.inAppNotification.NotificationIntentBuilder
import com.valvitor.syvitro.domain.annotations.NotificationType
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class FollowCompanyGroupedNotification(p: NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    /**
     * These copies are declared before init, so they are assigned before buildActivityStack runs
     * from it. Moving them below init would leave them null when read there.
     */
    val p : NotificationParameters = p
    val c : Context = c

    init {
        buildActivityStack()
    }

    override fun buildActivityStack() {

        // A null result adds no target, so the stack then ends at HomeActivity.
        val intent = NotificationIntentBuilder.getIntentForNotification(c, NotificationType.FollowCompanyGrouped, p)
        val stackBuilder = TaskStackBuilder.create(context).apply {
            // Home
            addParentStack(HomeActivity::class.java)
            addNextIntent(Intent(context, HomeActivity::class.java))

            // Target screen for the notification
            intent?.let { addNextIntent(it) }
        }

        val pendingIntent =
                stackBuilder.getPendingIntent(params.identifier, PendingIntent.FLAG_UPDATE_CURRENT)
        mNotificationBuilder?.setContentIntent(pendingIntent)

        mNotification = mNotificationBuilder?.build()
    }
}
