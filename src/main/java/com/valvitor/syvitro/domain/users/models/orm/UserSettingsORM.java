/*
 * Persists UserSettings as one ActiveAndroid row per user, flattening the nested notification
 * flags into separate boolean columns. map reads from a UserSettings that must carry non-null
 * notification settings. unmap always builds a new UserSettings with a fresh nested
 * NotificationSettings, so its result never has null notification settings. The states flag
 * travels as matchNotificationsEnabled.
 */
package com.valvitor.syvitro.domain.users.models.orm;

import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;
import com.valvitor.syvitro.domain.infrastructure.OrmModel;
import com.valvitor.syvitro.domain.users.models.UserSettings;

import java.io.Serializable;

@Table(name = "UserSettings", id = "_id")
public class UserSettingsORM extends OrmModel<UserSettings> implements Serializable {
    /**
     * The user id is stored in a column named id; a save with an existing id replaces that row,
     * keeping one row per user.
     */
    @Column(name = "id", unique = true, onUniqueConflict = Column.ConflictAction.REPLACE, index = true)
    public String userId;

    /**
     * These column defaults hold only until map overwrites every one of them; all but the
     * follow-company flag start true.
     */
    @Column(name = "alertNotificationsEnabled")
    private boolean alertNotificationsEnabled = true;

    @Column(name = "matchNotificationsEnabled")
    private boolean matchNotificationsEnabled = true;

    @Column(name = "chatNotificationsEnabled")
    private boolean chatNotificationsEnabled = true;

    @Column(name = "recentSearchesNotificationsEnabled")
    private boolean recentNotificationsEnabled = true;

    @Column(name = "followCompanyNotificationsEnabled")
    private boolean followCompanyNotificationsEnabled;

    @Column(name = "cvVisible")
    private boolean cvVisible = true;

    public UserSettingsORM() {
        super(UserSettings.class);
    }

    /**
     * Precondition: getNotificationSettings() must be non-null, since each flag line dereferences
     * it.
     */
    @Override
    public void map(UserSettings data) {
        this.userId = data.getUserId();
        this.alertNotificationsEnabled = data.getNotificationSettings().isAlertsEnabled();
        this.matchNotificationsEnabled = data.getNotificationSettings().isStatesEnabled();
        this.chatNotificationsEnabled = data.getNotificationSettings().isChatEnabled();
        this.recentNotificationsEnabled = data.getNotificationSettings().isRecentSearchesEnabled();
        this.followCompanyNotificationsEnabled = data.getNotificationSettings().isFollowCompanyEnabled();
        this.cvVisible = data.isCvVisible();
    }

    /**
     * Example: a row with matchNotificationsEnabled false yields settings whose isStatesEnabled()
     * returns false.
     */
    @Override
    public UserSettings unmap() {
        UserSettings data = new UserSettings();

        data.setUserId(this.userId);
        data.setCvVisible(cvVisible);

        UserSettings.NotificationSettings notificationSettings = new UserSettings.NotificationSettings();

        notificationSettings.setAlertsEnabled(alertNotificationsEnabled);
        notificationSettings.setStatesEnabled(matchNotificationsEnabled);
        notificationSettings.setChatEnabled(chatNotificationsEnabled);
        notificationSettings.setRecentSearchesEnabled(recentNotificationsEnabled);
        notificationSettings.setFollowCompanyEnabled(followCompanyNotificationsEnabled);

        data.setNotificationSettings(notificationSettings);

        return data;
    }
}
