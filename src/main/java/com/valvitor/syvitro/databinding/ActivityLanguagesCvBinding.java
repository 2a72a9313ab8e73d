/*
 * Connects the layout activity_languages_cv to five bound values and a CVLanguagesViewModel. Each
 * setter stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings later
 * takes those bits, works out only the view values they affect, and pushes them to the title,
 * arrow button, input containers and progress bar. Four callback objects carry dropdown selections
 * and button clicks back into this binding, which forwards them to whatever view model is set at
 * that moment. The constructor must run invalidateAll so that the first pass installs those
 * listeners.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.ImageViewBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnItemSelectedListener;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.curriculum.languages.CVLanguagesViewModel;
import com.valvitor.syvitro.app.screens.curriculum.languages.LanguagesValidation;
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;
import com.valvitor.syvitro.data.entities.KeyValuePair;

import org.apmem.tools.layouts.FlowLayout;

/**
 * Implements both listener interfaces so that each callback object reports its source id (1 to 4)
 * back into the two dispatch methods near the end of the class.
 */
public class ActivityLanguagesCvBinding extends ViewDataBinding implements OnItemSelectedListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views in slots 0 to 8 are found through their binding tags, which the constructor then
     * clears. languagesFlowLayout and languageBs carry no bound expressions, so they are found by
     * id into slots 9 and 10 and keep their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.languages_flow_layout, 9);
        sViewsWithIds.put(R.id.language_bs, 10);
    }

    // views
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DropDownDialog dropdownLanguage;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DropDownDialog dropdownLanguageLevel;
    @NonNull
    public final LinearLayout languageBs;
    @NonNull
    public final FlowLayout languagesFlowLayout;
    /**
     * The private views are reached only by executeBindings: mboundView1 is the title, mboundView2
     * the expand/collapse button, mboundView3 and mboundView5 show validation errors, and
     * mboundView7 is the add button.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final ImageButton mboundView2;
    @NonNull
    private final ContainerInputLayout mboundView3;
    @NonNull
    private final ContainerInputLayout mboundView5;
    @NonNull
    private final Button mboundView7;
    @NonNull
    public final ProgressBar progressBar2;
    // variables
    @Nullable
    private LanguagesValidation mValidation;
    @Nullable
    private boolean mHasLanguages;
    @Nullable
    private boolean mLoading;
    @Nullable
    private boolean mExpandedLanguageSelector;
    /**
     * Never read by executeBindings, only by the callbacks at event time, so a new view model
     * redirects events without any view being changed.
     */
    @Nullable
    private CVLanguagesViewModel mViewModel;
    // listeners
    @Nullable
    private final DropDownDialog.OnItemSelectedListener mCallback27;
    @Nullable
    private final View.OnClickListener mCallback26;
    @Nullable
    private final DropDownDialog.OnItemSelectedListener mCallback28;
    @Nullable
    private final View.OnClickListener mCallback29;
    /**
     * Bits 0x1, 0x2, 0x4, 0x8 and 0x10 mark validation, hasLanguages, loading,
     * expandedLanguageSelector and viewModel. Bit 0x20 means a full rebind. The field starts as
     * -1, with every bit set, until invalidateAll sets it to exactly 0x20. All access is inside
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public ActivityLanguagesCvBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root and fills 11 slots, taking tagged views by their tag
        // index and the two id-mapped views from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.dropdownLanguage = (DropDownDialog) bindings[4];
        this.dropdownLanguage.setTag(null);
        this.dropdownLanguageLevel = (DropDownDialog) bindings[6];
        this.dropdownLanguageLevel.setTag(null);
        this.languageBs = (LinearLayout) bindings[10];
        this.languagesFlowLayout = (FlowLayout) bindings[9];
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ContainerInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (ContainerInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (Button) bindings[7];
        this.mboundView7.setTag(null);
        this.progressBar2 = (ProgressBar) bindings[8];
        this.progressBar2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback27 = new OnItemSelectedListener(this, 2);
        mCallback28 = new OnItemSelectedListener(this, 3);
        mCallback26 = new OnClickListener(this, 1);
        mCallback29 = new OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 0x20 is part of every mask that executeBindings
            // tests and so alone makes every branch run.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true when only bit 0x10 is set, even though that bit changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids return false, which tells the caller the layout declares no such variable. A
        // null value for one of the three boolean ids fails when it is unboxed.
        if (89 == variableId) {
            setValidation((com.valvitor.syvitro.app.screens.curriculum.languages.LanguagesValidation) variable);
        }
        else if (41 == variableId) {
            setHasLanguages((boolean) variable);
        }
        else if (51 == variableId) {
            setLoading((boolean) variable);
        }
        else if (33 == variableId) {
            setExpandedLanguageSelector((boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.curriculum.languages.CVLanguagesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter follows the same order: store, flag, notify, request a rebind. Views change only
     * in the later executeBindings, so several setters called in a row share one pass.
     */
    public void setValidation(@Nullable LanguagesValidation Validation) {
        this.mValidation = Validation;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Nullable
    public LanguagesValidation getValidation() {
        return mValidation;
    }
    public void setHasLanguages(boolean HasLanguages) {
        this.mHasLanguages = HasLanguages;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    public boolean getHasLanguages() {
        return mHasLanguages;
    }
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }
    public void setExpandedLanguageSelector(boolean ExpandedLanguageSelector) {
        this.mExpandedLanguageSelector = ExpandedLanguageSelector;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    public boolean getExpandedLanguageSelector() {
        return mExpandedLanguageSelector;
    }
    /**
     * Sets bit 0x10, which no branch of executeBindings tests; the new model takes effect through
     * the callbacks alone.
     */
    public void setViewModel(@Nullable CVLanguagesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public CVLanguagesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter on another thread during the
        // pass therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // validation
        boolean validationLanguageLevelInvalid = false;
        // These defaults are what gets applied when a branch runs with missing input. For example,
        // a null validation leaves both invalid flags false, which hides both errors.
        java.lang.String languagesTitle = null;
        boolean validationLanguageInvalid = false;
        float languagesTitlePaddingTop = 0f;
        // arrowIcon
        Drawable arrowIcon = null;
        // hasLanguages
        boolean hasLanguages = false;
        // loading
        boolean loading = false;
        // progressBarVisibility
        int progressBarVisibility = 0;
        // expandedLanguageSelector
        boolean expandedLanguageSelector = false;
        // validation
        com.valvitor.syvitro.app.screens.curriculum.languages.LanguagesValidation validation = mValidation;
        // hasLanguages
        hasLanguages = mHasLanguages;
        // loading
        loading = mLoading;
        // expandedLanguageSelector
        expandedLanguageSelector = mExpandedLanguageSelector;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.languages.CVLanguagesViewModel viewModel = mViewModel;

        // Example: after only setValidation, mDirtyFlags is 0x1. Then 0x1 & 0x21 is nonzero and
        // this block runs, while 0x22, 0x24 and 0x28 each give zero, so the title, progress bar
        // and arrow are left alone.
        if ((dirtyFlags & 0x21L) != 0) {

                if (validation != null) {
                    // read validation.languageLevelInvalid
                    validationLanguageLevelInvalid = validation.getLanguageLevelInvalid();
                    // read validation.languageInvalid
                    validationLanguageInvalid = validation.getLanguageInvalid();
                }
        }
        // hasLanguages chooses both the text and its top padding from resources, so the title
        // moves when the empty-state message replaces it.
        if ((dirtyFlags & 0x22L) != 0) {

                // read (hasLanguages) ? @string/text_curriculum_languages : @string/there_is_not_a_language_content_to_show
                languagesTitle = hasLanguages ? mboundView1.getResources().getString(R.string.text_curriculum_languages) : mboundView1.getResources().getString(R.string.there_is_not_a_language_content_to_show);
                // read (hasLanguages) ? @dimen/skills_message_info_top_padding_skills : @dimen/skills_message_info_top_padding_no_skills
                languagesTitlePaddingTop = hasLanguages ? mboundView1.getResources().getDimension(R.dimen.skills_message_info_top_padding_skills) : mboundView1.getResources().getDimension(R.dimen.skills_message_info_top_padding_no_skills);
        }
        // GONE rather than INVISIBLE, so the hidden progress bar takes no layout space.
        if ((dirtyFlags & 0x24L) != 0) {

                // read (loading) ? View.VISIBLE : View.GONE
                progressBarVisibility = (loading) ? View.VISIBLE : View.GONE;
        }
        // True selects ic_arrow_down_black and false selects ic_arrow_up_black, loaded through
        // mboundView2's context.
        if ((dirtyFlags & 0x28L) != 0) {

                // read (expandedLanguageSelector) ? @drawable/ic_arrow_down_black : @drawable/ic_arrow_up_black
                arrowIcon = (expandedLanguageSelector) ? getDrawableFromResource(mboundView2, R.drawable.ic_arrow_down_black) : getDrawableFromResource(mboundView2, R.drawable.ic_arrow_up_black);
        }
        // Runs only when the whole binding is invalidated, since the callback objects never change
        // after construction.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewBindingAdapters.setOnItemSelectedListener(this.dropdownLanguage, mCallback27);
            ViewBindingAdapters.setOnItemSelectedListener(this.dropdownLanguageLevel, mCallback28);
            this.mboundView2.setOnClickListener(mCallback26);
            this.mboundView7.setOnClickListener(mCallback29);
        }
        // The padding is applied before the text, both from the values computed in the matching
        // branch above.
        if ((dirtyFlags & 0x22L) != 0) {

            ViewBindingAdapter.setPaddingTop(this.mboundView1, languagesTitlePaddingTop);
            TextViewBindingAdapter.setText(this.mboundView1, languagesTitle);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.mboundView2, arrowIcon);
        }
        // Each container receives its own flag: mboundView3 the language error, mboundView5 the
        // level error.
        if ((dirtyFlags & 0x21L) != 0) {

            this.mboundView3.showError(validationLanguageInvalid);
            this.mboundView5.showError(validationLanguageLevelInvalid);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            this.progressBar2.setVisibility(progressBarVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnDropDownItemSelected(int sourceId , com.valvitor.syvitro.crosscutting.customViews.DropDownDialog dropDown, KeyValuePair<java.lang.String> item, int index) {
        boolean viewModelNotNull = false;

        // Ids 2 and 3 come from the dropdown callbacks. Any other id falls through the switch and
        // does nothing.
        switch(sourceId) {
            case 2: {
                // mViewModel is read into a local at event time, so the null check and the call
                // see the same object.
                CVLanguagesViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                // viewModel.onLanguageSelected(item,index)
                if (viewModelNotNull) {

                    // Passes the chosen KeyValuePair and its index unchanged. With no view model
                    // set, the selection is dropped silently.
                    viewModel.onLanguageSelected(item, index);
                }
                break;
            }
            case 3: {
                CVLanguagesViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                // viewModel.onLevelSelected(item,index)
                if (viewModelNotNull) {

                    viewModel.onLevelSelected(item, index);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean viewModelNotNull = false;

        // Ids 1 and 4 come from the click callbacks; the clicked view argument is never used.
        switch(sourceId) {
            case 1: {
                CVLanguagesViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                // viewModel.onExpandCollapseButtonClicked()
                if (viewModelNotNull) {

                    // Only forwards the click. The arrow icon changes only when the caller later
                    // sets expandedLanguageSelector.
                    viewModel.onExpandCollapseButtonClicked();
                }
                break;
            }
            case 4: {
                CVLanguagesViewModel viewModel = mViewModel;
                // viewModel != null
                viewModelNotNull = (viewModel) != (null);
                // viewModel.onAddLanguage()
                if (viewModelNotNull) {

                    viewModel.onAddLanguage();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityLanguagesCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Without a component argument, DataBindingUtil's default component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLanguagesCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and returns the binding for its root, attaching it
        // to root only when attachToRoot is true.
        return (ActivityLanguagesCvBinding)DataBindingUtil.<ActivityLanguagesCvBinding>inflate(inflater, R.layout.activity_languages_cv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLanguagesCvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLanguagesCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and never attaches, then goes through bind, so the root's tag is
        // checked here too.
        return bind(inflater.inflate(R.layout.activity_languages_cv, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLanguagesCvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLanguagesCvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry the tag for layout activity_languages_cv. Any other tag, including a
        // tag cleared by an earlier binding, ends in a RuntimeException that names the tag found.
        if (!"layout/activity_languages_cv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLanguagesCvBinding(bindingComponent, view);
    }
}
