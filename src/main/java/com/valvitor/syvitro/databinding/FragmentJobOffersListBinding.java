/*
 * Binds the job-offers list layout to three state values and sets the visibility of three views
 * from them: the offers recycler, the loading spinner and the empty-state container. The setters
 * for total offers, loading and initialized store the value, OR a bit into mDirtyFlags under the
 * object lock, notify listeners and request a rebind. executeBindings later takes the bits, resets
 * them to zero and updates only the views whose bits are set. invalidateAll sets a bit that
 * refreshes every view, and the constructor calls it once so the first pass fills all three. The
 * inflate and bind factories create instances, and bind first checks the root view's layout tag.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.offers.fragment.OfferListViewModel;

public class FragmentJobOffersListBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;

    /**
     * Maps the ids of views that have no binding expressions to fixed slots 4 to 6 in the array
     * that mapBindings fills, so the constructor can pick them out by index.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull

    public final AppCompatImageView EmptyStateIcon;

    @NonNull

    private final RelativeLayout rootLayout;

    @NonNull

    public final LinearLayout noDataView;

    @NonNull

    public final NestedScrollView noDataViewContainer;

    @NonNull

    public final RecyclerView offersRecycler;

    @NonNull

    public final ProgressBar pgb;

    @NonNull

    public final AppCompatImageView toTopBtn;
    @Nullable
    private OfferListViewModel mViewModel;
    @Nullable
    private int mTotalOffers;
    @Nullable
    private boolean mShowError;
    @Nullable
    private boolean mLoading;
    @Nullable
    private boolean mInitialized;
    /**
     * Bit set of pending updates: 0x1 total offers, 0x4 loading, 0x8 initialized, 0x20 full
     * refresh. It starts as all ones, but the constructor's invalidateAll replaces that with 0x20
     * before any binding runs.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.no_data_view, 4);
        sViewsWithIds.put(R.id.EmptyStateIcon, 5);
        sViewsWithIds.put(R.id.toTopBtn, 6);
    }

    public FragmentJobOffersListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the seven views into one array. Slots 0 to 3 are found through their binding
        // tags, which the following lines clear with setTag(null); slots 4 to 6 come from the id
        // table.
        Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.EmptyStateIcon = (AppCompatImageView) bindings[5];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDataView = (LinearLayout) bindings[4];
        this.noDataViewContainer = (NestedScrollView) bindings[2];
        this.noDataViewContainer.setTag(null);
        this.offersRecycler = (RecyclerView) bindings[1];
        this.offersRecycler.setTag(null);
        this.pgb = (ProgressBar) bindings[3];
        this.pgb.setTag(null);
        this.toTopBtn = (AppCompatImageView) bindings[6];
        // Links this binding to the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x20 bit alone falls inside all three masks
            // that executeBindings tests, so it refreshes every view.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from any setter call or invalidateAll until the next executeBindings clears the
        // flags.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false, so the caller can tell that the variable doesn't belong to
        // this layout. For a known id, a value of the wrong type fails in the cast, and a null
        // passed for the int or boolean setters fails on unboxing.
        boolean variableSet = true;
        if (86 == variableId) {
            setTotalOffers((Integer) variable);
        } else if (75 == variableId) {
            setShowError((Boolean) variable);
        } else if (51 == variableId) {
            setLoading((Boolean) variable);
        } else if (45 == variableId) {
            setInitialized((Boolean) variable);
        } else if (94 == variableId) {
            setViewModel((OfferListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTotalOffers(int TotalOffers) {
        this.mTotalOffers = TotalOffers;
        // The bit is marked under the same lock that executeBindings uses for its reset, so a
        // change made after that reset stays pending for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    public int getTotalOffers() {
        return mTotalOffers;
    }

    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
    }

    public boolean getShowError() {
        return mShowError;
    }

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    public boolean getLoading() {
        return mLoading;
    }

    public void setInitialized(boolean Initialized) {
        this.mInitialized = Initialized;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }

    public boolean getInitialized() {
        return mInitialized;
    }

    public void setViewModel(@Nullable OfferListViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }

    @Nullable
    public OfferListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits in one locked step; the views below change only for
        // bits found in this snapshot.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int totalOffersViewVISIBLEViewGONE = 0;
        boolean totalOffersGreaterThanZero = false;
        int loadingViewVISIBLEViewGONE = 0;
        int showNoData = 0;
        int totalOffers = mTotalOffers;
        boolean loading = mLoading;
        boolean initialized = mInitialized;

        // 0x2d covers total offers, loading, initialized and full refresh. Any of these needs the
        // greater-than-zero test, because both the recycler and the empty state depend on it.
        if ((dirtyFlags & 0x2dL) != 0) {
            totalOffersGreaterThanZero = totalOffers > 0;
            if ((dirtyFlags & 0x21L) != 0) {
                totalOffersViewVISIBLEViewGONE = ((totalOffersGreaterThanZero) ? View.VISIBLE : View.GONE);
            }
        }

        // Only a change to loading or a full refresh (0x24) touches the spinner.
        if ((dirtyFlags & 0x24L) != 0) {
            loadingViewVISIBLEViewGONE = ((loading) ? View.VISIBLE : View.GONE);
        }

        if ((dirtyFlags & 0x2dL) != 0) {
            // the empty state shows only once initialized, with no offers and nothing loading
            showNoData = ((totalOffersGreaterThanZero || loading || !initialized) ? View.GONE : View.VISIBLE);
        }
        // Example: total 0, loading false and initialized true leave the container VISIBLE, the
        // recycler GONE and the spinner GONE. With a total of 3, the container is GONE and the
        // recycler VISIBLE.
        if ((dirtyFlags & 0x2dL) != 0) {
            this.noDataViewContainer.setVisibility(showNoData);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.offersRecycler.setVisibility(totalOffersViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.pgb.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
    // Inflate
    @NonNull
    public static FragmentJobOffersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJobOffersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentJobOffersListBinding>inflate(inflater, R.layout.fragment_job_offers_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentJobOffersListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and no attach, then hands the view to bind, which checks its layout
     * tag before constructing the binding.
     */
    @NonNull
    public static FragmentJobOffersListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_job_offers_list, null, false), bindingComponent);
    }
    // Bind
    @NonNull
    public static FragmentJobOffersListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentJobOffersListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view throws a RuntimeException
        // instead of giving a binding whose casts would not match.
        if (!"layout/fragment_job_offers_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentJobOffersListBinding(bindingComponent, view);
    }
    // End of bind methods
}
