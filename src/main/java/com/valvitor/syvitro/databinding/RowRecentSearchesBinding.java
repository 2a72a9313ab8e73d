/*
 * Binds one recent-search row. The title, subtitle, filters text and new-jobs text come from a
 * RecentOffersUtils helper applied to an OfferSearch, and the row and delete clicks are forwarded
 * to a RecentOfferHolder. Each of the three setters sets its own dirty bit (0x1, 0x2 or 0x4) and
 * requests a rebind, and invalidateAll sets 0x8. executeBindings takes a snapshot of the flags and
 * tests three masks. It rewrites texts and the filters and subtitle visibility when utils, search
 * or full refresh is dirty (0xe), new-jobs visibility on search or full refresh (0xc), and click
 * listeners only on full refresh (0x8). Clicks arrive in _internalCallbackOnClick as source ids 1
 * and 2, and it reads the current holder at click time.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.holders.home.RecentOfferHolder;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.utils.RecentOffersUtils;

public class RowRecentSearchesBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // tag_view_content and icon_filters have no bound expressions, so they are found by id at
        // indices 7 and 8. That is why mapBindings is sized for 9 slots.
        sViewsWithIds.put(R.id.tag_view_content, 7);
        sViewsWithIds.put(R.id.icon_filters, 8);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.ImageButton deleteSearchImage;
    @android.support.annotation.NonNull
    public final android.widget.ImageView iconFilters;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    @android.support.annotation.NonNull
    private final android.widget.TextView newJobsText;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout filtersContainer;
    @android.support.annotation.NonNull
    public final android.widget.TextView tagFilters;
    @android.support.annotation.NonNull
    public final android.widget.TextView tagSubtitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tagTitle;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout tagViewContent;
    // variables
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.app.holders.home.RecentOfferHolder mView;
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.crosscutting.utils.RecentOffersUtils mRecentUtils;
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.app.search.entitiesORM.OfferSearch mOfferSearch;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mRowClickListener;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mDeleteClickListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RowRecentSearchesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.deleteSearchImage = (android.widget.ImageButton) bindings[6];
        this.deleteSearchImage.setTag(null);
        // iconFilters and tagViewContent are found by id, so unlike the other views their tags are
        // not cleared.
        this.iconFilters = (android.widget.ImageView) bindings[8];
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newJobsText = (android.widget.TextView) bindings[2];
        this.newJobsText.setTag(null);
        this.filtersContainer = (android.widget.LinearLayout) bindings[4];
        this.filtersContainer.setTag(null);
        this.tagFilters = (android.widget.TextView) bindings[5];
        this.tagFilters.setTag(null);
        this.tagSubtitle = (android.widget.TextView) bindings[3];
        this.tagSubtitle.setTag(null);
        this.tagTitle = (android.widget.TextView) bindings[1];
        this.tagTitle.setTag(null);
        this.tagViewContent = (android.widget.LinearLayout) bindings[7];
        setRootTag(root);
        // listeners
        mRowClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        mDeleteClickListener = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Runs after both listeners are assigned, so the first pass attaches non-null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings (0xe, 0xc, 0x8) includes 0x8, so an invalidation
                // rewrites texts, visibilities and listeners.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 93, 66 and 61 map to the holder, the utils and the search. Any other id returns
        // false, and a value of the wrong type throws ClassCastException.
        if (93 == variableId) {
            setView((com.valvitor.syvitro.app.holders.home.RecentOfferHolder) variable);
        }
        else if (66 == variableId) {
            setRecentUtils((com.valvitor.syvitro.crosscutting.utils.RecentOffersUtils) variable);
        }
        else if (61 == variableId) {
            setOfferSearch((com.valvitor.syvitro.app.search.entitiesORM.OfferSearch) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setView(@Nullable RecentOfferHolder View) {
        this.mView = View;
        synchronized(this) {
            // No mask in executeBindings tests 0x1, so a new holder rewrites no views. Clicks
            // still reach it because the callback reads mView when the click happens.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Nullable
    public RecentOfferHolder getView() {
        return mView;
    }

    public void setRecentUtils(@Nullable RecentOffersUtils RecentUtils) {
        this.mRecentUtils = RecentUtils;
        synchronized(this) {
            // 0x2 falls inside mask 0xe only, so a new helper recomputes texts and the filters and
            // subtitle visibility but not new-jobs visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(66);
        super.requestRebind();
    }
    @Nullable
    public RecentOffersUtils getRecentUtils() {
        return mRecentUtils;
    }

    public void setOfferSearch(@Nullable OfferSearch OfferSearch) {
        this.mOfferSearch = OfferSearch;
        synchronized(this) {
            // 0x4 falls inside both 0xe and 0xc, so a new search refreshes the texts and the
            // new-jobs visibility.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Nullable
    public OfferSearch getOfferSearch() {
        return mOfferSearch;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock keeps bits set by a concurrent setter for
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int subtitleVisibility = 0;
        java.lang.String newJobsTextRecentUtilsGetNewJobTittleRootLayoutContextOfferSearch = null;
        java.lang.String tagFiltersRecentUtilsGetFiltersOfferSearch = null;
        java.lang.String tagTitleRecentUtilsGetTitleRootLayoutContextOfferSearch = null;
        // The variables are read once into locals, so one pass uses a single consistent utils and
        // search pair even if a setter runs meanwhile.
        com.valvitor.syvitro.crosscutting.utils.RecentOffersUtils recentUtils = mRecentUtils;
        java.lang.String tagSubtitleRecentUtilsGetSubtitleOfferSearch = null;
        com.valvitor.syvitro.app.search.entitiesORM.OfferSearch offerSearch = mOfferSearch;
        int newJobsTextVisibility = 0;
        boolean offerSearchTotalNewJobsInt0 = false;
        int offerSearchTotalNewJobs = 0;
        int filtersContainerVisibility = 0;
        boolean filtersIsEmpty = false;
        boolean subtitleIsEmpty = false;

        if ((dirtyFlags & 0xeL) != 0) {


                // With a null helper all four strings stay null. isEmpty is then never called,
                // both empty flags stay false, and the filters container and subtitle become
                // VISIBLE with null text.
                if (recentUtils != null) {
                    // read recentUtils.getNewJobTittle(rootLayout.context, offerSearch)
                    newJobsTextRecentUtilsGetNewJobTittleRootLayoutContextOfferSearch = recentUtils.getNewJobTittle(getRoot().getContext(), offerSearch);
                    // read recentUtils.getTitle(rootLayout.context, offerSearch)
                    tagTitleRecentUtilsGetTitleRootLayoutContextOfferSearch = recentUtils.getTitle(getRoot().getContext(), offerSearch);
                    // read recentUtils.getFilters(offerSearch)
                    tagFiltersRecentUtilsGetFiltersOfferSearch = recentUtils.getFilters(offerSearch);
                    // read recentUtils.getSubtitle(offerSearch)
                    tagSubtitleRecentUtilsGetSubtitleOfferSearch = recentUtils.getSubtitle(offerSearch);
                }


                if (tagFiltersRecentUtilsGetFiltersOfferSearch != null) {
                    // read recentUtils.getFilters(offerSearch).isEmpty()
                    filtersIsEmpty = tagFiltersRecentUtilsGetFiltersOfferSearch.isEmpty();
                }
                // Records the branch taken for the filters visibility in the local flag copy, as
                // listed for flags 8 and 9 in the flag mapping.
                if((dirtyFlags & 0xeL) != 0) {
                    if(filtersIsEmpty) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }

                if (tagSubtitleRecentUtilsGetSubtitleOfferSearch != null) {
                    // read recentUtils.getSubtitle(offerSearch).isEmpty()
                    subtitleIsEmpty = tagSubtitleRecentUtilsGetSubtitleOfferSearch.isEmpty();
                }
                // The same branch recording for the subtitle visibility, flags 4 and 5 in the flag
                // mapping.
                if((dirtyFlags & 0xeL) != 0) {
                    if(subtitleIsEmpty) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read recentUtils.getFilters(offerSearch).isEmpty() ? View.GONE : View.VISIBLE
                    filtersContainerVisibility = filtersIsEmpty ? View.GONE : View.VISIBLE;
                    // read recentUtils.getSubtitle(offerSearch).isEmpty() ? View.GONE : View.VISIBLE
                    subtitleVisibility = subtitleIsEmpty ? View.GONE : View.VISIBLE;
            // New-jobs visibility depends only on offerSearch, so it is recomputed only for bits
            // 0x4 or 0x8. A change to the helper alone leaves it as it was.
            if ((dirtyFlags & 0xcL) != 0) {

                    // A null search leaves the count at 0. For example, totalNewJobs 3 gives
                    // VISIBLE, while 0, a negative count or a null search gives GONE.
                    if (offerSearch != null) {
                        // read offerSearch.totalNewJobs
                        offerSearchTotalNewJobs = offerSearch.getTotalNewJobs();
                    }


                    // read offerSearch.totalNewJobs > 0
                    offerSearchTotalNewJobsInt0 = offerSearchTotalNewJobs > 0;
                // Records the branch taken for the new-jobs visibility, flags 6 and 7 in the flag
                // mapping.
                if((dirtyFlags & 0xcL) != 0) {
                    if(offerSearchTotalNewJobsInt0) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read offerSearch.totalNewJobs > 0 ? View.VISIBLE : View.GONE
                    newJobsTextVisibility = offerSearchTotalNewJobsInt0 ? View.VISIBLE : View.GONE;
            }
        }
        // Listeners are attached only on a full refresh. They never change afterwards because the
        // holder is resolved at click time.
        if ((dirtyFlags & 0x8L) != 0) {

            this.deleteSearchImage.setOnClickListener(mDeleteClickListener);
            this.rootLayout.setOnClickListener(mRowClickListener);
        }
        // Writes the four texts together with the filters-container and subtitle visibility
        // computed above, all under the same 0xe condition.
        if ((dirtyFlags & 0xeL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.newJobsText, newJobsTextRecentUtilsGetNewJobTittleRootLayoutContextOfferSearch);
            this.filtersContainer.setVisibility(filtersContainerVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagFilters, tagFiltersRecentUtilsGetFiltersOfferSearch);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagSubtitle, tagSubtitleRecentUtilsGetSubtitleOfferSearch);
            this.tagSubtitle.setVisibility(subtitleVisibility);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tagTitle, tagTitleRecentUtilsGetTitleRootLayoutContextOfferSearch);
        }
        // New-jobs visibility is applied separately under 0xc, matching where it was computed. Its
        // text is still written under 0xe.
        if ((dirtyFlags & 0xcL) != 0) {

            this.newJobsText.setVisibility(newJobsTextVisibility);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Any source id other than 1 or 2 falls through and does nothing.
        switch(sourceId) {
            case 1: {
                // Reads mView when the click happens, so a holder set after binding receives it. A
                // null holder means the click is ignored.
                com.valvitor.syvitro.app.holders.home.RecentOfferHolder view = mView;
                boolean viewNotNull = view != null;
                // view != null
                if (viewNotNull) {


                    view.onClick();
                }
                break;
            }
            case 2: {
                // The delete button follows the same null check as the row, calling onDelete
                // instead of onClick.
                com.valvitor.syvitro.app.holders.home.RecentOfferHolder view = mView;
                boolean viewNotNull = view != null;
                // view != null
                if (viewNotNull) {


                    view.onDelete();
                }
                break;
            }
        }
    }
    @NonNull
    public static RowRecentSearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRecentSearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates row_recent_searches and lets DataBindingUtil create the binding for it.
        return (RowRecentSearchesBinding)DataBindingUtil.<RowRecentSearchesBinding>inflate(inflater, R.layout.row_recent_searches, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowRecentSearchesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRecentSearchesBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the resulting root directly.
        return bind(inflater.inflate(R.layout.row_recent_searches, null, false), bindingComponent);
    }
    @NonNull
    public static RowRecentSearchesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowRecentSearchesBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of row_recent_searches carries this tag. Any other view is rejected before
        // the constructor casts mapped slots to the wrong view types.
        if (!"layout/row_recent_searches_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowRecentSearchesBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): view
        flag 1 (0x2L): recentUtils
        flag 2 (0x4L): offerSearch
        flag 3 (0x8L): null
        flag 4 (0x10L): recentUtils.getSubtitle(offerSearch).isEmpty() ? View.GONE : View.VISIBLE
        flag 5 (0x20L): recentUtils.getSubtitle(offerSearch).isEmpty() ? View.GONE : View.VISIBLE
        flag 6 (0x40L): offerSearch.totalNewJobs > 0 ? View.VISIBLE : View.GONE
        flag 7 (0x80L): offerSearch.totalNewJobs > 0 ? View.VISIBLE : View.GONE
        flag 8 (0x100L): recentUtils.getFilters(offerSearch).isEmpty() ? View.GONE : View.VISIBLE
        flag 9 (0x200L): recentUtils.getFilters(offerSearch).isEmpty() ? View.GONE : View.VISIBLE
    flag mapping end*/
}
