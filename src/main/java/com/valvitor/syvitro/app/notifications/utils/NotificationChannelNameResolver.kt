/*
 * Holds one lazily created, process-wide lookup from notification type codes to localized channel
 * names. The names are resolved from string resources once, when the first instance is built.
 * Several types share a name. For example, FollowCompany and FollowCompanyGrouped both map to the
 * companies channel string.
 */
package com.valvitor.syvitro.app.notifications.utils

import android.content.Context
import com.valvitor.syvitro.R
import com.valvitor.syvitro.domain.annotations.NotificationType

class NotificationChannelNameResolver private constructor(context: Context) {

    private val map: HashMap<Int, String>

    /**
     * Resources are read only here, so the names follow the locale of whichever Context reached
     * the first getInstance call.
     */
    init {
        map = HashMap<Int, String>()
        map[NotificationType.AlertNewOffers] = context.getString(R.string.not_channel_new_offers)
        map[NotificationType.MatchStatusModified] = context.getString(R.string.not_channel_match_status)
        map[NotificationType.NewOffersOnRecentSearches] = context.getString(R.string.not_channel_new_recent_offers)
        map[NotificationType.ChatNewMessage] = context.getString(R.string.not_channel_chat_messages)
        map[NotificationType.UpdateApp] = context.getString(R.string.not_channel_app_updates)
        map[NotificationType.VersionUpdates] = context.getString(R.string.not_channel_app_updates)
        map[NotificationType.FollowCompany] = context.getString(R.string.not_channel_companies)
        map[NotificationType.FollowCompanyGrouped] = context.getString(R.string.not_channel_companies)
        map[NotificationType.CompetitorsReport] = context.getString(R.string.not_channel_competitors)
        map[NotificationType.CvView] = context.getString(R.string.not_channel_cv_view)
        map[NotificationType.GoToUrl] = context.getString(R.string.not_channel_go_to_url)
    }

    /**
     * Returns null for any type not registered in the init block.
     */
    fun getChannelName(type: Int): String? {
        return map[type]
    }

    companion object {
        private var instance: NotificationChannelNameResolver? = null

        /**
         * Only the first caller's Context is used. Later calls ignore their argument and return
         * the cached instance.
         */
        fun getInstance(context: Context): NotificationChannelNameResolver {
            if (instance == null) {
                instance = NotificationChannelNameResolver(context)
            }
            return instance as NotificationChannelNameResolver
        }
    }
}
