/*
 * Holds a single tracker name constant, APP_TRACKER, with no extra data.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum TrackerNameEnum {
    APP_TRACKER
}
