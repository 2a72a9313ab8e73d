/*
 * Builds the tap action for a follow-company notification. The stack is HomeActivity, then
 * AlertListActivity at tab index 1, then the target intent from NotificationIntentBuilder on top.
 * buildActivityStack runs once from init and does not depend on params.extras.
 */
package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.TaskStackBuilder
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.app.notifications.inAppNotification.NotificationIntentBuilder
import com.valvitor.syvitro.app.screens.alertList.AlertListActivity
import com.valvitor.syvitro.domain.annotations.NotificationType
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class FollowCompanyNotification(p: NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    /**
     * These are declared before init, so they already hold the constructor arguments when
     * buildActivityStack reads them from the init block.
     */
    val p : NotificationParameters = p
    val c : Context = c

    init {
        buildActivityStack()
    }

    override fun buildActivityStack() {

        // This may return null; the alert list tab then becomes the top of the stack.
        val intent = NotificationIntentBuilder.getIntentForNotification(c, NotificationType.FollowCompany, p)

        val stackBuilder = TaskStackBuilder.create(context).apply {
            // Home
            addParentStack(HomeActivity::class.java)
            addNextIntent(Intent(context, HomeActivity::class.java))

            // Alert list, second tab
            val followCompaniesIntent = Intent(context, AlertListActivity::class.java).apply {
                putExtra(AlertListActivity.EXTRA_TAB_INDEX, 1)
            }
            addNextIntent(followCompaniesIntent)

            // Target screen for the notification
            intent?.let { addNextIntent(it) }
        }

        // With the inherited identifier as the request code, FLAG_UPDATE_CURRENT refreshes extras
        // only on a PendingIntent made with that same identifier.
        val pendingIntent =
                stackBuilder.getPendingIntent(params.identifier, PendingIntent.FLAG_UPDATE_CURRENT)
        mNotificationBuilder?.setContentIntent(pendingIntent)

        mNotification = mNotificationBuilder?.build()
    }
}
