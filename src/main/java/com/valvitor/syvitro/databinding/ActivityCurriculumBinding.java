/*
 * Binds the views of the activity_curriculum layout and drives two of them from two boolean
 * variables: the loading flag shows or hides the progress bar, and the CV feature flag shows or
 * hides the CV container. The static inflate and bind methods build an instance. The constructor
 * maps the view tree into fixed slots and then calls invalidateAll. Setters record dirty bits
 * under the object lock and request a rebind. executeBindings takes those bits, applies only the
 * affected visibilities, and then runs the bindings of the included personal component.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;

public class ActivityCurriculumBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 12 slots match the array that mapBindings fills. Slot 3, the LinearLayout, hosts the
        // component_cv_personal include, whose binding lands in slot 6.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(3, 
            new String[] {"component_cv_personal"},
            new int[] {6},
            new int[] {com.valvitor.syvitro.R.layout.component_cv_personal});
        // These views have ids but no expressions. Mapping them to slots 7–11 lets the constructor
        // pull each one from the bindings array by a fixed index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitor.syvitro.R.id.cv_deep_scrollview, 7);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.container_experiences, 8);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.container_educations, 9);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.container_languages, 10);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.container_skills, 11);
    }
    // views
    @NonNull
    public final android.widget.FrameLayout containerCvs;
    @NonNull
    public final android.widget.FrameLayout containerEducations;
    @NonNull
    public final android.widget.FrameLayout containerExperiences;
    @NonNull
    public final android.widget.FrameLayout containerLanguages;
    @NonNull
    public final android.widget.FrameLayout containerSkills;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DeepScrollView cvDeepScrollview;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    private final android.widget.LinearLayout linearLayout;
    @Nullable
    private final com.valvitor.syvitro.databinding.ComponentCvPersonalBinding componentCvPersonalBinding;
    @NonNull
    private final android.widget.ProgressBar progressLoading;
    // variables
    @Nullable
    private boolean mLoading;
    @Nullable
    private boolean mHasCvFeatureEnabled;

    /**
     * Each cast below relies on the slot indices fixed in the static block. Clearing the tags on
     * the expression-bearing views removes the markers that mapBindings used to find them.
     */
    public ActivityCurriculumBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.containerCvs = (android.widget.FrameLayout) bindings[4];
        this.containerCvs.setTag(null);
        this.containerEducations = (android.widget.FrameLayout) bindings[9];
        this.containerExperiences = (android.widget.FrameLayout) bindings[8];
        this.containerLanguages = (android.widget.FrameLayout) bindings[10];
        this.containerSkills = (android.widget.FrameLayout) bindings[11];
        this.cvDeepScrollview = (com.valvitor.syvitro.crosscutting.customViews.DeepScrollView) bindings[7];
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[1];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[2];
        this.appBarLayout.setTag(null);
        this.linearLayout = (android.widget.LinearLayout) bindings[3];
        this.linearLayout.setTag(null);
        this.componentCvPersonalBinding = (com.valvitor.syvitro.databinding.ComponentCvPersonalBinding) bindings[6];
        // Registering the child binding ties it to this binding's lifecycle, so its rebinds are
        // coordinated with this one's.
        setContainedBinding(this.componentCvPersonalBinding);
        this.progressLoading = (android.widget.ProgressBar) bindings[5];
        this.progressLoading.setTag(null);
        setRootTag(root);
        // Schedules the first bind so that both visibilities are applied even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 belongs to no variable, but it overlaps both masks used in
                // executeBindings: 0x4 & 0x5 and 0x4 & 0x6 are both nonzero. A full invalidate
                // therefore reapplies both visibilities.
                mDirtyFlags = 0x4L;
        }
        // The included component is invalidated as well, so a full refresh also redraws the
        // personal section.
        componentCvPersonalBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding has any dirty bit set, or if the child binding
            // has pending work of its own.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (componentCvPersonalBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (51 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (40 == variableId) {
            setHasCvFeatureEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(boolean Loading) {
        // The field is written before the bit is set. A rebind that sees bit 0x1 therefore reads
        // the new value.
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(51);
        // requestRebind only schedules the work; the progress bar changes later, in
        // executeBindings.
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }

    public void setHasCvFeatureEnabled(boolean HasCvFeatureEnabled) {
        // Same pattern as setLoading, but it uses bit 0x2, which only the 0x6 mask in
        // executeBindings tests.
        this.mHasCvFeatureEnabled = HasCvFeatureEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }
    public boolean getHasCvFeatureEnabled() {
        return mHasCvFeatureEnabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered with this binding, so a field change never triggers
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // marks a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        boolean hasCvFeatureEnabled = mHasCvFeatureEnabled;
        int ProgressLoadingandroidVisibilityLoadingViewVISIBLEViewGONE = 0;
        int ContainerCvsandroidVisibilityHasCvFeatureEnabledViewVISIBLEViewGONE = 0;

        // The 0x5 mask matches the loading bit or the invalidate bit. For example, after only
        // setLoading(true), the flags are 0x1: 0x1 & 0x5 is nonzero and 0x1 & 0x6 is zero, so only
        // the progress bar is updated.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x20L;
                }
            }

                        // read loading ? View.VISIBLE : View.GONE
                        ProgressLoadingandroidVisibilityLoadingViewVISIBLEViewGONE = ((loading) ? (View.VISIBLE) : (View.GONE));
        }
        // The 0x6 mask matches the feature bit or the invalidate bit. When the flag is false, the
        // container gets View.GONE and takes no layout space.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if(hasCvFeatureEnabled) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }

                        // read hasCvFeatureEnabled ? View.VISIBLE : View.GONE
                        ContainerCvsandroidVisibilityHasCvFeatureEnabledViewVISIBLEViewGONE = ((hasCvFeatureEnabled) ? (View.VISIBLE) : (View.GONE));
        }

        // Views are touched only when their bit is dirty. An unrelated setter call therefore
        // leaves the other view's visibility as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            this.containerCvs.setVisibility(ContainerCvsandroidVisibilityHasCvFeatureEnabledViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.progressLoading.setVisibility(ProgressLoadingandroidVisibilityLoadingViewVISIBLEViewGONE);
        }

        // Runs the child's pending bindings after this binding's own.
        executeBindingsOn(componentCvPersonalBinding);
    }

    @NonNull
    public static ActivityCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent, attaching it only if
        // attachToRoot is true, and returns the matching binding.
        return DataBindingUtil.<ActivityCurriculumBinding>inflate(inflater, R.layout.activity_curriculum, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityCurriculumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCurriculumBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent and then goes through bind, so the tag check below
        // still applies.
        return bind(inflater.inflate(R.layout.activity_curriculum, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityCurriculumBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityCurriculumBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's marker tag. Any other view, or one with no tag, is
        // rejected with a RuntimeException before any view cast can fail.
        if (!"layout/activity_curriculum_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityCurriculumBinding(bindingComponent, view);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): hasCvFeatureEnabled
        flag 2 (0x4L): null
        flag 3 (0x8L): android.view.View.GONE
        flag 4 (0x10L): android.view.View.VISIBLE
        flag 5 (0x20L): android.view.View.GONE
        flag 6 (0x40L): android.view.View.VISIBLE
    flag mapping end*/
}
