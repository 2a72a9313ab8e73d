/*
 * Shows one page of a view pager that lists the user's job applications, sorted by a fragment
 * argument and filterable through newQuery. onViewCreated creates the presenter, applies the sort
 * argument to it, then builds the recycler, pagination listener and go-to-top button. The first
 * load runs from initFragment only while the page is visible, and the presenter then returns rows
 * through populateList and toggles the spinner through loadingVisibility. Marked rows are
 * collected in the presenter, and removeData confirms before DeleteAppliesTask runs; its success
 * callbacks clear the selection, inform the host and pass the deleted list back to the presenter.
 */
package com.valvitor.syvitro.app.screens.appliesList.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.appliesList.AppliesListRecyclerAdapter;
import com.valvitor.syvitro.app.listeners.FragmentListener;
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler;
import com.valvitor.syvitro.app.screens.detail.apply.ApplyDetailActivity;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.crosscutting.annotation.ListStatus;
import com.valvitor.syvitro.crosscutting.annotations.AppliesListSortBy;
import com.valvitor.syvitro.crosscutting.annotations.CandidateMatchProcessStatus;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseStatusClass;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.databinding.FragmentAppliesListBinding;
import com.valvitor.syvitro.domain.tasks.DeleteAppliesTask;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class AppliesListFragment extends BaseViewPagerFragment
        implements MVP.View, ScrollPaginationHandler.OnNextPageListener,
        BaseStatusClass<JobApplication>,
        AppliesListRecyclerAdapter.OnApplyClickListener,
        DeleteAppliesTask.DeleteAppliesListener,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    private FragmentListener<JobApplication> mActivityCallback;
    private FragmentAppliesListBinding mBinding;
    /**
     * Argument key for the sort order read by getSortBy.
     */
    private static final String ARG_ORDER_BY = "arg1";
    private AppliesListFragmentPresenterImpl mPresenter;
    private AppliesListRecyclerAdapter mRecyclerAdapter;
    private RecyclerView mRecycler;
    private ScrollPaginationHandler mPaginationScrollListener;
    private AppCompatImageView mToTopBtn;
    private CustomDialogService mCustomDialogService;
    /**
     * Passed to the host as the second onDataReceived argument and left true throughout this
     * class.
     */
    private boolean mShowStatusItems = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement FragmentListener or this cast throws; both onAttach overloads
        // set the same callback, whichever one the platform calls.
        mActivityCallback = (FragmentListener) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mActivityCallback = (FragmentListener) activity;
    }

    /**
     * Stays 0 unless the argument is 1 or 2; it is also sent with every next-page request.
     */
    @AppliesListSortBy
    private int mOrderBy;


    /**
     * Stores the sort order and the initial visibility flag as fragment arguments, which
     * onViewCreated and getSortBy read.
     */
    public static AppliesListFragment newInstance(@AppliesListSortBy int orderBy, boolean initVisible) {

        Bundle args = new Bundle();
        args.putInt(ARG_ORDER_BY, orderBy);
        args.putBoolean(BaseViewPagerFragment.Companion.getARG_VISIBLE(), initVisible);

        AppliesListFragment fragment = new AppliesListFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        // An inflate failure is logged and rethrown with its original cause.
        try {
            mBinding = FragmentAppliesListBinding.inflate(inflater, container, false);

        } catch (Exception e) {
            Log.d("ex", "Layout inflation failed", e);
            throw new RuntimeException(e);
        }

        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mCustomDialogService = new CustomDialogService(getActivity());
        setVisible(getArguments().getBoolean(BaseViewPagerFragment.Companion.getARG_VISIBLE()));
        // The presenter must exist before getSortBy, which calls setSortBy on it.
        initPresenter();
        getSortBy();
        initRecycler(view);
        mBinding.swipeRefreshLay.setOnRefreshListener(this);
    }

    private void initPresenter() {
        mPresenter = new AppliesListFragmentPresenterImpl(this, getString(R.string.applieslistactivity));
        mPresenter.initInteractors();
    }

    private void initRecycler(View view) {

        mRecycler = (RecyclerView) view.findViewById(R.id.fragment_applies_list_recycler_view);
        mRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,
                false));

        initRecyclerAdapter();

        mRecycler.setAdapter(mRecyclerAdapter);

        mPaginationScrollListener = new ScrollPaginationHandler(this, mRecycler);
        mPaginationScrollListener.init();

        // The pagination handler controls when this button is visible, and this fragment handles
        // its click.
        mToTopBtn = (AppCompatImageView) view.findViewById(R.id.to_top_button);
        mPaginationScrollListener.setToTopButton(mToTopBtn);
        mToTopBtn.setOnClickListener(this);
    }

    private void initRecyclerAdapter() {
        mRecyclerAdapter = new AppliesListRecyclerAdapter(getActivity(),
                new ArrayList<>(), this);
    }

    private void getSortBy() {

        // E.g. argument 2 sets mOrderBy to 2 and calls setSortBy(2); argument 5 matches no case,
        // so setSortBy receives the unchanged 0.
        int arg = getArguments().getInt(ARG_ORDER_BY);

        // 0 keeps the presenter's default sort order
        if (arg != 0) {
            switch (arg) {
                case 1:
                    mOrderBy = 1;
                    break;
                case 2:
                    mOrderBy = 2;
                    break;
            }
            mPresenter.setSortBy(mOrderBy);
        }
    }

    @Override
    public void populateList(List<JobApplication> data) {

        // Null data skips the adapter and the host callback, but the adapter's rows are still
        // bound and the loading state still ends.
        if (data != null) {
            mRecyclerAdapter.addData(data);
            if (mActivityCallback != null) {
                mActivityCallback.onDataReceived(data.size(), mShowStatusItems);
            }
        }
        mBinding.setData(mRecyclerAdapter.getData());
        // Clearing the loading flag lets the pagination handler request another page.
        mPaginationScrollListener.notifyLoading(false);
    }

    @Override
    public void loadingVisibility(final boolean show) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mBinding.setLoading(show);
                    if (show) {
                        mBinding.swipeRefreshLay.setRefreshing(true);
                    } else {
                        delayHideRefreshing();
                    }
                }
            });
        }
    }

    /**
     * Clearing the initialized flag lets initFragment restart loading with the new filter; a
     * hidden page keeps the filter and the emptied adapter until initFragment runs while it is
     * visible.
     */
    public void newQuery(@CandidateMatchProcessStatus int filter) {
        if (mPresenter != null && mRecyclerAdapter != null) {
            setInitialized(false);
            mPresenter.setFilter(filter);
            mRecyclerAdapter.reset();
            initFragment();
        }
    }

    @Override
    public void initFragment() {
        // Unlike the alert list, the first load also waits for this page to be visible.
        if (!isInitialized() && mPresenter != null && getVisible()) {
            mPresenter.start(getRestClient());
            setInitialized(true);
        }
    }

    @Override
    public void onNextPage() {
        // No null check on mPresenter here, unlike the alert list, and the current sort order goes
        // with every page request.
        mPresenter.getNewPage(getRestClient(), mOrderBy);
    }

    @Override
    public void onApplyClick(JobApplication apply) {
        goToDetail(apply, false);
    }

    @Override
    public void onReportBtnClick(JobApplication apply) {
        goToDetail(apply, true);
    }

    @Override
    public void onAddToRemove(JobApplication apply) {
        mPresenter.addItemToRemove(apply);
    }

    /**
     * The report flag marks whether the detail screen shows its report option; the screen is
     * started without a result, so nothing updates on return.
     */
    private void goToDetail(JobApplication apply, boolean report) {
        Intent detailIntent = new Intent(getActivity(), ApplyDetailActivity.class);
        detailIntent.putExtra("extra_apply_id", apply.id);
        detailIntent.putExtra("extra_offer_id", apply.jobOfferId);
        detailIntent.putExtra("extra_show_report", report);
        startActivity(detailIntent);
    }

    @Override
    public void changeStatus(ListStatus status) {
        if (isCurrentVisible()) {
            if (mRecyclerAdapter != null) {
                mRecyclerAdapter.notifyStatus(status);
            }
        }
    }

    @Override
    public boolean isCurrentVisible() {
        return getVisible();
    }

    @Override
    public boolean removeData() {
        // Returns false without a dialog when nothing is marked; otherwise the dialog is shown and
        // true returned before any deletion runs.
        if (!mPresenter.hasItemsToRemove()){
            return false;
        }
        mCustomDialogService.showConfirmationDialog(
                getString(R.string.confirm_delete_match),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadingVisibility(true);
                        new DeleteAppliesTask(getActivity(), mPresenter.getItemsToRemove(), AppliesListFragment.this).execute();
                        mCustomDialogService.dismissAllDialogs();
                    }
                }
        );
        return true;
    }

    @Override
    public void removeDataFromAdapters(List<JobApplication> itemsToRemove) {
        mRecyclerAdapter.removeData(itemsToRemove);
        // The host receives the remaining item count, and only while this page is visible.
        if (mActivityCallback != null && getVisible()) {
            mActivityCallback.onDataReceived(mRecyclerAdapter.getItemCount(), mShowStatusItems);
        }
        mBinding.setData(mRecyclerAdapter.getData());
    }

    @Override
    public void onAppliesDeletedSuccess(List<JobApplication> deletedApplies) {
        loadingVisibility(false);
        mPresenter.clearItemsToRemove();
        if(mActivityCallback != null) {
            mActivityCallback.onDataDeleted(deletedApplies);
        }
        mPresenter.updateApplies(deletedApplies);
    }

    @Override
    public void onAppliesDeletedSuccessWithSomeErrors(List<JobApplication> deletedApplies) {
        loadingVisibility(false);
        mPresenter.clearItemsToRemove();
        if(mActivityCallback != null) {
            mActivityCallback.onDataDeleted(deletedApplies);
        }
        mPresenter.updateApplies(deletedApplies);

    }

    @Override
    public void onAppliesDeletionFailed() {
        // The marked items are not cleared, so the same selection stays in place.
        loadingVisibility(false);
    }

    @Override
    public void onRefresh() {
        mRecyclerAdapter.reset();
        mPresenter.start(getRestClient());
    }

    private void delayHideRefreshing() {
        // new Handler() posts to the calling thread's looper, and the spinner is hidden 1000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mBinding.swipeRefreshLay.setRefreshing(false);
            }
        }, 1000);
    }

    @Override
    public void onClick(View v) {
        // Hides the go-to-top button, jumps to the first row and tells the host.
        mPaginationScrollListener.showToTop(false);
        mRecycler.scrollToPosition(0);
        mActivityCallback.onGoTop();
    }

    @NotNull
    @Override
    public String getAnalyticsName() {
        return getString(R.string.applieslistactivity);
    }
}
