/*
 * Contract the report screen offers to its presentation model. Through it the model fills filters
 * for a report type and switches between the report and a not-found view. It also shows the
 * invalid-application and invalid-report dialogs and sets the title, current progress and
 * formatted total-applied text.
 */
package com.valvitor.syvitro.app.activities;

import android.text.Spanned;

import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.data.entities.ApplicationStatus;
import com.valvitor.syvitro.data.entities.Filter;

import java.util.List;
import java.util.Map;

public interface IJobApplicationReportActivity extends IBaseActivity {

    void fillFilters(MatchReportType matchReportType, List<Filter> filters);

    void showNotFoundReport();

    void showReport();

    void showInvalidApplicationDialog();

    void showInvalidReportErrorDialog();

    void setTitle(String titleText);

    void setCurrentProgress(String currentProgressSelected);

    /**
     * Declared to throw, so whoever calls it has to handle a failure while the progress display is
     * built.
     */
    void loadCandidateProgressBar(MatchReportType matchReportType, Map<Integer, Integer> totalCandidateAppliedByStatus, ApplicationStatus totalCandidateApplied) throws Exception;

    void setTotalApplied(Spanned totalAppliedFormatted);
}
