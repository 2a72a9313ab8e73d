/*
 * Binds the CV upload web screen, where a URL string is loaded into a WebView and a loading flag
 * shows or hides a progress bar. Each setter stores its value, ORs a bit into mDirtyFlags,
 * notifies the property id and requests a rebind. executeBindings then clears the bits and applies
 * only what changed, and the 0x4 bit from invalidateAll forces both updates.
 */
package com.valvitor.syvitro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.valvitor.syvitro.R;

public class ActivityUploadCvWebBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No view is looked up by id alone, and every one of the four slots gets its tag cleared
        // in the constructor.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView1;
    @NonNull
    public final android.webkit.WebView webview;
    @NonNull
    private final android.widget.ProgressBar mboundView3;
    // variables
    @Nullable
    private java.lang.String mUrl;
    @Nullable
    private boolean mLoading;

    /**
     * Maps four view slots, with the WebView at slot 2 and the progress bar at slot 3. The
     * mDirtyFlags initializer, declared further down, still runs before this body, so the
     * assignment in invalidateAll replaces it. That first pass sets the bar's visibility and calls
     * loadUrl with whatever mUrl holds by then.
     */
    public ActivityUploadCvWebBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.webview = (android.webkit.WebView) bindings[2];
        this.webview.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns 0x4, which lies in both masks executeBindings tests (0x6 and 0x5), so the next pass
     * redoes both the bar visibility and the page load.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports true while any setter or invalidateAll bit is still waiting for executeBindings to
     * clear it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes id 88 to setUrl and id 51 to setLoading and returns false for any other id. The
     * loading id needs a non-null Boolean, because the cast unboxes it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (88 == variableId) {
            setUrl((java.lang.String) variable);
        }
        else if (51 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls only in the 0x5 mask, so a new URL reloads the page without touching the bar.
     * Setting the same URL again still reloads it, since the value is not compared.
     */
    public void setUrl(@Nullable java.lang.String Url) {
        this.mUrl = Url;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getUrl() {
        return mUrl;
    }
    /**
     * Bit 0x2 falls only in the 0x6 mask, so toggling loading changes the bar's visibility and
     * leaves the page alone.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return this.mLoading;
    }

    /**
     * No observable fields are registered, so every field change notification returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Copies and zeroes the bits under the lock, then reads both fields. For example, after
     * setLoading(true) alone dirtyFlags is 0x2, so the bar becomes VISIBLE and loadUrl is skipped
     * because 0x2 & 0x5 is 0.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int loadingVISIBLEGONE = 0;
        java.lang.String url = mUrl;
        boolean loading = mLoading;

        if ((dirtyFlags & 0x6L) != 0) {

                    // read loading
                    loading = mLoading;
            if((dirtyFlags & 0x6L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read loading ? View.VISIBLE : View.GONE
                loadingVISIBLEGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setVisibility(loadingVISIBLEGONE);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.webview.loadUrl(url);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): url
        flag 1 (0x2L): loading
        flag 2 (0x4L): invalidate all
    flag mapping end*/
    @NonNull
    public static ActivityUploadCvWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and lets DataBindingUtil inflate the layout and build
        // this binding.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUploadCvWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityUploadCvWebBinding)android.databinding.DataBindingUtil.<ActivityUploadCvWebBinding>inflate(inflater, R.layout.activity_upload_cv_web, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityUploadCvWebBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUploadCvWebBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then passes the root through bind's tag check.
        return bind(inflater.inflate(R.layout.activity_upload_cv_web, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityUploadCvWebBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityUploadCvWebBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws a RuntimeException that names the actual tag unless the view carries this
        // layout's root marker.
        if (!"layout/activity_upload_cv_web_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityUploadCvWebBinding(bindingComponent, view);
    }
}
