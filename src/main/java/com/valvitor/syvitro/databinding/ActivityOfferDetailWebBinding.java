/*
 * Drives an offer page's view visibilities and its web view's URL from five layout variables: an
 * error flag, a URL, a loading flag, a job application and a reapply flag. Each setter stores its
 * value, sets one bit in a shared dirty mask and requests a rebind. executeBindings later copies
 * and clears that mask under the object's lock, works out visibilities only for the changed bits,
 * and applies them to the views. The static inflate and bind methods build an instance from the
 * inflated layout, and the constructor marks everything dirty so the first pass sets every view.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.JobApplication;

/**
 * Dirty bits are 0x1 showError, 0x2 url, 0x4 loading, 0x8 apply, 0x10 isReapplicable and 0x20
 * everything. The larger bits exist only inside one executeBindings pass, where they record which
 * branch a condition took.
 */
public class ActivityOfferDetailWebBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that have an id but no binding expression; textView2 is found by its id and put
     * at index 8 of the bindings array, the slot the constructor reads it from.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.textView2, 8);
    }
    // views
    @NonNull
    public final Button buttonApply;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    public final LinearLayout layoutButton;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    /**
     * Progress indicator that executeBindings shows exactly when loading is true.
     */
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    public final RelativeLayout relativeAlreadyApplied;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final WebView webview;
    // variables
    @Nullable
    private boolean mShowError;
    @Nullable
    private String mUrl;
    /**
     * While true, the progress bar shows, the apply button hides, and both the error view and the
     * already-applied row stay hidden.
     */
    @Nullable
    private boolean mLoading;
    /**
     * Only whether this is null is read: any non-null application counts as already applied.
     */
    @Nullable
    private com.valvitor.syvitro.data.entities.JobApplication mApply;
    /**
     * When true it hides the already-applied row and, like a non-null application, hides the apply
     * button.
     */
    @Nullable
    private boolean mIsReapplicable;
    // dirty flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings gathers the 9 views into an array by binding index, and the bound views have
     * their tags cleared. setRootTag links this binding to root, and invalidateAll queues the
     * first full bind.
     */
    public ActivityOfferDetailWebBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.buttonApply = (Button) bindings[5];
        this.buttonApply.setTag(null);
        this.errorView = (LinearLayout) bindings[6];
        this.errorView.setTag(null);
        this.layoutButton = (LinearLayout) bindings[3];
        this.layoutButton.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.relativeAlreadyApplied = (RelativeLayout) bindings[4];
        this.relativeAlreadyApplied.setTag(null);
        this.textView2 = (TextView) bindings[8];
        this.webview = (WebView) bindings[2];
        this.webview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets only the all bit, replacing whatever was pending, including the -1 the field starts
        // with. Every mask in executeBindings includes 0x20, so the next pass refreshes all views
        // and calls loadUrl again.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the lock pairs with the setters'
            // writes to the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a value by numeric id to the matching setter and returns false for any other id
        // without changing state. The value must be of the cast type, and for the three boolean
        // variables it must be non-null, or the cast or unboxing throws.
        boolean variableSet = true;
            if (75 == variableId) {
                setShowError((Boolean) variable);
            }
            else if (88 == variableId) {
                setUrl((String) variable);
            }
            else if (51 == variableId) {
                setLoading((Boolean) variable);
            }
            else if (7 == variableId) {
                setApply((com.valvitor.syvitro.data.entities.JobApplication) variable);
            }
            else if (47 == variableId) {
                setIsReapplicable((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Each setter stores its field, ORs its bit into the mask under the lock, notifies listeners
     * with the same id setVariable uses, then requests a rebind. Bits from several setters
     * accumulate until executeBindings clears them.
     */
    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public boolean getShowError() {
        return this.mShowError;
    }
    /**
     * Any call marks the URL dirty, even with the same string, so the next pass calls loadUrl
     * again.
     */
    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Nullable
    public String getUrl() {
        return this.mUrl;
    }
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return this.mLoading;
    }
    public void setApply(@Nullable com.valvitor.syvitro.data.entities.JobApplication Apply) {
        this.mApply = Apply;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.data.entities.JobApplication getApply() {
        return this.mApply;
    }
    public void setIsReapplicable(boolean IsReapplicable) {
        this.mIsReapplicable = IsReapplicable;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
    public boolean getIsReapplicable() {
        return this.mIsReapplicable;
    }

    /**
     * No observable fields are registered, since the constructor passes 0 to super, so there is
     * nothing here to react to.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is copied and zeroed under the lock, so a setter called during this pass sets
        // fresh bits for a later pass instead of being lost. Only the local copy gains the marker
        // bits below.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int buttonApplyVisibility = 0;
        boolean notReapplicable = false;
        boolean applyNotNullOrReapplicable = false;
        boolean notLoading = false;
        int contentVisibility = 0;
        int progressVisibility = 0;
        boolean showError = mShowError;
        java.lang.String url = mUrl;
        boolean loading = mLoading;
        boolean applyNotNullAndNotReapplicable = false;
        int errorViewVisibility = 0;
        com.valvitor.syvitro.data.entities.JobApplication apply = mApply;
        boolean isReapplicable = mIsReapplicable;
        boolean applyNotNull = false;
        int alreadyAppliedVisibility = 0;

        // Error work runs when showError, loading or all is dirty (0x25); content visibility needs
        // only showError or all (0x21). For example, showError true gives GONE for both the web
        // view and the button bar.
        if ((dirtyFlags & 0x25L) != 0) {
            if ((dirtyFlags & 0x25L) != 0) {
                if (showError) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (showError) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // the web content is hidden while the error is shown
                contentVisibility = showError ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // Progress work runs when loading or all is dirty (0x24).
        if ((dirtyFlags & 0x24L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (loading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            progressVisibility = loading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Apply state runs when loading, apply, isReapplicable or all is dirty (0x3c). The
        // 0x200/0x100 and 0x80000/0x40000 markers record whether apply was non-null.
        if ((dirtyFlags & 0x3cL) != 0) {
            applyNotNull = (apply) != (null);
            if ((dirtyFlags & 0x3cL) != 0) {
                if (applyNotNull) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x40000L;
                }
            }
        }
        // notLoading is computed here only when showError took its true branch, the only case
        // where the error check reads it.
        if ((dirtyFlags & 0x2000L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (loading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            notLoading = !loading;
        }
        // notReapplicable is needed only when apply is non-null (marker 0x80000); otherwise it
        // stays false and the AND below is false anyway.
        if ((dirtyFlags & 0x80100L) != 0) {
            if ((dirtyFlags & 0x80000L) != 0) {
                notReapplicable = !isReapplicable;
            }
        }
        if ((dirtyFlags & 0x3cL) != 0) {
            applyNotNullOrReapplicable = applyNotNull ? true : isReapplicable;
            applyNotNullAndNotReapplicable = applyNotNull ? notReapplicable : false;
            if ((dirtyFlags & 0x3cL) != 0) {
                if (applyNotNullOrReapplicable) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                if (applyNotNullAndNotReapplicable) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }
        // Example: showError true with loading true gives false, so the error view stays hidden
        // while the page is loading.
        if ((dirtyFlags & 0x25L) != 0) {
            boolean showErrorAndNotLoading;
            if (showError) {
                    showErrorAndNotLoading = notLoading;
            }
            else {
                showErrorAndNotLoading = false;
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (showErrorAndNotLoading) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }
            // read (showError && !loading) ? (VISIBLE) : (GONE)
            errorViewVisibility = showErrorAndNotLoading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // If showError was false, notLoading was not computed earlier. Here it is computed when
        // applyNotNullAndNotReapplicable is true, the one case where showAlreadyApplied reads it.
        if ((dirtyFlags & 0x2000400L) != 0) {
            if ((dirtyFlags & 0x24L) != 0) {
                if (loading) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                notLoading = !loading;
            }
        }
        // Example: apply non-null, isReapplicable false and loading false. hideApplyButton is
        // true, so the button is GONE, and showAlreadyApplied takes notLoading, true, so the row
        // is VISIBLE. With apply null and both flags false, the button shows and the row hides.
        if ((dirtyFlags & 0x3cL) != 0) {
            boolean hideApplyButton = applyNotNullOrReapplicable ? true : loading;
            boolean showAlreadyApplied = applyNotNullAndNotReapplicable ? notLoading : false;
            if ((dirtyFlags & 0x3cL) != 0) {
                if (hideApplyButton) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0x3cL) != 0) {
                if (showAlreadyApplied) {
                        dirtyFlags |= 0x800000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                }
            }
            // read (apply != null || isReapplicable || loading) ? (GONE) : (VISIBLE)
            buttonApplyVisibility = hideApplyButton ? android.view.View.GONE : android.view.View.VISIBLE;
            // read (apply != null && !isReapplicable && !loading) ? (VISIBLE) : (GONE)
            alreadyAppliedVisibility = showAlreadyApplied ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Views are written only when their own mask is dirty, so a setter for an unrelated
        // variable leaves them untouched.
        if ((dirtyFlags & 0x3cL) != 0) {
            this.buttonApply.setVisibility(buttonApplyVisibility);
            this.relativeAlreadyApplied.setVisibility(alreadyAppliedVisibility);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.errorView.setVisibility(errorViewVisibility);
        }
        // The button bar and the web view share one visibility, taken from showError alone.
        if ((dirtyFlags & 0x21L) != 0) {
            this.layoutButton.setVisibility(contentVisibility);
            this.webview.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.mboundView7.setVisibility(progressVisibility);
        }
        // Runs when url or all is dirty, so the first pass after construction also calls loadUrl
        // with the current url.
        if ((dirtyFlags & 0x22L) != 0) {
            this.webview.loadUrl(url);
        }
    }
    @NonNull
    public static ActivityOfferDetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOfferDetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityOfferDetailWebBinding)DataBindingUtil.<ActivityOfferDetailWebBinding>inflate(inflater, R.layout.activity_offer_detail_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOfferDetailWebBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOfferDetailWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the resulting root straight to bind.
        return bind(inflater.inflate(R.layout.activity_offer_detail_web, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOfferDetailWebBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOfferDetailWebBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/activity_offer_detail_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOfferDetailWebBinding(bindingComponent, view);
    }
}
