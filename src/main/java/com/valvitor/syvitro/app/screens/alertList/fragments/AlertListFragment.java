/*
 * Shows one page of a view pager that lists either the user's alerts (type 0) or their followed
 * companies (type 1), loaded page by page through a presenter chosen from that type. newInstance
 * stores the arguments, onCreate picks the presenter, and onViewCreated builds the recycler and
 * its pagination listener before handing the view to the presenter. initFragment starts the first
 * load once, and the presenter then feeds rows back through populateAlerts. Rows the user marks
 * are collected in the presenter, and removeData confirms and runs DeleteAlertsTask, whose
 * callbacks end loading and inform the host. Row clicks open detail screens for a result, and
 * onActivityResult updates or removes the returned row.
 */
package com.valvitor.syvitro.app.screens.alertList.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.alertsList.AlertListRecyclerAdapter;
import com.valvitor.syvitro.app.listeners.FragmentListener;
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler;
import com.valvitor.syvitro.app.screens.company.CompanyActivity;
import com.valvitor.syvitro.app.screens.matches.MatchesListActivity;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseStatusClass;
import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment;
import com.valvitor.syvitro.data.entities.Alert;
import com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert;
import com.valvitor.syvitro.databinding.FragmentAlertListBinding;
import com.valvitor.syvitro.domain.tasks.DeleteAlertsTask;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AlertListFragment extends BaseViewPagerFragment implements ScrollPaginationHandler.OnNextPageListener,
        BaseStatusClass<Alert>,
        MVP.AlertListFragmentView, AlertListRecyclerAdapter.OnAlertClickListener,
        SwipeRefreshLayout.OnRefreshListener, DeleteAlertsTask.DeleteAlertsListener, View.OnClickListener {

    public static final String ARG_ANALYTICS_SCREEN_NAME = "arg_analytics_screen_name";
    private static final String ARG_TYPE = "arg2";
    /**
     * Request codes that let onActivityResult tell a return from the matches list apart from a
     * return from the company screen.
     */
    private static final int ALERT_LIST_REQUEST_CODE = 100;
    private static final int COMPANY_LIST_REQUEST_CODE = 101;
    /**
     * Result extras read in onActivityResult: the unfollow flag from the company screen and the id
     * of the row to update.
     */
    public static final String EXTRA_UNFOLLOW = "unfollow";
    public static final String EXTRA_RETURN_ALERT_ID = "return_alert_id";
    private ScrollPaginationHandler mPaginationScrollListener;
    private FragmentAlertListBinding mBinding;
    private AlertListRecyclerAdapter mRecyclerAdapter;
    private FragmentListener<Alert> mActivityCallback;
    private CustomDialogService mCustomDialogService;
    private BasePaginationPresenterImpl mPresenter;
    /**
     * 0 for alerts and 1 for followed companies; it selects the presenter, the adapter mode, the
     * click target and the analytics name, and decides the host's second onDataReceived argument
     * (mType != 1).
     */
    private int mType;


    /**
     * Puts the visibility flag, type and analytics name into the fragment arguments, which Android
     * restores when it recreates the fragment, so onCreate and onViewCreated can read them back.
     */
    public static AlertListFragment newInstance(boolean imVisible, int type, String analyticsScreenName) {

        AlertListFragment frg = new AlertListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean(BaseViewPagerFragment.Companion.getARG_VISIBLE(), imVisible);
        bundle.putInt(ARG_TYPE, type);
        bundle.putString(ARG_ANALYTICS_SCREEN_NAME, analyticsScreenName);
        frg.setArguments(bundle);
        return frg;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentListener, or this cast throws ClassCastException; both
        // onAttach overloads set the same callback, whichever one the platform calls.
        mActivityCallback = (FragmentListener) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivityCallback = (FragmentListener) activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is dereferenced directly, so the fragment has to be built through
        // newInstance.
        mType = getArguments().getInt(ARG_TYPE);

        // 0: alerts, 1: followed companies
        switch (mType) {

            // Only types 0 and 1 create a presenter, each given its own screen-name string.
            case 0:
                mPresenter = new MyAlertListPresenterImpl(this, getString(R.string.alertlistingactivity));
                break;
            case 1:
                mPresenter = new CompanyAlertListPresenterImpl(this, getString(R.string.companyfollowlist));
                break;
        }
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        mBinding = FragmentAlertListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCustomDialogService = new CustomDialogService(getActivity());
        setVisible(getArguments().getBoolean(BaseViewPagerFragment.Companion.getARG_VISIBLE()));
        initViews(view);
        initRecycler();
        // The presenter gets the view last, once the adapter and pagination listener that
        // populateAlerts uses already exist.
        initPresenter();

        mBinding.goTopBtn.setOnClickListener(this);
    }

    @Override
    public void initFragment() {

        // The initialized flag makes the first load run once per fragment, however often the pager
        // calls this; onRefresh reloads without checking it.
        if (!isInitialized() && mPresenter != null) {
            mPresenter.start(getRestClient());
            setInitialized(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // On a company result, an unfollow removes that company's row and anything else only marks
        // it viewed; e.g. unfollow=true with id "a1" calls removeCompany("a1"), and a missing flag
        // defaults to false, so the row is marked viewed.
        if (requestCode == COMPANY_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            boolean unFollowed = data.getBooleanExtra(EXTRA_UNFOLLOW, false);
            String alertId = data.getStringExtra(EXTRA_RETURN_ALERT_ID);

            if (unFollowed) {
                mRecyclerAdapter.removeCompany(alertId);
            } else {
                mRecyclerAdapter.notifyCompanyViewed(alertId);
            }

        } else if (requestCode == ALERT_LIST_REQUEST_CODE && resultCode == Activity.RESULT_OK
                && data != null) {
            String alertId = data.getStringExtra(EXTRA_RETURN_ALERT_ID);
            mRecyclerAdapter.notifyAlertViewed(alertId);
        }
    }

    private void initViews(View view) {
        ((SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_lay)).setOnRefreshListener(this);
    }

    private void initRecycler() {
        mRecyclerAdapter = new AlertListRecyclerAdapter(getActivity(), new ArrayList<>(), this,
                mType);
        mBinding.alertListRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        mBinding.alertListRecyclerView.setAdapter(mRecyclerAdapter);

        // The handler watches scrolling to call onNextPage and shows or hides the go-to-top
        // button.
        mPaginationScrollListener = new ScrollPaginationHandler(this, mBinding.alertListRecyclerView);
        mPaginationScrollListener.init();
        mPaginationScrollListener.setToTopButton(mBinding.goTopBtn);
    }

    private void initPresenter() {
        mPresenter.onViewCreated(this);
    }

    @Override
    public void removeDataFromAdapters(List<Alert> itemsToRemove) {
        // After removal the host receives the remaining item count rather than the removed count,
        // and the binding is re-fed so views bound to the data refresh.
        mRecyclerAdapter.removeData(itemsToRemove);
        if (mActivityCallback != null) {
            mActivityCallback.onDataReceived(mRecyclerAdapter.getItemCount(), mType != 1);
        }
        mBinding.setData(mRecyclerAdapter.getData());
    }

    /**
     * The presenter fetches the next page, which comes back through populateAlerts.
     */
    @Override
    public void onNextPage() {
        if (mPresenter != null) {
            mPresenter.retrieveNewPageData(getRestClient());
        }
    }

    @Override
    public boolean isCurrentVisible() {
        return getVisible();
    }

    @Override
    public void changeStatus(ListStatus status) {
        // Status changes are shown only on the visible pager page, so a hidden page keeps its rows
        // unchanged.
        if (isCurrentVisible()) {

            if (mRecyclerAdapter != null) {
                mRecyclerAdapter.notifyStatus(status);
            }
        }
    }

    /**
     * Returns false without a dialog when nothing is marked, and true once the confirmation dialog
     * is up; deletion itself only starts when the user confirms.
     */
    @Override
    public boolean removeData() {
        if (mPresenter != null && mPresenter.hasItemsToRemove()) {
            mCustomDialogService.showConfirmationDialog(
                    getString(R.string.sure_to_delete_selected_alerts),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Loading shows first, then the task deletes the presenter's marked
                            // items and reports back through the DeleteAlertsListener methods
                            // below.
                            setLoadingVisibility(true);
                            new DeleteAlertsTask(getActivity(), mPresenter.getItemsToRemove(), AlertListFragment.this).execute();
                            mCustomDialogService.dismissAllDialogs();
                        }
                    }
            );
            return true;
        }
        return false;
    }

    @Override
    public void populateAlerts(@Nullable List<? extends Alert> data) {
        // The host is told the size of this page only, not the adapter total, and only while this
        // page is visible; the adapter receives the rows either way.
        if (data != null && mActivityCallback != null && isCurrentVisible()) {
            mActivityCallback.onDataReceived(data.size(), mType != 1);
        }

        mRecyclerAdapter.addData((List<Alert>) data);
        mBinding.setData(mRecyclerAdapter.getData());
        // Clearing the loading flag lets the pagination handler request another page.
        mPaginationScrollListener.notifyLoading(false);
    }

    @Override
    public void setLoadingVisibility(final boolean show) {
        if (mBinding != null) {
            mBinding.setLoading(show);
            if (show) {
                mBinding.swipeRefreshLay.setRefreshing(true);
            } else {
                // Hiding the spinner goes through delayHideRefreshing, so it stays for one more
                // second.
                delayHideRefreshing();
            }
        }
    }

    @Override
    public void onAlertClick(Alert alert, String title, View view) {


        // Type 0 opens the matches list for the alert's id and title; type 1 opens the company
        // screen only when the row is a CompanyAlert; any other type ignores the click.
        switch (mType) {
            case 0:
                Intent intent = new Intent(getActivity(), MatchesListActivity.class);
                intent.putExtra(MatchesListActivity.Companion.getEXTRA_MATCHES_ALERT_ID(), alert.id);
                intent.putExtra(MatchesListActivity.Companion.getEXTRA_ALERT_TITLE(), title);
                startActivityForResult(intent, ALERT_LIST_REQUEST_CODE);

                break;
            case 1:

                if( alert instanceof CompanyAlert ){

                    CompanyAlert cAlert = (CompanyAlert)alert;

                    final Intent companyOffersIntent = new Intent(getActivity(), CompanyActivity.class);
                    companyOffersIntent.putExtra("company_id", cAlert.getCompanyId());
                    companyOffersIntent.putExtra("company_master_id", cAlert.getCompanyMasterId());
                    companyOffersIntent.putExtra("company_logo", cAlert.getCompanyLogo());
                    companyOffersIntent.putExtra("company_name", cAlert.getCompanyName());
                    companyOffersIntent.putExtra("first_page", 1);
                    startActivityForResult(companyOffersIntent, COMPANY_LIST_REQUEST_CODE);

                }

                break;
        }

    }

    @Override
    public void onAddToRemove(Alert alert) {
        mPresenter.addItemToRemove(alert);
    }

    /**
     * Inserts the alert as the first row; any exception from the adapter is shown as an error
     * dialog, and loading is hidden in both cases.
     */
    public void addNewAlert(Alert alert) {

        try {
            mRecyclerAdapter.addDataAtPosition(alert, 0);
            mBinding.setData(mRecyclerAdapter.getData());
        } catch (Exception e) {
            mCustomDialogService.showErrorDialog(getString(R.string.error_creating_alert));
        }
        setLoadingVisibility(false);
    }

    @Override
    public void onRefresh() {

        // The adapter is emptied before the presenter restarts, so fresh rows are not appended to
        // old ones.
        if (mRecyclerAdapter != null && mPresenter != null) {
            mRecyclerAdapter.reset();
            mPresenter.start(getRestClient());
        }
    }

    private void delayHideRefreshing() {

        // new Handler() posts to the looper of the calling thread, and the refresh spinner is
        // hidden 1000 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.swipeRefreshLay.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onAlertsDeletedSuccess(List<Alert> deletedAlerts) {
        setLoadingVisibility(false);
        mPresenter.clearItemsToRemove();
        if (mActivityCallback != null) {
            mActivityCallback.onDataDeleted(deletedAlerts);
        }
    }

    @Override
    public void onAlertsDeletedSuccessWithSomeErrors(List<Alert> deletedAlerts) {
        setLoadingVisibility(false);
        mPresenter.clearItemsToRemove();
        if (mActivityCallback != null) {
            mActivityCallback.onDataDeleted(deletedAlerts);
        }

    }

    @Override
    public void onAlertsDeletionFailed() {
        setLoadingVisibility(false);
    }

    @Override
    public void onClick(View v) {
        mPaginationScrollListener.showToTop(false);
        mBinding.alertListRecyclerView.scrollToPosition(0);
        mActivityCallback.onGoTop();
    }

    @NotNull
    @Override
    public String getAnalyticsName() {

        // Any type other than 0 or 1 yields the empty string.
        String string = "";
        switch (mType) {
            case 0:
                string = getString(R.string.alertlistingactivity);
                break;
            case 1:
                string = getString(R.string.companyfollowlist);
                break;

        }
        return string;
    }
}
