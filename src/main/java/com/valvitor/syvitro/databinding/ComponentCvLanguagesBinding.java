/*
 * Binds the languages card layout to a boolean empty flag and a LanguagesViewModel. The
 * constructor maps the views, including a FlowLayout found by id, creates two click listeners and
 * marks the binding dirty. Setters record changes as bits in mDirtyFlags, and executeBindings
 * later reads and clears those bits to push only the needed updates. The empty flag sets the
 * floating button's visibility and is passed on to the included empty-view binding, while the
 * one-time bit installs the listeners, the text and the tint. Both listeners call
 * onEditLanguagesClick when a view model is set. Instances come from the static inflate and bind
 * factories.
 */
package com.valvitor.syvitro.databinding;

import android.view.View;

import com.valvitor.syvitro.R;

public class ComponentCvLanguagesBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The view at index 1 holds one included layout, and its binding goes into slot 3 of the
        // five mapped slots.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"curriculum_component_empty_view"},
            new int[] {3},
            new int[] {com.valvitor.syvitro.R.layout.curriculum_component_empty_view});
        // The FlowLayout is found by its id and placed in slot 4, so its contents are left to code
        // outside this binding.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitor.syvitro.R.id.component_languages_flowLayout, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final org.apmem.tools.layouts.FlowLayout componentLanguagesFlowLayout;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView1;
    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.databinding.CurriculumComponentEmptyViewBinding mboundView11;
    @android.support.annotation.NonNull
    private final android.support.design.widget.FloatingActionButton mboundView2;
    // variables
    @android.support.annotation.Nullable
    private boolean mEmpty;
    /**
     * Read on each click rather than captured, so clicks after setViewModel(null) do nothing.
     */
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback49;
    /**
     * mCallback48 has source id 1 and goes to the included binding, while mCallback49 has id 2 and
     * goes to the button.
     */
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener mCallback48;

    public ComponentCvLanguagesBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot layout: 0 card, 1 linear layout, 2 button, 3 included binding, 4 FlowLayout. Only
        // the tagged views get setTag(null); the FlowLayout was found by id and keeps its tag.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.componentLanguagesFlowLayout = (org.apmem.tools.layouts.FlowLayout) bindings[4];
        this.mboundView0 = (android.support.v7.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (com.valvitor.syvitro.databinding.CurriculumComponentEmptyViewBinding) bindings[3];
        // Registers the included binding as this binding's child.
        setContainedBinding(this.mboundView11);
        this.mboundView2 = (android.support.design.widget.FloatingActionButton) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback49 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback48 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves only the one-time bit set, so the first pass installs the listeners, the text and
        // the tint.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Since 0x4 & 0x5 = 0x4, this one bit also makes the empty-dependent block run.
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated together with this binding.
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
            setViewModel((com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Sets bit 0x1 and notifies observers of id 29; the button and the child update on the next
     * executeBindings pass.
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
     * Bit 0x2 triggers no view update here, because the view model is only used at click time.
     */
    public void setViewModel(@android.support.annotation.Nullable com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesViewModel getViewModel() {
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
        com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesViewModel viewModel = mViewModel;

        // The mask 0x5 matches both setEmpty and invalidateAll. For example, empty true gives GONE
        // and false gives VISIBLE.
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
        // Runs only after invalidateAll: it installs the listeners and the empty-languages text
        // and tints the button with colorAccent.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView11.setClickListener(this.mCallback48);
            this.mboundView11.setText(getRoot().getResources().getString(R.string.empty_languages_Text));
            this.mboundView2.setOnClickListener(this.mCallback49);
            com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.setTint(this.mboundView2, getColorFromResource(this.mboundView2, R.color.colorAccent));
        }
        // The flag goes to the child as is, while the button is hidden when the list is empty.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView11.setEmpty(empty);
            this.mboundView2.setVisibility(emptyViewGONEViewVISIBLE);
        }
        // The child runs its pending bindings after receiving its values.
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
                com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEditLanguagesClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitor.syvitro.app.screens.curriculum.viewComponents.languages.LanguagesViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onEditLanguagesClick();
                }
                break;
            }
        }
    }
    @android.support.annotation.NonNull
    public static ComponentCvLanguagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvLanguagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates under the given parent and creates the binding through DataBindingUtil.
        return android.databinding.DataBindingUtil.<ComponentCvLanguagesBinding>inflate(inflater, com.valvitor.syvitro.R.layout.component_cv_languages, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ComponentCvLanguagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvLanguagesBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the tag.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.component_cv_languages, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ComponentCvLanguagesBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ComponentCvLanguagesBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any root whose tag differs from this layout's tag throws a RuntimeException that shows
        // the tag found.
        if (!"layout/component_cv_languages_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentCvLanguagesBinding(bindingComponent, view);
    }

  
}
