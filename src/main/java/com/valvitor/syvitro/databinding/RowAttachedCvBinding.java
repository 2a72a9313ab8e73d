/*
 * Shows one attached CV as a row: its name in a TextView and a delete button whose visibility
 * depends on the list status and the file id. Three setters store cv, status and view model, each
 * setting its own bit (0x1, 0x2, 0x4), notifying its property id and requesting a rebind;
 * invalidateAll sets 0x8. executeBindings redraws the name and button visibility when the cv,
 * status or full-refresh bit is set. It attaches the click listener only on the full refresh. A
 * delete tap reads the current view model and cv and passes the cv id to onItemDeleteClick.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs.AttachedCvsViewModel;
import com.valvitor.syvitro.crosscutting.enums.AttachedCvsListStatus;
import com.valvitor.syvitro.data.entities.response.cv.CurriculumResponse;

/**
 * Generated-shape binding of row_attached_cv: the file name, and a delete button shown out of the idle status for real files.
 */
public class RowAttachedCvBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final ImageButton deleteCvButton;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private CurriculumResponse.CVFile mCv;
    @Nullable
    private AttachedCvsListStatus mStatus;
    @Nullable
    private AttachedCvsViewModel mViewModel;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;

    public RowAttachedCvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three bound views: the root at 0, the title at 1 and the delete button at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.deleteCvButton = (ImageButton) bindings[2];
        this.deleteCvButton.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the only bit that attaches the click listener. It is also part of the 0xb
                // mask, so it redraws the name and button visibility too.
                mDirtyFlags = 0x8L;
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
        // Ids 20, 80 and 94 are the ones each setter passes to notifyPropertyChanged. An unmatched
        // id returns false and changes nothing. A value of the wrong type throws
        // ClassCastException at the cast.
        if (20 == variableId) {
            setCv((CurriculumResponse.CVFile) variable);
        }
        else if (80 == variableId) {
            setStatus((AttachedCvsListStatus) variable);
        }
        else if (94 == variableId) {
            setViewModel((AttachedCvsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCv(@Nullable CurriculumResponse.CVFile Cv) {
        this.mCv = Cv;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Nullable
    public CurriculumResponse.CVFile getCv() {
        return mCv;
    }
    public void setStatus(@Nullable AttachedCvsListStatus Status) {
        this.mStatus = Status;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Nullable
    public AttachedCvsListStatus getStatus() {
        return mStatus;
    }
    /**
     * Its 0x4 bit lies outside both masks in executeBindings, so a new view model schedules a pass
     * that changes no view. The view model is read only when the delete button is tapped.
     */
    public void setViewModel(@Nullable AttachedCvsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Flags are read and cleared under the lock, so a setter that runs during this pass
            // sets a fresh bit for the next one.
            mDirtyFlags = 0;
        }
        CurriculumResponse.CVFile cv = mCv;
        AttachedCvsListStatus status = mStatus;
        String cvName = null;
        String cvId = null;
        int deleteVisibility = 0;

        // 0xb covers a cv change, a status change or a full refresh. Either a cv or a status
        // change recomputes both the name and the visibility, because the visibility depends on
        // the cv id.
        if ((dirtyFlags & 0xbL) != 0) {
                // With no cv, the name and id stay null, so the title is cleared and the button
                // hidden. STATUS_IDLE hides the button for any cv. Any other status with a cv that
                // has a non-empty id shows it.
                if (cv != null) {
                    // read cv.name
                    cvName = cv.getName();
                    // read cv.id
                    cvId = cv.getId();
                }
                // read status == STATUS_IDLE || cv.id.isEmpty() ? View.GONE : View.VISIBLE
                deleteVisibility = ((status == AttachedCvsListStatus.STATUS_IDLE || cvId == null || cvId.isEmpty()) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0xbL) != 0) {
            // api target 1

            this.deleteCvButton.setVisibility(deleteVisibility);
            TextViewBindingAdapter.setText(this.title, cvName);
        }
        // Only a full refresh attaches the listener, and the constructor triggers one, so it is
        // attached on the first bind. The listener holds no cv and looks up the current one on
        // each tap.
        if ((dirtyFlags & 0x8L) != 0) {
            // api target 1

            this.deleteCvButton.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        AttachedCvsViewModel viewModel = mViewModel;
        // cv
        CurriculumResponse.CVFile cv = mCv;

        // The single listener's sourceId is not checked. A tap does nothing until both a view
        // model and a cv are set, and it passes the cv's id as it stands at tap time.
        if ((viewModel) != (null) && (cv) != (null)) {
            viewModel.onItemDeleteClick(cv.getId());
        }
    }

    @NonNull
    public static RowAttachedCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAttachedCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowAttachedCvBinding>inflate(inflater, R.layout.row_attached_cv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowAttachedCvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAttachedCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_attached_cv, null, false), bindingComponent);
    }
    @NonNull
    public static RowAttachedCvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAttachedCvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws before the constructor
        // casts its children.
        if (!"layout/row_attached_cv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowAttachedCvBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): cv
        flag 1 (0x2L): status
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
    flag mapping end*/
}
