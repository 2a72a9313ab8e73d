/*
 * Describes an object that is given a filter and a report type, then supplies the display texts
 * for that filter and says whether the report is a candidacy report.
 */
package com.valvitor.syvitro.app.layout.applicationProgress;

import android.text.Spanned;

import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.data.entities.Filter;

public interface ILiteralFilterResolver {
    void setFilter(Filter filter);

    String getTitle();

    String getCandidateStatusHeader();

    Spanned getMatchPercentageAccomplished();

    String getCandidacyTitle();

    void setMatchReportType(MatchReportType matchReportType);

    boolean isReportTypeCandidacy();
}
