/*
 * Binds one job application to a row showing the offer title and the company name. It also exposes
 * two further text views that it only looks up and never writes. setApply stores the application,
 * raises dirty bit 0x1 and requests a rebind. executeBindings takes the bits under the lock and,
 * when 0x1 or the full-refresh bit 0x2 is set, writes both texts, or clears them for a null
 * application. The static factories inflate the layout or check a view's tag before building the
 * binding.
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
import com.valvitor.syvitro.R;

/** Binding of one application row: the offer title and the company of the application. */
public class RowJobApplicationBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views 3 and 4 are found by resource id rather than by binding tag, which is why
        // mapBindings is asked for five slots and the constructor clears no tag on them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.text_view_finished_status, 3);
        sViewsWithIds.put(R.id.got_to_report_button, 4);
    }
    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    public final android.widget.TextView offerTitle;
    @NonNull
    public final android.widget.TextView applicationSubtitle;
    @NonNull
    public final android.widget.TextView textViewFinishedStatus;
    @NonNull
    public final android.widget.TextView gotToReportButton;
    // variables
    @Nullable
    private com.valvitor.syvitro.data.entities.JobApplication mApply;
    // dirty flag
    private long mDirtyFlags = -1;

    public RowJobApplicationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 2 are the root, the offer title and the subtitle; 3 and 4 come from the id
        // table above.
        Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.offerTitle = (android.widget.TextView) bindings[1];
        this.offerTitle.setTag(null);
        this.applicationSubtitle = (android.widget.TextView) bindings[2];
        this.applicationSubtitle.setTag(null);
        this.textViewFinishedStatus = (android.widget.TextView) bindings[3];
        // These two views receive no value from executeBindings; callers set them through the
        // public fields.
        this.gotToReportButton = (android.widget.TextView) bindings[4];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the all-ones start value with the full-refresh bit alone, which already
            // covers every bound view.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from construction until the first pass clears the bits.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so generic setVariable calls change nothing and the
        // application reaches the row only through setApply.
        return false;
    }

    public void setApply(@Nullable com.valvitor.syvitro.data.entities.JobApplication Apply) {
        this.mApply = Apply;
        synchronized (this) {
            // ORs bit 0x1 in under the lock; with the constructor's 0x2 the bits become 0x3 and
            // one pass handles both.
            mDirtyFlags |= 0x1L;
        }
        // Schedules the pass rather than running it, so several calls before the next pass are
        // merged.
        super.requestRebind();
    }

    @Nullable
    public com.valvitor.syvitro.data.entities.JobApplication getApply() {
        return mApply;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copies and zeroes the bits in one locked step so a later setApply starts a new pass
            // instead of being lost.
            mDirtyFlags = 0;
        }
        com.valvitor.syvitro.data.entities.JobApplication apply = mApply;
        // Either bit rewrites both texts from the application's title and companyName fields; a
        // null application clears both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // read apply.title, apply.companyName
            android.databinding.adapters.TextViewBindingAdapter.setText(this.offerTitle, apply != null ? apply.title : null);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.applicationSubtitle, apply != null ? apply.companyName : null);
        }
    }

    @NonNull
    public static RowJobApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowJobApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<RowJobApplicationBinding>inflate(inflater, R.layout.row_job_application, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RowJobApplicationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowJobApplicationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.row_job_application, null, false), bindingComponent);
    }

    @NonNull
    public static RowJobApplicationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RowJobApplicationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the row_job_application layout tag; otherwise this throws, quoting
        // the tag it found.
        if (!"layout/row_job_application_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowJobApplicationBinding(bindingComponent, view);
    }
}
