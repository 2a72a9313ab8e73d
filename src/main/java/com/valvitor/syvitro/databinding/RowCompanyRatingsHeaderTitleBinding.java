/*
 * Binds a CompanyRatingsResponse and a company name to a title row of two texts, using the data
 * binding library's dirty-flag scheme. setData raises bit 0x1 and setCompanyName raises bit 0x2,
 * and each requests a rebind; invalidateAll sets 0x4, which falls inside both masks.
 * executeBindings then rebuilds the comments text when 0x5 is hit and the title when 0x6 is hit,
 * each from a format string in resources.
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
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse;

import org.apmem.tools.layouts.FlowLayout;

public class RowCompanyRatingsHeaderTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final FlowLayout flowLayout;
    @NonNull
    private final TextView ratingsTitleView;
    @NonNull
    private final TextView commentsView;
    @Nullable
    private String mCompanyName;
    @Nullable
    private CompanyRatingsResponse mData;
    /**
     * Bits 0x1 data, 0x2 companyName, 0x4 everything; the field stays at -1 until the constructor
     * resets it through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public RowCompanyRatingsHeaderTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: the FlowLayout at 0 and the two texts at 1 and 2; each tag is cleared once
        // its view has been found.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.flowLayout = (FlowLayout) bindings[0];
        this.flowLayout.setTag(null);
        this.ratingsTitleView = (TextView) bindings[1];
        this.ratingsTitleView.setTag(null);
        this.commentsView = (TextView) bindings[2];
        this.commentsView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 26 goes to setData and 18 to setCompanyName through a cast, so an object of the wrong type
     * throws ClassCastException; any other id returns false.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (26 == variableId) {
            setData((CompanyRatingsResponse) variable);
        } else if (18 == variableId) {
            setCompanyName((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable CompanyRatingsResponse data) {
        this.mData = data;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public CompanyRatingsResponse getData() {
        return mData;
    }

    public void setCompanyName(@Nullable String companyName) {
        // The name is written before the flag is raised, so the bind that sees 0x2 reads the new
        // name.
        this.mCompanyName = companyName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public String getCompanyName() {
        return mCompanyName;
    }

    /**
     * Nothing is observed, so field changes never schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock; changes made during the bind raise new bits for a
        // later pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int dataTotal = 0;
        java.lang.String commentsGetResourcesGetStringR = null;
        com.valvitor.syvitro.data.entities.response.CompanyRatingsResponse data = mData;
        java.lang.String ratingsTitleViewGetResourcesGetStringRatingsOf = null;
        java.lang.String companyName = mCompanyName;


        // On a data change or full invalidate, data.total is read only when data is non-null, so a
        // null response formats the comments string with 0.
        if ((dirtyFlags & 0x5L) != 0) {


                if (data != null) {
                    // read data.total
                    dataTotal = data.total;
                }


                // read @string/comments_from_ratings
                commentsGetResourcesGetStringR = commentsView.getResources().getString(R.string.comments_from_ratings);


                // read String.format(@string/comments_from_ratings, data.total)
                commentsGetResourcesGetStringR = String.format(commentsGetResourcesGetStringR, dataTotal);
        }
        // On a name change or full invalidate, companyName is passed to String.format as it is,
        // including when it is null.
        if ((dirtyFlags & 0x6L) != 0) {


                // read @string/ratings_of
                ratingsTitleViewGetResourcesGetStringRatingsOf = ratingsTitleView.getResources().getString(R.string.ratings_of);


                // read String.format(@string/ratings_of, companyName)
                ratingsTitleViewGetResourcesGetStringRatingsOf = String.format(ratingsTitleViewGetResourcesGetStringRatingsOf, companyName);
        }
        // Only the group whose inputs changed is written back, so a name change leaves the
        // comments text untouched, and the reverse holds as well.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.ratingsTitleView, ratingsTitleViewGetResourcesGetStringRatingsOf);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.commentsView, commentsGetResourcesGetStringR);
        }
    }

    @NonNull
    public static RowCompanyRatingsHeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingsHeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates row_company_ratings_header_title, attaching it to root only
        // when attachToRoot is true, and returns its binding.
        return (RowCompanyRatingsHeaderTitleBinding)DataBindingUtil.<RowCompanyRatingsHeaderTitleBinding>inflate(inflater, R.layout.row_company_ratings_header_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowCompanyRatingsHeaderTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingsHeaderTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container's layout params apply, then binds the new
        // root.
        return bind(inflater.inflate(R.layout.row_company_ratings_header_title, null, false), bindingComponent);
    }
    @NonNull
    public static RowCompanyRatingsHeaderTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowCompanyRatingsHeaderTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind accepts only a view whose tag is this layout's marker string; any other tag,
        // including null, throws RuntimeException.
        if (!"layout/row_company_ratings_header_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanyRatingsHeaderTitleBinding(bindingComponent, view);
    }
}
