/*
 * Holds the settings for internal notifications and decides whether the current hour allows
 * sending one. It inherits the four integer fields of RelaxableNotification, and it logs every
 * hour check.
 */
package com.valvitor.syvitro.domain.configurations.entities;

import com.syvitro.library.crosscutting.utils.DateUtils;
import com.syvitro.library.crosscutting.utils.ILoggable;

public class InternalNotificationConfiguration extends RelaxableNotification implements ILoggable {
    public long executionInterval;
    public int minNotificationTime;
    public int maxNotificationTime;
    public int maxNotificationsPerDay;
    public int daysBetweenNextNotification;
    public String notificationTitle;
    public String notificationMessage;

    /**
     * The current hour must pass DateUtils.checkHour and lie within both inclusive bounds. With
     * min 9 and max 21, hour 21 passes and hour 22 fails. A window only matches an hour when min
     * is at most max.
     */
    public boolean isTimeOfNotificationValid() {
        // Verificando valida que se puede enviar notificacion basada en la hora
        int hour = DateUtils.getCurrentHour();
        log.i("ALARM", "InternalNotificationConfiguration", "isTimeOfNotificationValid:: Hour:" + hour + ", minNotificationTime: " + this.minNotificationTime + ", maxNotificationTime: " + this.maxNotificationTime);
        return DateUtils.checkHour(hour) && this.minNotificationTime <= hour && this.maxNotificationTime >= hour;
    }

    @Override
    public String toString() {
        // Title and message are left out, so two configurations with different texts print the
        // same.
        return String.format("ExecutionInterval: %d, MinNotitificationTime: %d, MaxNotificationTime: %d, MaxNotificationsPerDay: %d, DaysBetweenNextNotification: %d",
                this.executionInterval, this.minNotificationTime, this.maxNotificationTime, this.maxNotificationsPerDay, this.daysBetweenNextNotification);
    }

    /**
     * True for any non-null, non-empty text, so a message of only spaces still counts.
     */
    public boolean isNotificationMessage() {
        return this.notificationMessage != null && !this.notificationMessage.isEmpty();
    }
}
