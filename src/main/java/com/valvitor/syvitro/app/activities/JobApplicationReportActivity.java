/*
 * Shows the report for one job application: title, current progress, total applied, a status
 * bullet and a list of filters. When no report exists it shows an empty view instead.
 * setUpInstances builds the presentation model plus helpers for filter literals, the status
 * summary and bullets. loadViews then binds the views and hands the content root to the status
 * summary. The model drives the screen through the IJobApplicationReportActivity callbacks, and
 * this class renders the results and handles the go-to-detail click.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.jobApplication.IReportBulletResolver;
import com.valvitor.syvitro.app.jobApplication.ReportBulletResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.ILiteralFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.IMatchStatusResume;
import com.valvitor.syvitro.app.layout.applicationProgress.LiteralFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.MatchFilterCandidacyReport;
import com.valvitor.syvitro.app.layout.applicationProgress.MatchStatusResume;
import com.valvitor.syvitro.app.presentationmodels.IJobApplicationReportPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.JobApplicationReportPresentationModel;
import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;
import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.data.entities.ApplicationStatus;
import com.valvitor.syvitro.data.entities.Filter;

import java.util.List;
import java.util.Map;

public class JobApplicationReportActivity extends BaseActivity<IJobApplicationReportPresentationModel> implements IJobApplicationReportActivity {
    public static final String TAG = SearchActivity.class.getSimpleName();
    TextView titleTextView;
    TextView currentProgress;
    TextView totalApplied;
    View reportLayout;
    View emptyView;
    ILiteralFilterResolver literalFilterResolver;
    private LinearLayout filterList;
    IMatchStatusResume matchStatusResume;
    IReportBulletResolver reportBulletResolver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Swaps the default window transition for a fade when this screen opens.
        overridePendingTransition(R.anim.abc_fade_in, R.anim.abc_fade_out);
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        presentationModel = new JobApplicationReportPresentationModel(this);
        // One resolver instance is shared by every filter row and holds the report type that
        // fillFilters sets.
        literalFilterResolver = new LiteralFilterResolver(this);
        matchStatusResume = new MatchStatusResume();
        reportBulletResolver = new ReportBulletResolver();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_job_application_report;
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        filterList = (LinearLayout) findViewById(R.id.filter_list_item);
        titleTextView = (TextView) findViewById(R.id.title_text_view);
        currentProgress = (TextView) findViewById(R.id.current_progress);
        totalApplied = (TextView) findViewById(R.id.total_applied_text_view);
        reportLayout = findViewById(R.id.report_layout);
        emptyView = findViewById(R.id.empty_view);
        // Runs after the other views are bound, and the summary receives the content root view.
        matchStatusResume.initialize(this, this.findViewById(android.R.id.content));
    }

    @Override
    public void loadCandidateProgressBar(MatchReportType matchReportType, Map<Integer, Integer> totalCandidateAppliedByStatus, ApplicationStatus totalCandidateApplied) throws Exception {
        reportBulletResolver.buildIcon(this.findViewById(android.R.id.content), totalCandidateApplied.getStatusId(), totalCandidateApplied.getStatusId());
    }

    @Override
    public void fillFilters(MatchReportType matchReportType, List<Filter> filters) {
        // The report type is set on the shared resolver before any row is built, so every row is
        // created with it.
        literalFilterResolver.setMatchReportType(matchReportType);
        // Clearing old rows makes repeated calls replace the list rather than append. An empty
        // filter list leaves the container empty.
        filterList.removeAllViews();
        for (Filter filter : filters) {
            MatchFilterCandidacyReport filterItemList = new MatchFilterCandidacyReport(filter, literalFilterResolver, this);
            filterList.addView(filterItemList);
        }
    }

    @Override
    public void showNotFoundReport() {
        // This method and showReport keep the empty view and the report layout mutually exclusive.
        emptyView.setVisibility(View.VISIBLE);
        reportLayout.setVisibility(View.GONE);
    }

    @Override
    public void showReport() {
        emptyView.setVisibility(View.GONE);
        reportLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        presentationModel.onPause();

    }

    @Override
    public void showInvalidApplicationDialog() {
        this.customDialogService.showErrorDialog(getString(R.string.we_cannot_show_this_application));
        // The activity finishes straight after requesting the dialog, so this screen does not stay
        // open behind it.
        finish();
    }

    @Override
    public void showInvalidReportErrorDialog() {
        String errorMessage = getString(R.string.error_when_to_create_competitor_report);
        // Unlike showInvalidApplicationDialog, finishing is left to the dialog service, which is
        // given this activity.
        customDialogService.showFinishErrorDialog(errorMessage, this);
    }

    /**
     * Prepares extras so the detail screen opens as if called from the application listing, with
     * the tabs header shown. The report then closes in every case, even when the extras service is
     * null and nothing is launched.
     */
    public void onClickGoToDetail(View view) {
        if (this.intentExtrasService != null) {
            this.intentExtrasService.setCalledFrom(JobDetailCalledFrom.JobApplicationListing);
            this.intentExtrasService.setShowTabsHeader(true);
            this.intentExtrasService.setIntent(new Intent(this, DetailActivity.class));
            startActivity(intentExtrasService.getIntentWithExtras());
        }
        this.finish();
    }

    /**
     * The null check lets the text setters below run before the views are bound without failing.
     */
    private void setText(TextView textView, CharSequence text) {
        if (textView != null)
            textView.setText(text);
    }

    @Override
    public void setTitle(String titleText) {
        setText(titleTextView, titleText);
    }

    @Override
    public void setCurrentProgress(String currentProgressSelected) {
        setText(currentProgress, currentProgressSelected);
    }

    @Override
    public void setTotalApplied(Spanned totalAppliedFormatted) {
        setText(totalApplied, totalAppliedFormatted);
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
