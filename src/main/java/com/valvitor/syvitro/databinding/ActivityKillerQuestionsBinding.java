/*
 * Binds the killer-questions screen: an error text, an apply button, a loading indicator and a
 * recycler view, driven by Boolean variables and a view model. Each notifying setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * those bits under the lock and updates only the views whose inputs changed. Intermediate bits,
 * added to the local copy during the pass, record which branch each Boolean took. Clicks on the
 * apply button come back through _internalCallbackOnClick and reach whatever view model is set at
 * click time.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitor.syvitro.R;

@SuppressWarnings("unchecked")
public class ActivityKillerQuestionsBinding extends android.databinding.ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts; only the recycler view is found by id (slot 5), and the other
     * five views are found by tag.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 5);
    }

    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout coordinatorLayout;
    @NonNull
    private final android.support.design.widget.AppBarLayout appBarLayout;
    @NonNull
    private final TextView errorText;
    @NonNull
    private final Button applyButton;
    @NonNull
    private final ProgressBar loadingIndicator;
    @NonNull
    public final RecyclerView recyclerView;
    // variables
    @Nullable
    private Boolean mRequestError;
    @Nullable
    private Boolean mValidationError;
    @Nullable
    private Boolean mLoading;
    @Nullable
    private Boolean mApplyError;
    @Nullable
    private com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    // runtime
    private long mDirtyFlags = -1L;

    public ActivityKillerQuestionsBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.coordinatorLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[1];
        this.appBarLayout.setTag(null);
        this.errorText = (TextView) bindings[2];
        this.errorText.setTag(null);
        this.applyButton = (Button) bindings[3];
        this.applyButton.setTag(null);
        this.loadingIndicator = (ProgressBar) bindings[4];
        this.loadingIndicator.setTag(null);
        this.recyclerView = (RecyclerView) bindings[5];
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x20 is set, but every mask tested in executeBindings includes it, so all
            // views are updated on the next pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id is the same number that the matching setter passes to notifyPropertyChanged; an
        // unknown id returns false so the caller knows nothing was set.
        if (68 == variableId) {
            setRequestError((Boolean) variable);
        } else if (91 == variableId) {
            setValidationError((Boolean) variable);
        } else if (51 == variableId) {
            setLoading((Boolean) variable);
        } else if (9 == variableId) {
            setApplyError((Boolean) variable);
        } else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRequestError(@Nullable Boolean RequestError) {
        this.mRequestError = RequestError;
        synchronized (this) {
            // Bit 0x1 is part of masks 0x21 and 0x23, so a change here refreshes both the error
            // text and its visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Nullable
    public Boolean getRequestError() {
        return mRequestError;
    }

    public void setValidationError(@Nullable Boolean ValidationError) {
        this.mValidationError = ValidationError;
        synchronized (this) {
            // Bit 0x2 only reaches mask 0x23, so visibility is recomputed but the text is not.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Nullable
    public Boolean getValidationError() {
        return mValidationError;
    }

    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            // Bit 0x4 only reaches mask 0x24, which drives the loading indicator.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }

    @Nullable
    public Boolean getLoading() {
        return mLoading;
    }

    public void setApplyError(@Nullable Boolean ApplyError) {
        this.mApplyError = ApplyError;
    }

    @Nullable
    public Boolean getApplyError() {
        return mApplyError;
    }

    public void setViewModel(@Nullable com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // No mask in executeBindings tests 0x10; the view model is read directly when the
            // button is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Nullable
    public com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reading and clearing under the lock means a setter that runs during the pass sets
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean requestError = mRequestError;
        java.lang.Boolean validationError = mValidationError;
        java.lang.Boolean loading = mLoading;
        java.lang.String requestErrorText = null;
        boolean loadingValue = false;
        int loadingViewVISIBLEViewGONE = 0;
        int errorViewVISIBLEViewGONE = 0;
        boolean validationErrorRequestError = false;
        boolean requestErrorValue = false;
        android.content.res.Resources errorTextGetResourcesRequestError = null;
        boolean validationErrorValue = false;
        com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsViewModel viewModel = mViewModel;

        // Mask 0x21 means the request error changed or a full invalidation is pending; the value
        // is unboxed, with null giving false, and its branch is noted as 0x800 for true or 0x400
        // for false.
        if ((dirtyFlags & 0x21L) != 0) {
            requestErrorValue = android.databinding.DynamicUtil.safeUnbox(requestError);
            if ((dirtyFlags & 0x21L) != 0) {
                if (requestErrorValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        // Mask 0x23 also covers the request-error bit because the combined visibility below needs
        // the validation value whenever either input changed.
        if ((dirtyFlags & 0x23L) != 0) {
            validationErrorValue = android.databinding.DynamicUtil.safeUnbox(validationError);
            if ((dirtyFlags & 0x23L) != 0) {
                if (validationErrorValue) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        // Loading true gives VISIBLE; false or null gives GONE.
        if ((dirtyFlags & 0x24L) != 0) {
            loadingValue = android.databinding.DynamicUtil.safeUnbox(loading);
            if ((dirtyFlags & 0x24L) != 0) {
                if (loadingValue) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            loadingViewVISIBLEViewGONE = (loadingValue) ? View.VISIBLE : View.GONE;
        }
        // no validation error: the request error decides the visibility, so it must be unboxed
        if ((dirtyFlags & 0x1000L) != 0) {
            // For example, setValidationError(false) alone leaves dirty 0x2: the 0x21 block was
            // skipped, validation came out false so 0x1000 is set, and the request error is read
            // here, so if it is true the error stays visible.
            requestErrorValue = android.databinding.DynamicUtil.safeUnbox(requestError);
            if ((dirtyFlags & 0x21L) != 0) {
                if (requestErrorValue) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Either error shows the text view; for example, validation true and request false
            // gives true, bit 0x80 and VISIBLE.
            validationErrorRequestError = validationErrorValue || requestErrorValue;
            if((dirtyFlags & 0x23L) != 0) {
                if(validationErrorRequestError) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // The message follows only the request error: true picks error_get_killer_questions
            // and false picks error_has_to_answer_all_killer_questions, even when the view is
            // visible because of a validation error.
            errorTextGetResourcesRequestError = errorText.getResources();
            requestErrorText = ((requestErrorValue) ? (errorTextGetResourcesRequestError.getString(R.string.error_get_killer_questions)) : (errorTextGetResourcesRequestError.getString(R.string.error_has_to_answer_all_killer_questions)));
        }
        if ((dirtyFlags & 0x23L) != 0) {
            if(validationErrorRequestError) {
                    errorViewVISIBLEViewGONE = View.VISIBLE;
            }
            else {
                    errorViewVISIBLEViewGONE = View.GONE;
            }
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // Text is set only when 0x21 is dirty, so a change to validation alone keeps the
            // previous message.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.errorText, requestErrorText);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            this.errorText.setVisibility(errorViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The listener is attached only on a full invalidation; later setter calls do not
            // reattach it.
            this.applyButton.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.loadingIndicator.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {

        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        com.valvitor.syvitro.app.screens.killerQuestions.KillerQuestionsViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onApplyBtnClick();
        }
    }

    @NonNull
    public static ActivityKillerQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKillerQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Delegates inflation and binding to DataBindingUtil with this layout id, the given parent
        // and the attach choice.
        return android.databinding.DataBindingUtil.<ActivityKillerQuestionsBinding>inflate(inflater, R.layout.activity_killer_questions, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityKillerQuestionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKillerQuestionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, then bind checks the root tag.
        return bind(inflater.inflate(R.layout.activity_killer_questions, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityKillerQuestionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityKillerQuestionsBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's root tag is rejected with a RuntimeException
        // naming the tag found.
        if (!"layout/activity_killer_questions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityKillerQuestionsBinding(bindingComponent, view);
    }
}
