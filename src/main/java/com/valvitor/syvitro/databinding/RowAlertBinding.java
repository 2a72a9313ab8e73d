/*
 * Holds direct references to the eleven views of an alert row, found once when the row is inflated
 * or bound, so callers can read and fill them without repeated lookups. An Alert can be attached
 * through setAlert or setVariable, but it is only stored. executeBindings clears the pending flags
 * and changes no view, so the row's content is set by whoever uses the public view fields. The
 * static inflate and bind methods create instances, and bind refuses a root whose tag does not
 * name this row layout.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.Alert;

public class RowAlertBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view that has an id its slot in the array that mapBindings fills; slot 0 is the
     * CardView root, which has no entry. The casts in the constructor rely on these numbers.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.expandable_ly, 1);
        sViewsWithIds.put(R.id.checkbox, 2);
        sViewsWithIds.put(R.id.tag_view_content, 3);
        sViewsWithIds.put(R.id.tag_title, 4);
        sViewsWithIds.put(R.id.tag_subtitle, 5);
        sViewsWithIds.put(R.id.layout_filters, 6);
        sViewsWithIds.put(R.id.icon_filters, 7);
        sViewsWithIds.put(R.id.tag_filters, 8);
        sViewsWithIds.put(R.id.delete_search_layout, 9);
        sViewsWithIds.put(R.id.alert_total_matches, 10);
    }
    // views
    @NonNull
    public final android.widget.TextView alertTotalMatches;
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.widget.CheckBox checkbox;
    @NonNull
    public final android.widget.LinearLayout deleteSearchLayout;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout expandableLy;
    @NonNull
    public final android.widget.ImageView iconFilters;
    @NonNull
    public final android.widget.RelativeLayout layoutFilters;
    @NonNull
    public final android.widget.TextView tagFilters;
    @NonNull
    public final android.widget.TextView tagSubtitle;
    @NonNull
    public final android.widget.TextView tagTitle;
    @NonNull
    public final android.widget.LinearLayout tagViewContent;
    // variables
    @Nullable
    private Alert mAlert;
    /**
     * Starts with every bit set until the constructor's invalidateAll resets it to 0x2; any
     * nonzero value counts as pending.
     */
    private long mDirtyFlags = -1L;

    public RowAlertBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 covers slots 0 to 10: the root plus the ten ids from the table above.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.alertTotalMatches = (android.widget.TextView) bindings[10];
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        // Only the root's tag is cleared; the other ten views are reached through their ids.
        this.cardView.setTag(null);
        this.checkbox = (android.widget.CheckBox) bindings[2];
        this.deleteSearchLayout = (android.widget.LinearLayout) bindings[9];
        this.expandableLy = (com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout) bindings[1];
        this.iconFilters = (android.widget.ImageView) bindings[7];
        this.layoutFilters = (android.widget.RelativeLayout) bindings[6];
        this.tagFilters = (android.widget.TextView) bindings[8];
        this.tagSubtitle = (android.widget.TextView) bindings[5];
        this.tagTitle = (android.widget.TextView) bindings[4];
        this.tagViewContent = (android.widget.LinearLayout) bindings[3];
        setRootTag(root);
        // Leaves a pending flag so a rebind pass is requested once after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit ever set here; it just makes hasPendingBindings report true
                // until the next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checked under the lock so the answer agrees with a concurrent executeBindings that
        // clears the flags.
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
        // Id 4 is the only one accepted; any other returns false without touching the binding.
        if (4 == variableId) {
            setAlert((Alert) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the Alert without marking anything dirty or requesting a rebind, so setting it leaves
     * every view as it is.
     */
    public void setAlert(@Nullable Alert Alert) {
        this.mAlert = Alert;
    }
    @Nullable
    public Alert getAlert() {
        return mAlert;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock; nothing else follows, so a pass only resets
        // the pending state.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static RowAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the row into the optional parent and create the binding for
        // it.
        return (RowAlertBinding)DataBindingUtil.<RowAlertBinding>inflate(inflater, R.layout.row_alert, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowAlertBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAlertBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then passes the root to bind for its tag check.
        return bind(inflater.inflate(R.layout.row_alert, null, false), bindingComponent);
    }
    @NonNull
    public static RowAlertBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowAlertBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects a root whose tag is not this row layout's, such as one inflated from a different
        // layout, with a RuntimeException naming the tag found.
        if (!"layout/row_alert_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowAlertBinding(bindingComponent, view);
    }
}
