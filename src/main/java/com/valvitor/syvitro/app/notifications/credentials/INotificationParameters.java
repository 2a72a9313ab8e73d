/*
 * Declares the notification parameter contract, where setBundle fills the values that the getters,
 * the credential check and the intent helpers then read.
 */
package com.valvitor.syvitro.app.notifications.credentials;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;

/**
 * ! DEPRECATED
 * Contiene los parámetros de la notificación.
 */
@Deprecated
public interface INotificationParameters {
    void setBundle(Bundle bundle);
    /**
     * NotificationParameters returns true only for a non-empty message whose version range, user
     * and portal match, and portal 0 matches any portal.
     */
    boolean areCredentialsCorrect();
    String getTitle(Context context);
    int getIdentifier();
    NotificationCompat.Style getNotificationStyle();
    String getMessage();

    Integer getTypeId();

    Class<?> getClassToLaunch();

    String getFullPackageClass();

    /**
     * Yields -1 unless the value parses to a positive integer.
     */
    int getNumber();

    Intent getExtrasToIntent(Intent intent);

    IntentExtrasService getExtras();

    void setExtras(IntentExtrasService extras);

    String getGenericNotificationPath();

    String getUniqueNotificationId();

    void setIntentCalledFromNotification();

    boolean isRateAppEnabledOnReceive();
}
