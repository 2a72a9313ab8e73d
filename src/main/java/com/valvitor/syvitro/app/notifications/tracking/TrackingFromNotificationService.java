/*
 * Reports notification lifecycle events to App.kpiService and keeps local bookkeeping in step with
 * them. On receipt a NotificationReceived row is saved under the identifier, and opening,
 * discarding or suppression by a disabled channel delete that row. Types that have a settings key
 * count their discards in App.settingsService. That count is reset to 0 when a notification of the
 * same type is opened or blocked by a disabled channel. The two not-showed calls only log and
 * report.
 */
package com.valvitor.syvitro.app.notifications.tracking;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.notifications.entitiesORM.NotificationReceived;

public class TrackingFromNotificationService implements ITrackingFromNotificationService {

    public static final String TAG = "RecentSearches";
    private static final String CLASS = "NotificationsTrackingService";

    /**
     * Returns a new instance on every call; the class holds no instance fields, so separate
     * instances behave the same.
     */
    public static TrackingFromNotificationService getInstance() {
        return new TrackingFromNotificationService();
    }

    @Override
    public void sendReceived(int typeId, int identifier, String uniqueNotificationId) {

        log.i(TAG, CLASS, "sendReceived: TypeID: " + typeId + ", identifier: " + identifier +
                ", UniqueNotificationId: " + uniqueNotificationId);

        App.kpiService.sendReceived(typeId, uniqueNotificationId);

        storeReceived(identifier);
    }

    @Override
    public void sendNotShowedDueToCredentials(int typeId, int identifier, String uniqueNotificationId) {

        log.i(TAG, CLASS, "sendNotShowedDueToCredentials: TypeID: " + typeId + ", identifier: "
                + identifier + ", UniqueNotificationId: " + uniqueNotificationId);

        App.kpiService.sendNotShowedDueToCredentials(typeId, uniqueNotificationId);
    }

    /**
     * Persists a row keyed only by identifier, so the later delete in deleteReceived depends on
     * the same identifier being passed to the opened, discarded or disabled-channel call.
     */
    private void storeReceived(int identifier) {

        NotificationReceived notification = new NotificationReceived();
        notification.setIdentifier(identifier);
        notification.save();
    }

    @Override
    public void sendOpened(int typeId, int identifier, String uniqueNotificationId) {

        log.i(TAG, CLASS, "sendOpened: TypeID: " + typeId + ", identifier: "
                + identifier + ", UniqueNotificationId: " + uniqueNotificationId);

        deleteReceived(identifier);

        App.kpiService.sendOpened(typeId, uniqueNotificationId);

        checkOpenedRelaxable(typeId);
    }

    @Override
    public void sendNotShownDueToDisabledChannel(int typeId, int identifier, String uniqueNotificationId) {

        log.i(TAG, CLASS, "sendOpened: TypeID: " + typeId + ", identifier: "
                + identifier + ", UniqueNotificationId: " + uniqueNotificationId);

        deleteReceived(identifier);

        App.kpiService.sendNotShownDueToDisabledChannel(typeId, uniqueNotificationId);

        checkOpenedRelaxable(typeId);
    }

    /**
     * Resets the stored discard counter of the type to 0; types without a key leave settings
     * untouched.
     */
    private void checkOpenedRelaxable(int typeId) {

        String settingsRelaxable = getSettingsRelaxable(typeId);

        if (!StringUtils.isEmpty(settingsRelaxable)) {
            log.i(TAG, CLASS, "Opened Relaxable --> Type: " + typeId);
            App.settingsService.storeParam(settingsRelaxable, 0);
        }
    }

    @Override
    public void sendDiscarded(int typeId, int identifier, String uniqueNotificationId) {

        log.i(TAG, CLASS, "sendDiscarded: TypeID: " + typeId + ", identifier: "
                + identifier + ", UniqueNotificationId: " + uniqueNotificationId);

        deleteReceived(identifier);

        App.kpiService.sendDiscarded(typeId, uniqueNotificationId);

        checkDiscardedRelaxable(typeId);
    }

    /**
     * Reads the stored counter and writes it back plus one, e.g. a stored 2 becomes 3 after this
     * discard; an opened notification of the same type later sets it back to 0.
     */
    private void checkDiscardedRelaxable(int typeId) {

        String settingsRelaxable = getSettingsRelaxable(typeId);

        if (!StringUtils.isEmpty(settingsRelaxable)) {
            int discards = App.settingsService.getStoredParamInt(settingsRelaxable);
            log.i(TAG, CLASS, "Discarded Relaxable --> Type: " + typeId + ", Discards: " + (discards + 1));
            App.settingsService.storeParam(settingsRelaxable, (discards + 1));
        }
    }

    /**
     * Maps a type id to its settings key; only typeId 3 has one, and every other type yields an
     * empty string, which both counter methods treat as nothing to do.
     */
    private String getSettingsRelaxable(int typeId) {

        String settingsRelaxable = "";

        switch (typeId) {
            case 3:
                settingsRelaxable = "RECENT_SEARCH_DISCARDED";
                break;
        }

        return settingsRelaxable;
    }

    @Override
    public void sendNotShowedDueToAppOpened(int typeId, int identifier, String uniqueNotificationId) {

        log.i(TAG, CLASS, "sendNotShowedDueToAppOpened: TypeID: " + typeId + ", identifier: "
                + identifier + ", UniqueNotificationId: " + uniqueNotificationId);

        App.kpiService.sendNotShowedDueToAppOpened(typeId, uniqueNotificationId);
    }

    private void deleteReceived(int identifier) {

        NotificationReceived.delete(identifier);
    }
}
