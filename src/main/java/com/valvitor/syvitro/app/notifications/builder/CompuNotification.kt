/*
 * Base for the app's notifications. Constructing one registers a channel named after the type id
 * on Android O and later, checks that the channel is enabled and, only if it is, prepares a
 * NotificationCompat builder with title, text, accent colour, default lights, vibration and sound,
 * auto-cancel and a delete intent. Subclasses supply buildActivityStack and set mNotification,
 * which this class never assigns; show posts it only when the credentials check passes and it is
 * set. Construction sends a tracking event when the channel is disabled, show always sends a
 * received or not-shown event, and params.identifier is both the notification id and the delete
 * intent's request code.
 */
package com.valvitor.syvitro.app.notifications.builder

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.app.NotificationManagerCompat
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import android.util.Log

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService
import com.valvitor.syvitro.app.notifications.tracking.TrackingFromNotificationService
import com.valvitor.syvitro.app.notifications.utils.NotificationChannelNameResolver
import com.valvitor.syvitro.app.receiver.NotificationDiscardedReceiver
import com.valvitor.syvitro.crosscutting.commons.IntentExtras
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

abstract class CompuNotification(val params: NotificationParameters, val context: Context) {
    private val kpiFromNotificationService: TrackingFromNotificationService

    /**
     * Declared above init so its null initialiser runs first; Kotlin runs initialisers and init
     * blocks in declaration order, so moving this below init would reset the built builder to
     * null. It stays null when the channel is disabled.
     */
    var mNotificationBuilder: NotificationCompat.Builder? = null

    /**
     * Never assigned in this class, so show posts nothing until a subclass sets it.
     */
    var mNotification: Notification? = null

    /**
     * The system notification manager.
     */
    val mNotificationManager: NotificationManager

    init {
        mNotificationManager = this.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Must be assigned before initNotificationBuilder, which sends a tracking event through
        // this service when the channel is disabled.
        kpiFromNotificationService = TrackingFromNotificationService.getInstance()
        // Runs inside the superclass constructor, before any subclass property is initialised, so
        // the builder setup cannot rely on subclass state.
        initNotificationBuilder()
    }

    fun areCredentialsCorrect(): Boolean {
        return params.areCredentialsCorrect()
    }

    fun sendEventNotificationReceived() {
        kpiFromNotificationService.sendReceived(params.typeId, params.identifier, params.uniqueNotificationId)
    }

    fun sendEventNotificationNotShowed() {
        Log.d("CompuNotification", "type: " + params.typeId + " - " + params.identifier)
        kpiFromNotificationService.sendNotShowedDueToCredentials(params.typeId, params.identifier, params.uniqueNotificationId)
    }

    private fun initNotificationBuilder() {
        // The channel id is the type id as text, for example typeId 3 gives "3", so all
        // notifications of one type share a channel.
        val channelID = params.typeId.toString()
        // The channel is created before the enabled check so that, on Android O and later, the
        // lookup finds it.
        setChannel()
        // When the user has switched this type off, the builder stays null and only the
        // disabled-channel event is sent.
        if (!isNotificationChannelEnabled(channelID)) {
            kpiFromNotificationService.sendNotShownDueToDisabledChannel(params.typeId, params.identifier, params.uniqueNotificationId)
            return
        }

        mNotificationBuilder = NotificationCompat.Builder(context, channelID)
                .setSmallIcon(R.drawable.ic_ct_notificacion)
                .setContentTitle(params.getTitle(context))
                .setContentText(params.message)
                .setColor(ContextCompat.getColor(context, R.color.colorAccent))
                .setDefaults(Notification.DEFAULT_LIGHTS or Notification.DEFAULT_VIBRATE or Notification.DEFAULT_SOUND)
                .setDeleteIntent(deleteIntent)
                .setChannelId(channelID)
                .setAutoCancel(true)

        // A zero or negative count leaves the builder's number unset.
        if (params.number > 0) {
            mNotificationBuilder?.setNumber(params.number)
        }

        params.getNotificationStyle()?.let { notificationStyle ->
            mNotificationBuilder?.setStyle(notificationStyle)
        }
    }

    /**
     * Builds a new PendingIntent on each read; with params.identifier as request code,
     * FLAG_CANCEL_CURRENT cancels any earlier one with the same code, so the discard broadcast
     * carries this notification's type, identifier and unique id.
     */
    protected val deleteIntent: PendingIntent
        get() {
            val deleteIntent = Intent(context, NotificationDiscardedReceiver::class.java)
            deleteIntent.action = "action_notification_discarded"
            deleteIntent.putExtra("extra_notification_type", params.typeId)
            deleteIntent.putExtra("extra_identifier", params.identifier)
            deleteIntent.putExtra("extra_unique_id", params.uniqueNotificationId)

            return PendingIntent.getBroadcast(context, params.identifier, deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT)
        }

    protected abstract fun buildActivityStack()

    /**
     * Adds a bundled IntentExtras only when extras is non-null and has a uniqueNotificationId;
     * otherwise the intent is left unchanged.
     */
    protected fun setCompunotificationDefaultParams(intent: Intent, extras: IntentExtrasService?) {
        extras?.let {
            it.uniqueNotificationId?.let { _ ->
                intent.putExtra(
                        "extra_extras_1",
                        IntentExtras(
                                it.notificationTypeId,
                                it.identifier,
                                it.uniqueNotificationId,
                                it.isRateAppEnabledOnOpened))
            }
        }
    }

    /**
     * Posts under params.identifier, so a later notification with the same identifier replaces
     * this one; the received event is sent only after posting.
     */
    open fun show() {
        if (areCredentialsCorrect() && mNotification != null) {
            mNotificationManager.notify(params.identifier, mNotification!!)
            sendEventNotificationReceived()
        } else {
            sendEventNotificationNotShowed()
        }
    }

    /**
     * On Android O and later creates or re-registers the channel with high importance, lights and
     * vibration, though re-creating an existing channel does not override importance the user has
     * changed; below O it does nothing.
     */
    fun setChannel() {
        val channelID = params.typeId.toString()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The user-visible name of the channel.
            val name = NotificationChannelNameResolver.getInstance(context).getChannelName(params.typeId)

            val mChannel = NotificationChannel(
                    channelID,
                    name,
                    NotificationManager.IMPORTANCE_HIGH)

            mChannel.enableLights(true)
            mChannel.lightColor = Color.BLUE
            mChannel.enableVibration(true)
            mChannel.vibrationPattern = longArrayOf(100, 200, 300, 400, 500, 400, 300, 200, 400)
            mNotificationManager.createNotificationChannel(mChannel)
        }
    }

    /**
     * On Android O and later a channel counts as enabled unless its importance is IMPORTANCE_NONE,
     * and an empty id gives false; earlier versions fall back to the app-wide notifications
     * switch.
     */
    private fun isNotificationChannelEnabled(channelId: String): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val channel = manager.getNotificationChannel(channelId)

                return channel.importance != NotificationManager.IMPORTANCE_NONE
            }

            return false
        }

        return NotificationManagerCompat.from(context).areNotificationsEnabled()
    }
}
