/*
 * Drives the password reminder dialog from four inputs: a RememberPasswordViewModel, a loading
 * flag, a sent flag and an error text. The setters store their values and set bits 0x1 to 0x8.
 * executeBindings turns those bits into visibility, text and enabled state. Sent swaps the form
 * for the sent panel, loading shows the progress bar and disables the send button, and a non-empty
 * error shows the error text. Typing and the two buttons report back to the view model through the
 * callback methods, which read it at event time.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;

/**
 * Generated-shape binding for dialog_remember_password: e-mail form, error, progress and the "sent" panel.
 */
public class DialogRememberPasswordBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts and no id-only views; all eight views are found by binding
     * tag.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.LinearLayout rememberFormContainer;
    @NonNull
    public final android.widget.EditText rememberEmail;
    @NonNull
    public final android.widget.TextView rememberError;
    @NonNull
    public final android.widget.ProgressBar rememberPgb;
    @NonNull
    public final android.widget.Button rememberSendBtn;
    @NonNull
    public final android.widget.LinearLayout rememberSentContainer;
    @NonNull
    public final android.widget.Button rememberOkBtn;
    // variables
    @Nullable
    private com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordViewModel mViewModel;
    private boolean mLoading;
    private boolean mSent;
    @Nullable
    private java.lang.String mError;
    // listeners
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag: 0x1 viewModel, 0x2 loading, 0x4 sent, 0x8 error, 0x10 full rebind
    private long mDirtyFlags = -1L;

    public DialogRememberPasswordBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Uses eight slots, indexed 0 to 7, and the casts below rely on that slot order.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rememberFormContainer = (android.widget.LinearLayout) bindings[1];
        this.rememberFormContainer.setTag(null);
        this.rememberEmail = (android.widget.EditText) bindings[2];
        this.rememberEmail.setTag(null);
        this.rememberError = (android.widget.TextView) bindings[3];
        this.rememberError.setTag(null);
        this.rememberPgb = (android.widget.ProgressBar) bindings[4];
        this.rememberPgb.setTag(null);
        this.rememberSendBtn = (android.widget.Button) bindings[5];
        this.rememberSendBtn.setTag(null);
        this.rememberSentContainer = (android.widget.LinearLayout) bindings[6];
        this.rememberSentContainer.setTag(null);
        this.rememberOkBtn = (android.widget.Button) bindings[7];
        this.rememberOkBtn.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnTextChanged(this, 1);
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback3 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Replaces the all-ones start value with the full-rebind bit, so the first pass sets every
        // view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 alone matches every mask in executeBindings, so a full rebind refreshes all
                // views and is the only path that installs the listeners.
                mDirtyFlags = 0x10L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged; unknown ids return
        // false.
        if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordViewModel) variable);
        }
        else if (51 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else if (73 == variableId) {
            setSent((java.lang.Boolean) variable);
        }
        else if (30 == variableId) {
            setError((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 appears in no mask in executeBindings: the view model is used only inside the
            // callbacks, so setting it changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordViewModel getViewModel() {
        return mViewModel;
    }
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bits are OR-ed, so several setter calls before one bind are applied together.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }
    public void setSent(boolean Sent) {
        this.mSent = Sent;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    public boolean getSent() {
        return mSent;
    }
    public void setError(@Nullable java.lang.String Error) {
        this.mError = Error;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Nullable
    public java.lang.String getError() {
        return mError;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock; a setter running during this pass sets
        // its bit again for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean loading = mLoading;
        boolean sent = mSent;
        java.lang.String error = mError;
        int loadingViewVISIBLEViewGONE = 0;
        int sentViewGONEViewVISIBLE = 0;
        int sentViewVISIBLEViewGONE = 0;
        boolean errorEmpty = false;
        int errorEmptyViewGONEViewVISIBLE = 0;

        // Mask 0x12 is the loading bit plus the full-rebind bit.
        if ((dirtyFlags & 0x12L) != 0) {
                // loading ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x14 is the sent bit plus the full-rebind bit, and the two containers always get
        // opposite values. Example: sent true gives the form GONE and the sent panel VISIBLE.
        if ((dirtyFlags & 0x14L) != 0) {
                // sent ? View.GONE : View.VISIBLE
                sentViewGONEViewVISIBLE = ((sent) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // sent ? View.VISIBLE : View.GONE
                sentViewVISIBLEViewGONE = ((sent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Mask 0x18 is the error bit plus the full-rebind bit. TextUtils.isEmpty treats null and
        // an empty string alike, so both hide the error view, while any non-empty text shows it.
        if ((dirtyFlags & 0x18L) != 0) {
                // TextUtils.isEmpty(error) ? View.GONE : View.VISIBLE
                errorEmpty = android.text.TextUtils.isEmpty(error);
                errorEmptyViewGONEViewVISIBLE = ((errorEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // batch finished
        if ((dirtyFlags & 0x14L) != 0) {
            this.rememberFormContainer.setVisibility(sentViewGONEViewVISIBLE);
            this.rememberSentContainer.setVisibility(sentViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only onTextChanged is hooked; the before, after and inverse listeners are null, so
            // edits flow to the view model but nothing writes back into the field.
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.rememberEmail, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback1, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            this.rememberSendBtn.setOnClickListener(mCallback2);
            this.rememberOkBtn.setOnClickListener(mCallback3);
        }
        // The error text and its visibility change together, so clearing the error also hides the
        // view.
        if ((dirtyFlags & 0x18L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.rememberError, error);
            this.rememberError.setVisibility(errorEmptyViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            this.rememberPgb.setVisibility(loadingViewVISIBLEViewGONE);
            // The send button is disabled exactly while the progress bar is visible, so it cannot
            // be pressed during loading.
            this.rememberSendBtn.setEnabled(!loading);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // viewModel.onEmailChanged(s)
        com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordViewModel viewModel = mViewModel;
        // There is only one text callback, so sourceId is not checked. Only the current text is
        // passed on, and the other three arguments are dropped. With no view model, typing does
        // nothing.
        if ((viewModel) != (null)) {
            viewModel.onEmailChanged(callbackArg_0);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordViewModel viewModel = mViewModel;
        // With no view model, both buttons do nothing.
        if ((viewModel) == (null)) {
            return;
        }
        // Ids 2 and 3 were given to mCallback2 and mCallback3 in the constructor; any other id
        // falls through.
        switch(sourceId) {
            case 2: {
                // viewModel.onSendButtonClick()
                viewModel.onSendButtonClick();
                break;
            }
            case 3: {
                // viewModel.onOkBtnClick()
                viewModel.onOkBtnClick();
                break;
            }
        }
    }

    @NonNull
    public static DialogRememberPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRememberPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return DataBindingUtil.<DialogRememberPasswordBinding>inflate(inflater, R.layout.dialog_remember_password, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static DialogRememberPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRememberPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates detached from any parent before binding.
        return bind(inflater.inflate(R.layout.dialog_remember_password, null, false), bindingComponent);
    }
    @NonNull
    public static DialogRememberPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static DialogRememberPasswordBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry dialog_remember_password's layout tag or a RuntimeException is
        // thrown.
        if (!"layout/dialog_remember_password_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new DialogRememberPasswordBinding(bindingComponent, view);
    }
}
