/*
 * Lists two report kinds, competitors and candidacy, as plain constants.
 */
package com.valvitor.syvitro.crosscutting.enums;

public enum MatchReportType {
    CompetitorsReport,
    CandidacyReport
}
