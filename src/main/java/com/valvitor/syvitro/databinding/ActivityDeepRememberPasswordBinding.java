/*
 * Binds the password-reset screen's layout to its view model, its validator and three boolean
 * flags. Each setter stores its value, sets a dirty bit under the object's lock and requests a
 * rebind. executeBindings then takes a snapshot of the bits, derives the view visibilities and
 * error states from the variables that changed, and applies only those. Text and click events
 * return through numbered callback ids into the two dispatch methods, which forward them to the
 * current view model. The static inflate and bind factories are the entry points, and the
 * constructor forces an initial full rebind.
 */
package com.valvitor.syvitro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;

/**
 * The class implements both generated listener interfaces, so the four listener objects built in
 * the constructor can call back into it with their source ids.
 */
public class ActivityDeepRememberPasswordBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Both lookup tables are null, so the constructor's view mapping finds views only through
     * their binding tags and includes no nested layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    private final android.widget.ProgressBar loadingProgress;
    @NonNull
    private final android.widget.LinearLayout tokenContainer;
    @NonNull
    private final android.widget.LinearLayout configErrorContainer;
    @NonNull
    private final android.widget.Button goToLoginBtn;
    /**
     * The public views can be reached by the code that owns this binding. The private ones are
     * changed only by executeBindings.
     */
    @NonNull
    public final android.widget.Button modifyPasswordBtn;
    @NonNull
    public final android.widget.EditText newPasswordEdt;
    @NonNull
    public final android.widget.EditText newPasswordRepeatEdt;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout rootView;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout tilNewPass;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout tilRepeatPass;
    // variables
    @Nullable
    private com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel.NewPasswordValidator mValidator;
    /**
     * The view model is read again at each click or text event, so swapping it takes effect at
     * once even though no binding expression depends on it.
     */
    @Nullable
    private com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel mViewModel;
    /**
     * The three flags start as false. executeBindings reads them as they stand whenever a matching
     * dirty bit is set.
     */
    @Nullable
    private boolean mTokenValid;
    @Nullable
    private boolean mLoading;
    @Nullable
    private boolean mConfigError;
    // listeners
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged androidTextAttrChanged;
    /**
     * These two click listeners carry source ids 4 and 3, which _internalCallbackOnClick uses to
     * choose go-to-login or update-password.
     */
    @Nullable
    private final android.view.View.OnClickListener comptrabajoValvitorSyvitroAndroidAppScreensDeepLinkDeepLinkRememberPasswordViewModelGoToLoginClickCallback9;
    @Nullable
    private final android.view.View.OnClickListener comptrabajoValvitorSyvitroAndroidAppScreensDeepLinkDeepLinkRememberPasswordViewModelUpdatePasswordClickCallback8;
    /**
     * Text listener with source id 2, attached to the repeat-password field. The listener with id
     * 1 serves the first password field.
     */
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged androidTextAttrChanged12;
    // dirty flag: bits 0x1..0x10 mark changed variables, 0x20 marks a full rebind
    private  long mDirtyFlags = -1L;

    /**
     * The root view must already carry the expected layout tag; bind checks this before calling
     * here. The third super argument is zero, so no observable fields are watched.
     */
    public ActivityDeepRememberPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 11 tagged views into an array whose indices match the layout's binding
        // tags. For example, index 0 is the CoordinatorLayout root and index 10 is the progress
        // bar.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        // Clearing each binding tag after mapping frees the tag slot on the view. The views are
        // reached through these fields from now on.
        this.appBarLayout.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[10];
        this.loadingProgress.setTag(null);
        this.tokenContainer = (android.widget.LinearLayout) bindings[2];
        this.tokenContainer.setTag(null);
        this.configErrorContainer = (android.widget.LinearLayout) bindings[8];
        this.configErrorContainer.setTag(null);
        this.goToLoginBtn = (android.widget.Button) bindings[9];
        this.goToLoginBtn.setTag(null);
        this.modifyPasswordBtn = (android.widget.Button) bindings[7];
        this.modifyPasswordBtn.setTag(null);
        this.newPasswordEdt = (android.widget.EditText) bindings[4];
        this.newPasswordEdt.setTag(null);
        this.newPasswordRepeatEdt = (android.widget.EditText) bindings[6];
        this.newPasswordRepeatEdt.setTag(null);
        this.rootView = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootView.setTag(null);
        this.tilNewPass = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[3];
        this.tilNewPass.setTag(null);
        this.tilRepeatPass = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[5];
        this.tilRepeatPass.setTag(null);
        setRootTag(root);
        // listeners
        this.androidTextAttrChanged12 = new android.databinding.generated.callback.OnTextChanged(this, 2);
        this.comptrabajoValvitorSyvitroAndroidAppScreensDeepLinkDeepLinkRememberPasswordViewModelGoToLoginClickCallback9 = new android.databinding.generated.callback.OnClickListener(this, 4);
        this.comptrabajoValvitorSyvitroAndroidAppScreensDeepLinkDeepLinkRememberPasswordViewModelUpdatePasswordClickCallback8 = new android.databinding.generated.callback.OnClickListener(this, 3);
        this.androidTextAttrChanged = new android.databinding.generated.callback.OnTextChanged(this, 1);
        // Sets the full-rebind bit so that the first executeBindings pass attaches the listeners
        // and sets every view's state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces any pending bits with 0x20 alone. This is enough because every mask tested in
        // executeBindings includes 0x20.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, including 0x20 from invalidateAll, counts as pending work until
            // executeBindings resets the flags to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (85 == variableId) {
                setTokenValid((java.lang.Boolean) variable);
            }
            else if (51 == variableId) {
                setLoading((java.lang.Boolean) variable);
            }
            else if (20 == variableId) {
                setConfigError((java.lang.Boolean) variable);
            }
            else if (92 == variableId) {
                setValidator((com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel.NewPasswordValidator) variable);
            }
            else if (94 == variableId) {
                setViewModel((com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    public void setTokenValid(boolean TokenValid) {
        // The field is written before the dirty bit is set, so a rebind that sees bit 0x1 also
        // reads the new value. The other setters keep the same order with bits 0x2 to 0x10.
        this.mTokenValid = TokenValid;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
    public boolean getTokenValid() {
        return mTokenValid;
    }
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }
    public void setConfigError(boolean ConfigError) {
        this.mConfigError = ConfigError;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public boolean getConfigError() {
        return mConfigError;
    }
    public void setValidator(@Nullable com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel.NewPasswordValidator Validator) {
        this.mValidator = Validator;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(92);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel.NewPasswordValidator getValidator() {
        return mValidator;
    }
    /**
     * Bit 0x10 appears in none of the masks in executeBindings, so a new view model changes no
     * view. It only alters where the listeners forward events.
     */
    public void setViewModel(@Nullable com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the dirty flags under the lock. A setter that runs during the rest of
        // this pass sets a fresh bit and causes another rebind, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean passNoMatch = false;
        java.lang.String tilRepeatPassError = null;
        boolean tokenValid = mTokenValid;
        int loadingProgressVisibility = 0;
        boolean repeatPassInvalid = false;
        boolean loadingTrueTokenValid = false;
        boolean newPassInvalid = false;
        boolean loading = mLoading;
        boolean configError = mConfigError;
        int configErrorContainerVisibility = 0;
        int tokenContainerVisibility = 0;
        boolean tokenInvalid = false;
        com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel.NewPasswordValidator validator = mValidator;
        boolean showRepeatPassError = false;
        com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel viewModel = mViewModel;

        // The masks group views by what they depend on: 0x22 is loading, 0x23 adds tokenValid,
        // 0x27 adds configError, and 0x28 is the validator. Each also includes the full-rebind bit
        // 0x20.
        if ((dirtyFlags & 0x27L) != 0) {
                // The bits from 0x40 upward are added only inside this local copy. They record
                // which side of a condition was taken, so later steps can skip reads whose result
                // cannot matter.
                if((dirtyFlags & 0x22L) != 0) {
                        if(loading) {
                                dirtyFlags |= 0x800L;
                        }
                        else {
                                dirtyFlags |= 0x400L;
                        }
                }
                if((dirtyFlags & 0x23L) != 0) {
                        if(loading) {
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                }
                if((dirtyFlags & 0x27L) != 0) {
                        if(loading) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                }
                if((dirtyFlags & 0x22L) != 0) {
                        // For example, loading=true gives VISIBLE and loading=false gives GONE. No
                        // other variable affects the progress bar.
                        loadingProgressVisibility = (loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // With a null validator both invalid flags stay false, so the error texts and
                // indicators fall back to the not-invalid case.
                if (validator != null) {
                    // read validator.newPasswordRepeatInvalid
                    repeatPassInvalid = validator.getNewPasswordRepeatInvalid();
                    // read validator.newPasswordInvalid
                    newPassInvalid = validator.getNewPasswordInvalid();
                }
                if((dirtyFlags & 0x28L) != 0) {
                        if(repeatPassInvalid) {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x200000L;
                        }
                        else {
                                dirtyFlags |= 0x100L;
                                dirtyFlags |= 0x100000L;
                        }
                }
                // The repeat field's message is the empty-password text when the repeat field is
                // invalid, and the does-not-match text otherwise.
                tilRepeatPassError = (repeatPassInvalid) ? (tilRepeatPass.getResources().getString(R.string.error_input_empty_password)) : (tilRepeatPass.getResources().getString(R.string.password_doesnt_match));
        }
        // Bit 0x100000 is set only when repeatPassInvalid is false. passNoMatch is fetched only
        // then, because when repeatPassInvalid is true it is already enough to show the repeat
        // error.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (validator != null) {
                    // read validator.passNoMatch
                    passNoMatch = validator.getPassNoMatch();
                }
        }
        // Bit 0x1000 is set only when loading is false within the tokenValid group. tokenInvalid
        // matters only in that case, because loading alone already hides the token form.
        if ((dirtyFlags & 0x5000L) != 0) {
                if ((dirtyFlags & 0x1000L) != 0) {
                        // read !tokenValid
                        tokenInvalid = !tokenValid;
                }
        }
        if ((dirtyFlags & 0x23L) != 0) {
                // read loading || !tokenValid
                boolean loadingTrueTokenInvalid = (loading) ? (true) : (tokenInvalid);
                if((dirtyFlags & 0x23L) != 0) {
                        if(loadingTrueTokenInvalid) {
                                dirtyFlags |= 0x80000L;
                        }
                        else {
                                dirtyFlags |= 0x40000L;
                        }
                }
                // For example, loading=false and tokenValid=true give VISIBLE. loading=true, or
                // tokenValid=false, gives GONE.
                tokenContainerVisibility = (loadingTrueTokenInvalid) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        if ((dirtyFlags & 0x27L) != 0) {
                // read loading || tokenValid
                loadingTrueTokenValid = (loading) ? (true) : (tokenValid);
                if((dirtyFlags & 0x27L) != 0) {
                        if(loadingTrueTokenValid) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {
                // read validator.newPasswordRepeatInvalid || validator.passNoMatch
                showRepeatPassError = (repeatPassInvalid) ? (true) : (passNoMatch);
        }
        if ((dirtyFlags & 0x27L) != 0) {
                // read loading || tokenValid || configError
                boolean loadingTrueTokenValidTrueConfigError = (loadingTrueTokenValid) ? (true) : (configError);
                if((dirtyFlags & 0x27L) != 0) {
                        if(loadingTrueTokenValidTrueConfigError) {
                                dirtyFlags |= 0x20000L;
                        }
                        else {
                                dirtyFlags |= 0x10000L;
                        }
                }
                // The config error panel, which holds the invalid-link text, is visible only when
                // loading, tokenValid and configError are all false. For example, loading=false,
                // tokenValid=false, configError=false shows the panel and hides the token form. With
                // configError=true, both stay hidden.
                configErrorContainerVisibility = (loadingTrueTokenValidTrueConfigError) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // Each view is updated only when a variable it depends on has changed, or on a full
        // rebind, so unrelated setters do not touch it.
        if ((dirtyFlags & 0x22L) != 0) {
            this.loadingProgress.setVisibility(loadingProgressVisibility);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.tokenContainer.setVisibility(tokenContainerVisibility);
        }
        if ((dirtyFlags & 0x27L) != 0) {
            this.configErrorContainer.setVisibility(configErrorContainerVisibility);
        }
        // Listeners and the first field's fixed error text are set only on a full rebind. The
        // constructor's invalidateAll makes sure this runs once before any user input.
        if ((dirtyFlags & 0x20L) != 0) {
            this.goToLoginBtn.setOnClickListener(comptrabajoValvitorSyvitroAndroidAppScreensDeepLinkDeepLinkRememberPasswordViewModelGoToLoginClickCallback9);
            this.modifyPasswordBtn.setOnClickListener(comptrabajoValvitorSyvitroAndroidAppScreensDeepLinkDeepLinkRememberPasswordViewModelUpdatePasswordClickCallback8);
            // Only the on-text-changed slot is filled. The before and after hooks and inverse
            // binding are null, so the view model learns of typing only through the source-id
            // callbacks.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordEdt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, androidTextAttrChanged, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.newPasswordRepeatEdt, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, androidTextAttrChanged12, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            this.tilNewPass.setError(tilNewPass.getResources().getString(R.string.error_input_empty_password));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // The first field's message never changes after the full rebind; only its visibility
            // follows the validator's newPasswordInvalid value.
            this.tilNewPass.showError(newPassInvalid);
            this.tilRepeatPass.setError(tilRepeatPassError);
            this.tilRepeatPass.showError(showRepeatPassError);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence s, int start, int before, int count) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel viewModel = mViewModel;

        // Source id 1 is the first password field and id 2 is the repeat field. With a null view
        // model the typed text is dropped.
        switch(sourceId) {
            case 1: {
                // viewModel.onNewPassChanged(s)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNewPassChanged(s);
                }
                break;
            }
            case 2: {
                // viewModel.onNewPassRepeatChanged(s)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onNewPassRepeatChanged(s);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.deepLinking.DeepLinkRememberPasswordViewModel viewModel = mViewModel;

        // Source id 4 is the go-to-login button and id 3 is the modify-password button. Clicks
        // made while no view model is set do nothing.
        switch(sourceId) {
            case 4: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onGoToLoginClick();
                }
                break;
            }
            case 3: {

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onUpdatePasswordClick();
                }
                break;
            }
        }
    }

    @NonNull
    public static ActivityDeepRememberPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component and passes the parent and attach flag
        // through to DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeepRememberPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityDeepRememberPasswordBinding>inflate(inflater, com.valvitor.syvitro.R.layout.activity_deep_remember_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeepRememberPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeepRememberPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and does not attach the view, then checks the tag through bind.
        // The caller must add the root view itself.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.activity_deep_remember_password, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityDeepRememberPasswordBinding bind(@NonNull View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityDeepRememberPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Accepts only views inflated from this layout's first configuration. For example, a root
        // tagged with a different layout name raises a RuntimeException instead of casting views
        // wrongly.
        if (!"layout/activity_deep_remember_password_0".equals(view.getTag())) {
            throw new java.lang.RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityDeepRememberPasswordBinding(bindingComponent, view);
    }
}
