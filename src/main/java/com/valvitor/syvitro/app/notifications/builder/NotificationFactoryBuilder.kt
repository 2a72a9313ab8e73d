package com.valvitor.syvitro.app.notifications.builder

import android.content.Context

import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.AlertMatchStatusModifiedNotification
import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.AlertNewOffersNotification
import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.CompanyChatNotification
import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.CompetitorsReportNotification
import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.CvViewedNotification
import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.FollowCompanyGroupedNotification
import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.FollowCompanyNotification
import com.valvitor.syvitro.app.notifications.builder.notificationsImpl.IgnoreNotification
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class NotificationFactoryBuilder {

    /**
     * Maps a numeric notification type to the class that builds it; the caller supplies the type
     * separately from params.
     */
    fun build(type: Int, params: NotificationParameters, context: Context) : CompuNotification {

        // Every branch assigns a value, so the result is never null.
        var notification: CompuNotification?

        when (type) {
            1 -> {
                notification = AlertNewOffersNotification(params, context)
            }

            2 -> {
                notification = AlertMatchStatusModifiedNotification(params, context)
            }

            4 -> {
                notification = CompanyChatNotification(params, context)
            }

            // Cases are listed out of numeric order; ordering doesn't matter because each value
            // matches one branch.
            16 -> {
                notification = CvViewedNotification(params, context)
            }

            14 -> {
                notification = CompetitorsReportNotification(params, context)
            }

            12 -> {
                notification = FollowCompanyNotification(params, context)
            }

            13 -> {
                notification = FollowCompanyGroupedNotification(params, context)
            }

            else -> {
                // Any unlisted type, such as 3, falls back to IgnoreNotification, so an unknown
                // type never throws.
                notification = IgnoreNotification(params, context)
            }

        }

        return notification
    }


}
