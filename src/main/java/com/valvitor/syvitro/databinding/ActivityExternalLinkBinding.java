/*
 * Binds an external-link screen's layout to three view states: whether to show an error, the URL
 * to display, and whether loading is in progress. Each setter stores its value, marks a dirty bit
 * under the object lock and requests a rebind. executeBindings later takes and clears those bits
 * and updates only the views whose inputs changed. The web view is hidden on error, the progress
 * bar shows while loading, and the error panel shows only for an error that is not loading. The
 * static inflate and bind factories build the binding, and bind first checks the root view's
 * layout tag.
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
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.JobApplication;

public class ActivityExternalLinkBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Holds views that are located by resource id rather than by binding tag; textView2 maps to
     * slot 5 of the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    @Nullable
    private boolean mShowError;
    @Nullable
    private String mUrl;
    @Nullable
    private boolean mLoading;
    @Nullable
    private JobApplication mApply;
    // Bits: 0x1 showError, 0x2 url, 0x4 loading, 0x10 invalidate all
    private long mDirtyFlags = -1L;
    @NonNull
    public final LinearLayout errorView;
    @NonNull
    private final CoordinatorLayout coordinatorView;
    @NonNull
    private final FrameLayout frameView;
    @NonNull
    private final ProgressBar progressBar;
    @NonNull
    public final TextView textView2;
    @NonNull
    public final WebView webview;

    /**
     * Pulls the six views out of the mapped bindings array by slot index and clears the binding
     * tags of the tagged ones. textView2 is found by id, so its tag is left alone.
     */
    public ActivityExternalLinkBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.errorView = (LinearLayout) bindings[3];
        this.errorView.setTag(null);
        this.coordinatorView = (CoordinatorLayout) bindings[0];
        this.coordinatorView.setTag(null);
        this.frameView = (FrameLayout) bindings[1];
        this.frameView.setTag(null);
        this.progressBar = (ProgressBar) bindings[4];
        this.progressBar.setTag(null);
        this.textView2 = (TextView) bindings[5];
        this.webview = (WebView) bindings[2];
        this.webview.setTag(null);
        // Calling invalidateAll last guarantees the first binding pass pushes every value into the
        // views, not just ones set later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps a setter's bit from being lost while executeBindings swaps the flags out
        // on another thread.
        synchronized (this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the full-invalidate bit, counts as pending work.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            setApply((JobApplication) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every observable setter follows the same order: store the value, set its dirty bit, notify
     * listeners of the property id, then schedule a rebind.
     */
    public void setShowError(boolean ShowError) {
        this.mShowError = ShowError;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }
    public boolean getShowError() {
        return mShowError;
    }

    public void setUrl(@Nullable String Url) {
        this.mUrl = Url;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Nullable
    public String getUrl() {
        return mUrl;
    }

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }

    /**
     * Only stores the value; no dirty bit or rebind is requested, and executeBindings never reads
     * it, so no view changes.
     */
    public void setApply(@Nullable JobApplication Apply) {
        this.mApply = Apply;
    }
    @Nullable
    public JobApplication getApply() {
        return mApply;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a setter that runs after this point
        // sets its bit again and triggers a fresh pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showError = false;
        boolean loading = false;
        int viewGoneLoading = 0;
        boolean showErrorAndNotLoading = false;
        java.lang.String url = null;
        int viewErrorViewVisible = 0;
        int webviewVisibilityGone = 0;

        showError = mShowError;
        url = mUrl;
        loading = mLoading;

        // Mask 0x15 covers showError, loading and invalidate-all, the inputs of the error panel.
        // Mask 0x11 covers the web view's visibility, and mask 0x14 covers the progress bar's.
        if ((dirtyFlags & 0x15L) != 0) {
                if (showError) {
                    {
                        dirtyFlags |= 0x40L;
                    }
                }
                else {
                    {
                        dirtyFlags |= 0x20L;
                    }
                }
        }
        if ((dirtyFlags & 0x11L) != 0) {
                if (showError) {
                    {
                        dirtyFlags |= 0x100L;
                    }
                }
                else {
                    {
                        dirtyFlags |= 0x80L;
                    }
                }
        }
        if ((dirtyFlags & 0x14L) != 0) {
                if (loading) {
                    {
                        dirtyFlags |= 0x400L;
                    }
                }
                else {
                    {
                        dirtyFlags |= 0x200L;
                    }
                }
        }
        // The web view is GONE whenever an error is shown, whatever the loading state.
        if ((dirtyFlags & 0x11L) != 0) {
                webviewVisibilityGone = (showError) ? android.view.View.GONE : android.view.View.VISIBLE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
                viewGoneLoading = (loading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // The error panel needs both inputs. With showError true and loading false it becomes
        // VISIBLE. With showError true and loading true the panel stays GONE while the progress
        // bar is VISIBLE.
        if ((dirtyFlags & 0x15L) != 0) {
                if (showError) {
                    showErrorAndNotLoading = !loading;
                }
                else {
                    showErrorAndNotLoading = false;
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                if (showErrorAndNotLoading) {
                    {
                        dirtyFlags |= 0x1000L;
                    }
                }
                else {
                    {
                        dirtyFlags |= 0x800L;
                    }
                }
        }
        if ((dirtyFlags & 0x40L) != 0) {
                if (loading) {
                    {
                        dirtyFlags |= 0x400L;
                    }
                }
                else {
                    {
                        dirtyFlags |= 0x200L;
                    }
                }
        }
        if ((dirtyFlags & 0x15L) != 0) {
                viewErrorViewVisible = (showErrorAndNotLoading) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Each view is touched only when one of its own inputs is dirty, so changing loading alone
        // never reloads or re-hides the web view.
        if ((dirtyFlags & 0x15L) != 0) {
            this.errorView.setVisibility(viewErrorViewVisible);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.progressBar.setVisibility(viewGoneLoading);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.webview.setVisibility(webviewVisibilityGone);
        }
        // A page is loaded only when url changed or everything was invalidated, so toggling the
        // error or loading state does not reload the page.
        if ((dirtyFlags & 0x12L) != 0) {
            this.webview.loadUrl(url);
        }
    }
    @NonNull
    public static ActivityExternalLinkBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExternalLinkBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup root, final boolean attachToRoot, @Nullable final DataBindingComponent bindingComponent) {
        return (ActivityExternalLinkBinding)DataBindingUtil.<ActivityExternalLinkBinding>inflate(inflater, R.layout.activity_external_link, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityExternalLinkBinding inflate(@NonNull final LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExternalLinkBinding inflate(@NonNull final LayoutInflater inflater, @Nullable final DataBindingComponent bindingComponent) {
        // The layout is inflated detached from any parent and then passed to bind, which checks
        // its tag.
        return bind(inflater.inflate(R.layout.activity_external_link, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityExternalLinkBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityExternalLinkBinding bind(@NonNull final View view, @Nullable final DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout is rejected before
        // any view casts are attempted.
        if (!"layout/activity_external_link_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityExternalLinkBinding(bindingComponent, view);
    }
    static {
        // Filled once when the class loads, before any constructor reads it through mapBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.textView2, 5);
    }
}
