/*
 * Lists five menu actions as plain constants with no attached values.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum MenuItemEnum {
    Delete,
    Update,
    GoTo,
    ReportCandidacy,
    ReportCompetitors
}
