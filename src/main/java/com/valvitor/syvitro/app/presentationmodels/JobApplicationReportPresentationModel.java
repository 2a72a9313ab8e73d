/*
 * Shows the report for one job application, chosen from an array of application ids by a position
 * that loadIntentData reads from the intent extras. On each resume it picks the id, shows an
 * invalid-application dialog if there is none, and otherwise shows a loading dialog, registers on
 * the bus and requests the report. The reply comes back through one of the two onEvent overloads.
 * On success, fillReportData fills the title, totals, filters, status text and charts in a fixed
 * order. Later steps read the fields that earlier steps store, such as matchReportType,
 * totalCandidateAppliedByStatus, filters and applicationStatus.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IJobApplicationReportActivity;
import com.valvitor.syvitro.app.layout.charts.BooleanPieChart;
import com.valvitor.syvitro.app.layout.charts.DotsChart;
import com.valvitor.syvitro.app.layout.charts.IPercentageColorResolver;
import com.valvitor.syvitro.app.layout.charts.PercentageColorResolver;
import com.valvitor.syvitro.app.services.ApplicationStatusResolver;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.HtmlService;
import com.valvitor.syvitro.app.services.IApplicationStatusResolver;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IHtml;
import com.valvitor.syvitro.app.utils.DateParser;
import com.valvitor.syvitro.app.utils.IDateParser;
import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.ApplicationStatus;
import com.valvitor.syvitro.data.entities.Filter;
import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.domain.events.UnsuccessfullyCompetitorReportResponseEvent;
import com.valvitor.syvitro.domain.jobApplication.events.JobApplicationReportSuccessEvent;
import com.valvitor.syvitro.domain.services.IJobApplicationReportService;
import com.valvitor.syvitro.domain.services.JobApplicationReportService;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class JobApplicationReportPresentationModel extends BasePresentationModel implements IJobApplicationReportPresentationModel {
    public static final String TAG = JobApplicationReportPresentationModel.class.getSimpleName();
    /**
     * onResume calls getAsync only after registering on the bus, so the onEvent handlers below are
     * in place before a reply can arrive.
     */
    final IJobApplicationReportService competitorReportService = new JobApplicationReportService();
    final IDateParser dateParser;
    final IApplicationStatusResolver applicationStatusResolver;
    final ICustomDialogService customDialogService;
    final IPercentageColorResolver percentageColorResolver;
    final IHtml html;

    private String jobApplicationId;
    /**
     * Set only in setTotalCandidate and stays null until the first successful report. fillFilters,
     * loadCandidateProgressBar and setCompetitorsReport read it, so setTotalCandidate must run
     * before them.
     */
    private MatchReportType matchReportType;
    private Map<Integer, Integer> totalCandidateAppliedByStatus;
    private List<Filter> filters;
    private ApplicationStatus applicationStatus;
    private List<String> applicationIds;
    /**
     * Index into applicationIds, taken from the intent extras. It is 0 until loadIntentData sets
     * it.
     */
    private int currentPosition;


    public JobApplicationReportPresentationModel(Context context) {
        super(context);

        dateParser = new DateParser(context);
        applicationStatusResolver = new ApplicationStatusResolver(context);
        customDialogService = new CustomDialogService(context);
        percentageColorResolver = new PercentageColorResolver(context);
        html = new HtmlService();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The id is read again on every resume, so each resume requests the report again.
        jobApplicationId = getCurrentApplicationId();

        // An empty string here means the id list is missing or the position is past its end.
        if (ValidationParams.isEmptyString(jobApplicationId)) {
            ((IJobApplicationReportActivity)view).showInvalidApplicationDialog();
        } else {
            // The loading dialog is shown before the request; both onEvent handlers dismiss it
            // first thing.
            customDialogService.showLoadingDialog();
            super.registerBus();
            competitorReportService.getAsync(jobApplicationId);
        }
    }

    private String getCurrentApplicationId() {
        // For example, ids ["a","b"] with position 1 give "b", and with position 2 give "".
        return isNotValidApplicationIds() ? "" : applicationIds.get(currentPosition);
    }

    private boolean isNotValidApplicationIds() {
        // A null list or a position equal to or greater than the size counts as invalid. For
        // example, size 2 with position 2 is invalid.
        return (applicationIds == null || applicationIds.size() <= currentPosition);
    }

    @Override
    public void loadIntentData(Intent intent) {
        super.loadIntentData(intent);

        // If the extras hold no id array, applicationIds keeps its previous value, which is null
        // on the first load.
        currentPosition = view.getIntentExtrasService().getJobApplicationPosition();
        String[] applicationsIds = view.getIntentExtrasService().getApplicationIds();
        if (applicationsIds != null) {
            applicationIds = Arrays.asList(applicationsIds);
        }
    }

    /**
     * Callback for get competitor report on error.
     * @param event event.
     */
    public void onEvent(UnsuccessfullyCompetitorReportResponseEvent event) {
        customDialogService.dismissLoadingDialog();

        // The "not found" view appears only when the error names the id that this model last
        // requested. Any other error, including a null event, gets the generic dialog.
        if (existJobApplicationId(event)) {
            ((IJobApplicationReportActivity)view).showNotFoundReport();
        } else {
            ((IJobApplicationReportActivity)view).showInvalidReportErrorDialog();
        }
    }

    private boolean existJobApplicationId(UnsuccessfullyCompetitorReportResponseEvent event) {
        boolean exist = false;
        if(event != null) {
            String applicationId = event.getJobApplicationId();
            if (!ValidationParams.isEmptyString(applicationId)) {
                // For example, current "42" with event "42" gives true, and event "7" or "" gives
                // false.
                if (!ValidationParams.isEmptyString(jobApplicationId) && jobApplicationId.equals(applicationId)) {
                    exist = true;
                }
            }
        }
        return exist;
    }

    /**
     * Callback for get competitor report on success.
     * @param event Event.
     */
    public void onEvent(JobApplicationReportSuccessEvent event) {
        customDialogService.dismissLoadingDialog();

        // Any exception here, whether thrown by the validators or caused by a null event, report
        // or status, becomes the error dialog plus a log entry.
        try {
            fillReportData(event.getJobApplicationReport());
        } catch (Exception e) {
            ((IJobApplicationReportActivity)view).showInvalidReportErrorDialog();
            log.e(TAG, "JobApplicationReportSuccessEvent", e);
        }

    }

    /**
     * Fill report layout data.
     * @param jobApplicationReport Domain of competitor report event.
     */
    private void fillReportData(JobApplicationReport jobApplicationReport) throws Exception {
        ((IJobApplicationReportActivity)view).showReport();

        // The order matters: setReportInformation sets matchReportType, and setCompetitorsReport
        // then reads it.
        setOfferDetailInformation(jobApplicationReport);
        setReportInformation(jobApplicationReport);
        setCompetitorsReport(jobApplicationReport);
        renderCharts(jobApplicationReport);
    }

    private void setOfferDetailInformation(JobApplicationReport jobApplicationReport) throws Exception {
        String offerTitle = jobApplicationReport.getTitle();

        // A null or empty title aborts the whole fill, so no later section is updated.
        if (ValidationParams.isEmptyString(offerTitle)) {
            throw new Exception("Unable to build competitor report because competitor report event must have title");
        }

        ((IJobApplicationReportActivity)view).setTitle(offerTitle);
    }

    /**
     * Set report information.
     * @param jobApplicationReport Domain competitor report event.
     */
    private void setReportInformation(JobApplicationReport jobApplicationReport) throws Exception {
        // Both validators run before this method touches the view, so a missing map or filter list
        // stops it before any of its own view updates.
        tryLoadTotalCandidateAppliedByStatus(jobApplicationReport);

        tryLoadFilters(jobApplicationReport);

        // If this is null, setStatusUpdateOn throws, and onEvent catches it.
        applicationStatus = jobApplicationReport.getApplicationStatus();

        // setTotalCandidate sets matchReportType, which the two view calls below use.
        setTotalCandidate();
        setStatusUpdateOn();

        ((IJobApplicationReportActivity)view).fillFilters(matchReportType, filters);
        ((IJobApplicationReportActivity)view).loadCandidateProgressBar(matchReportType, totalCandidateAppliedByStatus, applicationStatus);
    }

    private void setCompetitorsReport(JobApplicationReport jobApplicationReport) {
        DotsChart chart = (DotsChart) view.findViewById(R.id.adequacyChart);
        // The adequacy section and chart group are shown only when more than one candidate applied
        // and the layout contains the chart. Otherwise both are hidden.
        if(matchReportType == MatchReportType.CompetitorsReport && chart != null) {
            chart.resetValues();
            chart.setChartInterval(jobApplicationReport.getChartInterval());
            view.setViewVisibility(R.id.adequacy_layout, true);
            view.setViewVisibility(R.id.group_charts, true);
            chart.addValueEntry(jobApplicationReport.getCandidatesAdequacyPercentage());
            chart.setMyPercentage(jobApplicationReport.getApplicationStatus().getAdequacyPercentage());
            chart.animateXY();
        }
        else {
            view.setViewVisibility(R.id.adequacy_layout, false);
            view.setViewVisibility(R.id.group_charts, false);
        }
    }

    private void renderCharts(JobApplicationReport jobApplicationReport) {
        BooleanPieChart chart = (BooleanPieChart) view.findViewById(R.id.personal_adequacy_chart);
        RelativeLayout adequacyLayout = (RelativeLayout) view.findViewById(R.id.personal_adequacy_layout);

        // The layout is shown only when the chart view exists. The percentage is split into two
        // slices, for example 70 gives 70 and 30.
        if (chart != null) {
            adequacyLayout.setVisibility(View.VISIBLE);

            int percentage = jobApplicationReport.getApplicationStatus().getAdequacyPercentage();

            chart.setPositiveValue(percentage);
            chart.setNegativeValue(100 - percentage);
            chart.initialize();
            chart.render();
        } else {
            adequacyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Load and validate the total of candidates applied by status.
     * @param jobApplicationReport Domain of competitor report event.
     */
    private void tryLoadTotalCandidateAppliedByStatus(JobApplicationReport jobApplicationReport) throws Exception {
        // An empty map is accepted and later sums to 0. Only null is rejected, and the field is
        // left null in that case.
        totalCandidateAppliedByStatus = jobApplicationReport.getTotalAppliedByStatus();

        if(totalCandidateAppliedByStatus == null) {
            throw new Exception("Unable to build competitor report because competitor report event must have a totalCandidateAppliedByStatus");
        }
    }

    /**
     * Validate the status filters and load it.
     * @param jobApplicationReport Domain of competitor report event.
     */
    private void tryLoadFilters(JobApplicationReport jobApplicationReport) throws Exception {
        filters = jobApplicationReport.getFilters();

        // A null or empty filter list rejects the report.
        if (filters == null || filters.size() <= 0) {
            throw new Exception("Unable to build competitor report because competitor report event must have a filters");
        }
    }

    private void setTotalCandidate() {
        int totalApplication = 0;

        // For example, {1:3, 2:2} sums to 5, which gives CompetitorsReport and the plural text. A
        // sum of 1 or 0 gives CandidacyReport and the singular text.
        for (Integer totalCandidate : totalCandidateAppliedByStatus.values()) {
            totalApplication += totalCandidate;
        }

        matchReportType = totalApplication > 1 ? MatchReportType.CompetitorsReport : MatchReportType.CandidacyReport;

        // This uses the same threshold as matchReportType, written the other way round, so the
        // text and the report type always agree.
        int titleId = totalApplication <= 1 ? R.string.application_report_total_applied_single :
                R.string.application_report_total_applied_multiple;

        // The total is the single format argument, and the result goes through html.fromHtml
        // before reaching the view.
        String totalApplied = view.getString(titleId);

        ((IJobApplicationReportActivity)view).setTotalApplied(
                html.fromHtml(String.format(totalApplied, totalApplication)));
    }

    private void setStatusUpdateOn() {
        String applicationTextValue = applicationStatusResolver.resolve(applicationStatus.getStatusId());
        String updateOnTextValue = applicationStatus.getUpdatedOn();

        // The text is set only when both the resolved status label and the update date are
        // non-empty. Otherwise the current progress text is left as it was.
        if (!ValidationParams.isEmptyString(applicationTextValue) && !ValidationParams.isEmptyString(updateOnTextValue)) {

            String statusUpdatedOn = String.format(view.getString(R.string.text_my_application_status_with_date),
                    applicationTextValue, updateOnTextValue);

            ((IJobApplicationReportActivity)view).setCurrentProgress(statusUpdatedOn);
        }
    }

    @Override
    public Map<Integer, Integer> getTotalCandidateAppliedByStatus() {
        // Holds the map from the most recent report load. It is null before any load, and also
        // after a load whose map was null.
        return totalCandidateAppliedByStatus;
    }
}
