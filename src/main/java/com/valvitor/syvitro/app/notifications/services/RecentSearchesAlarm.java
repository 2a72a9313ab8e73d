/*
 * Schedules a repeating broadcast to RecentSearchesBroadcastReceiver, with a period taken from a
 * notification configuration and adjusted by the stored count of discarded notifications.
 * createAlarm always cancels any existing alarm first through stopAlarm. It then checks
 * canCreateAlarm, turns the configuration into milliseconds with getInterval, and schedules with
 * startAlarm. Cancelling and scheduling both use the PendingIntent from createAlarmIntent, so a
 * later call finds and replaces the earlier alarm. Passing a null or disabled configuration
 * therefore simply leaves no alarm set.
 */
package com.valvitor.syvitro.app.notifications.services;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.configurations.entities.InternalNotificationConfiguration;

public class RecentSearchesAlarm implements IRecentSearchesAlarm,ILoggable
{
    /**
     * Tag pair passed to every log call in this class.
     */
    public static final String CLASS = "Alarm";
    public static final String TAG = "RecentSearches";
    private final Context context;
    /**
     * 12 hours in milliseconds (43,200,000), used by startAlarm whenever the computed period is
     * zero or negative.
     */
    public static final long DEFAULT_INTERVAL = 1000 * 60 * 60 * 12;

    public RecentSearchesAlarm(Context context)
    {
        log.i(TAG, CLASS, "Constructor.");
        this.context = context;
    }

    @Override
    public void createAlarm(final InternalNotificationConfiguration internalNotification)
    {
        final AlarmManager alarmMng = getAlarmMng();

        // Cancel first so re-running createAlarm never stacks alarms, and a configuration that
        // fails the checks below ends with no alarm at all.
        stopAlarm(alarmMng);
        if (canCreateAlarm(internalNotification))
        {
            log.i(TAG, CLASS, "createAlarm valid. Creating new alarm...");
            final long finalInternal = getInterval(internalNotification);
            startAlarm(alarmMng, finalInternal);
        }
        else
        {
            log.i(TAG, CLASS, "createAlarm invalid. Wont create alarm");
        }
    }

    private boolean canCreateAlarm(InternalNotificationConfiguration internalNotification)
    {
        // Requires a configuration, a daily maximum above zero and, for the relax types checked
        // below, a discard count under the limit.
        final boolean can = internalNotification != null && internalNotification.maxNotificationsPerDay > 0 && canCreateAlarmDueToDiscards(internalNotification);
        if(internalNotification != null)
            log.i(TAG, CLASS, "canCreateAlarm", "MaxPerDay: "+internalNotification.maxNotificationsPerDay + ", CanDueDiscards?: " + canCreateAlarmDueToDiscards(internalNotification));
        return can;
    }

    private boolean canCreateAlarmDueToDiscards(InternalNotificationConfiguration internalNotification)
    {
        boolean can = internalNotification != null;
        if(can)
        {
            int discarded;
            // Relax types 3, 4 and 5 limit the alarm by the number of discarded notifications
            switch (internalNotification.getRelaxType())
            {
                case 3:
                case 4:
                case 5:
                    {
                    discarded = App.settingsService.getStoredParamInt("RECENT_SEARCH_DISCARDED");
                    can = internalNotification.getRelaxValueMaxDiscards() > discarded;
                }
                break;
            }
        }
        return can;
    }

    private long getInterval(InternalNotificationConfiguration internalNotification)
    {
        // executionInterval is in minutes; it is converted to milliseconds only on return.
        long interval = internalNotification.executionInterval;
        final int discarded = App.settingsService.getStoredParamInt("RECENT_SEARCH_DISCARDED");

        log.i(TAG, CLASS, "createAlarm. DomainInterval: " + interval * 60 * 1000);
        log.i(TAG, CLASS, "createAlarm. Discarded: " + discarded);
        log.i(TAG, CLASS, "createAlarm. RelaxType: " + internalNotification.getRelaxType());

        switch (internalNotification.getRelaxType())
        {
            case 1:
            case 5:
                {
                    // With no discards the base interval is kept, since multiplying by zero would
                    // give 0 and fall back to the default period. Example: 60 minutes, 2 discards,
                    // multiplier 3 gives 360 minutes.
                    if(discarded > 0)
                    {
                        int multiply = internalNotification.getRelaxValueMultiplyInterval();
                        log.i(TAG, CLASS, "createAlarm. RelaxType: Multiply: " + multiply);
                        interval = (discarded * interval) * multiply;
                    }
                }
            break;
            case 2:
            case 4:
            {
                int add = internalNotification.getRelaxValueAddInterval();
                log.i(TAG, CLASS, "createAlarm. RelaxType: Add: " + add);
                // Example: 60 minutes, 2 discards, add 5 gives 70 minutes. With zero discards the
                // base is unchanged. Relax type 3 and unlisted types keep the base interval.
                interval = interval + (discarded * add);
            }
            break;
        }
        log.i(TAG, CLASS, "createAlarm. FinalInterval: " + (interval * 60 * 1000));
        // Minutes to milliseconds: 70 becomes 4,200,000. A non-positive executionInterval yields a
        // non-positive period, which startAlarm replaces with the default.
        return interval * 60 * 1000;
    }

    private AlarmManager getAlarmMng()
    {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    private void stopAlarm(final AlarmManager alarmMng)
    {
        log.i(TAG, CLASS, "stopAlarm.");
        // Rebuilds the same receiver intent and request code used when scheduling, so AlarmManager
        // matches the earlier alarm. The PendingIntent itself is then cancelled as well.
        final PendingIntent pendingIntent = createAlarmIntent();
        alarmMng.cancel(pendingIntent);
        pendingIntent.cancel();
    }

    private void startAlarm(final AlarmManager alarmMng, long period)
    {
        if(period <= 0)
        {
            period = DEFAULT_INTERVAL;
        }
        log.i(TAG, CLASS, "startAlarm. Period: " + period);
        // The first run comes one full period from now rather than immediately.
        final long startTime = System.currentTimeMillis() + period;

        // Inexact repeating lets the system batch deliveries, and RTC_WAKEUP wakes the device on
        // wall-clock time.
        alarmMng.setInexactRepeating(AlarmManager.RTC_WAKEUP, startTime, period, createAlarmIntent());
    }

    private PendingIntent createAlarmIntent()
    {
        final Intent intentAlarm = new Intent(context.getApplicationContext(), RecentSearchesBroadcastReceiver.class);
        // Request code 1253 and the receiver class together identify this alarm.
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent if one exists.
        return PendingIntent.getBroadcast(context.getApplicationContext(), 1253, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT);
    }

}
