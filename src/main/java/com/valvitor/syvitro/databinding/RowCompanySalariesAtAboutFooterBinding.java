/*
 * Shows a company name in the footer text of a card. setCompanyName stores the name, sets a dirty
 * bit and requests a rebind. executeBindings later formats the see_more_salaries_of string with
 * that name and writes it into footerTev. Every static inflate and bind helper ends in the
 * constructor, which maps the two views and schedules a first full bind through invalidateAll.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valvitor.syvitro.R;

public class RowCompanySalariesAtAboutFooterBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Starts at -1, with every bit set, so the first binding pass always counts as dirty. Bit
     * value 1 is set by setCompanyName and bit value 2 by invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final CardView cardView;
    @NonNull
    public final TextView footerTev;
    @Nullable
    private String mCompanyName;

    public RowCompanySalariesAtAboutFooterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a two-slot array from the layout's tags: slot 0 is the root CardView and slot 1 is
        // the footer TextView.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.footerTev = (TextView) bindings[1];
        // Drops the view's layout tag once it has been looked up, as is also done for the root
        // card below.
        this.footerTev.setTag(null);
        this.cardView = (CardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so a pending setter bit is replaced. The value 2 still
            // passes the mask 3 in executeBindings, so the footer text is rebound anyway.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only id 18 is accepted; any other id returns false so the caller knows this layout has
        // no such variable. A value that is not a String makes the cast throw.
        if (18 == variableId) {
            setCompanyName((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCompanyName(@Nullable String CompanyName) {
        this.mCompanyName = CompanyName;
        synchronized (this) {
            // Marks the name as changed. Starting from 0 this gives 1, and 1 & 3 is not 0, so the
            // next pass rewrites the text.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Nullable
    public String getCompanyName() {
        return this.mCompanyName;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This layout binds no observable fields, so there is never a field change to report.
        return false;
    }

    protected void executeBindings() {
        String footerText = null;
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter call arriving during this
            // pass sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String companyName = this.mCompanyName;
        if ((dirtyFlags & 3) != 0) {
            // The company name is the only format argument. The template is fetched through the
            // TextView's resources on every pass whose flags match.
            footerText = String.format(this.footerTev.getResources().getString(R.string.see_more_salaries_of), new Object[]{companyName});
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.footerTev, footerText);
        }
    }

    @NonNull
    public static RowCompanySalariesAtAboutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesAtAboutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates this layout and returns its binding, attaching the view to root
        // only when attachToRoot is true.
        return (RowCompanySalariesAtAboutFooterBinding) DataBindingUtil.inflate(inflater, R.layout.row_company_salaries_at_about_footer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesAtAboutFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesAtAboutFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and passes the view to bind, which checks the root
        // tag.
        return bind(inflater.inflate(R.layout.row_company_salaries_at_about_footer, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesAtAboutFooterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesAtAboutFooterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag must name this layout. A view from any other layout makes this method throw
        // a RuntimeException that quotes the tag it found.
        if ("layout/row_company_salaries_at_about_footer_0".equals(view.getTag())) {
            return new RowCompanySalariesAtAboutFooterBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
    }
}
