/*
 * Lists three menu item kinds: Delete, ReportCandidacy and ReportCompetitors.
 */
package com.valvitor.syvitro.app.enums;

public enum MenuItemEnum {
	Delete,
	ReportCandidacy,
	ReportCompetitors
};
