/*
 * Contract for reporting each stage of a push notification's life, from receipt to opening,
 * discarding or suppression, with every call keyed by a type id, a numeric identifier and a unique
 * notification id.
 */
package com.valvitor.syvitro.app.notifications.tracking;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.utils.ILoggable;

public interface ITrackingFromNotificationService extends IEventEmitter, ILoggable {
    void sendReceived(int typeId, int identifier, String uniqueNotificationId);

    void sendOpened(int typeId, int identifier, String uniqueNotificationId);

    void sendNotShowedDueToAppOpened(int typeId, int identifier, String uniqueNotificationId);

    void sendNotShowedDueToCredentials(int typeId, int identifier, String uniqueNotificationId);

    void sendDiscarded(int typeId, int identifier, String uniqueNotificationId);

    void sendNotShownDueToDisabledChannel(int typeId, int identifier, String uniqueNotificationId);
}
