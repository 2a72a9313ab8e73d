/*
 * Save-settings callback that keeps all inherited handling and only passes two fixed labels to its
 * base.
 */
package com.valvitor.syvitro.domain.users.services.callbacks;

import com.valvitor.syvitro.domain.services.callbacks.BaseCallback;

public class SaveUserSettingsCallback extends BaseCallback<String> implements ISaveUserSettingsCallback {

    public SaveUserSettingsCallback() {
        super("UserService", "saveSettingsAsync()");
    }
}
