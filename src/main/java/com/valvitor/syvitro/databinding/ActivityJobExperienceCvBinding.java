/*
 * Connects the job-experience form layout to a view model, an experience record, validation flags
 * and the loading and error states, and sends user input back to the view model. Each setter
 * stores its value, sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes a
 * snapshot of the bits, clears them and updates only the views whose bit groups are set, then runs
 * the three included bindings. Text, dropdown, description and save events reach this object
 * through callback objects made in the constructor and go to the view model only when one is set.
 * Instances come from the inflate and bind factory methods, which check the root view's layout
 * tag.
 */
package com.valvitor.syvitro.databinding;

import android.view.View;

/**
 * Implements the four callback listener interfaces so that a single object receives every wired
 * event; the id carried by each callback object tells the events apart.
 */
public class ActivityJobExperienceCvBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnTextChangeListener.Listener, android.databinding.generated.callback.OnItemSelectedListener.Listener, android.databinding.generated.callback.OnTextChanged.Listener, android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * Tells mapBindings which slots hold included layouts instead of plain views.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    
    static {
        // 19 is the total slot count, the same size passed to mapBindings. The view in slot 0
        // includes the empty view at slot 15. The view in slot 2 includes the rating layout at 13
        // and the dates layout at 14.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(0, 
            new String[] {"empty_view"},
            new int[] {15},
            new int[] {com.valvitor.syvitro.R.layout.empty_view});
        sIncludes.setIncludes(2, 
            new String[] {"job_experience_rating_layout_cv", "include_dates_period_job_experience"},
            new int[] {13, 14},
            new int[] {com.valvitor.syvitro.R.layout.job_experience_rating_layout_cv, com.valvitor.syvitro.R.layout.include_dates_period_job_experience});
        // These views are found by resource id rather than by slot tag, and fill slots 16 to 18 of
        // the 19-slot array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitor.syvitro.R.id.job_exp_company_container, 16);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.job_exp_pgb1, 17);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.job_exp_pgb2, 18);
    }
    // views
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView companyAutocomplete;
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout formCompanyNameContainer;
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout formJobPositionContainer;
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout formProvinceContainer;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout jobExpCompanyContainer;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar jobExpPgb1;
    @android.support.annotation.NonNull
    public final android.widget.ProgressBar jobExpPgb2;
    @android.support.annotation.NonNull
    public final android.widget.FrameLayout jobExpPositionContainer;
    @android.support.annotation.NonNull
    private final android.support.design.widget.CoordinatorLayout rootLayout;

    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.databinding.EmptyViewBinding emptyView;
    @android.support.annotation.NonNull
    private final android.widget.EditText descriptionEdit;
    @android.support.annotation.NonNull
    private final android.widget.Button saveButton;
    @android.support.annotation.NonNull
    private final android.widget.ProgressBar loadingProgress;
    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding ratingLayout;
    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding datesLayout;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout contentLayout;
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView positionAutocomplete;
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DropDownDialog regionDropdown;
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DeepScrollView scrollview;
    // variables
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.data.entities.JobExperience mExperience;
    /**
     * Drives the error view's visibility and, inverted, the scroll view's visibility.
     */
    @android.support.annotation.Nullable
    private boolean mShowErrorView;
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel mViewModel;
    @android.support.annotation.Nullable
    private com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation mValidation;
    /**
     * Affects only the visibility of loadingProgress.
     */
    @android.support.annotation.Nullable
    private boolean mLoading;
    // listeners
    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView.OnTextChangeListener positionTextListener;
    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.DropDownDialog.OnItemSelectedListener regionItemListener;
    @android.support.annotation.Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView.OnTextChangeListener companyTextListener;
    /**
     * Together with the other listener fields it is created once in the constructor and attached
     * only on a full invalidation (bit 0x20).
     */
    @android.support.annotation.Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged descriptionTextWatcher;
    @android.support.annotation.Nullable
    private final android.view.View.OnClickListener saveClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityJobExperienceCvBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // The local field count is 0, so no observable fields are tracked. A change inside a bound
        // object does not trigger a rebind; only calling a setter does.
        super(bindingComponent, root, 0);
        // Walks the view tree once and fills the 19-slot array: tagged views go by slot number,
        // sViewsWithIds views by id, and included layouts become their own binding objects.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.companyAutocomplete = (com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView) bindings[4];
        // Clears the tag that marked this view for slot mapping once it has its slot, leaving the
        // tag free.
        this.companyAutocomplete.setTag(null);
        this.formCompanyNameContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[3];
        this.formCompanyNameContainer.setTag(null);
        this.formJobPositionContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[6];
        this.formJobPositionContainer.setTag(null);
        this.formProvinceContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[8];
        this.formProvinceContainer.setTag(null);
        // Views mapped by id keep their tags; only slot-tagged views are cleared.
        this.jobExpCompanyContainer = (android.widget.FrameLayout) bindings[16];
        this.jobExpPgb1 = (android.widget.ProgressBar) bindings[17];
        this.jobExpPgb2 = (android.widget.ProgressBar) bindings[18];
        this.jobExpPositionContainer = (android.widget.FrameLayout) bindings[5];
        this.jobExpPositionContainer.setTag(null);
        this.rootLayout = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyView = (com.valvitor.syvitro.databinding.EmptyViewBinding) bindings[15];
        // Links the included binding to this one as its container; the rating and dates bindings
        // below are linked the same way.
        setContainedBinding(this.emptyView);
        this.descriptionEdit = (android.widget.EditText) bindings[10];
        this.descriptionEdit.setTag(null);
        this.saveButton = (android.widget.Button) bindings[11];
        this.saveButton.setTag(null);
        this.loadingProgress = (android.widget.ProgressBar) bindings[12];
        this.loadingProgress.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.ratingLayout = (com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding) bindings[13];
        setContainedBinding(this.ratingLayout);
        this.datesLayout = (com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding) bindings[14];
        setContainedBinding(this.datesLayout);
        this.positionAutocomplete = (com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView) bindings[7];
        this.positionAutocomplete.setTag(null);
        this.regionDropdown = (com.valvitor.syvitro.crosscutting.customViews.DropDownDialog) bindings[9];
        this.regionDropdown.setTag(null);
        this.scrollview = (com.valvitor.syvitro.crosscutting.customViews.DeepScrollView) bindings[1];
        this.scrollview.setTag(null);
        // Stores this binding on the root view so the binding can later be found from that view.
        setRootTag(root);
        // listeners
        this.positionTextListener = new android.databinding.generated.callback.OnTextChangeListener(this, 2);
        this.regionItemListener = new android.databinding.generated.callback.OnItemSelectedListener(this, 3);
        this.companyTextListener = new android.databinding.generated.callback.OnTextChangeListener(this, 1);
        this.descriptionTextWatcher = new android.databinding.generated.callback.OnTextChanged(this, 4);
        this.saveClickListener = new android.databinding.generated.callback.OnClickListener(this, 5);
        // Marks everything dirty so the first executeBindings pass attaches the listeners and
        // fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x20 alone is enough because every block mask in
                // executeBindings includes it; for example 0x21 & 0x20 and 0x2c & 0x20 are both
                // nonzero.
                mDirtyFlags = 0x20L;
        }
        // The included bindings keep their own flags, so each must be invalidated separately.
        ratingLayout.invalidateAll();
        datesLayout.invalidateAll();
        emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding or any of the three included bindings still has
            // unapplied changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (ratingLayout.hasPendingBindings()) {
            return true;
        }
        if (datesLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Sends each known variable id to its typed setter. An unknown id returns false, so the
        // caller learns the variable does not belong to this layout. For the two boolean ids, a
        // null or non-Boolean value fails at the cast.
        if (36 == variableId) {
            setExperience((com.valvitor.syvitro.data.entities.JobExperience) variable);
        }
        else if (76 == variableId) {
            setShowErrorView((boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel) variable);
        }
        else if (89 == variableId) {
            setValidation((com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation) variable);
        }
        else if (51 == variableId) {
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setExperience(@android.support.annotation.Nullable com.valvitor.syvitro.data.entities.JobExperience Experience) {
        // Bit 0x8 reloads the company, position and description texts and the experience passed to
        // the rating and dates layouts. Because 0x8 is in mask 0x2c, the scroll view visibility is
        // also recomputed.
        this.mExperience = Experience;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Notifies registered property callbacks using the same id that setVariable accepts for
        // this property.
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.valvitor.syvitro.data.entities.JobExperience getExperience() {
        return mExperience;
    }

    public void setShowErrorView(boolean ShowErrorView) {
        // Bit 0x4 drives both the error view (mask 0x24) and the scroll view (mask 0x2c).
        this.mShowErrorView = ShowErrorView;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public boolean getShowErrorView() {
        return mShowErrorView;
    }

    public void setViewModel(@android.support.annotation.Nullable com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel ViewModel) {
        // Bit 0x10 only pushes the view model into the rating and dates layouts. The event
        // callbacks read mViewModel when an event fires, so they use the new value right away,
        // even before the rebind.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel getViewModel() {
        return mViewModel;
    }

    public void setValidation(@android.support.annotation.Nullable com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation Validation) {
        // Bit 0x1 refreshes the three field error states, their scroll registration and the dates
        // layout's validation data.
        this.mValidation = Validation;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation getValidation() {
        return mValidation;
    }

    public void setLoading(boolean Loading) {
        // Bit 0x2 only toggles the loading progress visibility.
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, because no observable fields are registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies the flags and clears them under the lock. A setter that runs during this pass
        // sets fresh bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String experiencePositionValue = null;
        int errorViewVisibility = 0;
        boolean experienceNotNull = false;
        int loadingVisibility = 0;
        java.lang.String experienceDescription = null;
        boolean validationRegionInvalid = false;
        int scrollviewVisibility = 0;
        boolean validationPositionInvalid = false;
        // The fields are read once into locals, so the whole pass works with one consistent set of
        // values.
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation validation = mValidation;
        boolean loading = mLoading;
        java.lang.String experienceCompanyName = null;
        boolean notShowErrorView = false;
        boolean validationCompanyInvalid = false;
        com.valvitor.syvitro.data.entities.KeyValuePair<java.lang.String> jobExperiencePosition = null;
        boolean scrollviewVisible = false;
        boolean showErrorView = mShowErrorView;
        com.valvitor.syvitro.data.entities.JobExperience experience = mExperience;
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;

        // A null validation leaves all three invalid flags false, which hides every field error.
        if ((dirtyFlags & 0x21L) != 0) {



                if (validation != null) {
                    // read validation.positionInvalid
                    validationPositionInvalid = validation.getPositionInvalid();
                    // read validation.regionInvalid
                    validationRegionInvalid = validation.getRegionInvalid();
                    // read validation.companyInvalid
                    validationCompanyInvalid = validation.getCompanyInvalid();
                }
        }
        if ((dirtyFlags & 0x22L) != 0) {



                // read loading ? View.VISIBLE : View.GONE
                loadingVisibility = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Entered when showErrorView (0x4), experience (0x8) or a full refresh (0x20) is pending.
        if ((dirtyFlags & 0x2cL) != 0) {


                // errorViewVisibility is computed only when showErrorView or a full refresh is
                // pending, since only the error view uses it.
                if ((dirtyFlags & 0x24L) != 0) {
                        // read showErrorView ? View.VISIBLE : View.GONE
                        errorViewVisibility = ((showErrorView) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
            if ((dirtyFlags & 0x2cL) != 0) {
                    // read !showErrorView
                    notShowErrorView = !showErrorView;
            }
            // 0x2000 marks that experience != null has to be read
            if ((dirtyFlags & 0x2cL) != 0) {
                // Records in dirtyFlags which branch applies. Bit 0x2000 is set when the error
                // view is hidden, and it makes the experience null check below run.
                if(notShowErrorView) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {



                // A null experience leaves the company, position and description values null,
                // which clears those fields when they are applied below.
                if (experience != null) {
                    // read experience.description
                    experienceDescription = experience.description;
                    // read experience.position
                    jobExperiencePosition = experience.position;
                    // read experience.companyName
                    experienceCompanyName = experience.companyName;
                }


                // The position text comes from the pair's value and is read only when the
                // experience has a position.
                if (jobExperiencePosition != null) {
                    // read experience.position.value
                    experiencePositionValue = jobExperiencePosition.getValue();
                }
        }
        // experienceNotNull keeps its default false unless the error view is hidden.
        if ((dirtyFlags & 0x2000L) != 0) {



                    // read experience != null
                    experienceNotNull = experience != null;
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                    // read !showErrorView ? experience != null : false
                    scrollviewVisible = ((notShowErrorView) ? (experienceNotNull) : (false));
            if ((dirtyFlags & 0x2cL) != 0) {
                if(scrollviewVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                    scrollviewVisibility = ((scrollviewVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs once per full invalidation: it attaches the listeners, sets the error text and
        // gives the dates layout the scroll view.
        if ((dirtyFlags & 0x20L) != 0) {

                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.setAutoCompleteOnTextChangeListener(this.companyAutocomplete, companyTextListener);
                // The message is read from string resources through the root view's resources.
                this.emptyView.setMessage(getRoot().getResources().getString(com.valvitor.syvitro.R.string.default_error_msg));
                // Only the on-text-changed hook is set; the before, after and inverse-binding
                // hooks are passed as null.
                android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.descriptionEdit, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, descriptionTextWatcher, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
                this.saveButton.setOnClickListener(saveClickListener);
                this.datesLayout.setScrollView(this.scrollview);
                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.setAutoCompleteOnTextChangeListener(this.positionAutocomplete, positionTextListener);
                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.setOnItemSelectedListener(this.regionDropdown, regionItemListener);
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // Applies the experience values read earlier. The rating and dates layouts receive
                // the whole object, even when it is null.
                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.setAutoCompleteText(this.companyAutocomplete, experienceCompanyName);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionEdit, experienceDescription);
                this.ratingLayout.setExperience(experience);
                this.datesLayout.setExperience(experience);
                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.setAutoCompleteText(this.positionAutocomplete, experiencePositionValue);
        }
        if ((dirtyFlags & 0x21L) != 0) {

                // Each form container shows or hides its error, and addToScroll is called with the
                // scroll view and the same flag. For the position flag, the error goes on
                // formJobPositionContainer and the scroll call on jobExpPositionContainer.
                this.formCompanyNameContainer.showError(validationCompanyInvalid);
                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.addToScroll(this.formCompanyNameContainer, this.scrollview, validationCompanyInvalid);
                this.formJobPositionContainer.showError(validationPositionInvalid);
                this.formProvinceContainer.showError(validationRegionInvalid);
                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.addToScroll(this.formProvinceContainer, this.scrollview, validationRegionInvalid);
                com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.addToScroll(this.jobExpPositionContainer, this.scrollview, validationPositionInvalid);
                // Passes the validation object to the dates layout even when it is null.
                this.datesLayout.setValidationData(validation);
        }
        if ((dirtyFlags & 0x24L) != 0) {

                this.emptyView.setVisibility(errorViewVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {

                this.loadingProgress.setVisibility(loadingVisibility);
        }
        // Mask 0x30: runs when the view model or a full refresh is pending.
        if ((dirtyFlags & 0x30L) != 0) {

                this.ratingLayout.setViewModel(viewModel);
                this.datesLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x2cL) != 0) {

                this.scrollview.setVisibility(scrollviewVisibility);
        }
        // The included bindings run after this layout's own views, using whatever their setters
        // just received.
        executeBindingsOn(ratingLayout);
        executeBindingsOn(datesLayout);
        executeBindingsOn(emptyView);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnTextChanged1(int __methodId, java.lang.String value) {
            // Id 1 comes from the company field and id 2 from the position field. Any other id
            // does nothing.
            switch(__methodId) {
            case 1: {

        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
        // viewModel.onCompanyChanged(value)

        viewModeljavaLangObjectNull = (viewModel) != (null);
        // With no view model set, the typed company text is dropped and nothing queues it.
        if (viewModeljavaLangObjectNull) {


            viewModel.onCompanyChanged(value);
        }
                break;
            }
            case 2: {

        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
        // viewModel.onPositionChanged(value)

        viewModeljavaLangObjectNull = (viewModel) != (null);
        // Same null guard as the company branch, applied to position text.
        if (viewModeljavaLangObjectNull) {


            viewModel.onPositionChanged(value);
        }
                break;
            }
        }
    }
    /**
     * Ignores the callback id and the dropdown itself. It passes the selected pair and its index
     * to the view model, if one is set.
     */
    public final void _internalCallbackOnDropDownItemSelected(int __methodId, com.valvitor.syvitro.crosscutting.customViews.DropDownDialog callbackArg_0, com.valvitor.syvitro.data.entities.KeyValuePair<java.lang.String> callbackArg_1, int callbackArg_2) {
        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
        // viewModel.onRegionSelected(regionKeyValuePair, i)

        viewModeljavaLangObjectNull = (viewModel) != (null);
        if (viewModeljavaLangObjectNull) {


            viewModel.onRegionSelected(callbackArg_1, callbackArg_2);
        }
    }
    /**
     * Forwards only the new text. The start, before and count arguments and the callback id are
     * not used.
     */
    public final void _internalCallbackOnTextChanged(int __methodId, java.lang.CharSequence s, int start, int before, int count) {
        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
        // viewModel.onDescriptionChanged(s)

        viewModeljavaLangObjectNull = (viewModel) != (null);
        if (viewModeljavaLangObjectNull) {


            viewModel.onDescriptionChanged(s);
        }
    }
    /**
     * The clicked view and the id are ignored. A save click does nothing until a view model is
     * set.
     */
    public final void _internalCallbackOnClick(int __methodId, android.view.View viewArg) {
        // viewModel != null
        boolean viewModeljavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
        // viewModel.onSaveExperience()

        viewModeljavaLangObjectNull = (viewModel) != (null);
        if (viewModeljavaLangObjectNull) {


            viewModel.onSaveExperience();
        }
    }
    // Inflate
    @android.support.annotation.NonNull
    public static ActivityJobExperienceCvBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component set in DataBindingUtil.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityJobExperienceCvBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, attach it to root when attachToRoot is true,
        // and return the matching binding.
        return (ActivityJobExperienceCvBinding)android.databinding.DataBindingUtil.<ActivityJobExperienceCvBinding>inflate(inflater, com.valvitor.syvitro.R.layout.activity_job_experience_cv, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityJobExperienceCvBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityJobExperienceCvBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the new view gets no layout params from a container. bind
        // then checks its tag.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.activity_job_experience_cv, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActivityJobExperienceCvBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // Binds an already-inflated view using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActivityJobExperienceCvBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root tag must equal the layout marker. A view from any other layout, or one with no
        // tag, throws a RuntimeException that includes the tag it found.
        if (!"layout/activity_job_experience_cv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // The constructor maps the views, creates the listeners and schedules the first full
        // binding.
        return new ActivityJobExperienceCvBinding(bindingComponent, view);
    }
}
