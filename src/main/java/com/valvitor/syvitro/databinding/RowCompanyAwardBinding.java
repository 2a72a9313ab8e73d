/*
 * Binds one company award row: title, year and description texts from an award object, plus a
 * divider that disappears when the row is the only one. Two inputs, the award and a uniqueness
 * flag, each have their own setter and dirty bit, and both are reachable through setVariable.
 * executeBindings snapshots and clears the flags under the instance lock. It then updates only the
 * views whose input changed, or all of them after invalidateAll.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.response.CompanyAward;

/** Binding of a company award row (variables data, uniqueItem). */
public class RowCompanyAwardBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView yearView;
    @NonNull
    private final TextView descriptionView;
    @NonNull
    private final View dividerView;
    @Nullable
    private CompanyAward mData;
    private boolean mUniqueItem;
    /**
     * Bits: 0x1 award changed, 0x2 uniqueness changed, 0x4 full rebind set by invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RowCompanyAwardBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five views are mapped by binding tag in layout order: root, title, year, description and
        // divider.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        this.yearView = (TextView) bindings[2];
        this.yearView.setTag(null);
        this.descriptionView = (TextView) bindings[3];
        this.descriptionView.setTag(null);
        this.dividerView = (View) bindings[4];
        this.dividerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resetting to 0x4 alone is enough, because both masks in executeBindings include that
            // bit.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 26 carries the award and id 87 the flag, and other ids return false. The value for 87
        // is unboxed, so it must be a non-null Boolean.
        if (26 == variableId) {
            setData((CompanyAward) variable);
        } else if (87 == variableId) {
            setUniqueItem((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setData(@Nullable CompanyAward data) {
        this.mData = data;
        // The bit is set under the lock that executeBindings uses to take and clear the flags, so
        // a concurrent change is kept for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public CompanyAward getData() {
        return mData;
    }

    public void setUniqueItem(boolean uniqueItem) {
        this.mUniqueItem = uniqueItem;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    public boolean isUniqueItem() {
        return mUniqueItem;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Mask 0x5 joins the award bit and the full-rebind bit. Setting only the uniqueness flag
        // (0x2) therefore skips the three texts, and a null award clears all three.
        if ((dirtyFlags & 0x5L) != 0) {
            CompanyAward data = mData;
            TextViewBindingAdapter.setText(titleView, data != null ? data.title : null);
            TextViewBindingAdapter.setText(yearView, data != null ? data.year : null);
            TextViewBindingAdapter.setText(descriptionView, data != null ? data.description : null);
        }
        // Mask 0x6 reacts to the flag or a full rebind, so flags of 0x1 alone leave the divider as
        // it is. A unique item hides the divider with GONE, so it takes no space; otherwise it is
        // visible.
        if ((dirtyFlags & 0x6L) != 0) {
            dividerView.setVisibility(mUniqueItem ? View.GONE : View.VISIBLE);
        }
    }

    @NonNull
    public static RowCompanyAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCompanyAwardBinding>inflate(inflater, R.layout.row_company_award, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanyAwardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAwardBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the view to bind, which checks its tag.
        return bind(inflater.inflate(R.layout.row_company_award, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanyAwardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAwardBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag, or a RuntimeException is thrown.
        if (!"layout/row_company_award_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanyAwardBinding(bindingComponent, view);
    }
}
