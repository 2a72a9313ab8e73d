package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.content.Context
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

/** Used to ignore notifications: nothing is built and nothing is shown. */

class IgnoreNotification(p: NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    val p : NotificationParameters = p
    val c : Context = c

    override fun buildActivityStack() {

    }

    override fun show() {

    }

}
