/*
 * Wraps loaded user settings in a public field; isValid requires them to be non-null and
 * themselves valid.
 */
package com.valvitor.syvitro.domain.users.events;

import com.valvitor.syvitro.domain.users.models.UserSettings;

public class OnUserSettingsLoaded {

    public UserSettings settings;

    public OnUserSettingsLoaded(UserSettings settings) {
        this.settings = settings;
    }

    public boolean isValid()
    {
        return settings != null && settings.isValid();
    }

}
