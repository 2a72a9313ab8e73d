/*
 * Data-binding class for the template_profile_image layout: a FrameLayout root holding an
 * ImageView and a ProgressBar, which the constructor takes from the view tree by id. The static
 * inflate and bind factories create instances, and bind rejects any view whose tag is not this
 * layout's marker. A dirty-flag long, guarded by synchronized blocks, tracks pending work:
 * invalidateAll sets it and asks for a rebind, executeBindings takes and clears it, and
 * hasPendingBindings reads it. The PersonalViewModel variable is stored through setVariable or
 * setCandidate.
 */
package com.valvitor.syvitro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.valvitor.syvitro.app.screens.curriculum.viewComponents.personal.PersonalViewModel;

public class TemplateProfileImageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each child id to its slot in the array that mapBindings returns; slot 0 belongs to
        // the root, so the two children take slots 1 and 2.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitor.syvitro.R.id.profile_image, 1);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.profile_image_loading_indicator, 2);
    }
    @NonNull
    public final android.widget.ImageView profileImage;
    @NonNull
    public final android.widget.ProgressBar profileImageLoadingIndicator;
    @Nullable
    private PersonalViewModel mCandidate;

    @NonNull
    private final android.widget.FrameLayout mboundView0;

    private long mDirtyFlags = -1L;

    public TemplateProfileImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 3 covers the root plus the two indexed children, and the casts below rely on
        // those slot numbers.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the layout marker tag on the root after mapping; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.profileImage = (android.widget.ImageView) bindings[1];
        this.profileImageLoadingIndicator = (android.widget.ProgressBar) bindings[2];
        setRootTag(root);
        // Schedules the first binding pass, so a new instance starts with pending work.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings return true until executeBindings
                // resets it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 14 is accepted; any other id returns false and leaves state unchanged.
        if (14 == variableId) {
            setCandidate((PersonalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCandidate(@Nullable PersonalViewModel Candidate) {
        this.mCandidate = Candidate;
    }
    @Nullable
    public PersonalViewModel getCandidate() {
        return mCandidate;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing inside one lock means a concurrent invalidateAll is either
            // consumed by this pass or left for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static TemplateProfileImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TemplateProfileImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<TemplateProfileImageBinding>inflate(inflater, com.valvitor.syvitro.R.layout.template_profile_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static TemplateProfileImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TemplateProfileImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the layout tag check applies on
        // this path too.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.template_profile_image, null, false), bindingComponent);
    }
    @NonNull
    public static TemplateProfileImageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static TemplateProfileImageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view not inflated from this layout lacks the tag and fails here, before the
        // constructor's casts could go wrong.
        if (!"layout/template_profile_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TemplateProfileImageBinding(bindingComponent, view);
    }
}
