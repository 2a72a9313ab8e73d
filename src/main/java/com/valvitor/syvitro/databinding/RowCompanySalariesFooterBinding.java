/*
 * Wraps the salaries footer row, which has a single root view and no data of its own. It keeps the
 * usual binding cycle: invalidateAll sets a dirty bit and requests a rebind, and executeBindings
 * only clears that bit, since nothing in the row depends on a variable. inflate and bind create
 * instances, and bind accepts only a view tagged for this layout.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import com.valvitor.syvitro.R;

/** Binding of the plain footer row of the salaries lists (no variables). */
public class RowCompanySalariesFooterBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final View rootView;
    /**
     * Only bit 0x1 is used, meaning a full refresh; the starting -1 is replaced by the
     * constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;

    public RowCompanySalariesFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One view is mapped, the root itself at index 0; its tag is cleared after mapping and the
        // root tag is set again by setRootTag.
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings, since no setter exists
            // that could set another bit.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is rejected because the row has no variables; callers that set variables in
        // bulk get false back.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Clearing the flags is the whole pass; without it hasPendingBindings would keep
            // returning true.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

    }

    @NonNull
    public static RowCompanySalariesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCompanySalariesFooterBinding>inflate(inflater, R.layout.row_company_salaries_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated detached and then goes through the same tag check as a view
        // passed to bind.
        return bind(inflater.inflate(R.layout.row_company_salaries_footer, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view carrying any other tag, or none, throws before the constructor casts anything.
        if (!"layout/row_company_salaries_footer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanySalariesFooterBinding(bindingComponent, view);
    }
}
