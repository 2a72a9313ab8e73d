/*
 * Base for intent services that post one notification. A subclass decides through
 * canShowNotification whether to post, fills notificationBuilder in initializeNotificationBuilder,
 * and must set notificationParameters before showNotification runs. showNotification then attaches
 * a content intent that opens the parameters' target activity and posts under the parameters'
 * identifier.
 */
package com.valvitor.syvitro.app.notifications;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.app.notifications.credentials.INotificationParameters;

public abstract class BaseNotification extends IntentService implements ILoggable {

	protected NotificationCompat.Builder notificationBuilder;
	protected INotificationParameters notificationParameters;

	public BaseNotification() {
		super("BaseNotification");
	}

	public BaseNotification(final String name) {
		super(name);
	}

	@Override
	public void onCreate(){
		super.onCreate();
		log.i("ALARM", "BaseNotification", "onReceive");
	}

	@Override
	protected void onHandleIntent(final Intent intent) {
	}

	/**
	 * Posting under the identifier means a later notification with the same identifier replaces
	 * this one. A SecurityException while posting is logged, not thrown.
	 */
	protected void showNotification(Context context) {
		try {
			if(canShowNotification()) {
				NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
				initializeNotificationBuilder(context);
				setPendingIntentOnNotification();

				notificationManager.notify(notificationParameters.getIdentifier(), notificationBuilder.build());
				log.i("NotificationService", "showNotification", "GOOD notification received. " + notificationParameters.toString());

			} else {
				log.i("NotificationService", "showNotification", "BAD notification received. " + notificationParameters.toString());
			}
		} catch (SecurityException ex) {
			log.e("NotificationService", "showNotification", ex);
		}
	}

	protected abstract boolean canShowNotification();

	protected void initializeNotificationBuilder(Context context) {
	}

	private void setPendingIntentOnNotification() {
		Intent intent = getIntent();
		// The identifier doubles as request code, and FLAG_UPDATE_CURRENT refreshes the extras of
		// a matching pending intent that already exists.
		PendingIntent pendingIntent = PendingIntent.getActivity(this,
				notificationParameters.getIdentifier(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
		notificationBuilder.setContentIntent(pendingIntent);
	}

	private Intent getIntent() {
		notificationParameters.setIntentCalledFromNotification();
		Intent intent = notificationParameters.getExtrasToIntent(new Intent(this, notificationParameters.getClassToLaunch()));

		// unique action so every notification gets its own intent
		intent.setAction("actionstring" + System.currentTimeMillis());
		// NEW_TASK is needed because the activity is launched from a service context.
		intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

		return intent;
	}
}
