/*
 * Shows or hides a clickable root row according to an empty flag and attaches a click listener to
 * it, for a layout with title, info and link texts. setClickListener and setEmpty store their
 * value, set a dirty bit and request a rebind. executeBindings sets the click listener when bit
 * 0x1 or a full rebind is pending and the visibility when bit 0x2 or a full rebind is pending. The
 * three text views are exposed as fields and are not written by the binding.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;

public class EmptyCvsListImageButtonBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 of the 4-entry binding array; slot 0 is the root row.
        sViewsWithIds.put(R.id.uploadcv_title, 1);
        sViewsWithIds.put(R.id.uploadcv_info, 2);
        sViewsWithIds.put(R.id.uploadcv_link, 3);
    }

    /**
     * Bits: 0x1 click listener, 0x2 empty flag, 0x4 full rebind; -1 marks everything pending until
     * invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    /**
     * Defaults to false, so the first pass after construction sets the root to GONE unless
     * setEmpty(true) arrives before it.
     */
    @Nullable
    private boolean mEmpty;
    @Nullable
    private View.OnClickListener mClickListener;
    @NonNull
    private final LinearLayout mRootLayout;

    @NonNull
    public final TextView uploadcvInfo;
    @NonNull
    public final TextView uploadcvLink;
    @NonNull
    public final TextView uploadcvTitle;

    public EmptyCvsListImageButtonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.uploadcvInfo = (TextView) bindings[2];
        this.uploadcvLink = (TextView) bindings[3];
        this.uploadcvTitle = (TextView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 lies inside both masks 0x5 and 0x6, so one full rebind sets both the click
            // listener and the visibility.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 29 unboxes the value into setEmpty's boolean parameter; a value of another type fails
        // at the cast.
        if (16 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (29 == variableId) {
            setEmpty((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Only bit 0x1 is set, so the next pass re-applies the listener and leaves visibility alone;
     * null clears the listener on the root.
     */
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Only bit 0x2 is set, so the next pass recomputes visibility without touching the listener.
     */
    public void setEmpty(boolean Empty) {
        this.mEmpty = Empty;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    public boolean getEmpty() {
        return mEmpty;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields, so no field change requires a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under the lock; a setter called during binding sets new
            // bits and queues another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read outside the lock; the copied flags, not these values, decide which
        // views are touched.
        android.view.View.OnClickListener clickListener = mClickListener;
        int viewVISIBLEViewGONE = 0;
        boolean empty = mEmpty;

        // Mask 0x6 recomputes visibility when the empty flag changed or on a full rebind. Example:
        // setEmpty(true) gives VISIBLE, setEmpty(false) gives GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            if ((dirtyFlags & 0x6L) != 0) {
                if (empty) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

                // read (empty) ? (View.VISIBLE) : (View.GONE)
                viewVISIBLEViewGONE = (((empty) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.mRootLayout.setOnClickListener(clickListener);
        }
        // Applies the visibility computed above; the click listener stays attached even while the
        // row is GONE.
        if ((dirtyFlags & 0x6L) != 0) {
            // api target 1
            this.mRootLayout.setVisibility(viewVISIBLEViewGONE);
        }
    }

    @NonNull
    public static EmptyCvsListImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyCvsListImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (EmptyCvsListImageButtonBinding) DataBindingUtil.<EmptyCvsListImageButtonBinding>inflate(inflater, R.layout.empty_cvs_list_image_button, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static EmptyCvsListImageButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyCvsListImageButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied until the view
        // is added somewhere.
        return bind(inflater.inflate(R.layout.empty_cvs_list_image_button, null, false), bindingComponent);
    }

    @NonNull
    public static EmptyCvsListImageButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmptyCvsListImageButtonBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root marker, so a view from another layout
        // fails here and not at a cast in the constructor.
        if (!"layout/empty_cvs_list_image_button_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new EmptyCvsListImageButtonBinding(bindingComponent, view);
    }
}
