/*
 * Binds one row of a followed-company list, putting the alert's company name in one TextView and
 * its count of new offers in another while exposing the logo ImageView unbound. The alert arrives
 * only through setAlert, which stores it and sets a dirty bit, and the constructor first marks the
 * whole row dirty. executeBindings reads and clears the flags under the instance lock. If either
 * bit is set, it writes both texts from the alert, or clears both when the alert is null.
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

/** Binding of one followed-company row: the company name and its count of new offers; the logo is loaded by the holder. */
public class RowCompanyAlertBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The logo is found by its view id and placed at binding index 2, so the constructor
        // neither clears its tag nor binds anything to it.
        sViewsWithIds.put(R.id.company_alert_logo, 2);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.ImageView companyAlertLogo;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert mAlert;
    // dirty flag
    private long mDirtyFlags = -1;

    public RowCompanyAlertBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Four slots are filled: the root view, the name text, the logo and the offer-count text.
        Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.companyAlertLogo = (android.widget.ImageView) bindings[2];
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Every id is refused, so the generic variable path cannot set the alert and setAlert has
        // to be called directly.
        return false;
    }

    /**
     * This setter only flags bit 0x1 and asks for a rebind. It reports no property change.
     */
    public void setAlert(@Nullable com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert Alert) {
        this.mAlert = Alert;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert getAlert() {
        return mAlert;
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
        // The field is read once, so both texts in a pass come from the same alert object.
        com.valvitor.syvitro.data.entities.request.parameters.CompanyAlert alert = mAlert;
        if ((dirtyFlags & 0x3L) != 0) {
            // read alert.companyName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, alert != null ? alert.getCompanyName() : null);
            // The count becomes text through String.valueOf, so an alert reporting 5 new offers
            // shows "5". A null alert clears the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, alert != null ? String.valueOf(alert.getTotalNewOffers()) : null);
        }
    }

    @NonNull
    public static RowCompanyAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCompanyAlertBinding>inflate(inflater, R.layout.row_company_alert, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanyAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent and hands the view to bind for the tag check.
        return bind(inflater.inflate(R.layout.row_company_alert, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanyAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAlertBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view without this layout's binding tag raises a RuntimeException before the binding is
        // built.
        if (!"layout/row_company_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanyAlertBinding(bindingComponent, view);
    }
}
