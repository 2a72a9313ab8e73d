/*
 * Gson deserializer that builds UserSettings from a server JSON object. userId and privacyEnabled
 * are optional, while the notifications object and its four flags are required. matchEnabled is
 * stored as the states-enabled flag. The recent-searches flag is not read from the JSON; it is
 * copied from the UserSettings stored locally under the current settings user id.
 */
package com.valvitor.syvitro.crosscutting.jsonSerializers;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

import java.lang.reflect.Type;

public class UserSettingsDeserializer implements JsonDeserializer<UserSettings> {
    @Override
    public UserSettings deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

        UserSettings userSettings = new UserSettings();

        // getAsJsonObject throws IllegalStateException when the root element is not a JSON object.
        JsonObject root = json.getAsJsonObject();

        if (root.has("userId")) {

            // User Id
            String userId = root.get("userId").getAsString();
            userSettings.setUserId(userId);
        }

        // An absent key leaves the newly constructed UserSettings value in place instead of
        // forcing one.
        if (root.has("privacyEnabled")) {

            // Cv visible
            boolean cvVisibility = root.get("privacyEnabled").getAsBoolean();
            userSettings.setCvVisible(cvVisibility);
        }

        // Notification settings
        UserSettings.NotificationSettings notificationSettings = new UserSettings.NotificationSettings();

        // Unlike the fields above, notifications is not checked. If the object is missing,
        // getAsJsonObject gives null and the next get throws NullPointerException, and a missing
        // flag inside fails the same way.
        JsonObject notifications = root.getAsJsonObject("notifications");

        boolean alertsEnabled = notifications.get("alertsEnabled").getAsBoolean();

        boolean matchEnabled = notifications.get("matchEnabled").getAsBoolean();

        boolean chatEnabled = notifications.get("chatEnabled").getAsBoolean();

        boolean followEnabled = notifications.get("followCompaniesEnabled").getAsBoolean();

        notificationSettings.setAlertsEnabled(alertsEnabled);

        // The JSON matchEnabled value feeds the states flag; no match-named setter is used.
        notificationSettings.setStatesEnabled(matchEnabled);

        notificationSettings.setChatEnabled(chatEnabled);

        notificationSettings.setFollowCompanyEnabled(followEnabled);

        // The recent searches setting is not part of the received settings,
        // so it is recovered from the locally stored ones
        getFromLocalRepository(notificationSettings);

        userSettings.setNotificationSettings(notificationSettings);
        return userSettings;
    }

    /**
     * Looks up stored settings by the user id held in App.settingsService, not by the userId in
     * the JSON, and copies only the recent-searches flag.
     */
    private void getFromLocalRepository(UserSettings.NotificationSettings notificationSettings) {

        String userId = App.settingsService.getUserId();

        // With no stored user id, no local record or no stored notification settings, the
        // recent-searches flag is left as newly constructed.
        if (userId != null) {

            LocalRepository localRepository = new LocalRepository();

            UserSettings userSettings = localRepository.tryGetById(UserSettingsORM.class, UserSettings.class, userId);

            if (userSettings != null
                    && userSettings.getNotificationSettings() != null) {

                notificationSettings.setRecentSearchesEnabled(userSettings.getNotificationSettings().isRecentSearchesEnabled());
            }
        }
    }
}
