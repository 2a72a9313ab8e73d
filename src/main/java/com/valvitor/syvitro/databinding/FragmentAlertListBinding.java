/*
 * Binds the alert list layout's views to two variables, a loading flag and a data list, and keeps
 * the empty-state panel's visibility in step with them. Setters store the value, set a dirty bit
 * under the object's lock and request a rebind. executeBindings later takes and clears those bits,
 * and recomputes and applies only what they mark. Bit 0x1 marks the loading flag, 0x2 the list and
 * 0x4 a full invalidation, so a test against 0x7 means anything changed. Instances come from the
 * static inflate and bind methods, which all end in the constructor.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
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

import java.util.List;

public class FragmentAlertListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView EmptyStateIcon;

    @NonNull
    public final RecyclerView alertListRecyclerView;

    @NonNull
    public final AppCompatImageView goTopBtn;

    @NonNull
    public final LinearLayout noDataView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLay;

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final ProgressBar loadingProgressBar;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x4 before any
     * binding runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots in the array that mapBindings fills; slots 0 to 2 are left for
        // the views found through their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.EmptyStateIcon, 3);
        sViewsWithIds.put(R.id.swipe_refresh_lay, 4);
        sViewsWithIds.put(R.id.alert_list_recycler_view, 5);
        sViewsWithIds.put(R.id.go_top_btn, 6);
    }

    public FragmentAlertListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Seven slots: 0 to 2 hold the root, the empty-state panel and the progress bar, and 3 to
        // 6 hold the views listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.EmptyStateIcon = (AppCompatImageView) bindings[3];
        this.alertListRecyclerView = (RecyclerView) bindings[5];
        this.goTopBtn = (AppCompatImageView) bindings[6];
        this.rootLayout = (RelativeLayout) bindings[0];
        // Each view found by tag has its plain tag cleared once it has been resolved into a field.
        this.rootLayout.setTag(null);
        this.loadingProgressBar = (ProgressBar) bindings[2];
        this.loadingProgressBar.setTag(null);
        this.noDataView = (LinearLayout) bindings[1];
        this.noDataView.setTag(null);
        this.swipeRefreshLay = (SwipeRefreshLayout) bindings[4];
        setRootTag(root);
        // Forces a first pass, so both visibilities are set even if no variable is ever assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than or-ing is enough, because 0x4 falls inside both the 0x5
                // and 0x7 masks that executeBindings tests.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set counts as pending, including one set by a setter since the last
            // pass.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 51 and 26 are the same ids the setters pass to notifyPropertyChanged. A null value
        // for 51 throws NullPointerException when the Boolean is unboxed. Any other id returns
        // false without changing state.
        if (51 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (26 == variableId) {
            setData((List) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Only the loading bit is set here, which is enough for the next pass to rerun both
            // the progress bar and the empty-state logic.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }
    public void setData(@Nullable List Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Nullable
    public List getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor is told there are no observed fields, so no field change can
        // affect the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock. A setter that runs during this pass sets
            // fresh bits that drive the next pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notLoading = false;
        int loadingViewGONEViewGONE = 0;
        int dataSize = 0;
        boolean dataNullOrEmpty = false;
        boolean loading = mLoading;
        boolean dataSizeInt0 = false;
        List data = mData;
        int noDataVisibility = 0;
        boolean dataNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            // Bits 0x8 and above only mark branches on the local copy to steer later steps; they
            // never reach mDirtyFlags.
            if ((dirtyFlags & 0x5L) != 0) {
                if (loading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            notLoading = !loading;
            if ((dirtyFlags & 0x7L) != 0) {
                if (notLoading) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x5L) != 0) {
                // the progress bar stays hidden whether loading or not
                if (loading) {
                    loadingViewGONEViewGONE = View.GONE;
                }
                else {
                    loadingViewGONEViewGONE = View.GONE;
                }
            }
        }
        // The list is examined only when not loading. While loading, dataNullOrEmpty stays false
        // and the panel is hidden whatever the list holds.
        if ((dirtyFlags & 0x400L) != 0) {
            dataNull = data == null;
            if ((dirtyFlags & 0x400L) != 0) {
                if (dataNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The size is read only for a non-null list, so data.size() is never reached on null.
        if ((dirtyFlags & 0x20L) != 0) {
            if (data != null) {
                dataSize = data.size();
            }
            dataSizeInt0 = dataSize == 0;
        }
        if ((dirtyFlags & 0x400L) != 0) {
            dataNullOrEmpty = dataNull ? true : dataSizeInt0;
        }
        // Example: after setData with an empty list and loading false, the flags are 0x2.
        // notLoading is true, 0x400 and then 0x20 are set, the size is 0, showNoData is true and
        // the panel becomes VISIBLE. With loading true the panel would be GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // the empty view is shown only when not loading and there is no data
            boolean showNoData = notLoading ? dataNullOrEmpty : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (showNoData) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            noDataVisibility = showNoData ? View.VISIBLE : View.GONE;
        }
        // Runs only for a loading change or a full invalidation; a data-only update leaves the
        // progress bar untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            this.loadingProgressBar.setVisibility(loadingViewGONEViewGONE);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.noDataView.setVisibility(noDataVisibility);
        }
    }
    private boolean mLoading;
    private List mData;
    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and attaches it only when
        // attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentAlertListBinding>inflate(inflater, R.layout.fragment_alert_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAlertListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the resulting root through
        // the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_alert_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAlertListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAlertListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout's tag; a view from any other layout is rejected
        // with a RuntimeException that shows the tag found.
        if (!"layout/fragment_alert_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAlertListBinding(bindingComponent, view);
    }
}
