/*
 * Binds the attached-CVs card to an AttachedCvsViewModel and four display flags: selection status,
 * placeholder visibility, emptiness and upload permission. Each setter stores its value, sets one
 * bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those bits under
 * the object lock and updates only the views whose inputs changed. Clicks on the edit button, the
 * FAB and the included empty-list button come back through _internalCallbackOnClick, keyed by
 * source id, and reach the view model only when one is set. The static inflate and bind factories
 * create instances, and bind first checks the root view's tag.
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
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs.AttachedCvsViewModel;
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters;
import com.valvitor.syvitro.crosscutting.enums.AttachedCvsListStatus;

public class ComponentAttachedCvsBinding extends ViewDataBinding implements OnClickListener.Listener {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        // Slot 1 (contentLayout) includes the empty-list button layout, and its binding object is
        // stored in slot 5 of the bindings array.
        sIncludes.setIncludes(1,
            new String[] {"empty_cvs_list_image_button"},
            new int[] {5},
            new int[] {R.layout.empty_cvs_list_image_button});
        // With no id-only views, every view field below comes from a tagged slot in the bindings
        // array.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final RecyclerView attachedCvsRecycler;
    @NonNull
    private final android.support.v7.widget.CardView cvCard;
    @NonNull
    private final android.widget.LinearLayout contentLayout;
    @NonNull
    private final android.widget.ImageButton editButton;
    @NonNull
    private final android.support.design.widget.FloatingActionButton attachCvFab;
    /**
     * Nested binding whose invalidation and pending state are folded into this binding's own
     * invalidateAll and hasPendingBindings.
     */
    @Nullable
    private final EmptyCvsListImageButtonBinding emptyCvsListButton;
    // variables
    @Nullable
    private AttachedCvsListStatus mSelectionStatus;
    /**
     * When true, executeBindings sets the included button's root to GONE; when false, it sets it
     * to VISIBLE.
     */
    @Nullable
    private boolean mIsEmptyCvPlaceholderVisible;
    @Nullable
    private boolean mEmpty;
    @Nullable
    private boolean mCvUploadEnabled;
    @Nullable
    private AttachedCvsViewModel mViewModel;
    /**
     * Bits: 0x1 selection status, 0x2 placeholder flag, 0x4 empty, 0x8 upload enabled, 0x10 view
     * model, 0x20 full rebind. Higher bits are only ever set on executeBindings' local copy. The
     * field starts at -1L (all bits set) until the constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1L;
    // listeners
    private OnClickListener mCallback5;
    private OnClickListener mCallback6;
    private OnClickListener mCallback4;

    public ComponentAttachedCvsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills six slots in tag order: 0 card, 1 content layout, 2 edit button, 3 recycler, 4
        // FAB, 5 included binding.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.attachedCvsRecycler = (RecyclerView) bindings[3];
        // Each mapped view's tag is cleared once it has been taken from the bindings array.
        this.attachedCvsRecycler.setTag(null);
        this.cvCard = (android.support.v7.widget.CardView) bindings[0];
        this.cvCard.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.editButton = (android.widget.ImageButton) bindings[2];
        this.editButton.setTag(null);
        this.attachCvFab = (android.support.design.widget.FloatingActionButton) bindings[4];
        this.attachCvFab.setTag(null);
        this.emptyCvsListButton = (EmptyCvsListImageButtonBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.emptyCvsListButton);
        // Stores this binding on the root view's tag.
        setRootTag(root);
        // listeners
        mCallback5 = new OnClickListener(this, 3);
        mCallback6 = new OnClickListener(this, 1);
        mCallback4 = new OnClickListener(this, 2);
        // Called last, so every field and callback is assigned before the first rebind is
        // scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x20 alone is enough because every group mask in
                // executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated as well, so its own views are rebound in the same
        // pass.
        emptyCvsListButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Bindings count as pending while either this binding or the included one still has
        // unprocessed bits.
        if (emptyCvsListButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setSelectionStatus((AttachedCvsListStatus) variable);
        }
        else if (46 == variableId) {
            setIsEmptyCvPlaceholderVisible((Boolean) variable);
        }
        else if (29 == variableId) {
            setEmpty((Boolean) variable);
        }
        else if (24 == variableId) {
            setCvUploadEnabled((Boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((AttachedCvsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelectionStatus(@Nullable AttachedCvsListStatus SelectionStatus) {
        this.mSelectionStatus = SelectionStatus;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags. notifyPropertyChanged then alerts property listeners, and requestRebind schedules
        // executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Nullable
    public AttachedCvsListStatus getSelectionStatus() {
        return mSelectionStatus;
    }
    public void setIsEmptyCvPlaceholderVisible(boolean IsEmptyCvPlaceholderVisible) {
        this.mIsEmptyCvPlaceholderVisible = IsEmptyCvPlaceholderVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }
    public boolean getIsEmptyCvPlaceholderVisible() {
        return mIsEmptyCvPlaceholderVisible;
    }
    public void setEmpty(boolean Empty) {
        this.mEmpty = Empty;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }
    public boolean getEmpty() {
        return mEmpty;
    }
    public void setCvUploadEnabled(boolean CvUploadEnabled) {
        this.mCvUploadEnabled = CvUploadEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    public boolean getCvUploadEnabled() {
        return mCvUploadEnabled;
    }
    public void setViewModel(@Nullable AttachedCvsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public AttachedCvsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter call made during this pass
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field declarations
        final AttachedCvsListStatus selectionStatus = mSelectionStatus;
        // field declarations
        final boolean isEmptyCvPlaceholderVisible = mIsEmptyCvPlaceholderVisible;
        // field declarations
        final boolean empty = mEmpty;
        // field declarations
        final boolean cvUploadEnabled = mCvUploadEnabled;
        // field declarations
        boolean cvUploadDisabled = false;
        // batch local variable resolve declarations
        int attachedCvsRecyclerVisibleAndroidViewViewGONEAttachedCvsRecyclerVisibleAndroidViewViewVISIBLE = 0;
        int isEmptyCvPlaceholderVisibleAndroidViewViewGONEIsEmptyCvPlaceholderVisibleAndroidViewViewVISIBLE = 0;
        int attachCvFabVisibleAndroidViewViewGONEAttachCvFabVisibleAndroidViewViewVISIBLE = 0;
        // field declarations
        final AttachedCvsViewModel viewModel = mViewModel;

        // Mask 0x22 means the placeholder flag or a full rebind. The 0x1000 and 0x2000 bits only
        // record which branch was taken, and only on the local copy.
        if ((dirtyFlags & 0x22L) != 0) {
            if ((dirtyFlags & 0x22L) != 0) {
                if (isEmptyCvPlaceholderVisible) {
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x1000L;
                }
            }

            // batch local variable resolve statements
            isEmptyCvPlaceholderVisibleAndroidViewViewGONEIsEmptyCvPlaceholderVisibleAndroidViewViewVISIBLE = isEmptyCvPlaceholderVisible ? android.view.View.GONE : android.view.View.VISIBLE;
            // end batch local variable resolve statements

        }
        // Mask 0x2c covers empty, upload enabled and full rebind. Bit 0x40 marks the non-empty
        // case and gates the cvUploadDisabled step below.
        if ((dirtyFlags & 0x2cL) != 0) {
            if ((dirtyFlags & 0x2cL) != 0) {
                if (empty) {
                        dirtyFlags |= 0x80L;
                } else {
                        dirtyFlags |= 0x40L;
                }
            }
            // The narrower mask 0x24 applies because recycler visibility depends only on empty and
            // not on upload permission.
            if ((dirtyFlags & 0x24L) != 0) {
                if (empty) {
                        dirtyFlags |= 0x200L;
                } else {
                        dirtyFlags |= 0x100L;
                }
            }

            // batch local variable resolve statements
            if ((dirtyFlags & 0x24L) != 0) {
                // Example: empty=true gives GONE and empty=false gives VISIBLE.
                attachedCvsRecyclerVisibleAndroidViewViewGONEAttachedCvsRecyclerVisibleAndroidViewViewVISIBLE = empty ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // end batch local variable resolve statements

        }
        // only resolved when the list is not empty
        if ((dirtyFlags & 0x40L) != 0) {

            // batch local variable resolve statements
            cvUploadDisabled = !cvUploadEnabled ? true : false;
            // end batch local variable resolve statements

        }
        // Example traces: empty=true hides the FAB without consulting cvUploadDisabled, which
        // stays false. empty=false with cvUploadEnabled=false makes cvUploadDisabled true, so the
        // FAB is GONE. empty=false with cvUploadEnabled=true leaves it VISIBLE.
        if ((dirtyFlags & 0x2cL) != 0) {
            final boolean emptyOrCvUploadDisabled = empty ? true : cvUploadDisabled;
            if ((dirtyFlags & 0x2cL) != 0) {
                if (emptyOrCvUploadDisabled) {
                        dirtyFlags |= 0x800L;
                } else {
                        dirtyFlags |= 0x400L;
                }
            }

            // batch local variable resolve statements
            attachCvFabVisibleAndroidViewViewGONEAttachCvFabVisibleAndroidViewViewVISIBLE = emptyOrCvUploadDisabled ? android.view.View.GONE : android.view.View.VISIBLE;
            // end batch local variable resolve statements

        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.attachedCvsRecycler.setVisibility(attachedCvsRecyclerVisibleAndroidViewViewGONEAttachedCvsRecyclerVisibleAndroidViewViewVISIBLE);
            // The empty value is forwarded to the included binding, which applies it in
            // executeBindingsOn at the end of this method.
            this.emptyCvsListButton.setEmpty(empty);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            // Driven only by the placeholder flag, independent of empty.
            this.emptyCvsListButton.getRoot().setVisibility(isEmptyCvPlaceholderVisibleAndroidViewViewGONEIsEmptyCvPlaceholderVisibleAndroidViewViewVISIBLE);
        }
        // Listeners and the FAB tint depend on no variable, so they are applied only on a full
        // rebind. colorAccent is resolved against the FAB.
        if ((dirtyFlags & 0x20L) != 0) {

            this.emptyCvsListButton.setClickListener(mCallback4);
            this.editButton.setOnClickListener(mCallback6);
            this.attachCvFab.setOnClickListener(mCallback5);
            ViewBindingAdapters.setTint(this.attachCvFab, getColorFromResource(attachCvFab, R.color.colorAccent));
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Runs on a selection status change or a full rebind. A null status is passed to the
            // adapter unchanged.
            ViewBindingAdapters.setImageStatus(this.editButton, selectionStatus);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

            this.attachCvFab.setVisibility(attachCvFabVisibleAndroidViewViewGONEAttachCvFabVisibleAndroidViewViewVISIBLE);
        }
        // Runs the included binding's pending work after its variables were set above, so its
        // changes land in this same pass.
        executeBindingsOn(emptyCvsListButton);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Sources 3 (FAB) and 2 (included button) both call onAttachNewCVClick, and source 1 (edit
        // button) calls onEditClick. mViewModel is read at click time, so a click with no view
        // model does nothing.
        switch(sourceId) {
            case 3: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AttachedCvsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAttachNewCVClick();
                }
                break;
            }
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AttachedCvsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onEditClick();
                }
                break;
            }
            case 2: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                AttachedCvsViewModel viewModel = mViewModel;


                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onAttachNewCVClick();
                }
                break;
            }
        }
    }
    @NonNull
    public static ComponentAttachedCvsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ComponentAttachedCvsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates R.layout.component_attached_cvs under the given parent and returns the binding
        // that DataBindingUtil creates.
        return DataBindingUtil.<ComponentAttachedCvsBinding>inflate(inflater, R.layout.component_attached_cvs, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ComponentAttachedCvsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ComponentAttachedCvsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, then goes through bind, which checks the root tag.
        return bind(inflater.inflate(R.layout.component_attached_cvs, null, false), bindingComponent);
    }
    @NonNull
    public static ComponentAttachedCvsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ComponentAttachedCvsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view whose tag is not this layout's root tag. The exception message includes
        // the actual tag, which may be null.
        if (!"layout/component_attached_cvs_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ComponentAttachedCvsBinding(bindingComponent, view);
    }

}
