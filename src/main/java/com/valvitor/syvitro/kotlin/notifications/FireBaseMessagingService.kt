/*
 * Receives push messages and new device tokens from Firebase. A message goes to the open screen as
 * a local broadcast only when the app is in the foreground and its parameters ask for that and
 * pass the credential check; otherwise it becomes a system notification. Token handling compares
 * the new token with the stored one so the backend call is repeated only when the token changed or
 * its last save did not succeed.
 */
package com.valvitor.syvitro.kotlin.notifications

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.ProcessLifecycleOwner
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.notifications.builder.NotificationFactoryBuilder
import com.valvitor.syvitro.app.notifications.tracking.TrackingFromNotificationService
import com.valvitor.syvitro.crosscutting.settings.SettingsService
import com.valvitor.syvitro.domain.users.services.DeviceTokenService

/**
 * Push entry point: shows the app's notification for each message (or hands it to the open screen
 * as an in-app banner) and keeps the device token registered with the backend.
 */
class FireBaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(message: RemoteMessage) {
        // A message without data yields an empty parameter bundle instead of failing.
        val params = NotificationParameters(App.settingsService, NotificationParameters.getBundleFromMap(message.data ?: emptyMap()))

        // All three must hold; if any fails, the message is shown as a system notification.
        if (isAppInForeground() && params.stopPropagation() && params.areCredentialsCorrect()) {
            TrackingFromNotificationService.getInstance().sendNotShowedDueToAppOpened(params.typeId, params.identifier, params.uniqueNotificationId)
            val intent = Intent("com.valvitor.syvitro.notificationMessage")
            intent.putExtra("notificationMessage", params)
            LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
            // Returns so the system notification below is not shown as well.
            return
        }

        // Marks the parameters before the notification is built, so the intent it opens is flagged
        // as coming from a notification.
        params.setIntentCalledFromNotification()
        NotificationFactoryBuilder().build(params.typeId, params, this).show()
    }

    override fun onNewToken(token: String) {
        sendTokenIfNeeded(token)
    }

    fun registerFCM() {
        // Asks for the current token directly; this can be null before one exists, which
        // sendTokenIfNeeded ignores.
        sendTokenIfNeeded(FirebaseInstanceId.getInstance().token)
    }

    private fun sendTokenIfNeeded(token: String?) {
        if (token.isNullOrEmpty()) return
        val settings = App.settingsService
        val storedToken = settings.deviceTokenId
        // Stores the new token before the save, then passes the previous one along. Example:
        // stored "A", new "B" makes the stored token "B" and calls save("B", "A").
        if (token != storedToken) {
            settings.storeParam(SettingsService.SETTING_DEVICE_TOKEN_ID, token)
            DeviceTokenService().save(token, storedToken)
        } else if (settings.getStoredParamBoolean(SettingsService.SETTING_DEVICE_TOKEN_ID_IS_SAVED_SUCCESSFULLY) != true) {
            DeviceTokenService().save(token)
        }
    }

    /**
     * True once any activity of the process is at least started, that is visible.
     */
    private fun isAppInForeground(): Boolean =
            ProcessLifecycleOwner.get().lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)
}
