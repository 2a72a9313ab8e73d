/*
 * Builds the tap action for a company chat notification, opening ChatListMessagesActivity above
 * the conversation list and HomeActivity. buildActivityStack is called once from init, and without
 * extras it builds nothing.
 */
package com.valvitor.syvitro.app.notifications.builder.notificationsImpl

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.support.v4.app.TaskStackBuilder
import com.valvitor.syvitro.app.activities.ChatListConversationsActivity
import com.valvitor.syvitro.app.activities.ChatListMessagesActivity
import com.valvitor.syvitro.app.activities.HomeActivity
import com.valvitor.syvitro.app.notifications.builder.CompuNotification
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class CompanyChatNotification (p: NotificationParameters, c: Context) :
        CompuNotification(p, c) {

    init {
        buildActivityStack()
    }

    override fun buildActivityStack() {
        val params = params.extras

        if(params != null) {
            val chatIntent = Intent(context, ChatListMessagesActivity::class.java)

            setCompunotificationDefaultParams(chatIntent, params!!)
            // The conversation id goes under a literal key rather than a constant. It is put only
            // when non-null, after the default parameters have been applied.
            params.chatConversationId?.let { chatIntent.putExtra("extra_chat_conversation_id", it) }

            val stackBuilder = TaskStackBuilder.create(context)
            stackBuilder.addParentStack(HomeActivity::class.java)
            stackBuilder.addNextIntent(Intent(context, HomeActivity::class.java))
            stackBuilder.addNextIntent(Intent(context,ChatListConversationsActivity::class.java))
            stackBuilder.addNextIntent(chatIntent)
            // FLAG_UPDATE_CURRENT keeps an existing PendingIntent with the same request code but
            // replaces its extras, so a repeat notification with the same identifier points at the
            // newest conversation.
            val pendingIntent =
                    stackBuilder.getPendingIntent(this.params.identifier, PendingIntent.FLAG_UPDATE_CURRENT)

            mNotificationBuilder?.setContentIntent(pendingIntent)
            mNotification = mNotificationBuilder?.build()
        }
    }

}
