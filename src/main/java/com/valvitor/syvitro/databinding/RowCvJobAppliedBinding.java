/*
 * Binds one CV row: a file name in a text view, a radio button checked from a nullable Boolean,
 * and a click on the row's root that calls the holder's onItemClick. Values come in only through
 * the typed setters, each setting its own dirty bit and requesting a rebind, since setVariable
 * accepts no id. executeBindings takes and clears the flags under the lock, attaches the click
 * listener on a full refresh, and updates the text and check state when their bits are set. The
 * listener calls back into _internalCallbackOnClick, which reads the holder at click time.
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

/** Binding of one CV row of the post-apply screen: its file name, a selected mark, and a click that goes to the holder. */
public class RowCvJobAppliedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id; all three bound views come from their position in the
        // layout.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.RadioButton cvSelected;
    // variables
    @Nullable
    private com.valvitor.syvitro.app.screens.jobApplied.curriculums.CurriculumItemHolder mHolder;
    @Nullable
    private java.lang.Boolean mSelected;
    @Nullable
    private java.lang.String mTitle;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = -1;

    public RowCvJobAppliedBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three views are mapped: the root layout at index 0, the title at 1 and the radio button
        // at 2.
        Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        this.cvSelected = (android.widget.RadioButton) bindings[2];
        this.cvSelected.setTag(null);
        setRootTag(root);
        // The listener is built before invalidateAll, so it exists when the first full pass
        // attaches it; it carries source id 1 back to this binding, which ignores the id.
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x8 is a full refresh, while 0x1 holder, 0x2 selected and 0x4 title are set by
            // the setters.
            mDirtyFlags = 0x8L;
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
        // No id is accepted, so bulk variable setting returns false and changes nothing; the typed
        // setters below are the only way in.
        return false;
    }

    public void setHolder(@Nullable com.valvitor.syvitro.app.screens.jobApplied.curriculums.CurriculumItemHolder Holder) {
        this.mHolder = Holder;
        synchronized (this) {
            // No block in executeBindings tests 0x1, so a new holder changes no view; it takes
            // effect when the row is next clicked.
            mDirtyFlags |= 0x1L;
        }
        // These setters do not call notifyPropertyChanged; only the rebind request follows a
        // change.
        super.requestRebind();
    }

    @Nullable
    public com.valvitor.syvitro.app.screens.jobApplied.curriculums.CurriculumItemHolder getHolder() {
        return mHolder;
    }

    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public java.lang.Boolean getSelected() {
        return mSelected;
    }

    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Nullable
    public java.lang.String getTitle() {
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
        // The listener never changes, so it is attached only on a full refresh, which the
        // constructor schedules.
        if ((dirtyFlags & 0x8L) != 0) {
            this.mboundView0.setOnClickListener(mCallback1);
        }
        // Mask 0xc is title or full refresh and 0xa is selected or full refresh; for example
        // setSelected alone gives 0x2, which passes only the second test.
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, mTitle);
        }
        // A null Boolean counts as unchecked, and the null check runs before the value is unboxed.
        if ((dirtyFlags & 0xaL) != 0) {
            // read selected
            this.cvSelected.setChecked(mSelected != null && mSelected);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // holder.onItemClick()
        com.valvitor.syvitro.app.screens.jobApplied.curriculums.CurriculumItemHolder holder = mHolder;
        // With no holder set, a click does nothing.
        if (holder != null) {
            holder.onItemClick();
        }
    }

    @NonNull
    public static RowCvJobAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCvJobAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowCvJobAppliedBinding>inflate(inflater, R.layout.row_cv_job_applied, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowCvJobAppliedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCvJobAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_cv_job_applied, null, false), bindingComponent);
    }

    @NonNull
    public static RowCvJobAppliedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowCvJobAppliedBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view with any other tag, or none, throws before the constructor casts it.
        if (!"layout/row_cv_job_applied_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowCvJobAppliedBinding(bindingComponent, view);
    }
}
