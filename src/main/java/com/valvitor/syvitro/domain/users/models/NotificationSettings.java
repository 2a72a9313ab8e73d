/*
 * Groups alert and match flags; both holders are created eagerly, so neither starts null.
 */
package com.valvitor.syvitro.domain.users.models;

public class NotificationSettings {
    public AlertSettings alerts = new AlertSettings();
    public MatchSettings matches = new MatchSettings();
}
