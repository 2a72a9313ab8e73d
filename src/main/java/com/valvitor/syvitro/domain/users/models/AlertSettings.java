/*
 * Carries one alert flag as a wrapper Boolean, so it can also be null.
 */
package com.valvitor.syvitro.domain.users.models;

public class AlertSettings {
    public Boolean enabled;
}
