/*
 * Binds a title row whose single text view takes its text and its size from two independent
 * variables. Each setter stores its value, sets its own dirty bit and requests a rebind, and
 * setVariable routes by id to the matching setter. executeBindings takes and clears the flags
 * under the lock and updates only the properties whose own bit, or the full-refresh bit, is set.
 * inflate and bind create instances after checking the layout tag.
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

/** Binding of a salaries title row (variables textSize, title). */
public class RowCompanySalariesTitleBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView textView;
    /**
     * Stays 0 until setTextSize is called, and the first full refresh applies whatever is stored,
     * so a row bound without a size gets 0.
     */
    private float mTextSize;
    @Nullable
    private String mTitle;
    /**
     * Bit 0x1 is text size, 0x2 is title and 0x4 is a full refresh; the starting -1 is replaced by
     * 0x4 in the constructor.
     */
    private long mDirtyFlags = -1;

    public RowCompanySalariesTitleBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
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
        if (83 == variableId) {
            // The value is cast to Float and unboxed for the float setter, so a null variable
            // throws NullPointerException and a non-Float throws ClassCastException.
            setTextSize((Float) variable);
        } else if (84 == variableId) {
            setTitle((String) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        synchronized (this) {
            // Only the size bit is set, so a size change alone does not rewrite the title text.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    public float getTextSize() {
        return mTextSize;
    }

    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            // Only the title bit is set, leaving the size untouched on the next pass.
            mDirtyFlags |= 0x2L;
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
        // Mask 0x5 is size or full refresh. Example: after the constructor (0x4) and setTitle
        // (0x2) the flags are 0x6; 0x6 & 0x5 = 0x4, so the size is applied, and 0x6 & 0x6 is
        // nonzero, so the title is too. A later setTitle alone gives 0x2, and 0x2 & 0x5 = 0 skips
        // the size.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setTextSize(textView, mTextSize);
        }
        // Mask 0x6 is title or full refresh; a null title reaches the adapter unchanged.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(textView, mTitle);
        }
    }

    @NonNull
    public static RowCompanySalariesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCompanySalariesTitleBinding>inflate(inflater, R.layout.row_company_salaries_title, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_company_salaries_title, null, false), bindingComponent);
    }

    @NonNull
    public static RowCompanySalariesTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCompanySalariesTitleBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, throws before the constructor casts it.
        if (!"layout/row_company_salaries_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCompanySalariesTitleBinding(bindingComponent, view);
    }
}
