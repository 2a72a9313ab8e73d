/*
 * Contract for scheduling the recent-searches alarm from an internal notification configuration.
 */
package com.valvitor.syvitro.app.notifications.services;

import com.valvitor.syvitro.domain.configurations.entities.InternalNotificationConfiguration;

public interface IRecentSearchesAlarm {

    //region Methods

    void createAlarm(InternalNotificationConfiguration domainNotification);

    //endregion

}
