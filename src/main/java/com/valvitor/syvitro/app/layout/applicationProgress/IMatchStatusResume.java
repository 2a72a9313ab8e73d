/*
 * Fills a match status summary view: initialize binds it to a context and parent view, and load
 * then receives candidate counts keyed by status id for a given report type.
 */
package com.valvitor.syvitro.app.layout.applicationProgress;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.data.entities.ApplicationStatus;

import java.util.Map;

public interface IMatchStatusResume {
    void initialize(Context context, View parentView);

    void load(MatchReportType matchReportType, Map<Integer, Integer> totalCandidateAppliedByStatus, ApplicationStatus applicationStatus) throws Exception;
}
