/*
 * Shows a paged list of job offers for one alert inside a view-pager page and opens the offer
 * detail screen when an offer is tapped. newInstance stores the alert and notification ids as
 * arguments. onViewCreated turns those arguments into a presenter, sets up the recycler and scroll
 * pagination, then starts the presenter. Each later page is requested when the scroll handler
 * calls onNextPage. Results come back through populateMatches, which appends them to the adapter
 * and releases the handler's loading state.
 */
package com.valvitor.syvitro.app.screens.matches.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.adapters.offers.OffersRecyclerAdapter;
import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.holders.OffersViewHolder;
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler;
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;
import com.valvitor.syvitro.databinding.FragmentMatchesListBinding;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("ALL")
public class MatchesListFragment extends BaseViewPagerFragment implements ScrollPaginationHandler.OnNextPageListener,
        MVP.MatchesListView, OffersViewHolder.OnJobOfferClickListener {

    /**
     * Argument keys shared by newInstance and initPresenter; both must use the same constants for
     * the values to round-trip through the fragment arguments.
     */
    private static final String ARG_ALERT_ID = "arg1";
    private static final String ARG_NOTIFICATION_ID = "arg2";

    private OffersRecyclerAdapter mAdapter;
    private MatchesListPresenterImpl mPresenter;
    private ScrollPaginationHandler mPaginationScrollListener;
    private FragmentMatchesListBinding mBinding;

    public static MatchesListFragment newInstance(String alert, String notificationId) {
        MatchesListFragment fragment = new MatchesListFragment();

        Bundle args = new Bundle();
        args.putString(ARG_ALERT_ID, alert);
        args.putString(ARG_NOTIFICATION_ID, notificationId);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept in mBinding because initRecycler, populateMatches and
        // setLoadingVisibility reach the views through it; attachToParent is false since the
        // fragment framework adds the root view itself.
        mBinding = FragmentMatchesListBinding.inflate(inflater, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Presenter and recycler are built before start, so any view callback from the presenter,
        // such as populateMatches, finds mPresenter, mAdapter and the scroll handler already set.
        initPresenter();
        initRecycler();

        mPresenter.start(RestClient.getInstance(getActivity()));
    }

    @Override
    public void initFragment() {

    }

    private void initPresenter() {
        String alertId;
        // A missing argument bundle or a null alert falls back to the id "0", while the
        // notification id stays null when its key is absent.
        if (getArguments() != null && getArguments().getString(ARG_ALERT_ID) != null) {
            alertId = getArguments().getString(ARG_ALERT_ID);
        } else {
            alertId = "0";
        }

        String notificationId = null;
        if (getArguments() != null && getArguments().containsKey(ARG_NOTIFICATION_ID)) {
            notificationId = getArguments().getString(ARG_NOTIFICATION_ID);
        }
        mPresenter = new MatchesListPresenterImpl(this, alertId, notificationId, getString(R.string.matcheslistactivity));
    }

    private void initRecycler() {
        mBinding.matchesRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        // The adapter starts from an empty result with a total of 0 and is filled by addData calls
        // from populateMatches.
        mAdapter = new OffersRecyclerAdapter(new PaginatedListResult<JobOffer>(new ArrayList<>(), 0),
                true, true, getAnalyticsName());
        mAdapter.setOnOfferClickListener(this);
        mBinding.matchesRecycler.setAdapter(mAdapter);

        // The handler gets this fragment as its next-page listener, so scrolling the recycler
        // leads to onNextPage.
        mPaginationScrollListener = new ScrollPaginationHandler(this, mBinding.matchesRecycler);
        mPaginationScrollListener.init();
    }

    @Override
    public boolean isCurrentVisible() {
        return false;
    }

    @Override
    public void setVisibility(boolean isVisible) {

    }

    @Override
    public void onNextPage() {
        // The presenter fetches the following page and answers through populateMatches.
        mPresenter.retrieveNewPageData(RestClient.getInstance(getActivity()));
    }

    @Override
    public void populateMatches(@org.jetbrains.annotations.Nullable OffersPaginatedListResult matches) {
        // The binding receives only the items of the latest page, while the adapter appends them
        // under the presenter's current page number.
        mBinding.setMatches((ArrayList) matches.getItems());
        mAdapter.addData(matches, mPresenter.getMCurrentPage());
        // Clearing the loading flag after the data is added lets the scroll handler request the
        // next page.
        mPaginationScrollListener.notifyLoading(false);
    }

    @Override
    public void setLoadingVisibility(boolean show) {
        mBinding.setLoading(show);
    }

    @NotNull
    @Override
    public String getAnalyticsName() {
        return getString(R.string.matcheslistactivity);
    }

    @Override
    public void onOfferClick(JobOffer offer, int position, ListingIdParserService idsContainer, String orderBy) {
        // Converts an absolute adapter position into a 1-based page index assuming 20 offers per page,
        // e.g. position 45 gives page 3 and position 19 gives page 1.
        final int page = position / 20 + 1;

        final Intent detailIntent = new Intent(getActivity(), OfferDetailActivity.class);
        detailIntent.putExtra("extra1", new OfferSearch());
        detailIntent.putExtra("extra4", true);
        detailIntent.putStringArrayListExtra("extra2",
                (ArrayList<String>) idsContainer.getIds());
        // The detail screen receives the ids from the clicked list together with the derived page,
        // the absolute position and the presenter's total; 100 is the request code for the
        // returned result.
        DetailPaginationData params = new DetailPaginationData(page, position, mPresenter.getTotal());
        detailIntent.putExtra("extra3", params);
        startActivityForResult(detailIntent, 100);
    }
}
