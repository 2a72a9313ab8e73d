/*
 * Binds one JobOffer and a seeMore flag to a card row, filling the company and title text views
 * and switching visibility between a body layout and a frame. Bit 0x1 in mDirtyFlags marks the
 * offer as changed, 0x2 marks seeMore and 0x4 forces a full refresh. Setters set their bit and ask
 * for a rebind, and executeBindings later takes and clears the bits and updates only the views
 * those bits cover. The static inflate and bind methods are the entry points, and each of them
 * ends in the constructor.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.JobOffer;

public class RowSuggestedOfferBinding extends ViewDataBinding {
    
    /**
     * Null tells mapBindings that this layout has no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 5 is found through this view id, while the constructor clears tags only on slots 0
        // to 4.
        sViewsWithIds.put(R.id.company_rating_average, 5);
    }
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final LinearLayout jobOfferBody;
    @NonNull
    private final android.widget.FrameLayout mboundView4;
    @NonNull
    public final TextView company;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar companyRatingAverage;
    @NonNull
    public final TextView title;
    // variables
    @Nullable
    private JobOffer mOffer;
    @Nullable
    private Boolean mSeeMore;
    
    
    /**
     * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;
    
    public RowSuggestedOfferBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        super(bindingComponent, root, 0);
        // The 6 matches slots 0 to 5, which the casts below read by index.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.company = (android.widget.TextView) bindings[3];
        this.company.setTag(null);
        this.companyRatingAverage = (com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar) bindings[5];
        this.jobOfferBody = (android.widget.LinearLayout) bindings[1];
        this.jobOfferBody.setTag(null);
        this.mboundView4 = (android.widget.FrameLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.title = (android.widget.TextView) bindings[2];
        this.title.setTag(null);
        setRootTag(root);
        // Schedules the first binding, so a new row gets its text and visibility without any
        // setter being called.
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls inside both masks, 0x5 and 0x6, so the next pass refreshes text
                // and visibility.
                mDirtyFlags = 0x4L;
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
        // 60 is the "offer" variable id, 70 the "seeMore" one
        if (60 == variableId) {
            setOffer((JobOffer) variable);
        }
        else if (70 == variableId) {
            setSeeMore((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }
    
    public void setOffer(@Nullable JobOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public JobOffer getOffer() {
        return mOffer;
    }
    public void setSeeMore(@Nullable Boolean SeeMore) {
        this.mSeeMore = SeeMore;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }
    @Nullable
    public Boolean getSeeMore() {
        return mSeeMore;
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    
    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter called during this pass sets
        // fresh bits for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int jobOfferBodyVisibility = 0;
        int mboundView4Visibility = 0;
        java.lang.String offerCompany = null;
        com.valvitor.syvitro.data.entities.JobOffer offer = mOffer;
        java.lang.String offerTitle = null;
        java.lang.Boolean seeMore = mSeeMore;
        boolean seeMoreBoolean = false;
    
        if ((dirtyFlags & 0x5L) != 0) {
    
                // With a null offer both strings stay null, so the text views receive null text.
                if (offer != null) {
                    // read offer.company
                    offerCompany = offer.company;
                    // read offer.title
                    offerTitle = offer.title;
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
    
    
                // read DynamicUtil.safeUnbox(seeMore)
                seeMoreBoolean = DynamicUtil.safeUnbox(seeMore);
            if((dirtyFlags & 0x6L) != 0) {
                if(seeMoreBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                } else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }
                // For example, seeMore true gives body GONE and frame VISIBLE; false gives the
                // reverse, so one of the two is visible at a time.
                jobOfferBodyVisibility = ((seeMoreBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                mboundView4Visibility = ((seeMoreBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // If only seeMore changed (flags 0x2), 0x2 & 0x5 is 0, so the text views are left
        // untouched.
        if ((dirtyFlags & 0x5L) != 0) {
    
            android.databinding.adapters.TextViewBindingAdapter.setText(this.company, offerCompany);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.title, offerTitle);
        }
        if ((dirtyFlags & 0x6L) != 0) {
    
            this.jobOfferBody.setVisibility(jobOfferBodyVisibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
    }

    @NonNull
    public static RowSuggestedOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the process-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSuggestedOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RowSuggestedOfferBinding)DataBindingUtil.<RowSuggestedOfferBinding>inflate(inflater, R.layout.row_suggested_offer, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static RowSuggestedOfferBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSuggestedOfferBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and attachToRoot false, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(R.layout.row_suggested_offer, null, false), bindingComponent);
    }
    @NonNull
    public static RowSuggestedOfferBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static RowSuggestedOfferBinding bind(@NonNull android.view.View view, @Nullable DataBindingComponent bindingComponent) {
        // A missing tag also fails here, because equals on null returns false, so only a root
        // carrying this layout's tag is bound.
        if (!"layout/row_suggested_offer_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RowSuggestedOfferBinding(bindingComponent, view);
    }
}
