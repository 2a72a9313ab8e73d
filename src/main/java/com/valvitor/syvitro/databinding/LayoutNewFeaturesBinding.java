/*
 * Binds the new-features layout to a NewFeaturesView host and to a nullable Boolean that shows or
 * hides the whole container. Setters record which inputs changed as bits in mDirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under the object lock and
 * applies only the view updates those bits select. Clicks on the container and on the image go
 * through two numbered listeners into _internalCallbackOnClick, which calls the current view's
 * dialog-opening or closing method. The static inflate and bind methods build instances, and bind
 * rejects a root whose tag does not name this layout.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.home.views.newFeatures.NewFeaturesView;
import com.valvitor.syvitro.app.screens.home.views.newFeatures.NewFeaturesViewModel;

public class LayoutNewFeaturesBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the TextView's id to slot 2 of the array that mapBindings fills; slots 0 and 1 are the
     * root container and the image, which have no entry here.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.new_features_tev, 2);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    // variables
    @Nullable
    private NewFeaturesView mView;
    @NonNull
    public final android.widget.FrameLayout newFeaturesContainer;
    @NonNull
    public final android.widget.TextView newFeaturesTev;
    @Nullable
    private NewFeaturesViewModel mViewModel;
    @Nullable
    private Boolean mVisibility;
    /**
     * Bits: 0x1 means the view changed, 0x2 means visibility changed, and 0x8 means a full rebind.
     * It starts with every bit set, and the constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;
    // OnClickListener
    private final android.view.View.OnClickListener mCallback15;
    private final android.view.View.OnClickListener mCallback14;

    public LayoutNewFeaturesBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 3 views of the layout into slots 0 to 2; the casts below depend on that
        // slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.newFeaturesContainer = (android.widget.FrameLayout) bindings[0];
        this.newFeaturesContainer.setTag(null);
        this.newFeaturesTev = (android.widget.TextView) bindings[2];
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback15 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback14 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Marks a full rebind so the first executeBindings attaches both click listeners and
        // applies visibility.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags instead of OR-ing into them; 0x8 alone makes
                // executeBindings set the listeners and, because 0xa also matches it, the
                // visibility.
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
        // An unknown id leaves the binding unchanged and returns false, telling the caller this
        // layout does not use that variable.
        if (93 == variableId) {
            setView((NewFeaturesView) variable);
        }
        else if (95 == variableId) {
            setVisibility((Boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((NewFeaturesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setView(@Nullable NewFeaturesView View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id that setVariable maps to this setter, so observers of this binding hear
        // about the change before the rebind runs.
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Nullable
    public NewFeaturesView getView() {
        return mView;
    }
    public void setVisibility(@Nullable Boolean Visibility) {
        this.mVisibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(95);
        super.requestRebind();
    }
    @Nullable
    public Boolean getVisibility() {
        return mVisibility;
    }
    /**
     * Only stores the model: no dirty bit is set, no rebind is requested, and executeBindings
     * never reads it.
     */
    public void setViewModel(@Nullable NewFeaturesViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public NewFeaturesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter that runs concurrently
        // leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // view
        NewFeaturesView view = mView;
        // visibility
        Boolean visibility = mVisibility;
        // visibility ? VISIBLE : GONE
        int visibilityViewVISIBLEViewGONE = 0;

        // 0xa is 0x2 | 0x8, so visibility is recomputed when it changed or on a full rebind. A
        // null Boolean unboxes to false, so setVisibility(null) hides the container with GONE,
        // while true gives VISIBLE.
        if ((dirtyFlags & 0xaL) != 0) {

                // visibility ? VISIBLE : GONE
                visibilityViewVISIBLEViewGONE = ((DynamicUtil.safeUnbox(visibility)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x8L) != 0) {

            // Listeners are attached only on a full rebind (0x8). They read mView at click time,
            // so later setView calls need no reattachment.
            this.mboundView1.setOnClickListener(mCallback15);
            this.newFeaturesContainer.setOnClickListener(mCallback14);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.newFeaturesContainer.setVisibility(visibilityViewVISIBLEViewGONE);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the number given to each listener in the constructor. Each case copies mView
        // into a local so that a concurrent setView cannot null it between the check and the call.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // view
                NewFeaturesView view = mView;
                // view != null

                boolean viewJavaLangObjectNull = false;



                // With no view set, a click on the image does nothing.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.onClose();
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // view
                NewFeaturesView view = mView;
                // view != null

                boolean viewJavaLangObjectNull = false;



                // As above, a click on the container is ignored while no view is set.
                viewJavaLangObjectNull = (view) != (null);
                if (viewJavaLangObjectNull) {


                    view.openNewFeaturesDialog();
                }
                break;
            }
        }
    }
    @NonNull
    public static LayoutNewFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNewFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout into the optional parent and build the binding
        // for it.
        return (LayoutNewFeaturesBinding)DataBindingUtil.<LayoutNewFeaturesBinding>inflate(inflater, R.layout.layout_new_features, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutNewFeaturesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNewFeaturesBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the root to bind so its tag is
        // checked.
        return bind(inflater.inflate(R.layout.layout_new_features, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutNewFeaturesBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutNewFeaturesBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root's tag must name this layout; a view from another layout, or an untagged view,
        // fails with a RuntimeException that shows the tag found.
        if (!"layout/layout_new_features_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutNewFeaturesBinding(bindingComponent, view);
    }
}
