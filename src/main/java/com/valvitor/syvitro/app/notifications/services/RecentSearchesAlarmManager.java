/*
 * Schedules a repeating wake-up broadcast for recent-search notifications from an internal
 * notification configuration and stored user state. createAlarm cancels any existing alarm first,
 * then checks the daily maximum, the discard count and the user's recent-searches setting before
 * starting a new one. The interval starts from the configuration's execution interval in minutes,
 * is adjusted by the number of discarded notifications according to the relax type, and is then
 * converted to milliseconds. Cancelling and scheduling build the same broadcast PendingIntent, so
 * a new schedule replaces the previous one.
 */
package com.valvitor.syvitro.app.notifications.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.configurations.entities.InternalNotificationConfiguration;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

@SuppressWarnings("unused")
public class RecentSearchesAlarmManager implements IRecentSearchesAlarm, ILoggable {

    //region Constants

    public static final long DEFAULT_INTERVAL = 43200000;

    //endregion

    //region Variables

    private final Context context;
    private LocalRepository mLocalRepository;

    //endregion

    //region Constructor

    public RecentSearchesAlarmManager(final Context context) {
        log.i(TAG, CLASS, "Constructor.");

        this.context = context;
        mLocalRepository = new LocalRepository();
    }

    //endregion

    //region Methods

    /**
     * Crea una alarma dependiendo del dominio del servicio.
     *
     * @param domainNotification La configuración de la notificación interna.
     */
    @Override
    public void createAlarm(final InternalNotificationConfiguration domainNotification) {
        final AlarmManager alarmMng = getAlarmMng();

        // Cancelling before the checks means that a configuration which no longer qualifies leaves
        // no alarm running.
        stopAlarm(alarmMng);

        if (canCreateAlarm(domainNotification)) {
            log.i(TAG, CLASS, "createAlarm valid. Creating new alarm...");

            final long finalInterval = getInterval(domainNotification);

            startAlarm(alarmMng, finalInterval);

        } else {
            log.i(TAG, CLASS, "createAlarm invalid. Wont create alarm");
        }
    }

    private boolean canCreateAlarm(final InternalNotificationConfiguration domainNotification) {
        // A null configuration, a daily maximum of zero or less, or too many discards blocks the
        // alarm; the result is held until the user-settings check below.
        boolean canCreateAlarm = domainNotification != null && domainNotification.maxNotificationsPerDay > 0 && canCreateAlarmDueToDiscards(domainNotification);

        if (domainNotification != null) {
            log.i(TAG, CLASS, "canCreateAlarm", "MaxPerDay: " + domainNotification.maxNotificationsPerDay + ", CanDueDiscards?: " + canCreateAlarmDueToDiscards(domainNotification));
        }

        // Stored user settings can veto the alarm: if they exist and recent searches are disabled,
        // false is returned whatever the configuration says. Missing settings keep the
        // configuration's answer.
        UserSettings userSettings = mLocalRepository.tryGetById(UserSettingsORM.class, UserSettings.class, App.settingsService.getUserId());

        // Si no tengo, usuario por defecto.
        if (userSettings != null) {

            UserSettings.NotificationSettings notificationSettings = userSettings.getNotificationSettings();
            if (notificationSettings != null && !notificationSettings.isRecentSearchesEnabled()) {
                return false;
            }
        }

        return canCreateAlarm;
    }

    private boolean canCreateAlarmDueToDiscards(final InternalNotificationConfiguration domainNotification) {
        boolean canCreateAlarm = domainNotification != null;

        if (canCreateAlarm) {

            // Estos tipos limitan el número de notificaciones descartadas.
            switch (domainNotification.getRelaxType()) {
                // For relax types 3, 4 and 5, the alarm is allowed only while the stored discard
                // count is below the configured maximum; for example, a maximum of 3 with 3
                // discards gives false. Other types set no discard limit.
                case 3:
                case 4:
                case 5:
                    final int discarded = App.settingsService.getStoredParamInt("RECENT_SEARCH_DISCARDED");
                    canCreateAlarm = domainNotification.getRelaxValueMaxDiscards() > discarded;
                    break;
            }
        }
        return canCreateAlarm;
    }

    private long getInterval(final InternalNotificationConfiguration domainNotification) {
        // executionInterval is in minutes, and all arithmetic below stays in minutes until the
        // return.
        long interval = domainNotification.executionInterval;
        final int discarded = App.settingsService.getStoredParamInt("RECENT_SEARCH_DISCARDED");

        // logs.

        log.i(TAG, CLASS, "createAlarm. DomainInterval: " + interval * 60 * 1000);
        log.i(TAG, CLASS, "createAlarm. Discarded: " + discarded);
        log.i(TAG, CLASS, "createAlarm. RelaxType: " + domainNotification.getRelaxType());

        switch (domainNotification.getRelaxType()) {
            // Types 1 and 5 multiply. With interval 60, two discards and multiplier 3, the result
            // is 2*60*3 = 360 minutes; with no discards the base interval is kept.
            case 1:
            case 5:
                if (discarded > 0) {
                    final int multiply = domainNotification.getRelaxValueMultiplyInterval();

                    log.i(TAG, CLASS, "createAlarm. RelaxType: Multiply: " + multiply);

                    interval = discarded * interval * multiply;
                }
                break;

            // Types 2 and 4 add a fixed step per discard: interval 60, two discards and step 15
            // give 60 + 30 = 90 minutes. Any other relax type keeps the base interval unchanged.
            case 2:
            case 4:
                final int add = domainNotification.getRelaxValueAddInterval();

                log.i(TAG, CLASS, "createAlarm. RelaxType: Add: " + add);

                interval = interval + (discarded * add);
                break;
        }

        log.i(TAG, CLASS, "createAlarm. FinalInterval: " + interval * 60 * 1000);

        return interval * 60 * 1000;      // convertido a millis.
    }

    //endregion

    //region Private Methods

    private AlarmManager getAlarmMng() {
        return (AlarmManager) this.context.getSystemService(Context.ALARM_SERVICE);
    }

    private void stopAlarm(final AlarmManager alarmMgr) {
        log.i(TAG, CLASS, "stopAlarm.");

        final PendingIntent pendingIntent = createAlarmIntent();

        alarmMgr.cancel(pendingIntent);
        // Both the alarm and the PendingIntent itself are cancelled, so the next createAlarmIntent
        // call builds a new one.
        pendingIntent.cancel();
    }

    private void startAlarm(final AlarmManager alarmMgr, long notifyPeriod) {
        // A zero or negative period, such as an executionInterval of 0 under a relax type the
        // switch does not handle, falls back to DEFAULT_INTERVAL.
        if (notifyPeriod <= 0)
            notifyPeriod = DEFAULT_INTERVAL;

        log.i(TAG, CLASS, "startAlarm. Period: " + notifyPeriod);

        // The first firing comes one period from now. Inexact repeating lets the system batch
        // wake-ups, and RTC_WAKEUP wakes the device.
        alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + notifyPeriod, notifyPeriod, createAlarmIntent());
    }

    private PendingIntent createAlarmIntent() {
        final Intent intent = new Intent(this.context.getApplicationContext(), RecentSearchesBroadcastReceiver.class);

        // Request code 1253 with the same receiver intent identifies this alarm, so the cancel in
        // stopAlarm matches what startAlarm registered; FLAG_UPDATE_CURRENT reuses an existing
        // matching PendingIntent.
        return PendingIntent.getBroadcast(this.context.getApplicationContext(), 1253, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    //endregion

    //region Class Name

    public static final String TAG = "RecentSearches";
    /**
     * Together with TAG, labels every log call made in this class.
     */
    public static final String CLASS = "Alarm";

    //endregion

}
