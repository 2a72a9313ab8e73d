/*
 * Holds typed references to the views of the offers list layout and seven values a caller can pass
 * in, on top of the Android data binding base class. A view tree arrives either through one of the
 * inflate overloads or through bind, which checks the root's tag before the constructor runs. The
 * constructor has mapBindings walk the tree into a 21-slot array, using the static id-to-slot
 * table for slots 3 to 20 and view tags for slots 0 to 2, then reads each view from its slot.
 * Values reach the fields through setVariable or the typed setters. The dirty-flag word is guarded
 * by locking the instance and only records whether a rebind is pending; executeBindings clears it
 * without touching any view.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.customViews.chipsLayout.OfferSearchChipsLayout;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;

public class ActivityOffersListBinding extends ViewDataBinding {
    /**
     * Null because this layout has no included layouts, so mapBindings creates no nested bindings
     * here.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings returns; the static block fills
     * it, and each slot must match the index the constructor reads.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Slots 3 and 4 are typed only as View, so a caller needs a cast to use anything beyond View
     * methods.
     */
    @Nullable
    public final View toolBar;
    @Nullable
    public final View tablayout;
    @NonNull
    public final FloatingActionButton advancedFiltersFab;
    @NonNull
    public final TextView advancedFiltersTextbutton;
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final FrameLayout autocompletePositionContainer;
    @NonNull
    public final ImageView cancelSearch;
    @NonNull
    public final OfferSearchChipsLayout chipsContainerRoot;
    @NonNull
    public final LinearLayout clearPosition;
    @NonNull
    public final CollapsingToolbarLayout collapsingLayout;
    @NonNull
    public final FrameLayout filterContainer;
    @NonNull
    public final DelayAutocompleteTextView homeAutocompletePosition;
    @NonNull
    public final ProgressBar offersListLoading;
    @NonNull
    public final ViewPager offersViewPager;
    @NonNull
    public final LinearLayout positionSearchOverlay;
    @NonNull
    public final View preLollipopShadow;
    @NonNull
    public final ImageView searchIcon;
    @NonNull
    public final FrameLayout toolBarContainer;
    /**
     * The view in slot 0, found by its layout tag rather than by an id; it is private, so callers
     * reach it through getRoot.
     */
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout contentLayout;
    /**
     * A CoordinatorLayout found by id in slot 5; despite its name it is not the binding's root
     * view, which is rootFrame.
     */
    @NonNull
    public final CoordinatorLayout rootView;
    /**
     * The boxed values may be null; the three primitive ones start as false.
     */
    private Boolean mExpandedSearchArea;
    private boolean mLogged;
    private Boolean mAnimate;
    private Integer mTotalOffers;
    private boolean mExpandCollapseVisible;
    private String mPortal;
    private boolean mExpandCollapseEnabled;
    /**
     * Starts with every bit set, so hasPendingBindings reports true even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ActivityOffersListBinding(DataBindingComponent bindingComponent, View root) {
        // The 0 tells the base class that no observable fields are watched, which is why
        // onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        // Fills 21 slots: ids listed in sViewsWithIds land in slots 3 to 20, and the three tagged
        // containers in slots 0 to 2.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds);
        this.advancedFiltersFab = (FloatingActionButton) bindings[17];
        this.advancedFiltersTextbutton = (TextView) bindings[18];
        this.appBar = (AppBarLayout) bindings[6];
        this.autocompletePositionContainer = (FrameLayout) bindings[9];
        this.cancelSearch = (ImageView) bindings[11];
        this.chipsContainerRoot = (OfferSearchChipsLayout) bindings[16];
        this.clearPosition = (LinearLayout) bindings[12];
        this.collapsingLayout = (CollapsingToolbarLayout) bindings[7];
        this.filterContainer = (FrameLayout) bindings[19];
        this.homeAutocompletePosition = (DelayAutocompleteTextView) bindings[10];
        this.rootFrame = (FrameLayout) bindings[0];
        // The tag that let mapBindings find this view is cleared once the reference is held.
        this.rootFrame.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.offersListLoading = (ProgressBar) bindings[13];
        this.offersViewPager = (ViewPager) bindings[15];
        this.positionSearchOverlay = (LinearLayout) bindings[20];
        this.preLollipopShadow = (View) bindings[14];
        this.rootView = (CoordinatorLayout) bindings[5];
        this.searchIcon = (ImageView) bindings[8];
        this.tablayout = (View) bindings[4];
        this.toolBar = (View) bindings[3];
        this.toolBarContainer = (FrameLayout) bindings[1];
        this.toolBarContainer.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil.getBinding can find it from
        // the view later.
        this.setRootTag(root);
        // Marks everything dirty and schedules the first rebind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any earlier bits, including the initial -1, are replaced
            // by the single 0x80 bit.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero bit counts as pending, and only executeBindings resets the word to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (52 == variableId) {
            setLogged((Boolean) variable);
        } else if (6 == variableId) {
            setAnimate((Boolean) variable);
        } else if (62 == variableId) {
            setPortal((String) variable);
        } else if (31 == variableId) {
            setExpandCollapseEnabled((Boolean) variable);
        } else if (86 == variableId) {
            setTotalOffers((Integer) variable);
        } else if (32 == variableId) {
            setExpandCollapseVisible((Boolean) variable);
        } else if (34 == variableId) {
            setExpandedSearchArea((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each setter only stores its value for the matching getter; none sets a dirty bit or requests
     * a rebind, so no view changes as a result.
     */
    public void setLogged(boolean Logged) {
        this.mLogged = Logged;
    }

    public boolean getLogged() {
        return mLogged;
    }

    public void setAnimate(@Nullable Boolean Animate) {
        this.mAnimate = Animate;
    }

    @Nullable
    public Boolean getAnimate() {
        return mAnimate;
    }

    public void setPortal(@Nullable String Portal) {
        this.mPortal = Portal;
    }

    @Nullable
    public String getPortal() {
        return mPortal;
    }

    public void setExpandCollapseEnabled(boolean ExpandCollapseEnabled) {
        this.mExpandCollapseEnabled = ExpandCollapseEnabled;
    }

    public boolean getExpandCollapseEnabled() {
        return mExpandCollapseEnabled;
    }

    public void setTotalOffers(@Nullable Integer TotalOffers) {
        this.mTotalOffers = TotalOffers;
    }

    @Nullable
    public Integer getTotalOffers() {
        return mTotalOffers;
    }

    public void setExpandCollapseVisible(boolean ExpandCollapseVisible) {
        this.mExpandCollapseVisible = ExpandCollapseVisible;
    }

    public boolean getExpandCollapseVisible() {
        return mExpandCollapseVisible;
    }

    public void setExpandedSearchArea(@Nullable Boolean ExpandedSearchArea) {
        this.mExpandedSearchArea = ExpandedSearchArea;
    }

    @Nullable
    public Boolean getExpandedSearchArea() {
        return mExpandedSearchArea;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset under the same lock as the writers, so a concurrent
        // invalidateAll is either seen here or left pending for the next pass; no view updates
        // follow.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static ActivityOffersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOffersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOffersListBinding)DataBindingUtil.inflate(inflater, R.layout.activity_offers_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOffersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOffersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_offers_list, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOffersListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOffersListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Calling equals on the literal means a view with no tag also fails here, with "null" in
        // the message; a view from another layout is rejected before any cast in the constructor.
        if (!"layout/activity_offers_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOffersListBinding(bindingComponent, view);
    }
    static {
        // Slots start at 3 because 0 to 2 are taken by tagged views; for example,
        // R.id.offers_view_pager maps to 15, which the constructor reads into offersViewPager.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.tabs, 4);
        sViewsWithIds.put(R.id.root_view, 5);
        sViewsWithIds.put(R.id.app_bar, 6);
        sViewsWithIds.put(R.id.collapsing_layout, 7);
        sViewsWithIds.put(R.id.search_icon, 8);
        sViewsWithIds.put(R.id.autocomplete_position_container, 9);
        sViewsWithIds.put(R.id.home_autocomplete_position, 10);
        sViewsWithIds.put(R.id.cancel_search, 11);
        sViewsWithIds.put(R.id.clear_position, 12);
        sViewsWithIds.put(R.id.offers_list_loading, 13);
        sViewsWithIds.put(R.id.pre_lollipop_shadow, 14);
        sViewsWithIds.put(R.id.offers_view_pager, 15);
        sViewsWithIds.put(R.id.chips_container_root, 16);
        sViewsWithIds.put(R.id.advanced_filters_fab, 17);
        sViewsWithIds.put(R.id.advanced_filters_textbutton, 18);
        sViewsWithIds.put(R.id.filter_container, 19);
        sViewsWithIds.put(R.id.position_search_overlay, 20);
    }
}
