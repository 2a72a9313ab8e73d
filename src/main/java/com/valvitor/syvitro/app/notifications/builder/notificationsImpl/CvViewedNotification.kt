/*
 * Builds the tap action for a CV-viewed notification, opening WhoSeesMyProfileReactivity directly
 * above HomeActivity. buildActivityStack is called once from init and produces nothing when
 * params.extras is null.
 */
package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.TaskStackBuilder
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.activities.WhoSeesMyProfileReactivity
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class CvViewedNotification(p: NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    init {
        buildActivityStack()
    }

    override fun buildActivityStack() {
        val params = params.extras
        if(params != null) {
            val cvViewIntent = Intent(context, WhoSeesMyProfileReactivity::class.java)

            // The extras are used only for the default parameters; this screen gets no other
            // extras.
            setCompunotificationDefaultParams(cvViewIntent, params!!)

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(HomeActivity::class.java)
            stackBuilder.addNextIntent(Intent(context, HomeActivity::class.java))
            stackBuilder.addNextIntent(cvViewIntent)
            // The request code is the inherited identifier. With FLAG_UPDATE_CURRENT, a second
            // notification sharing that identifier reuses the same PendingIntent with refreshed
            // extras.
            val pendingIntent =
                    stackBuilder.getPendingIntent(this.params.identifier, PendingIntent.FLAG_UPDATE_CURRENT)

            mNotificationBuilder?.setContentIntent(pendingIntent)
            mNotification = mNotificationBuilder?.build()
        }
    }
}
