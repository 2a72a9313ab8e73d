/*
 * Binds the experiences card layout to a boolean empty flag and an ExperiencesViewModel. The
 * constructor maps the inflated views, creates two click listeners and marks the binding dirty.
 * Setters record each change as a bit in mDirtyFlags, and executeBindings later reads and clears
 * those bits so that only the affected views are updated. The empty flag switches the recycler and
 * the floating button between GONE and VISIBLE and is passed on to the included empty-view
 * binding. A separate one-time bit installs the listeners, the text and the tint. Both listeners
 * call onAddNewExperienceClick when a view model is set.
 */
package com.valvitor.syvitro.databinding;

import android.view.View;

import com.valvitor.syvitro.R;

public class ComponentCvExperiencesBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * The view at index 1 holds one included layout, and its binding is stored in slot 4 of the
     * mapped array; the size of 5 matches the slot count passed to mapBindings.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"curriculum_component_empty_view"},
            new int[] {4},
            new int[] {com.valvitor.syvitro.R.layout.curriculum_component_empty_view});
        // No view is looked up by id, so every view is reached through its tag index.
        sViewsWithIds = null;
    }
    // views
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView experiencesRecycler;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Child binding for the included empty view. It keeps its own dirty state, so invalidateAll,
     * hasPendingBindings and executeBindings each forward to it as well.
     */
    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.databinding.CurriculumComponentEmptyViewBinding mboundView11;
    @android.support.annotation.NonNull
    private final android.support.design.widget.FloatingActionButton mboundView3;
    // variables
    @android.support.annotation.Nullable
    private boolean mEmpty;
    /**
     * Read fresh on every click rather than captured, so after setViewModel(null) clicks do
     * nothing.
     */
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback4;
    /**
     * mCallback3 has source id 1 and goes to the included binding, while mCallback4 has id 2 and
     * goes to the button; both ids end in the same view model call.
     */
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback3;

    /**
     * mapBindings fills five slots from the tagged views: 0 card, 1 linear layout, 2 recycler, 3
     * button, 4 included binding. Clearing each tag with setTag(null) stops the tag from being
     * read again.
     */
    public ComponentCvExperiencesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.experiencesRecycler = (android.support.v7.widget.RecyclerView) bindings[2];
        this.experiencesRecycler.setTag(null);
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.valvitor.syvitro.databinding.CurriculumComponentEmptyViewBinding) bindings[4];
        // Registers the included binding as this binding's child.
        setContainedBinding(this.mboundView11);
        this.mboundView3 = (android.support.design.widget.FloatingActionButton) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets the one-time bit, so the first executeBindings pass installs the listeners, the
        // text and the tint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the all-ones start value with only
                // 0x4. Because 0x4 & 0x5 = 0x4, a full invalidate also refreshes the
                // empty-dependent views.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so it rebinds along with this binding.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (29 == variableId) {
            setEmpty((boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only marks bit 0x1, notifies observers of id 29 and requests a rebind; the views change
     * later in executeBindings.
     */
    public void setEmpty(boolean Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public boolean getEmpty() {
        return mEmpty;
    }
    /**
     * Marks bit 0x2, but no view update tests that bit; the view model is only read when a click
     * arrives.
     */
    public void setViewModel(@android.support.annotation.Nullable com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int emptyViewGONEViewVISIBLE = 0;
        boolean empty = mEmpty;
        com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel viewModel = mViewModel;

        // The mask 0x5 covers the setEmpty bit and the invalidate bit. For example, empty true
        // gives GONE and empty false gives VISIBLE.
        if ((dirtyFlags & 0x5L) != 0) {
            if((dirtyFlags & 0x5L) != 0) {
                if(empty) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if(empty) {
                    emptyViewGONEViewVISIBLE = android.view.View.GONE;
            }
            else {
                    emptyViewGONEViewVISIBLE = android.view.View.VISIBLE;
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The recycler and the button share one visibility, and the included binding receives
            // the raw flag to decide its own display.
            this.experiencesRecycler.setVisibility(emptyViewGONEViewVISIBLE);
            this.mboundView11.setEmpty(empty);
            this.mboundView3.setVisibility(emptyViewGONEViewVISIBLE);
        }
        // Runs only after invalidateAll: it installs the listeners, reads the empty-list text from
        // resources and tints the button with colorAccent.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView11.setClickListener(this.mCallback3);
            this.mboundView11.setText(getRoot().getResources().getString(R.string.empty_experiences_text));
            this.mboundView3.setOnClickListener(this.mCallback4);
            com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.setTint(this.mboundView3, getColorFromResource(this.mboundView3, R.color.colorAccent));
        }
        // Runs the child's pending bindings after it has received its new values above.
        executeBindingsOn(mboundView11);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddNewExperienceClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitor.syvitro.app.screens.curriculum.viewComponents.experiences.ExperiencesViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onAddNewExperienceClick();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static ComponentCvExperiencesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvExperiencesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated under the given parent, and the binding is created through
        // DataBindingUtil.
        return android.databinding.DataBindingUtil.<ComponentCvExperiencesBinding>inflate(inflater, com.valvitor.syvitro.R.layout.component_cv_experiences, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ComponentCvExperiencesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvExperiencesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and binds the result through bind.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.component_cv_experiences, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ComponentCvExperiencesBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvExperiencesBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. A view from any other layout causes a
        // RuntimeException that quotes the tag it found.
        if (!"layout/component_cv_experiences_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentCvExperiencesBinding(bindingComponent, view);
    }

  
}
