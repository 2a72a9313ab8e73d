/*
 * Chooses a CompuNotification subclass from an integer type code and constructs it with the given
 * parameters and context. Because construction runs CompuNotification's init, calling build
 * already registers the channel and prepares the builder; the caller still has to call show. Any
 * code not listed falls back to IgnoreNotification, so a result is always returned.
 */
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
import com.valvitor.syvitro.domain.annotations.NotificationType
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class NotificationFactoryBuilder {

    /**
     * type only selects the class; params is passed on unchanged, so the channel is named from
     * params.typeId, not from this argument.
     */
    fun build(type: Int, params: NotificationParameters, context: Context) : CompuNotification {

        // Every branch assigns a non-null instance, which lets this nullable local be returned as
        // CompuNotification.
        var notification: CompuNotification?

        when (type) {
            NotificationType.AlertNewOffers -> {
                notification = AlertNewOffersNotification(params, context)
            }

            NotificationType.MatchStatusModified -> {
                notification = AlertMatchStatusModifiedNotification(params, context)
            }

            NotificationType.ChatNewMessage -> {
                notification = CompanyChatNotification(params, context)
            }

            NotificationType.CvView -> {
                notification = CvViewedNotification(params, context)
            }

            NotificationType.CompetitorsReport -> {
                notification = CompetitorsReportNotification(params, context)
            }

            NotificationType.FollowCompany -> {
                notification = FollowCompanyNotification(params, context)
            }

            NotificationType.FollowCompanyGrouped -> {
                notification = FollowCompanyGroupedNotification(params, context)
            }

            else -> {
                notification = IgnoreNotification(params, context)
            }

        }

        return notification
    }


}
