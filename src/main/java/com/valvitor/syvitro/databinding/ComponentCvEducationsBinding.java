/*
 * Binds the educations card to an EducationsViewModel and an empty flag. Setters store a value,
 * set a bit in mDirtyFlags and request a rebind. executeBindings then updates only the views
 * affected by the bits it took. The empty flag hides the recycler and the add FAB together and is
 * forwarded to the included empty-view binding, which shows a fixed educations text. Both the FAB
 * and the empty view route clicks through _internalCallbackOnClick to the view model's
 * add-education action when a view model is set.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.educations.EducationsViewModel;
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters;

public class ComponentCvEducationsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // Slot 1 (contentLayout) includes the empty-view layout, and its binding object is stored
        // in slot 4 of the bindings array.
        sIncludes.setIncludes(1,
            new String[] {"curriculum_component_empty_view"},
            new int[] {4},
            new int[] {R.layout.curriculum_component_empty_view});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RecyclerView educationsRecycler;
    @NonNull
    private final android.support.v7.widget.CardView cvCard;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.support.design.widget.FloatingActionButton addEducationFab;
    @Nullable
    private final CurriculumComponentEmptyViewBinding emptyView;
    // variables
    @Nullable
    private boolean mEmpty;
    @Nullable
    private EducationsViewModel mViewModel;
    /**
     * Bits: 0x1 empty, 0x2 view model, 0x4 full rebind; 0x8 and 0x10 are set only on
     * executeBindings' local copy. The field starts at -1L until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private OnClickListener mCallback11;
    private OnClickListener mCallback10;

    public ComponentCvEducationsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills five slots in tag order: 0 card, 1 content layout, 2 recycler, 3 FAB, 4 included
        // binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.educationsRecycler = (RecyclerView) bindings[2];
        this.educationsRecycler.setTag(null);
        this.cvCard = (android.support.v7.widget.CardView) bindings[0];
        this.cvCard.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.addEducationFab = (android.support.design.widget.FloatingActionButton) bindings[3];
        this.addEducationFab.setTag(null);
        this.emptyView = (CurriculumComponentEmptyViewBinding) bindings[4];
        setContainedBinding(this.emptyView);
        setRootTag(root);
        // listeners
        mCallback11 = new OnClickListener(this, 2);
        mCallback10 = new OnClickListener(this, 1);
        // Called last, so every field and callback is assigned before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone runs every group, because each mask in executeBindings includes 0x4.
                mDirtyFlags = 0x4L;
        }
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while either this binding or the included empty view has
        // unprocessed bits.
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than 29 and 94. A null variable for id 29 throws
        // NullPointerException when it is unboxed.
        if (29 == variableId) {
            setEmpty((Boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((EducationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setEmpty(boolean Empty) {
        this.mEmpty = Empty;
        // The bit is set under the lock that executeBindings uses to read and clear the flags.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public boolean getEmpty() {
        return mEmpty;
    }
    public void setViewModel(@Nullable EducationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No branch in executeBindings tests 0x2, so setting the view model rebinds no view.
            // Clicks read the field directly.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public EducationsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter call made during this pass
        // is kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        String emptyViewTextAndroidStringEmptyEducationsText = null;
        // field declarations
        final boolean empty = mEmpty;
        // field declarations
        final EducationsViewModel viewModel = mViewModel;
        // batch local variable resolve declarations
        int educationsRecyclerVisibleAndroidViewViewGONEEducationsRecyclerVisibleAndroidViewViewVISIBLE = 0;
        int addEducationFabVisibleAndroidViewViewGONEAddEducationFabVisibleAndroidViewViewVISIBLE = 0;
        int supportDesignWidgetFloatingActionButtonTintAndroidColorColorAccent = 0;

        // Mask 0x5 means empty or a full rebind. The 0x8 and 0x10 bits only record the branch
        // taken, on the local copy.
        if ((dirtyFlags & 0x5L) != 0) {
            if ((dirtyFlags & 0x5L) != 0) {
                if (empty) {
                        dirtyFlags |= 0x10L;
                } else {
                        dirtyFlags |= 0x8L;
                }
            }

            // batch local variable resolve statements
            educationsRecyclerVisibleAndroidViewViewGONEEducationsRecyclerVisibleAndroidViewViewVISIBLE = empty ? android.view.View.GONE : android.view.View.VISIBLE;
            // Both views use the same test, so they hide and show together. Example: empty=true
            // sets both the recycler and the FAB to GONE.
            addEducationFabVisibleAndroidViewViewGONEAddEducationFabVisibleAndroidViewViewVISIBLE = empty ? android.view.View.GONE : android.view.View.VISIBLE;
            // end batch local variable resolve statements

        }
        // The string and colour are constant, so they are looked up only on a full rebind. The
        // string comes from the root view's resources.
        if ((dirtyFlags & 0x4L) != 0) {

            // batch local variable resolve statements
            emptyViewTextAndroidStringEmptyEducationsText = getRoot().getResources().getString(R.string.empty_educations_text);
            supportDesignWidgetFloatingActionButtonTintAndroidColorColorAccent = getColorFromResource(addEducationFab, R.color.colorAccent);
            // end batch local variable resolve statements

        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.educationsRecycler.setVisibility(educationsRecyclerVisibleAndroidViewViewGONEEducationsRecyclerVisibleAndroidViewViewVISIBLE);
            // The empty value is forwarded to the included binding and applied in
            // executeBindingsOn below.
            this.emptyView.setEmpty(empty);
            this.addEducationFab.setVisibility(addEducationFabVisibleAndroidViewViewGONEAddEducationFabVisibleAndroidViewViewVISIBLE);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Listeners, text and tint depend on no variable and are set only on a full rebind.
            this.emptyView.setClickListener(mCallback10);
            this.emptyView.setText(emptyViewTextAndroidStringEmptyEducationsText);
            this.addEducationFab.setOnClickListener(mCallback11);
            ViewBindingAdapters.setTint(this.addEducationFab, supportDesignWidgetFloatingActionButtonTintAndroidColorColorAccent);
        }
        // Runs the included binding's pending work after its variables were set, so its changes
        // land in this same pass.
        executeBindingsOn(emptyView);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both sources call onAddNewEducationClick, so the FAB and the empty view act alike.
        // mViewModel is read at click time, and the click does nothing while it is null.
        switch(sourceId) {
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EducationsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddNewEducationClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                EducationsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAddNewEducationClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static ComponentCvEducationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ComponentCvEducationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.component_cv_educations under the given parent and returns the binding
        // that DataBindingUtil creates.
        return DataBindingUtil.<ComponentCvEducationsBinding>inflate(inflater, R.layout.component_cv_educations, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ComponentCvEducationsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ComponentCvEducationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.component_cv_educations, null, false), bindingComponent);
    }
    @NonNull
    public static ComponentCvEducationsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ComponentCvEducationsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag. The message includes the
        // actual tag, which may be null.
        if (!"layout/component_cv_educations_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentCvEducationsBinding(bindingComponent, view);
    }

}
