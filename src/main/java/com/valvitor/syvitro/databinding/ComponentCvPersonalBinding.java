/*
 * Binds the personal-details card layout, which has no data variables. The constructor maps six
 * views: the card and the edit button through their tags, and the image, the loading indicator and
 * the two text views through their ids. The only value ever bound is the button tint, applied on
 * the first executeBindings pass after invalidateAll. Other code is expected to fill the public
 * text, image and progress views directly.
 */
package com.valvitor.syvitro.databinding;

import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters;

public class ComponentCvPersonalBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no included layouts.
        sIncludes = null;
        // These four views are found by id, in slots 2 to 5; their contents are not bound here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.profile_image, 2);
        sViewsWithIds.put(R.id.profile_image_loading_indicator, 3);
        sViewsWithIds.put(R.id.profile_edit_fullname, 4);
        sViewsWithIds.put(R.id.profile_edit_desiredPosition, 5);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView profileEditDesiredPosition;
    @android.support.annotation.NonNull
    public final android.widget.TextView profileEditFullname;
    @android.support.annotation.NonNull
    public final android.support.design.widget.FloatingActionButton profileEditModify;
    @android.support.annotation.NonNull
    public final android.widget.ImageView profileImage;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar profileImageLoadingIndicator;
    /**
     * The root card, kept only so its tag can be cleared.
     */
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView mboundView0;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ComponentCvPersonalBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Six slots: 0 card, 1 edit button, 2 image, 3 loading indicator, 4 full name, 5 desired
        // position. Only the tagged card and button get setTag(null).
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.profileEditDesiredPosition = (android.widget.TextView) bindings[5];
        this.profileEditFullname = (android.widget.TextView) bindings[4];
        this.profileEditModify = (android.support.design.widget.FloatingActionButton) bindings[1];
        this.profileEditModify.setTag(null);
        this.profileImage = (android.widget.ImageView) bindings[2];
        this.profileImageLoadingIndicator = (android.widget.ProgressBar) bindings[3];
        setRootTag(root);
        // Sets bit 0x1, so the first pass applies the tint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 replaces the all-ones start value and is the only bit
                // executeBindings tests.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists only while bit 0x1 is still set.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are cleared under the lock before they are used, so a concurrent invalidateAll
        // schedules a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {

            // Tints the edit button with colorAccent through the project's ViewBindingAdapters.
            ViewBindingAdapters.setTint(this.profileEditModify, getColorFromResource(this.profileEditModify, R.color.colorAccent));
        }
    }
    @android.support.annotation.NonNull
    public static ComponentCvPersonalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvPersonalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ComponentCvPersonalBinding>inflate(inflater, com.valvitor.syvitro.R.layout.component_cv_personal, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ComponentCvPersonalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvPersonalBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then checks the tag through bind.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.component_cv_personal, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ComponentCvPersonalBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvPersonalBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A root without this layout's tag causes a RuntimeException that quotes the tag found.
        if (!"layout/component_cv_personal_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentCvPersonalBinding(bindingComponent, view);
    }

  
}
