/*
 * Binds a one-line title row, a LinearLayout root holding a TextView that shows whatever string is
 * set as the title. The static inflate and bind methods create or wrap the row view, and the
 * constructor maps the two views and marks everything dirty. setTitle, reached directly or through
 * setVariable, stores the value and sets a dirty bit. executeBindings later takes and clears the
 * bits under the instance lock and copies the title into the TextView when any relevant bit is
 * set.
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

/** Binding of the title row of the company about lists (variable title). */
public class RowCompanyAboutSalariesTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView textView;
    @Nullable
    private String mTitle;
    /**
     * Bit 0x1 marks a changed title and bit 0x2 a full rebind. The constructor's invalidateAll
     * replaces the starting all-ones value with just 0x2.
     */
    private long mDirtyFlags = -1;

    public RowCompanyAboutSalariesTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Two views are mapped by their binding tags, index 0 the root and index 1 the text. No
        // view is looked up by id.
        Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textView = (TextView) bindings[1];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops earlier bits, which loses nothing because 0x2
            // alone makes executeBindings rewrite every view.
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
        // Only id 84, the id setTitle also reports through notifyPropertyChanged, is accepted. Any
        // other id returns false so the caller knows this layout has no such variable. A
        // non-String value fails the cast.
        if (84 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        // The flag changes under the same lock executeBindings uses to read and reset it, so a
        // title set during a rebind still leaves its bit for the next pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Nullable
    public String getTitle() {
        return mTitle;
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
        // Mask 0x3 covers both bits: after setTitle (0x1) or invalidateAll (0x2) the text is
        // rewritten, and with no bit set the view is left alone. A null title goes to the adapter
        // as it is.
        if ((dirtyFlags & 0x3L) != 0) {
            String text = mTitle;
            TextViewBindingAdapter.setText(textView, text);
        }
    }

    @NonNull
    public static RowCompanyAboutSalariesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAboutSalariesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCompanyAboutSalariesTitleBinding>inflate(inflater, R.layout.row_company_about_salaries_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanyAboutSalariesTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAboutSalariesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then sends the view through bind for
        // the tag check.
        return bind(inflater.inflate(R.layout.row_company_about_salaries_title, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanyAboutSalariesTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanyAboutSalariesTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag. Any other view, or one without a tag,
        // raises a RuntimeException before any field is mapped.
        if (!"layout/row_company_about_salaries_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanyAboutSalariesTitleBinding(bindingComponent, view);
    }
}
