/*
 * Binds the applies list layout to a loading flag and a data list, using them only to show or hide
 * the empty-state panel. The list, refresh layout, login button and scroll-to-top icon are only
 * exposed as fields. Setting either variable records a dirty bit (0x1 loading, 0x2 list, 0x4 full
 * invalidation) and requests a rebind. executeBindings then reads and resets the bits and, when
 * any of the three is set, applies the panel's visibility. Construction goes through inflate or
 * bind, which check the layout tag and then run the constructor.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.valvitor.syvitro.R;

import java.util.List;

public class FragmentAppliesListBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView EmptyStateIcon;

    @NonNull
    public final Button buttonLogin;

    @NonNull
    public final RecyclerView fragmentAppliesListRecyclerView;

    @NonNull
    public final ConstraintLayout noDataView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLay;

    @NonNull
    public final AppCompatImageView toTopBtn;

    @NonNull
    private final RelativeLayout rootLayout;
    /**
     * Every bit is set at first; the constructor's invalidateAll overwrites it with 0x4.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids are given slots 2 to 6; slots 0 and 1 come from tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.swipe_refresh_lay, 2);
        sViewsWithIds.put(R.id.fragment_applies_list_recycler_view, 3);
        sViewsWithIds.put(R.id.EmptyStateIcon, 4);
        sViewsWithIds.put(R.id.button_login, 5);
        sViewsWithIds.put(R.id.to_top_btn, 6);
    }

    public FragmentAppliesListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root layout and slot 1 the empty-state panel, the only views whose tags
        // are cleared below.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.EmptyStateIcon = (AppCompatImageView) bindings[4];
        this.buttonLogin = (Button) bindings[5];
        this.fragmentAppliesListRecyclerView = (RecyclerView) bindings[3];
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noDataView = (ConstraintLayout) bindings[1];
        this.noDataView.setTag(null);
        this.swipeRefreshLay = (SwipeRefreshLayout) bindings[2];
        this.toTopBtn = (AppCompatImageView) bindings[6];
        setRootTag(root);
        // Schedules a first pass that sets the panel from the initial values, loading false and
        // data null. Those values show the panel.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 lies inside the 0x7 mask, so it alone makes the next pass recompute
                // everything.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while a change is recorded but not yet applied.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns true only for ids 51 and 26, the ids the setters announce through
        // notifyPropertyChanged. A null Boolean for id 51 throws on unboxing.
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
            // Only the list's bit is added. The panel depends on both variables, so either bit
            // reruns the full calculation.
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
        // No observable fields are registered, so false is returned for every call.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock keeps a concurrent setter's bits for the
            // following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean notLoading = false;
        int dataSize = 0;
        boolean dataNullOrEmpty = false;
        boolean loading = mLoading;
        boolean dataSizeInt0 = false;
        List data = mData;
        int noDataVisibility = 0;
        boolean dataNull = false;

        if ((dirtyFlags & 0x7L) != 0) {
            notLoading = !loading;
            // 0x100 and 0x80 record the loading branch on the local copy only; 0x100 then gates
            // the null and size checks.
            if ((dirtyFlags & 0x7L) != 0) {
                if (notLoading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x100L) != 0) {
            dataNull = data == null;
            if ((dirtyFlags & 0x100L) != 0) {
                if (dataNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Reached only for a non-null list while not loading; an empty list gives dataSizeInt0
        // true.
        if ((dirtyFlags & 0x8L) != 0) {
            if (data != null) {
                dataSize = data.size();
            }
            dataSizeInt0 = dataSize == 0;
        }
        // Null counts as empty without asking for a size.
        if ((dirtyFlags & 0x100L) != 0) {
            dataNullOrEmpty = dataNull ? true : dataSizeInt0;
        }
        // Example: loading true with a three-item list gives notLoading false, so no list checks
        // run and the panel is GONE. After setLoading(false), the size of 3 makes dataNullOrEmpty
        // false, and the panel stays GONE.
        if ((dirtyFlags & 0x7L) != 0) {
            // the empty view is shown only when not loading and there is no data
            boolean showNoData = notLoading ? dataNullOrEmpty : false;
            if ((dirtyFlags & 0x7L) != 0) {
                if (showNoData) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            noDataVisibility = showNoData ? View.VISIBLE : View.GONE;
        }
        // The panel is the only view this binding updates.
        if ((dirtyFlags & 0x7L) != 0) {
            this.noDataView.setVisibility(noDataVisibility);
        }
    }
    private boolean mLoading;
    private List mData;
    @NonNull
    public static FragmentAppliesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppliesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The layout goes into the given parent and is attached only when attachToRoot is true.
        return android.databinding.DataBindingUtil.<FragmentAppliesListBinding>inflate(inflater, R.layout.fragment_applies_list, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentAppliesListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppliesListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and routes the root through the tag check in bind.
        return bind(inflater.inflate(R.layout.fragment_applies_list, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentAppliesListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentAppliesListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected with a RuntimeException that shows the tag
        // it found.
        if (!"layout/fragment_applies_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentAppliesListBinding(bindingComponent, view);
    }
}
