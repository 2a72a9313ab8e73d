/*
 * Binds a JobOffer to a card row by writing its company, title and updated date into three text
 * views. The static inflate and bind methods check the root view's layout tag and then construct
 * the binding. The constructor maps the views by index and calls invalidateAll, so the first
 * binding pass writes every text. setMatch stores the offer, marks it dirty and requests a rebind.
 * executeBindings later takes and clears the shared mDirtyFlags under the instance lock, so
 * setters and the binding pass can run on different threads without losing a change.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.JobOffer;

public class RowMatchBinding extends android.databinding.ViewDataBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // new_match_box has no bound expression, so it is located by id and given index 4. That
        // index is why mapBindings below is sized for 5 slots (0 to 4).
        sViewsWithIds.put(R.id.new_match_box, 4);
    }
    // views
    @android.support.annotation.NonNull
    public final android.widget.TextView company;
    @android.support.annotation.NonNull
    public final android.widget.TextView lastDateOfUpdate;
    @android.support.annotation.NonNull
    private final android.support.v7.widget.CardView rootCard;
    @android.support.annotation.NonNull
    public final android.widget.TextView newMatchBox;
    @android.support.annotation.NonNull
    public final android.widget.TextView title;
    // variables
    @android.support.annotation.Nullable
    private JobOffer mMatch;
    // dirty flag
    private long mDirtyFlags = -1L;

    public RowMatchBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Slots 0 to 3 are filled from the layout's binding tags and slot 4 from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.company = (android.widget.TextView) bindings[2];
        // Clears the binding tag that mapBindings used to find this view. newMatchBox keeps its
        // tag because it was found by id.
        this.company.setTag(null);
        this.lastDateOfUpdate = (android.widget.TextView) bindings[3];
        this.lastDateOfUpdate.setTag(null);
        this.rootCard = (android.support.v7.widget.CardView) bindings[0];
        this.rootCard.setTag(null);
        this.newMatchBox = (android.widget.TextView) bindings[4];
        this.title = (android.widget.TextView) bindings[1];
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit. executeBindings tests mask 0x3, so an invalidation
                // rewrites all three texts even if setMatch was never called.
                mDirtyFlags = 0x2L;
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
        // Only id 57 belongs to this layout. Any other id returns false so the caller knows
        // nothing was set. A value that is not a JobOffer throws ClassCastException.
        if (57 == variableId) {
            setMatch((JobOffer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setMatch(@Nullable JobOffer Match) {
        this.mMatch = Match;
        synchronized(this) {
            // The OR keeps any bits that are already pending, such as the 0x2 set by
            // invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Nullable
    public JobOffer getMatch() {
        return mMatch;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never trigger a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking the flags and zeroing them in one locked step means a setter that runs during the
        // pass sets bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String matchUpdatedDate = null;
        java.lang.String matchCompany = null;
        com.valvitor.syvitro.data.entities.JobOffer matchJavaLangObjectNull = null;
        java.lang.String matchTitle = null;

        matchJavaLangObjectNull = mMatch;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null match the three strings stay null, so setMatch(null) gives dirty
                // 0x1, passes the 0x3 test, and hands null to all three views.
                if (matchJavaLangObjectNull != null) {
                    // read match.updatedDate
                    matchUpdatedDate = matchJavaLangObjectNull.updatedDate;
                    // read match.company
                    matchCompany = matchJavaLangObjectNull.company;
                    // read match.title
                    matchTitle = matchJavaLangObjectNull.title;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.company, matchCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.lastDateOfUpdate, matchUpdatedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, matchTitle);
        }
    }

    @NonNull
    public static RowMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates row_match and lets DataBindingUtil create the binding for it.
        return (RowMatchBinding)DataBindingUtil.<RowMatchBinding>inflate(inflater, R.layout.row_match, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowMatchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then binds the resulting root directly.
        return bind(inflater.inflate(R.layout.row_match, null, false), bindingComponent);
    }
    @NonNull
    public static RowMatchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowMatchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of row_match carries this tag. Any other view is rejected before the
        // constructor maps indices that would not match.
        if (!"layout/row_match_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowMatchBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): match
        flag 1 (0x2L): null
    flag mapping end*/
}
