/*
 * Holds a user's settings as exchanged in JSON through Gson: the user id, a CV visibility flag
 * sent under the key privacyEnabled, and a nested NotificationSettings with four JSON-mapped flags
 * plus a recent-searches flag. UI toggles reach the model through setChange, which maps an integer
 * setting code to one flag. isValid gates saving and fetching by requiring a non-empty user id.
 */
package com.valvitor.syvitro.domain.users.models;

import com.google.gson.annotations.SerializedName;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.io.Serializable;

public class UserSettings implements Serializable {
    /**
     * Setting code for setChange that writes cvVisible rather than a notification flag; the
     * notification codes handled there are 1 to 4 and 12.
     */
    public static final int TYPE_CV_VISIBILITY = 100;

    @SerializedName("userId")
    private String userId;

    /**
     * Gson reads and writes this field under the JSON key privacyEnabled, so the Java name and the
     * wire name differ.
     */
    @SerializedName("privacyEnabled")
    private boolean cvVisible;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @SerializedName("notifications")
    private NotificationSettings notificationSettings;

    public NotificationSettings getNotificationSettings() {
        return notificationSettings;
    }

    public void setNotificationSettings(NotificationSettings notificationSettings) {
        this.notificationSettings = notificationSettings;
    }

    /**
     * Only the user id is checked; null or missing notification settings still count as valid.
     */
    public boolean isValid() {
        return !ValidationParams.isEmptyString(userId);
    }

    /**
     * Example: setChange(2, false) clears states, which is serialized as matchEnabled; an
     * unhandled code such as 5 changes nothing.
     */
    public void setChange(int settingType, boolean isChecked) {
        UserSettings.NotificationSettings notificationSettings = getNotificationSettings();
        // Because the whole switch sits inside this null check, even TYPE_CV_VISIBILITY leaves
        // cvVisible unchanged when no notification settings are set.
        if (notificationSettings != null) {
            switch (settingType) {
                case 1:
                    notificationSettings.setAlertsEnabled(isChecked);
                    break;
                case 2:
                    notificationSettings.setStatesEnabled(isChecked);
                    break;
                case 3:
                    notificationSettings.setRecentSearchesEnabled(isChecked);
                    break;
                case 4:
                    notificationSettings.setChatEnabled(isChecked);
                    break;
                case 12:
                    notificationSettings.setFollowCompanyEnabled(isChecked);
                    break;
                case TYPE_CV_VISIBILITY:
                    this.cvVisible = isChecked;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public String toString() {
        return "UserSettings{" +
                "userId='" + userId + '\'' +
                ", notificationSettings=" + notificationSettings +
                '}';
    }

    public boolean isCvVisible() {
        return cvVisible;
    }

    public void setCvVisible(boolean cvVisible) {
        this.cvVisible = cvVisible;
    }

    /**
     * Nested flag set whose Java names differ from the JSON keys: states is sent as matchEnabled
     * and follow as followCompaniesEnabled.
     */
    public static class NotificationSettings {
        @SerializedName("alertsEnabled")
        private boolean alerts;
        @SerializedName("matchEnabled")
        private boolean states;
        @SerializedName("chatEnabled")
        private boolean chat;
        @SerializedName("followCompaniesEnabled")
        private boolean follow;
        /**
         * With no annotation, Gson uses the field name recentSearches as the key. Since the class
         * has a no-argument constructor, the field stays true when that key is absent from the
         * JSON.
         */
        private boolean recentSearches = true;

        public boolean isAlertsEnabled() {
            return alerts;
        }

        public void setAlertsEnabled(boolean alerts) {
            this.alerts = alerts;
        }

        public boolean isStatesEnabled() {
            return states;
        }

        public void setStatesEnabled(boolean states) {
            this.states = states;
        }

        public boolean isChatEnabled() {
            return chat;
        }

        public void setChatEnabled(boolean chat) {
            this.chat = chat;
        }

        public boolean isRecentSearchesEnabled() {
            return recentSearches;
        }

        public void setRecentSearchesEnabled(boolean recentSearches) {
            this.recentSearches = recentSearches;
        }

        public boolean isFollowCompanyEnabled() {
            return follow;
        }

        public void setFollowCompanyEnabled(boolean follow) {
            this.follow = follow;
        }

        @Override
        public String toString() {
            return "NotificationSettings{" +
                    "alerts=" + alerts +
                    ", states=" + states +
                    ", chat=" + chat +
                    ", recentSearches=" + recentSearches +
                    '}';
        }
    }
}
