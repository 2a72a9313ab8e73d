/*
 * Intent service that turns cloud messages into system notifications. onHandleIntent passes only
 * non-empty messages of type gcm to the parameters object, which supplies title, text, identifier,
 * target activity and style. showNotification posts only when the parameters report correct
 * credentials. Each outcome is reported to the tracking service as received or not shown, and
 * discarding a notification broadcasts its type and ids to a receiver. The wakeful intent is
 * completed at the end of every call.
 */
package com.valvitor.syvitro.app.notifications;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.notifications.credentials.INotificationParameters;
import com.valvitor.syvitro.app.notifications.credentials.NotificationParameters;
import com.valvitor.syvitro.app.notifications.tracking.ITrackingFromNotificationService;
import com.valvitor.syvitro.app.notifications.tracking.TrackingFromNotificationService;
import com.valvitor.syvitro.app.receiver.GoogleCloudMessagingReceiver;
import com.valvitor.syvitro.app.receiver.NotificationDiscardedReceiver;
import com.valvitor.syvitro.app.services.IResourcesResolverService;
import com.valvitor.syvitro.app.services.ResourcesResolverService;

public class NotificationService extends IntentService implements ILoggable {
	public static final String TAG = NotificationService.class.getSimpleName();
	GoogleCloudMessaging googleCloudMessaging;
	INotificationParameters notificationParameters;
	NotificationCompat.Builder notificationBuilder;
	ITrackingFromNotificationService kpiFromNotificationService;
	IResourcesResolverService resourcesResolverService;
	Bundle extras;

	public NotificationService() {
		super("NotificationService");
	}

	public NotificationService(String name) {
		super(name);
	}

	/**
	 * The collaborators are created before super.onCreate and reused for every message this
	 * instance handles. setBundle refills the parameters object for each message.
	 */
	@Override
	public void onCreate() {
		Context context = getBaseContext();
		this.googleCloudMessaging = GoogleCloudMessaging.getInstance(context);
		this.notificationParameters = new NotificationParameters();
		this.resourcesResolverService = new ResourcesResolverService(context);
		this.kpiFromNotificationService = TrackingFromNotificationService.getInstance();
		super.onCreate();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		String messageType = googleCloudMessaging.getMessageType(intent);

		if (intent != null) {
			extras = intent.getExtras();
			if (extras != null && !extras.isEmpty()) {
				// Other message types and empty or missing extras are dropped with no notification
				// and no tracking event.
				if ("gcm".equals(messageType)) {
					notificationParameters.setBundle(extras);
					this.showNotification();
				}
			}
		}

		// Reached on every path, dropped messages included, so the wake lock held for this intent
		// is released.
		GoogleCloudMessagingReceiver.completeWakefulIntent(intent);
	}

	/**
	 * The builder is built first, then the content intent is attached to it. The received event is
	 * sent only after notify returns; a SecurityException skips tracking and is only logged.
	 */
	private void showNotification() {
		try {
			if(notificationParameters.areCredentialsCorrect()) {
				NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
				initializeNotificationBuilder();
				setPendingIntentOnNotification();

				notificationManager.notify(notificationParameters.getIdentifier(), notificationBuilder.build());
				sendEventNotificationReceived();
				log.i(TAG, "showNotification", "GOOD notification received. " + notificationParameters.toString());
			} else {
				sendEventNotificationNotShowed();
				log.i(TAG, "showNotification", "BAD notification received. " + notificationParameters.toString());
			}
		} catch (SecurityException ex) {
			log.e(TAG, "showNotification", ex);
		}
	}

	private void initializeNotificationBuilder() {
		// Auto-cancel removes the notification when tapped, while swiping it away fires the delete
		// intent.
		this.notificationBuilder = new NotificationCompat.Builder(this)
				.setSmallIcon(R.mipmap.ic_stat_notificacion_01)                    // The small icon that is show in the corner of the notification
				.setContentTitle(this.notificationParameters.getTitle(this)) // The title of the notification inside the notification
				.setContentText(this.notificationParameters.getMessage())     // The message of the notification
				.setColor(getResources().getColor(R.color.notifications_background_lollipop))
				.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS)
				.setDeleteIntent(this.getDeleteIntent())
				.setAutoCancel(true);

		this.setNumberOnNotification();
		this.setStyleOnNotification();
	}

	/**
	 * The receiver gets this notification's type, identifier and unique id. FLAG_CANCEL_CURRENT
	 * drops any earlier pending intent with the same identifier, so the new extras are used.
	 */
	protected PendingIntent getDeleteIntent() {
		Intent deleteIntent = new Intent(this, NotificationDiscardedReceiver.class);
		deleteIntent.setAction("action_notification_discarded");
		deleteIntent.putExtra("extra_notification_type", this.notificationParameters.getTypeId());
		deleteIntent.putExtra("extra_identifier", this.notificationParameters.getIdentifier());
		deleteIntent.putExtra("extra_unique_id", this.notificationParameters.getUniqueNotificationId());
		return PendingIntent.getBroadcast(this, this.notificationParameters.getIdentifier(), deleteIntent, PendingIntent.FLAG_CANCEL_CURRENT);
	}

	/**
	 * A count of zero or less leaves the builder's number unset.
	 */
	private void setNumberOnNotification(){
		if(this.notificationParameters.getNumber() > 0)
			this.notificationBuilder.setNumber(this.notificationParameters.getNumber());
	}

	private void setStyleOnNotification() {
		// A null style leaves the builder's style unset.
		NotificationCompat.Style notificationStyle = this.notificationParameters.getNotificationStyle();

		if (notificationStyle != null)
			this.notificationBuilder.setStyle(notificationStyle);
	}

	private void setPendingIntentOnNotification() {
		Intent intent = getIntent();
		// Adds the generic notification path on top of the extras copied by getIntent. The
		// identifier doubles as request code, with FLAG_UPDATE_CURRENT.
		intent.putExtra("genericNotificationPath", this.notificationParameters.getGenericNotificationPath());
		PendingIntent pendingIntent = PendingIntent.getActivity(this, this.notificationParameters.getIdentifier(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		this.notificationBuilder.setContentIntent(pendingIntent);
	}

	private Intent getIntent() {
		// Runs before the extras are copied into the intent built for the parameters' target
		// activity.
		this.notificationParameters.setIntentCalledFromNotification();
		Intent intent = this.notificationParameters.getExtrasToIntent(new Intent(this, notificationParameters.getClassToLaunch()));

		// unique action so every notification gets its own intent
		intent.setAction("actionstring" + System.currentTimeMillis());
		// NEW_TASK is required because the activity is launched from a service.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		return intent;
	}

	/**
	 * Both tracking calls send the same three values: type, identifier and unique notification id.
	 */
	private void sendEventNotificationReceived(){
		this.kpiFromNotificationService.sendReceived(this.notificationParameters.getTypeId(), this.notificationParameters.getIdentifier(), this.notificationParameters.getUniqueNotificationId());
	}

	private void sendEventNotificationNotShowed(){
		this.kpiFromNotificationService.sendNotShowedDueToCredentials(this.notificationParameters.getTypeId(), this.notificationParameters.getIdentifier(), this.notificationParameters.getUniqueNotificationId());
	}
}
