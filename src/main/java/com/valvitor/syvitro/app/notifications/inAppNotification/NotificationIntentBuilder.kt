/*
 * Maps an in-app notification's type code to an Intent that opens the matching screen, and fills
 * that intent with values taken from the notification's extras. getIntentForNotification is the
 * single entry point. It dispatches on the type to one private builder per supported type and
 * returns null for any other type, so callers must handle a missing intent.
 */
package com.valvitor.syvitro.app.notifications.inAppNotification

import android.content.Context
import android.content.Intent
import com.valvitor.syvitro.app.activities.ChatListMessagesActivity
import com.valvitor.syvitro.app.screens.alertList.AlertListActivity
import com.valvitor.syvitro.app.screens.company.CompanyActivity
import com.valvitor.syvitro.app.screens.detail.apply.ApplyDetailActivity
import com.valvitor.syvitro.crosscutting.commons.IntentExtras
import com.valvitor.syvitro.domain.annotations.NotificationType
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class NotificationIntentBuilder {

    companion object {

        /**
         * Only four types are routed here: chat message, single company follow, grouped company
         * follow and competitors report. For example, NotificationType.CvView falls to else and
         * yields null, even though it has a channel name elsewhere.
         */
        fun getIntentForNotification(context: Context, type: Int, params: NotificationParameters): Intent? {
            return when (type) {
                // chat messages
                NotificationType.ChatNewMessage -> getChatMessagesIntent(context, params)
                // follow company
                NotificationType.FollowCompany -> getFollowCompanySingleIntent(context, params)
                // follow company, grouped
                NotificationType.FollowCompanyGrouped -> getFollowCompanyGroupedIntent(context, params)
                // competitors report
                NotificationType.CompetitorsReport -> getCompetitorsReportIntent(context, params)
                else -> null
            }
        }

        /**
         * Opens the company screen. The parameters are nullable here, and when they or their
         * extras are null the intent carries no extras at all.
         */
        private fun getFollowCompanySingleIntent(context: Context,
                notificationParameters: NotificationParameters?): Intent {
            val intent = Intent(context, CompanyActivity::class.java)
            if (notificationParameters != null && notificationParameters.extras != null) {
                val extras = notificationParameters.extras
                // The null check above already covers extras, so this assertion only satisfies the
                // type system.
                intent.putExtra("company_id", extras!!.companyId)
                intent.putExtra("first_page", 1)
                // Packs the notification's type id, identifier, unique id and rate-app flag into
                // one IntentExtras value under the same key the grouped builder uses.
                intent.putExtra("extra_extras_1", IntentExtras(extras.notificationTypeId, extras.identifier, extras.uniqueNotificationId, extras.isRateAppEnabledOnOpened()))
            }
            return intent
        }

        /**
         * Opens the alert list on tab index 1, the company-followings page in the alert list
         * presenter, instead of a single company. Unlike the single variant, this requires extras
         * to be present, because the !! below throws otherwise.
         */
        private fun getFollowCompanyGroupedIntent(context: Context,
                notificationParameters: NotificationParameters): Intent {
            val intent = Intent(context, AlertListActivity::class.java)

            //We'll go to Company Followings fragment
            intent.putExtra(AlertListActivity.EXTRA_TAB_INDEX, 1)

            val extras = notificationParameters.extras
            intent.putExtra("extra_extras_1", IntentExtras(extras!!.notificationTypeId, extras.identifier, extras.uniqueNotificationId, extras.isRateAppEnabledOnOpened()))
            return intent
        }

        /**
         * Uses the extras object as the intent builder. The target activity intent must be set
         * before the conversation id is applied and before intentWithExtras is read back. Extras
         * must be non-null.
         */
        private fun getChatMessagesIntent(context: Context, notificationParameters: NotificationParameters): Intent {
            val intentExtrasService = notificationParameters.extras
            intentExtrasService!!.setIntent(Intent(context, ChatListMessagesActivity::class.java))
            intentExtrasService.setChatConversationId(notificationParameters.extras?.chatConversationId)
            return intentExtrasService.intentWithExtras
        }

        /**
         * Opens the apply detail screen with the report shown. Because of the safe calls, this
         * builder still returns an intent when extras is missing.
         */
        private fun getCompetitorsReportIntent(context: Context, params: NotificationParameters): Intent {
            val intent = Intent(context, ApplyDetailActivity::class.java)
            intent.putExtra("extra_apply_id", params.extras?.matchId)
            intent.putExtra("extra_offer_id", params.extras?.offerId)
            intent.putExtra("extra_show_report", true)
            return intent
        }
    }
}
