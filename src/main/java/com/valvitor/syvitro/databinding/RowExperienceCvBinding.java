/*
 * Binds one CV work-experience entry to a row layout with a title and a subtitle text view. A
 * caller gets the binding from the static factories, which inflate the layout or verify a view's
 * tag before construction. setExperience keeps the entry, ORs dirty bit 0x1 in and asks for a
 * rebind. The later executeBindings pass swaps the bits out under the lock. When 0x1 or the
 * full-refresh bit 0x2 is set, it writes the entry's title and subtitle to the views, or empties
 * both if the entry is null.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse;

/**
 * Generated-shape binding of row_experience_cv: the experience's title and subtitle.
 */
public class RowExperienceCvBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private CurriculumResponse.Experience mExperience;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps three views by index (0 root, 1 title, 2 subtitle), then requests a full first pass so
     * the row is set even when no experience is ever given.
     */
    public RowExperienceCvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view, now that the lookup is done.
        this.mboundView0.setTag(null);
        this.subtitle = (TextView) bindings[2];
        this.subtitle.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        // Links this binding to its root view so it can be fetched from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the bits instead of ORing, discarding the all-ones initial value; 0x2
                // already makes the next pass redo every view.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The 0x2 set in the constructor keeps this true until the first executeBindings
            // clears the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 36 is the only one accepted, matching the id setExperience passes to
        // notifyPropertyChanged; other ids return false and leave the binding as it was.
        if (36 == variableId) {
            setExperience((CurriculumResponse.Experience) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExperience(@Nullable CurriculumResponse.Experience Experience) {
        // Only the dirty bits are locked, not this field. Example: 0x2 from construction ORed with
        // 0x1 gives 0x3, and the next pass updates both views once.
        this.mExperience = Experience;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        // Defers the work to a scheduled pass, so repeated calls before it runs are applied
        // together.
        super.requestRebind();
    }
    @Nullable
    public CurriculumResponse.Experience getExperience() {
        return mExperience;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The row watches no observable field, so this never reports a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and zeroes the bits atomically; a setter that runs afterwards raises a new bit and
        // requests another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String experienceTitle = null;
        String experienceSubtitle = null;
        CurriculumResponse.Experience experience = mExperience;

        // Either bit triggers the same reads; with both clear no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null experience leaves both strings null, so the views are emptied rather than
                // keeping old text.
                if (experience != null) {
                    // read experience.title
                    experienceTitle = experience.getTitle();
                    // read experience.subtitle
                    experienceSubtitle = experience.getSubtitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            TextViewBindingAdapter.setText(this.subtitle, experienceSubtitle);
            TextViewBindingAdapter.setText(this.title, experienceTitle);
        }
    }

    @NonNull
    public static RowExperienceCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowExperienceCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowExperienceCvBinding>inflate(inflater, R.layout.row_experience_cv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowExperienceCvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowExperienceCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_experience_cv, null, false), bindingComponent);
    }
    @NonNull
    public static RowExperienceCvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowExperienceCvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged for row_experience_cv is accepted; any other tag, or none, throws
        // with the tag found.
        if (!"layout/row_experience_cv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowExperienceCvBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): experience
        flag 1 (0x2L): null
    flag mapping end*/
}
