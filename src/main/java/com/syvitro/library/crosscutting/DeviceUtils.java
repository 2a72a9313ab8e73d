/*
 * Keeps a process-wide device id and its type in static fields. The first load fills them from the
 * library settings. If the id is still empty after that, a random UUID is generated, marked RANDOM
 * and persisted. Call loadDeviceId with a Context before reading deviceId. Until then,
 * deviceIdType holds 2, which DeviceIdTypes names UNKNOWN.
 */
package com.syvitro.library.crosscutting;

import android.content.Context;

import com.syvitro.library.crosscutting.annotations.DeviceIdTypes;
import com.syvitro.library.crosscutting.settings.SettingsServiceLib;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.crosscutting.utils.StringUtils;

import java.util.UUID;

public class DeviceUtils implements ILoggable {
    public static int deviceIdType = 2;
    public static String deviceId;

    public static final int REQUEST_READ_PHONE_STATE = 1;
    private static final String TAG = "DeviceUtils";

    public static void loadDeviceId(Context context) {
        tryLoadDeviceId(context);

        if (StringUtils.isEmpty(deviceId))
            tryStoreDeviceId(context);
    }

    private static void tryLoadDeviceId(Context context) {
        // An id already cached in memory skips the settings read, so repeated loadDeviceId calls
        // keep the current values.
        if (!StringUtils.isEmpty(deviceId))
            return;

        loadDeviceIdFromLocalStorage(context);
    }

    private static void loadDeviceIdFromLocalStorage(Context context) {
        log.i(TAG, "loadDeviceIdFromLocalStorage", "");

        SettingsServiceLib settings = new SettingsServiceLib(context);

        deviceId = settings.getDeviceId();
        // The type is read even when the stored id is empty. In that case storeAlternativeDeviceId
        // overwrites it right afterwards.
        deviceIdType = settings.getDeviceIdType();
    }

    private static void tryStoreDeviceId(Context context) {
        storeAlternativeDeviceId(context);
    }

    private static void storeAlternativeDeviceId(Context context) {
        log.i(TAG, "storeAlternativeDeviceId", "");

        String uuid = UUID.randomUUID().toString();

        storeDeviceId(context, uuid, DeviceIdTypes.RANDOM);
    }

    private static void storeDeviceId(Context context, String uuid, int type) {
        // The static fields are set before the settings write, so the in-memory id is current even
        // if persisting throws.
        deviceId = uuid;
        deviceIdType = type;

        SettingsServiceLib settings = new SettingsServiceLib(context);
        log.i(TAG, "storeDeviceId", "DeviceId: " + uuid + ", Type: " + type);

        settings.storeDeviceId(uuid, type);
    }
}
