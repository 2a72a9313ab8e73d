/*
 * Shows the competitors report for one application as a pager page, with a personal adequacy
 * chart, a chart of competitors' adequacy, the total of applied candidates and a list of filter
 * rows. The fragment asks its presenter for data the first time initFragment runs. The presenter
 * then calls back loadingVisibility, populateReport and populateTotalAppliedCandidates.
 * populateReport also sends the report to the host activity, whose toolbar takes the report title.
 * The application id and the visible flag come from the arguments set in newInstance, and the host
 * must implement OnCompetitorsReportListener.
 */
package com.valvitor.syvitro.app.screens.detail.reportFragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.Crashlytics;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.layout.applicationProgress.ILiteralFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.LiteralFilterResolver;
import com.valvitor.syvitro.app.layout.applicationProgress.MatchFilterCandidacyReport;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment;
import com.valvitor.syvitro.crosscutting.enums.MatchReportType;
import com.valvitor.syvitro.data.entities.Filter;
import com.valvitor.syvitro.data.entities.JobApplicationReport;
import com.valvitor.syvitro.databinding.FragmentApplyCompetitorsReportBinding;
import com.valvitor.syvitro.domain.RestClient;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class CompetitorsReportFragment extends BaseViewPagerFragment implements MVP.View {
    private static final String ARG_APPLY_ID = "arg1";
    private OnCompetitorsReportListener mActivityCallback;
    private FragmentApplyCompetitorsReportBinding mBinding;
    private MVP.CompetitorsReportFragmentPresenter mPresenter;

    /**
     * onViewCreated and requestData both read these arguments, so instances are expected to be
     * built through this method.
     */
    public static CompetitorsReportFragment newInstance(String applyId, boolean visible) {
        Bundle args = new Bundle();
        args.putString(ARG_APPLY_ID, applyId);
        args.putBoolean(BaseViewPagerFragment.Companion.getARG_VISIBLE(), visible);
        CompetitorsReportFragment fragment = new CompetitorsReportFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Both onAttach overloads store the callback, so it is set whichever one the framework calls;
     * a host that does not implement the interface causes a ClassCastException.
     */
    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        mActivityCallback = (OnCompetitorsReportListener) activity;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivityCallback = (OnCompetitorsReportListener) activity;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // mBinding stays null until this runs, which is why every populate method checks it first.
        mBinding = FragmentApplyCompetitorsReportBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sets visibility from the arguments, then creates the presenter.
        setVisible(getArguments().getBoolean(BaseViewPagerFragment.Companion.getARG_VISIBLE()));
        initPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mPresenter is created in onViewCreated or requestData; if neither ran, there is nothing to destroy.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
    }

    private void initPresenter() {
        mPresenter = new CompetitorsReportFragmentPresenterImpl();
        mPresenter.onViewCreated(this);
    }

    @Override
    public void initFragment() {
        // The initialized flag makes the data request happen once per instance; later calls do
        // nothing.
        if (!isInitialized()) {
            requestData();
            setInitialized(true);
        }
    }

    private void requestData() {
        // Covers initFragment running before onViewCreated, when no presenter exists yet.
        if (mPresenter == null) {
            initPresenter();
        }

        String applyId = getArguments().getString(ARG_APPLY_ID);
        mPresenter.getData(RestClient.getInstance(getActivity()), applyId);
    }

    @Override
    public void populateReport(JobApplicationReport report) {
        if (mBinding != null) {
            // The binding receives the report before the null check, so a null report still
            // reaches the layout while the rest of the work is skipped.
            mBinding.setReport(report);

            if (report == null || isDetached() || getContext() == null) {
                return;
            }

            FragmentActivity activity = getActivity();

            if (activity != null) {
                if (null != mActivityCallback) {
                    mActivityCallback.onReportRetrieved(report);
                }
                mBinding.setTitle(report.getTitle());
                setChart(report);
                setCompetitorsReport(report);
                fillFilters(report);
            }
        } else {
            Crashlytics.log("Could not populate report fragment: mBinding is null");
        }
    }

    @Override
    public void populateTotalAppliedCandidates(int total) {
        if (mBinding != null && (isAdded() || getActivity() != null)) {
            // The count is put into the localized text, and bold runs from index 0 to the end of
            // the first occurrence of the professionals word. If that word is missing, indexOf
            // returns -1 and the end becomes its length minus 1.
            String appliedCandidatesText = String.format(Locale.getDefault(), getString(R.string.report_total_applied_multiple), total);
            String professionals = getString(R.string.professionals);
            int endIndex = appliedCandidatesText.indexOf(professionals) + professionals.length();
            mBinding.totalAppliedTextView.setText(Utils.getBoltText(0, endIndex, appliedCandidatesText));
        }
    }

    @Override
    public void loadingVisibility(boolean visible) {
        if (mBinding != null) {
            mBinding.setLoading(visible);
        }
    }

    private void setChart(JobApplicationReport report) {
        // The two slices add up to 100; for example, 70 gives a positive value of 70 and a
        // negative value of 30.
        int percentage = report.getApplicationStatus().getAdequacyPercentage();
        mBinding.personalAdequacyChart.setPositiveValue(percentage);
        mBinding.personalAdequacyChart.setNegativeValue(100 - percentage);
        mBinding.personalAdequacyChart.initialize();
        mBinding.personalAdequacyChart.render();
    }

    private void setCompetitorsReport(JobApplicationReport report) {
        // Values are reset first, so populating again does not stack entries on top of the old
        // ones.
        mBinding.adequacyChart.resetValues();
        mBinding.adequacyChart.setChartInterval(report.getChartInterval());
        mBinding.adequacyChart.addValueEntry(report.getCandidatesAdequacyPercentage());
        mBinding.adequacyChart.setMyPercentage(report.getApplicationStatus().getAdequacyPercentage());
        mBinding.adequacyChart.animateXY();
    }

    public void fillFilters(JobApplicationReport report) {
        if (report.getFilters() != null) {
            ILiteralFilterResolver literalFilterResolver = new LiteralFilterResolver(getActivity());
            literalFilterResolver.setMatchReportType(MatchReportType.CompetitorsReport);
            // Old rows are cleared before adding, so repeated calls do not duplicate them; a null
            // filter list leaves the current rows as they are.
            mBinding.filterListItem.removeAllViews();
            for (Filter filter : report.getFilters()) {
                MatchFilterCandidacyReport filterItemList = new MatchFilterCandidacyReport(filter, literalFilterResolver, getActivity());
                mBinding.filterListItem.addView(filterItemList);
            }
        }
    }

    @Override
    @NotNull
    public String getAnalyticsName() {
        return getString(R.string.competitorsreport);
    }

    /**
     * Implemented by the hosting activity, which receives the report once it has loaded.
     */
    public interface OnCompetitorsReportListener {
        void onReportRetrieved(JobApplicationReport report);
    }
}
