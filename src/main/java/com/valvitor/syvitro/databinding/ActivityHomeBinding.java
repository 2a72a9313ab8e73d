package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;

/**
 * Generated-shape binding for activity_home: search area, offers total, mail verification banner and
 * popup, and the included "new features" layout.
 */
public class ActivityHomeBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(11,
            new String[] {"layout_new_features"},
            new int[] {12},
            new int[] {R.layout.layout_new_features});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.toolbar, 13);
        sViewsWithIds.put(R.id.nestedScrollView, 14);
        sViewsWithIds.put(R.id.home_search_pgb, 15);
        sViewsWithIds.put(R.id.home_search_city_pgb, 16);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.FrameLayout mboundView11;
    @Nullable
    private final com.valvitor.syvitro.databinding.LayoutNewFeaturesBinding mboundView111;
    @NonNull
    public final android.widget.TextView homeTotalOffersTev;
    @NonNull
    public final android.widget.LinearLayout homeSearchArea;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView homeAutocompletePosition;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.TextInputCitySuggest homeAutocompleteCity;
    @NonNull
    public final android.widget.Button homeSearchBtn;
    @NonNull
    public final android.widget.Button homeExpandCollapseBtn;
    @NonNull
    public final android.widget.LinearLayout mailVerifiedBanner;
    @NonNull
    public final android.widget.LinearLayout mailVerifiedPopup;
    @NonNull
    public final android.widget.Button mailVerificationOpenClientBtn;
    @NonNull
    public final android.widget.Button mailVerificationResendBtn;
    @NonNull
    public final android.support.v7.widget.Toolbar toolbar;
    @NonNull
    public final android.support.v4.widget.NestedScrollView nestedScrollView;
    @NonNull
    public final android.widget.ProgressBar homeSearchPgb;
    @NonNull
    public final android.widget.ProgressBar homeSearchCityPgb;
    // variables
    @Nullable
    private com.valvitor.syvitro.app.screens.home.HomeActivityViewModel mViewModel;
    private boolean mLogged;
    private boolean mAnimate;
    private boolean mExpandCollapseEnabled;
    private boolean mExpandCollapseVisible;
    @Nullable
    private java.lang.Boolean mExpandedSearchArea;
    @Nullable
    private java.lang.Integer mTotalOffers;
    @Nullable
    private java.lang.String mPortal;
    @Nullable
    private java.lang.Boolean mMailVerifiedBannerVisible;
    @Nullable
    private java.lang.Boolean mMailVerifiedPopupVisible;
    @Nullable
    private java.lang.Boolean mMailVerificationPopupOpenClientButton;
    @Nullable
    private java.lang.Boolean mMailVerificationPopupResendButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    private OnTextChangedImpl mViewModelOnPositionTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    private OnTextChangedImpl1 mViewModelOnCityTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged;
    // dirty flag: 0x1 viewModel, 0x2 logged, 0x4 animate (no view reads it), 0x8 expandCollapseEnabled, 0x10 expandCollapseVisible,
    // 0x20 expandedSearchArea, 0x40 totalOffers, 0x80 portal, 0x100 mailVerifiedBannerVisible,
    // 0x200 mailVerifiedPopupVisible, 0x400 mailVerificationPopupOpenClientButton,
    // 0x800 mailVerificationPopupResendButton, 0x1000 full rebind
    private long mDirtyFlags = -1L;

    public ActivityHomeBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.homeTotalOffersTev = (android.widget.TextView) bindings[1];
        this.homeTotalOffersTev.setTag(null);
        this.homeSearchArea = (android.widget.LinearLayout) bindings[2];
        this.homeSearchArea.setTag(null);
        this.homeAutocompletePosition = (com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView) bindings[3];
        this.homeAutocompletePosition.setTag(null);
        this.homeAutocompleteCity = (com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.TextInputCitySuggest) bindings[4];
        this.homeAutocompleteCity.setTag(null);
        this.homeSearchBtn = (android.widget.Button) bindings[5];
        this.homeSearchBtn.setTag(null);
        this.homeExpandCollapseBtn = (android.widget.Button) bindings[6];
        this.homeExpandCollapseBtn.setTag(null);
        this.mailVerifiedBanner = (android.widget.LinearLayout) bindings[7];
        this.mailVerifiedBanner.setTag(null);
        this.mailVerifiedPopup = (android.widget.LinearLayout) bindings[8];
        this.mailVerifiedPopup.setTag(null);
        this.mailVerificationOpenClientBtn = (android.widget.Button) bindings[9];
        this.mailVerificationOpenClientBtn.setTag(null);
        this.mailVerificationResendBtn = (android.widget.Button) bindings[10];
        this.mailVerificationResendBtn.setTag(null);
        this.mboundView11 = (android.widget.FrameLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView111 = (com.valvitor.syvitro.databinding.LayoutNewFeaturesBinding) bindings[12];
        setContainedBinding(this.mboundView111);
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[13];
        this.nestedScrollView = (android.support.v4.widget.NestedScrollView) bindings[14];
        this.homeSearchPgb = (android.widget.ProgressBar) bindings[15];
        this.homeSearchCityPgb = (android.widget.ProgressBar) bindings[16];
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        mboundView111.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView111.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.home.HomeActivityViewModel) variable);
        }
        else if (52 == variableId) {
            setLogged((java.lang.Boolean) variable);
        }
        else if (6 == variableId) {
            setAnimate((java.lang.Boolean) variable);
        }
        else if (31 == variableId) {
            setExpandCollapseEnabled((java.lang.Boolean) variable);
        }
        else if (32 == variableId) {
            setExpandCollapseVisible((java.lang.Boolean) variable);
        }
        else if (34 == variableId) {
            setExpandedSearchArea((java.lang.Boolean) variable);
        }
        else if (86 == variableId) {
            setTotalOffers((java.lang.Integer) variable);
        }
        else if (62 == variableId) {
            setPortal((java.lang.String) variable);
        }
        else if (55 == variableId) {
            setMailVerifiedBannerVisible((java.lang.Boolean) variable);
        }
        else if (56 == variableId) {
            setMailVerifiedPopupVisible((java.lang.Boolean) variable);
        }
        else if (53 == variableId) {
            setMailVerificationPopupOpenClientButton((java.lang.Boolean) variable);
        }
        else if (54 == variableId) {
            setMailVerificationPopupResendButton((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.valvitor.syvitro.app.screens.home.HomeActivityViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.home.HomeActivityViewModel getViewModel() {
        return mViewModel;
    }
    public void setLogged(boolean Logged) {
        this.mLogged = Logged;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(52);
        super.requestRebind();
    }
    public boolean getLogged() {
        return mLogged;
    }
    public void setAnimate(boolean Animate) {
        this.mAnimate = Animate;
    }
    public boolean getAnimate() {
        return mAnimate;
    }
    public void setExpandCollapseEnabled(boolean ExpandCollapseEnabled) {
        this.mExpandCollapseEnabled = ExpandCollapseEnabled;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    public boolean getExpandCollapseEnabled() {
        return mExpandCollapseEnabled;
    }
    public void setExpandCollapseVisible(boolean ExpandCollapseVisible) {
        this.mExpandCollapseVisible = ExpandCollapseVisible;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public boolean getExpandCollapseVisible() {
        return mExpandCollapseVisible;
    }
    public void setExpandedSearchArea(@Nullable java.lang.Boolean ExpandedSearchArea) {
        this.mExpandedSearchArea = ExpandedSearchArea;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getExpandedSearchArea() {
        return mExpandedSearchArea;
    }
    public void setTotalOffers(@Nullable java.lang.Integer TotalOffers) {
        this.mTotalOffers = TotalOffers;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Integer getTotalOffers() {
        return mTotalOffers;
    }
    public void setPortal(@Nullable java.lang.String Portal) {
        this.mPortal = Portal;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getPortal() {
        return mPortal;
    }
    public void setMailVerifiedBannerVisible(@Nullable java.lang.Boolean MailVerifiedBannerVisible) {
        this.mMailVerifiedBannerVisible = MailVerifiedBannerVisible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getMailVerifiedBannerVisible() {
        return mMailVerifiedBannerVisible;
    }
    public void setMailVerifiedPopupVisible(@Nullable java.lang.Boolean MailVerifiedPopupVisible) {
        this.mMailVerifiedPopupVisible = MailVerifiedPopupVisible;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getMailVerifiedPopupVisible() {
        return mMailVerifiedPopupVisible;
    }
    public void setMailVerificationPopupOpenClientButton(@Nullable java.lang.Boolean MailVerificationPopupOpenClientButton) {
        this.mMailVerificationPopupOpenClientButton = MailVerificationPopupOpenClientButton;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(53);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getMailVerificationPopupOpenClientButton() {
        return mMailVerificationPopupOpenClientButton;
    }
    public void setMailVerificationPopupResendButton(@Nullable java.lang.Boolean MailVerificationPopupResendButton) {
        this.mMailVerificationPopupResendButton = MailVerificationPopupResendButton;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Nullable
    public java.lang.Boolean getMailVerificationPopupResendButton() {
        return mMailVerificationPopupResendButton;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvitor.syvitro.app.screens.home.HomeActivityViewModel viewModel = mViewModel;
        boolean logged = mLogged;
        boolean expandCollapseEnabled = mExpandCollapseEnabled;
        boolean expandCollapseVisible = mExpandCollapseVisible;
        java.lang.Boolean expandedSearchArea = mExpandedSearchArea;
        java.lang.Integer totalOffers = mTotalOffers;
        java.lang.String portal = mPortal;
        java.lang.Boolean mailVerifiedBannerVisible = mMailVerifiedBannerVisible;
        java.lang.Boolean mailVerifiedPopupVisible = mMailVerifiedPopupVisible;
        java.lang.Boolean mailVerificationPopupOpenClientButton = mMailVerificationPopupOpenClientButton;
        java.lang.Boolean mailVerificationPopupResendButton = mMailVerificationPopupResendButton;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnPositionTextChanged = null;
        android.databinding.adapters.TextViewBindingAdapter.OnTextChanged viewModelOnCityTextChanged = null;
        java.lang.String totalOffersText = null;
        int expandedSearchAreaVisibility = 0;
        int expandCollapseVisibleVisibility = 0;
        int bannerVisibility = 0;
        int popupVisibility = 0;
        int openClientButtonVisibility = 0;
        int resendButtonVisibility = 0;

        if ((dirtyFlags & 0x1001L) != 0) {
                if (viewModel != null) {
                    // viewModel::onPositionTextChanged
                    viewModelOnPositionTextChanged = (((mViewModelOnPositionTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnPositionTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl()) : (mViewModelOnPositionTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged)).setValue(viewModel));
                    // viewModel::onCityTextChanged
                    viewModelOnCityTextChanged = (((mViewModelOnCityTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged == null) ? (mViewModelOnCityTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged = new OnTextChangedImpl1()) : (mViewModelOnCityTextChangedAndroidDatabindingAdaptersTextViewBindingAdapterOnTextChanged)).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x10c0L) != 0) {
                // totalOffers == null ? "" : @string/text_claim_search_activity_find_jobs(totalOffers, portal)
                totalOffersText = ((totalOffers) == (null)) ? ("") : (homeTotalOffersTev.getResources().getString(R.string.text_claim_search_activity_find_jobs, totalOffers, portal));
        }
        if ((dirtyFlags & 0x1020L) != 0) {
                // expandedSearchArea ? View.VISIBLE : View.GONE
                expandedSearchAreaVisibility = ((safeUnbox(expandedSearchArea)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1010L) != 0) {
                // expandCollapseVisible ? View.VISIBLE : View.GONE
                expandCollapseVisibleVisibility = ((expandCollapseVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1102L) != 0) {
                // logged && mailVerifiedBannerVisible ? View.VISIBLE : View.GONE
                bannerVisibility = ((logged && safeUnbox(mailVerifiedBannerVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1200L) != 0) {
                // mailVerifiedPopupVisible ? View.VISIBLE : View.GONE
                popupVisibility = ((safeUnbox(mailVerifiedPopupVisible)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1400L) != 0) {
                // mailVerificationPopupOpenClientButton ? View.VISIBLE : View.GONE
                openClientButtonVisibility = ((safeUnbox(mailVerificationPopupOpenClientButton)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1800L) != 0) {
                // mailVerificationPopupResendButton ? View.VISIBLE : View.GONE
                resendButtonVisibility = ((safeUnbox(mailVerificationPopupResendButton)) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // batch finished
        if ((dirtyFlags & 0x10c0L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.homeTotalOffersTev, totalOffersText);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            this.homeSearchArea.setVisibility(expandedSearchAreaVisibility);
        }
        if ((dirtyFlags & 0x1001L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.homeAutocompletePosition, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnPositionTextChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.homeAutocompleteCity, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, viewModelOnCityTextChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            this.homeSearchBtn.setOnClickListener(mCallback1);
            this.homeExpandCollapseBtn.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x1010L) != 0) {
            this.homeExpandCollapseBtn.setVisibility(expandCollapseVisibleVisibility);
        }
        if ((dirtyFlags & 0x1008L) != 0) {
            this.homeExpandCollapseBtn.setEnabled(expandCollapseEnabled);
        }
        if ((dirtyFlags & 0x1102L) != 0) {
            this.mailVerifiedBanner.setVisibility(bannerVisibility);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.mailVerifiedPopup.setVisibility(popupVisibility);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.mailVerificationOpenClientBtn.setVisibility(openClientButtonVisibility);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            this.mailVerificationResendBtn.setVisibility(resendButtonVisibility);
        }
        executeBindingsOn(mboundView111);
    }
    // Listener Stub Implementations
    public static class OnTextChangedImpl implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private com.valvitor.syvitro.app.screens.home.HomeActivityViewModel value;
        public OnTextChangedImpl setValue(com.valvitor.syvitro.app.screens.home.HomeActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onPositionTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    public static class OnTextChangedImpl1 implements android.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
        private com.valvitor.syvitro.app.screens.home.HomeActivityViewModel value;
        public OnTextChangedImpl1 setValue(com.valvitor.syvitro.app.screens.home.HomeActivityViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onTextChanged(java.lang.CharSequence arg0, int arg1, int arg2, int arg3) {
            this.value.onCityTextChanged(arg0, arg1, arg2, arg3);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvitor.syvitro.app.screens.home.HomeActivityViewModel viewModel = mViewModel;
        if ((viewModel) == (null)) {
            return;
        }
        switch(sourceId) {
            case 1: {
                // viewModel.search()
                viewModel.search();
                break;
            }
            case 2: {
                // viewModel.onExpandCollapseSearchAreaBtnClick()
                viewModel.onExpandCollapseSearchAreaBtnClick();
                break;
            }
        }
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityHomeBinding>inflate(inflater, R.layout.activity_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_home, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityHomeBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_home_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityHomeBinding(bindingComponent, view);
    }
}
