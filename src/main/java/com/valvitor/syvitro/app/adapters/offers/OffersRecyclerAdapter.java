/*
 * Backs a paginated RecyclerView of job offers with an optional total-count header at position 0
 * and an optional loading footer after the last offer. The header takes a slot in mData itself,
 * filled by an empty JobOffer, so adapter positions index mData directly. Each addData call
 * appends a page, records the total and company name, stores the offer ids in the id container,
 * sets the footer from the total and page number, and fetches a stored application for each new
 * offer into mApplications, which offer rows read when bound.
 */
package com.valvitor.syvitro.app.adapters.offers;

import android.arch.lifecycle.LiveData;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.FooterViewHolder;
import com.valvitor.syvitro.app.holders.HeaderTotalOffersViewHolder;
import com.valvitor.syvitro.app.holders.OffersViewHolder;
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService;
import com.valvitor.syvitro.app.services.ListingIdParserService;
import com.valvitor.syvitro.crosscutting.commons.BaseViewHolder;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.data.entities.response.OffersPaginatedListResult;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

public class OffersRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {


    private static final int VIEW_TYPE_OFFER = 0;
    private static final int VIEW_TYPE_FOOTER = 2;
    public static final int VIEW_TYPE_TOTAL_OFFERS_INFO_HEADER = 3;

    /**
     * Holds the offers and, when the header is shown, an empty placeholder at index 0 that only
     * the header row uses.
     */
    protected List<JobOffer> mData;
    /**
     * Maps an offer id to its application; an offer with none has no entry, so its row is bound
     * with null.
     */
    private Map<String, JobApplication> mApplications;

    private ListingIdParserService mIdsContainer;

    private final JobApplicationService mJobApplicationService;

    private OffersViewHolder.OnJobOfferClickListener mOnOfferClickListener;

    private boolean footerVisible;

    protected boolean mShowHeader;
    private boolean mShowCompanyRatings = true;
    private int mTotalOffers;
    /**
     * 1 when the header is shown, else 0; handed to each offer row.
     */
    private int mHeaderOffset;

    String mCompanyName;
    String listTitle = "";



    public OffersRecyclerAdapter(PaginatedListResult<JobOffer> data, boolean showHeader, boolean showCompanyRatings) {
        mApplications = new LinkedHashMap<>();

        mData = data.getItems();
        mShowHeader = showHeader;
        mShowCompanyRatings = showCompanyRatings;

        mJobApplicationService = new JobApplicationService();

        mHeaderOffset = !mShowHeader ? 0 : 1;

        mIdsContainer = new ListingIdParserService();
    }

    public OffersRecyclerAdapter(PaginatedListResult<JobOffer> data, boolean showHeader, boolean showCompanyRatings, String listname) {
        mApplications = new LinkedHashMap<>();

        mData = data.getItems();
        mShowHeader = showHeader;
        mShowCompanyRatings = showCompanyRatings;

        mJobApplicationService = new JobApplicationService();

        mHeaderOffset = !mShowHeader ? 0 : 1;

        mIdsContainer = new ListingIdParserService();

        listTitle = listname;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_OFFER:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.v3_row_job_offer, parent, false);
                return new OffersViewHolder(view, parent.getContext(), listTitle);
            case VIEW_TYPE_FOOTER:
                View loadingView = LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_list_footer, parent, false);
                return new FooterViewHolder(loadingView);
            case VIEW_TYPE_TOTAL_OFFERS_INFO_HEADER:
                View headerView = LayoutInflater.from(parent.getContext()).inflate(R.layout.total_header_layout, parent, false);
                return new HeaderTotalOffersViewHolder(headerView, parent.getContext());
            default:
                return null;
        }
    }

    @Override
    public void onViewDetachedFromWindow(BaseViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Footer rows fall to the default case: they are only inflated, never bound with data.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_OFFER:
                // Position indexes mData directly, which works because the header placeholder
                // fills index 0.
                JobOffer currentOffer = mData.get(position);
                ((OffersViewHolder) holder).bindOffer(currentOffer);
                ((OffersViewHolder) holder).bindJobApplication(mApplications.get(currentOffer.id));
                ((OffersViewHolder) holder).bindCallback(mOnOfferClickListener);
                ((OffersViewHolder) holder).seetOffset(mHeaderOffset);
                ((OffersViewHolder) holder).bindIdsContainer(mIdsContainer);
                ((OffersViewHolder) holder).showCompanyRatings(mShowCompanyRatings);
                ((OffersViewHolder) holder).buildAd();
                holder.buildData();
                break;
            case VIEW_TYPE_TOTAL_OFFERS_INFO_HEADER:
                ((HeaderTotalOffersViewHolder) holder).setTotal(mTotalOffers);
                ((HeaderTotalOffersViewHolder) holder).bindCompanyName(mCompanyName);
                holder.buildData();
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The header is already counted inside mData, so only the footer adds a row: with a header
        // and 20 offers mData holds 21 entries and the footer sits at position 21.
        return mData.size() + (footerVisible ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs first, so with a header shown position 0 is never an offer. The
        // footer is an extra row after the last element of mData.
        return position == 0 && mShowHeader ? VIEW_TYPE_TOTAL_OFFERS_INFO_HEADER : position == mData.size() && footerVisible ? VIEW_TYPE_FOOTER : VIEW_TYPE_OFFER;
    }


    public void setOnOfferClickListener(OffersViewHolder.OnJobOfferClickListener onOfferClickListener) {
        mOnOfferClickListener = onOfferClickListener;
    }

    /**
     * Page 1 replaces the list, so the old rows are cleared first; a null result or a null item
     * list then leaves the list empty or unchanged.
     */
    public void addData(OffersPaginatedListResult newData, int queryPage) {
        if (queryPage == 1) {
            int itemCount = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
        if (newData != null && newData.getItems() != null) {
            // newIndex is taken before the placeholder is added, so the later application lookup
            // starts at the first slot this call filled, the placeholder included.
            int newIndex = mData.size();
            // The placeholder is added only to an empty list, so later pages do not add another.
            if (newIndex == 0 && mShowHeader) {
                mData.add(new JobOffer());
            }
            mTotalOffers = newData.getTotal();
            mData.addAll(newData.getItems());
            addNewIdsToContainer();
            // The company name is kept from the last page that carried a non-empty one.
            if (newData.getCompany() != null && newData.getCompany().getCompanyName() != null && !newData.getCompany().getCompanyName().isEmpty())
                mCompanyName = newData.getCompany().getCompanyName();
            checkFooterVisibility(newData.getTotal(), queryPage);
            obtainApplications(newIndex);
            // The rows and the footer may both have changed, so the whole list is redrawn.
            notifyDataSetChanged();
        }
    }

    /**
     * Works like the other addData, except that the header total comes from liveTotal's current
     * value while the footer still uses the page total; liveTotal must hold a value, since it is
     * unboxed into an int.
     */
    public void addData(OffersPaginatedListResult newData, int queryPage, LiveData<Integer> liveTotal) {
        if (queryPage == 1) {
            int itemCount = mData.size();
            mData.clear();
            notifyItemRangeRemoved(0, itemCount);
        }
        if (newData != null && newData.getItems() != null) {
            int newIndex = mData.size();
            if (newIndex == 0 && mShowHeader) {
                mData.add(new JobOffer());
            }
            mTotalOffers = liveTotal.getValue();
            mData.addAll(newData.getItems());
            addNewIdsToContainer();
            if (newData.getCompany() != null && newData.getCompany().getCompanyName() != null && !newData.getCompany().getCompanyName().isEmpty())
                mCompanyName = newData.getCompany().getCompanyName();
            checkFooterVisibility(newData.getTotal(), queryPage);
            obtainApplications(newIndex);
            notifyDataSetChanged();
        }
    }

    /**
     * Shows the footer while items remain beyond the pages loaded: with total 45, page 2 gives 45
     * - 40 = 5 and shows it, and page 3 gives -15 and hides it.
     */
    protected void checkFooterVisibility(int total, int queryPage) {
        // 20 items per page
        setFooterVisibility((total - (queryPage * 20)) > 0);
    }

    /**
     * Walks mData from newIndex to the end, skips ids already mapped and stores only non-null
     * results, so known applications are not fetched again for later pages.
     */
    protected void obtainApplications(int newIndex) {
        for (ListIterator<JobOffer> iter = mData.listIterator(newIndex); iter.hasNext(); ) {
            JobOffer offer = iter.next();
            if (!mApplications.containsKey(offer.id)) {
                JobApplication jobApplication = mJobApplicationService.get(offer.id);
                if (jobApplication != null)
                    mApplications.put(offer.id, jobApplication);
            }
        }
    }

    protected void addNewIdsToContainer() {
        // The whole list is passed each time, not just the new page.
        mIdsContainer.storeIdsInternallyFrom((List) mData);
    }

    /**
     * Clears offers, ids and applications; the footer flag and the total keep their values.
     */
    public void reset() {
        mData.clear();
        notifyDataSetChanged();
        mIdsContainer.clear();
        mApplications.clear();
    }

    /**
     * Returns a new list, so callers cannot change the adapter's rows through it.
     */
    public ArrayList<Parcelable> getData() {
        return new ArrayList<>(mData);
    }

    private void setFooterVisibility(boolean visible){
        footerVisible = visible;
    }

    /**
     * Drops every cached application and fetches them again for all offers from index 0, so a new
     * application appears on its row after the redraw.
     */
    public void newApply() {
        mApplications.clear();
        obtainApplications(0);
        notifyDataSetChanged();
    }

    /**
     * Returns the iterator's next index after the match, so a match at index 3 gives 4; gives -1
     * when no offer with a non-null id equals idToSearch.
     */
    private int getPositionById(String idToSearch){

        for(ListIterator<JobOffer> iter = mData.listIterator(); iter.hasNext();){
            JobOffer jobOffer = iter.next();
            if (jobOffer != null && jobOffer.id != null && jobOffer.id.equals(idToSearch)) {
                return iter.nextIndex();
            }
        }

        return -1;
    }

}
