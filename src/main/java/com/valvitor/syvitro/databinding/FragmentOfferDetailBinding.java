/*
 * Binds a job offer and the apply-screen state onto a fixed set of views, with two click handlers
 * that forward to the view model and the fragment. Each setter stores a value, ORs a bit into
 * mDirtyFlags and requests a rebind: the offer and the two ad setters use 0x4, the rest use 0x2
 * through dirty(), and invalidateAll uses 0x1. executeBindings rewrites every text and visibility
 * on any bit. It attaches the click listeners only on 0x1 and rebuilds the three ad slots only on
 * 0x1 or 0x4, so state changes such as loading leave the ads alone. Clicks read the current fields
 * at tap time.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.detail.detailFragment.AdLoadedData;
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailFragment;
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailListener;
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailViewModel;
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters;
import com.valvitor.syvitro.crosscutting.utils.CurrencyUtils;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.domain.ads.AdsPosition;

/** Binding of fragment_offer_detail: the offer texts, its three ad slots, the apply button and the loading and error states. */
public class FragmentOfferDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // This view has an id but no binding expression, so mapBindings finds it by id and places
        // it at index 12. It is the one bound view whose tag is not reset below.
        sViewsWithIds.put(R.id.relative_already_applied, 12);
    }
    // views
    @NonNull
    private final View mboundView0;
    @NonNull
    public final TextView title;
    @NonNull
    public final TextView company;
    @NonNull
    public final TextView location;
    @NonNull
    public final TextView salary;
    @NonNull
    public final TextView description;
    @NonNull
    public final TextView errorView;
    @NonNull
    public final FrameLayout adTop;
    @NonNull
    public final FrameLayout adMid;
    @NonNull
    public final FrameLayout adBot;
    @NonNull
    public final Button buttonApply;
    @NonNull
    public final ProgressBar pgb;
    @NonNull
    public final RelativeLayout relativeAlreadyApplied;
    // variables
    @Nullable
    private OfferDetailViewModel mViewModel;
    @Nullable
    private CurrencyUtils mCurrencyUtils;
    private boolean mCompanyRatingsEnabled;
    private boolean mGoToCompanyAllowed;
    @Nullable
    private OfferDetailFragment mView;
    private boolean mLoading;
    private boolean mIsReapplicable;
    @Nullable
    private JobOffer mOffer;
    @Nullable
    private JobApplication mApply;
    private boolean mShowErrorView;
    private boolean mApplying;
    @Nullable
    private Integer mApplyButtonText;
    private boolean mApplymode;
    @Nullable
    private OfferDetailListener mAdCompletionObserver;
    @Nullable
    private AdLoadedData mAdLoadedData;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    // dirty flag
    private long mDirtyFlags = -1;

    public FragmentOfferDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Thirteen slots: the root at 0, the eleven expression-bound views at 1 to 11, and the
        // id-only layout at 12.
        Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.title = (TextView) bindings[1];
        this.title.setTag(null);
        this.company = (TextView) bindings[2];
        this.company.setTag(null);
        this.location = (TextView) bindings[3];
        this.location.setTag(null);
        this.salary = (TextView) bindings[4];
        this.salary.setTag(null);
        this.description = (TextView) bindings[5];
        this.description.setTag(null);
        this.errorView = (TextView) bindings[6];
        this.errorView.setTag(null);
        this.adTop = (FrameLayout) bindings[7];
        this.adTop.setTag(null);
        this.adMid = (FrameLayout) bindings[8];
        this.adMid.setTag(null);
        this.adBot = (FrameLayout) bindings[9];
        this.adBot.setTag(null);
        this.buttonApply = (Button) bindings[10];
        this.buttonApply.setTag(null);
        this.pgb = (ProgressBar) bindings[11];
        this.pgb.setTag(null);
        this.relativeAlreadyApplied = (RelativeLayout) bindings[12];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit that reattaches the listeners. It also falls inside the 0x5 ad
            // mask, so a full invalidate reconfigures all three ad slots as well.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variable id is accepted, so generic callers get false for every id. Values must go
        // through the typed setters below, which do not call notifyPropertyChanged.
        return false;
    }

    private void dirty() {
        // The 0x2 bit marks a state field change. It refreshes the texts, visibilities and button,
        // but it falls outside the 0x5 ad mask.
        dirty(0x2L);
    }

    private void dirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    public void setViewModel(@Nullable OfferDetailViewModel ViewModel) { this.mViewModel = ViewModel; dirty(); }
    @Nullable
    public OfferDetailViewModel getViewModel() { return mViewModel; }

    public void setCurrencyUtils(@Nullable CurrencyUtils CurrencyUtils) { this.mCurrencyUtils = CurrencyUtils; dirty(); }
    @Nullable
    public CurrencyUtils getCurrencyUtils() { return mCurrencyUtils; }

    public void setCompanyRatingsEnabled(boolean CompanyRatingsEnabled) { this.mCompanyRatingsEnabled = CompanyRatingsEnabled; dirty(); }
    public boolean getCompanyRatingsEnabled() { return mCompanyRatingsEnabled; }

    public void setGoToCompanyAllowed(boolean GoToCompanyAllowed) { this.mGoToCompanyAllowed = GoToCompanyAllowed; dirty(); }
    public boolean getGoToCompanyAllowed() { return mGoToCompanyAllowed; }

    public void setView(@Nullable OfferDetailFragment View) { this.mView = View; dirty(); }
    @Nullable
    public OfferDetailFragment getView() { return mView; }

    public void setLoading(boolean Loading) { this.mLoading = Loading; dirty(); }
    public boolean getLoading() { return mLoading; }

    public void setIsReapplicable(boolean IsReapplicable) { this.mIsReapplicable = IsReapplicable; dirty(); }
    public boolean getIsReapplicable() { return mIsReapplicable; }

    /**
     * Uses 0x4 because a new offer carries new ad ids and sizes, so the ad slots are rebuilt along
     * with the texts.
     */
    public void setOffer(@Nullable JobOffer Offer) { this.mOffer = Offer; dirty(0x4L); }
    @Nullable
    public JobOffer getOffer() { return mOffer; }

    public void setApply(@Nullable JobApplication Apply) { this.mApply = Apply; dirty(); }
    @Nullable
    public JobApplication getApply() { return mApply; }

    public void setShowErrorView(boolean ShowErrorView) { this.mShowErrorView = ShowErrorView; dirty(); }
    public boolean getShowErrorView() { return mShowErrorView; }

    public void setApplying(boolean Applying) { this.mApplying = Applying; dirty(); }
    public boolean getApplying() { return mApplying; }

    public void setApplyButtonText(@Nullable Integer ApplyButtonText) { this.mApplyButtonText = ApplyButtonText; dirty(); }
    @Nullable
    public Integer getApplyButtonText() { return mApplyButtonText; }

    public void setApplymode(boolean Applymode) { this.mApplymode = Applymode; dirty(); }
    public boolean getApplymode() { return mApplymode; }

    /**
     * The observer and the loaded-ad data are passed to every ad slot, so changing either one
     * rebuilds all three slots.
     */
    public void setAdCompletionObserver(@Nullable OfferDetailListener AdCompletionObserver) { this.mAdCompletionObserver = AdCompletionObserver; dirty(0x4L); }
    @Nullable
    public OfferDetailListener getAdCompletionObserver() { return mAdCompletionObserver; }

    public void setAdLoadedData(@Nullable AdLoadedData AdLoadedData) { this.mAdLoadedData = AdLoadedData; dirty(0x4L); }
    @Nullable
    public AdLoadedData getAdLoadedData() { return mAdLoadedData; }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags under the lock lets a setter that fires during this
            // pass queue another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The offer is read once into a local, so every view in this pass uses the same reference.
        JobOffer offer = mOffer;
        if ((dirtyFlags & 0x1L) != 0) {
            this.buttonApply.setOnClickListener(mCallback1);
            this.company.setOnClickListener(mCallback2);
        }
        // Any bit leads here, so all texts are rewritten together; with no offer they are set to
        // null. The error view, progress bar and button state follow their booleans whether or not
        // an offer is set.
        if (dirtyFlags != 0) {
            // read offer.salary, shown only when visible and known
            String salaryText = offer != null && offer.isSalaryVisible && offer.salary > 0 && mCurrencyUtils != null
                    ? mCurrencyUtils.getCurrencyWithValue(offer.salary) : null;
            // The salary text needs an offer, isSalaryVisible, a salary above 0 and a
            // CurrencyUtils. For example, a salary of 0 or a missing CurrencyUtils yields null,
            // which clears the text and hides the salary view below.
            TextViewBindingAdapter.setText(this.title, offer != null ? offer.title : null);
            TextViewBindingAdapter.setText(this.company, offer != null ? offer.company : null);
            TextViewBindingAdapter.setText(this.location, offer != null ? offer.location : null);
            TextViewBindingAdapter.setText(this.salary, salaryText);
            this.salary.setVisibility(salaryText != null ? View.VISIBLE : View.GONE);
            TextViewBindingAdapter.setText(this.description, offer != null ? offer.description : null);
            this.errorView.setVisibility(mShowErrorView ? View.VISIBLE : View.GONE);
            // The progress bar covers both loading and applying, and hides only when both are
            // false.
            this.pgb.setVisibility(mLoading || mApplying ? View.VISIBLE : View.GONE);
            // read apply == null || isReapplicable: the button applies, or reapplies to an application
            this.buttonApply.setVisibility(offer != null && (mApply == null || mIsReapplicable) ? View.VISIBLE : View.GONE);
            // While applying, the button stays visible but disabled, so it takes no further taps
            // until applying is set back to false.
            this.buttonApply.setEnabled(!mApplying);
            // The value is used as a string resource id through setText(int). Null or 0 leaves
            // whatever text the button already has. The null test comes first, so unboxing for the
            // comparison with 0 cannot fail.
            if (mApplyButtonText != null && mApplyButtonText != 0) {
                this.buttonApply.setText(mApplyButtonText);
            }
            // the ad slots are rebuilt only when the offer or the ad state changes
            if (offer != null && (dirtyFlags & 0x5L) != 0) {
                // Each slot gets its own ad id and size from the offer, plus a distinct
                // AdsPosition.OfferDetail constant. For example, setLoading(true) alone gives
                // flags 0x2, and 0x2 & 0x5 is 0, so none of these calls run.
                ViewBindingAdapters.configureAd(this.adTop, offer.topAdId, offer.topAdSize, mAdCompletionObserver, mAdLoadedData, AdsPosition.OfferDetail.INSTANCE.getTOP());
                ViewBindingAdapters.configureAd(this.adMid, offer.middleAdId, offer.middleAdSize, mAdCompletionObserver, mAdLoadedData, AdsPosition.OfferDetail.INSTANCE.getMID());
                ViewBindingAdapters.configureAd(this.adBot, offer.bottomAdId, offer.bottomAdSize, mAdCompletionObserver, mAdLoadedData, AdsPosition.OfferDetail.INSTANCE.getBOT());
            }
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Source ids come from the two listeners built in the constructor. Any other id falls
        // through and does nothing.
        switch (sourceId) {
            case 1: {
                // viewModel.sendCV()
                OfferDetailViewModel viewModel = mViewModel;
                if (viewModel != null) {
                    viewModel.sendCV();
                }
                break;
            }
            case 2: {
                // goToCompanyAllowed ? view.onGoToCompany(offer.companyId, offer.companyTotalRatings)
                OfferDetailFragment view = mView;
                JobOffer offer = mOffer;
                // Navigation needs all four: the flag, a fragment, an offer and a company id. If
                // any is missing, the tap on the company name is ignored even though the listener
                // is attached.
                if (mGoToCompanyAllowed && view != null && offer != null && offer.companyId != null) {
                    view.onGoToCompany(offer.companyId, offer.companyTotalRatings);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentOfferDetailBinding>inflate(inflater, R.layout.fragment_offer_detail, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.fragment_offer_detail, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentOfferDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentOfferDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag. Any other view throws before the constructor
        // casts its children.
        if (!"layout/fragment_offer_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentOfferDetailBinding(bindingComponent, view);
    }
}
