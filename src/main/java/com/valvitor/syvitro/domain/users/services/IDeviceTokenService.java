/*
 * Contract for registering, re-registering with a previous token, and expiring device tokens.
 */
package com.valvitor.syvitro.domain.users.services;

public interface IDeviceTokenService {
    void save (String gcmToken);

    void save (String gcmDeviceToken, String oldDeviceToken);

    void expire();
}
