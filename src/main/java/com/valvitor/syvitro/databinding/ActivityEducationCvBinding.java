/*
 * Binds the education-entry screen layout to a CVEducationViewModel and an Education record. It
 * fills the institution, specialization and study-level inputs, toggles the content, error and
 * loading views, and marks invalid fields from an EducationValidation. Most setters store their
 * value, set one bit in mDirtyFlags and request a rebind; executeBindings later snapshots and
 * clears those bits and updates only the views whose inputs changed. User input flows the other
 * way through five callback objects that route back into this class by source id and then to the
 * view model, doing nothing while no view model is set. Three included layouts are held as child
 * bindings and are invalidated, checked and executed together with this one.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnClickListener;
import android.databinding.generated.callback.OnItemSelectedListener;
import android.databinding.generated.callback.OnTextChangeListener;
import android.databinding.generated.callback.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.curriculum.education.EducationUtils;
import com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel;
import com.valvitor.syvitro.app.screens.curriculum.education.EducationValidation;
import com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters;
import com.valvitor.syvitro.crosscutting.customViews.DeepScrollView;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;
import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.data.entities.KeyValuePair;

/**
 * Implementing the four listener interfaces lets each callback object built in the constructor
 * call back into this instance, tagged with the source id it was created with.
 */
public class ActivityEducationCvBinding extends ViewDataBinding implements OnTextChanged.Listener, OnItemSelectedListener.Listener, OnClickListener.Listener, OnTextChangeListener.Listener {
    /**
     * Describes which binding slots hold included layouts; mapBindings uses it to create the child
     * bindings placed in slots 14, 15 and 16.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 is the total number of binding slots: slot 0 is the root and 17 is the highest index
        // used.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The view in slot 2, the LinearLayout, contains two includes, placed in slots 14 and 15
        // in the same order as the layout names listed.
        sIncludes.setIncludes(2, new String[] {"education_rating_layout", "include_dates_period_education"},
            new int[] {14, 15},
            new int[] {R.layout.education_rating_layout, R.layout.include_dates_period_education});
        // The root in slot 0 includes the empty view into slot 16, which serves as the error view
        // whose visibility follows showErrorView.
        sIncludes.setIncludes(0, new String[] {"empty_view"},
            new int[] {16},
            new int[] {R.layout.empty_view});
        // pgb has no binding expression, so it is found by its id into slot 17 and executeBindings
        // never writes to it.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pgb, 17);
    }
    /**
     * Source of the institution text, the specialization text and the study level; while
     * showErrorView is false, a null value hides the content scroll view.
     */
    @Nullable
    private com.valvitor.syvitro.data.entities.Education mEducation;
    @Nullable
    private boolean mLoading;
    @Nullable
    private boolean mSpinnersInit;
    @Nullable
    private boolean mShowErrorView;
    /**
     * Target of every user callback; while it is null, each callback returns without effect.
     */
    @Nullable
    private CVEducationViewModel mViewModel;
    /**
     * Per-field invalid flags; when this is null, every error indicator is set to false.
     */
    @Nullable
    private EducationValidation mValidationData;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DeepScrollView deepScroll;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DropDownDialog dropdownStudiesLevel;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.DropDownDialog dropdownStudiesStatus;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView educationSpecAutocompleteTev;
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @Nullable
    private final EmptyViewBinding mboundView16;
    @NonNull
    private final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout mboundView10;
    @NonNull
    private final Button mboundView12;
    @NonNull
    private final ProgressBar mboundView13;
    @NonNull
    private final LinearLayout mboundView2;
    @Nullable
    private final EducationRatingLayoutBinding mboundView14;
    @Nullable
    private final IncludeDatesPeriodEducationBinding mboundView15;
    @NonNull
    private final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout mboundView5;
    @NonNull
    private final FrameLayout mboundView7;
    @NonNull
    private final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout mboundView8;
    @NonNull
    public final ProgressBar pgb;
    /**
     * Callback objects are created once in the constructor and kept final, so each full refresh
     * attaches the same listener instances again.
     */
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mCallback23;
    @Nullable
    private final DropDownDialog.OnItemSelectedListener mCallback30;
    @Nullable
    private final DropDownDialog.OnItemSelectedListener mCallback26;
    @Nullable
    private final View.OnClickListener mCallback32;
    @Nullable
    private final DelayAutocompleteTextView.OnTextChangeListener mCallback31;

    /**
     * Maps the inflated view tree into slots, keeps typed references to the bound views, registers
     * the included child bindings and then schedules the first full binding pass.
     */
    public ActivityEducationCvBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds);
        this.deepScroll = (com.valvitor.syvitro.crosscutting.customViews.DeepScrollView) bindings[1];
        this.deepScroll.setTag(null);
        this.dropdownStudiesLevel = (com.valvitor.syvitro.crosscutting.customViews.DropDownDialog) bindings[6];
        this.dropdownStudiesLevel.setTag(null);
        this.dropdownStudiesStatus = (com.valvitor.syvitro.crosscutting.customViews.DropDownDialog) bindings[11];
        this.dropdownStudiesStatus.setTag(null);
        this.educationSpecAutocompleteTev = (com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView) bindings[9];
        this.educationSpecAutocompleteTev.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView16 = (EmptyViewBinding) bindings[16];
        // Included layouts arrive as child binding objects, not views, so they are registered with
        // setContainedBinding instead of having a tag reset.
        setContainedBinding(this.mboundView16);
        this.mboundView10 = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView12 = (Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (ProgressBar) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView14 = (EducationRatingLayoutBinding) bindings[14];
        setContainedBinding(this.mboundView14);
        this.mboundView15 = (IncludeDatesPeriodEducationBinding) bindings[15];
        setContainedBinding(this.mboundView15);
        this.mboundView3 = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView7 = (FrameLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.pgb = (ProgressBar) bindings[17];
        setRootTag(root);
        // listeners
        mCallback23 = new OnTextChanged(this, 1);
        // Source ids 1 to 5 identify the callbacks; ids 2 and 4 share one dropdown handler, which
        // switches on the id to tell study level from study status.
        mCallback30 = new OnItemSelectedListener(this, 4);
        mCallback26 = new OnItemSelectedListener(this, 2);
        mCallback32 = new OnClickListener(this, 5);
        mCallback31 = new OnTextChangeListener(this, 3);
        // Sets bit 0x40 so the first executeBindings pass applies every binding, including the
        // listener wiring that runs only on full refreshes.
        invalidateAll();
    }

    /**
     * Replaces, rather than ORs, the dirty bits with 0x40; each top-level mask tested in
     * executeBindings (0x41, 0x42, 0x44, 0x50, 0x52, 0x60 and 0x40) contains that bit, so the next
     * pass recomputes everything.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Child bindings are invalidated as well, so a full refresh also reaches the included
        // layouts before the single rebind request.
        mboundView14.invalidateAll();
        mboundView15.invalidateAll();
        mboundView16.invalidateAll();
        requestRebind();
    }

    /**
     * Reports pending work when this binding has any dirty bit set or any included child still has
     * unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView14.hasPendingBindings()) {
            return true;
        }
        if (mboundView15.hasPendingBindings()) {
            return true;
        }
        if (mboundView16.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Dispatches a numeric variable id to its typed setter and returns false for ids not handled
     * here; most setters pass the same id to notifyPropertyChanged.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (90 == variableId) {
            setValidationData((EducationValidation) variable);
        }
        else if (28 == variableId) {
            setEducation((com.valvitor.syvitro.data.entities.Education) variable);
        }
        else if (51 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (79 == variableId) {
            setSpinnersInit((Boolean) variable);
        }
        else if (76 == variableId) {
            setShowErrorView((Boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((CVEducationViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Each notifying setter keeps the same order: store the field, set its dirty bit under the
     * lock, notify observers of the property id, then request a rebind so executeBindings runs
     * later.
     */
    public void setValidationData(@Nullable EducationValidation ValidationData) {
        this.mValidationData = ValidationData;
        // The lock guards mDirtyFlags against the snapshot-and-clear done in executeBindings.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Nullable
    public EducationValidation getValidationData() {
        return mValidationData;
    }
    /**
     * Bit 0x2 reruns the field text, specialization visibility and content visibility blocks; for
     * example, setting a non-null education while showErrorView is false makes deepScroll VISIBLE.
     */
    public void setEducation(@Nullable com.valvitor.syvitro.data.entities.Education Education) {
        this.mEducation = Education;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.data.entities.Education getEducation() {
        return mEducation;
    }
    /**
     * Bit 0x4 only drives mboundView13's visibility: true gives VISIBLE and false gives GONE.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return mLoading;
    }
    public void setSpinnersInit(boolean SpinnersInit) {
        this.mSpinnersInit = SpinnersInit;
    }
    public boolean getSpinnersInit() {
        return mSpinnersInit;
    }
    /**
     * Bit 0x10 drives the error view's visibility directly and, inverted, the content view's
     * visibility.
     */
    public void setShowErrorView(boolean ShowErrorView) {
        this.mShowErrorView = ShowErrorView;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(76);
        super.requestRebind();
    }
    public boolean getShowErrorView() {
        return mShowErrorView;
    }
    /**
     * Bit 0x20 only forwards the view model to the two included layouts; the callbacks in this
     * class read mViewModel when they fire, so they see a new value without a rebind.
     */
    public void setViewModel(@Nullable CVEducationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public CVEducationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * No observable fields are registered, so field changes never mark this binding dirty; updates
     * arrive only through the setters.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Runs one binding pass. It computes values into locals for each dirty input group, writes
     * them to the views, and then executes the child bindings.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset happen under the lock, so a setter called during this pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String educationInstitution = null;
        int specializationVisibility = 0;
        int contentVisibility = 0;
        com.valvitor.syvitro.data.entities.KeyValuePair<java.lang.String> educationSpecialization = null;
        // Fields are copied into locals once, so the whole pass works on one consistent set of
        // values even if a setter runs meanwhile.
        EducationValidation validationData = mValidationData;
        int errorViewVisibility = 0;
        int loadingVisibility = 0;
        boolean validationDataJavaLangObjectNull = false;
        com.valvitor.syvitro.data.entities.Education education = mEducation;
        java.lang.Integer educationStudyLevelKey = null;
        boolean loading = mLoading;
        boolean notShowErrorView = false;
        boolean validationDataInstitutionInvalid = false;
        java.lang.String educationSpecializationValue = null;
        boolean validationDataStudyLevelInvalid = false;
        boolean validationDataSpecializationInvalid = false;
        boolean educationJavaLangObjectNull = false;
        boolean validationDataCurrentStatusInvalid = false;
        boolean showErrorView = mShowErrorView;
        boolean specializationInvalid = false;
        com.valvitor.syvitro.data.entities.KeyValuePair<java.lang.String> educationStudyLevel = null;
        CVEducationViewModel viewModel = mViewModel;

        // 0x41 means validationData changed or a full refresh was requested; the non-null test
        // also sets derived bit 0x40000 or 0x20000, which decides later whether
        // specializationInvalid is read.
        if ((dirtyFlags & 0x41L) != 0) {

                // read validationData != null
                validationDataJavaLangObjectNull = (validationData) != (null);
            if((dirtyFlags & 0x41L) != 0) {
                if(validationDataJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
                // When validationData is null, the three flags keep their false defaults, so the
                // matching error indicators are cleared.
                if (validationData != null) {
                    // read validationData.institutionInvalid
                    validationDataInstitutionInvalid = validationData.getInstitutionInvalid();
                    // read validationData.studyLevelInvalid
                    validationDataStudyLevelInvalid = validationData.getStudyLevelInvalid();
                    // read validationData.currentStatusInvalid
                    validationDataCurrentStatusInvalid = validationData.getCurrentStatusInvalid();
                }
        }
        // Reads the Education fields behind null checks; a null education leaves the institution
        // and specialization text and the study level key null.
        if ((dirtyFlags & 0x42L) != 0) {

                if (education != null) {
                    // read education.institution
                    educationInstitution = education.institution;
                    // read education.specialization
                    educationSpecialization = education.specialization;
                    // read education.studyLevel
                    educationStudyLevel = education.studyLevel;
                }


                if (educationSpecialization != null) {
                    // read education.specialization.value
                    educationSpecializationValue = educationSpecialization.getValue();
                }
                // A null study level key is unboxed by safeUnbox to 0 before it reaches
                // EducationUtils.shouldShowSpecialization, so a missing level does not throw here.
                if (educationStudyLevel != null) {
                    // read education.studyLevel.key
                    educationStudyLevelKey = educationStudyLevel.getKey();
                }


                // read EducationUtils.shouldShowSpecialization(education.studyLevel.key)
                boolean shouldShowSpecialization = EducationUtils.shouldShowSpecialization(DynamicUtil.safeUnbox(educationStudyLevelKey));
            // The chosen branch is recorded as bit 0x100 when shown or 0x80 when hidden; the
            // specialization container mboundView7 then gets VISIBLE or GONE.
            if((dirtyFlags & 0x42L) != 0) {
                if(shouldShowSpecialization) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read shouldShowSpecialization ? View.VISIBLE : View.GONE
                specializationVisibility = shouldShowSpecialization ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Loading maps straight to the progress bar: loading true sets bit 0x4000 and VISIBLE,
        // while false sets 0x2000 and GONE.
        if ((dirtyFlags & 0x44L) != 0) {
            if((dirtyFlags & 0x44L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }


                // read loading ? View.VISIBLE : View.GONE
                loadingVisibility = loading ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // 0x52 combines showErrorView (0x10), education (0x2) and the full-refresh bit; the error
        // view's own visibility is recomputed only under 0x50, since it does not depend on
        // education.
        if ((dirtyFlags & 0x52L) != 0) {
            if((dirtyFlags & 0x50L) != 0) {
                if(showErrorView) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x50L) != 0) {

                    // read showErrorView ? View.VISIBLE : View.GONE
                    errorViewVisibility = showErrorView ? android.view.View.VISIBLE : android.view.View.GONE;
            }


                // read !showErrorView
                notShowErrorView = !showErrorView;
            // Bit 0x10000 records that the error view is hidden, the only case in which the null
            // check on education is needed for content visibility.
            if((dirtyFlags & 0x52L) != 0) {
                if(notShowErrorView) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }

        // When showErrorView is true this check is skipped and educationJavaLangObjectNull stays
        // false, which has no effect because contentShown is then false anyway.
        if ((dirtyFlags & 0x10000L) != 0) {

                // read education != null
                educationJavaLangObjectNull = (education) != (null);
        }
        // This bit is set only when validationData was non-null, so getSpecializationInvalid is
        // never called on null.
        if ((dirtyFlags & 0x40000L) != 0) {

                if (validationData != null) {
                    // read validationData.specializationInvalid
                    validationDataSpecializationInvalid = validationData.getSpecializationInvalid();
                }
        }

        // contentShown is true only when no error is shown and an education is present:
        // showErrorView false with an education set gives VISIBLE, and showErrorView true gives
        // GONE whatever education holds.
        if ((dirtyFlags & 0x52L) != 0) {

                // read !showErrorView ? education != null : false
                boolean contentShown = notShowErrorView ? educationJavaLangObjectNull : false;
            if((dirtyFlags & 0x52L) != 0) {
                if(contentShown) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }


                // read contentShown ? View.VISIBLE : View.GONE
                contentVisibility = contentShown ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // specializationInvalid falls back to false when validationData is null, matching the
        // other three error flags.
        if ((dirtyFlags & 0x41L) != 0) {

                // read validationData != null ? validationData.specializationInvalid : false
                specializationInvalid = validationDataJavaLangObjectNull ? validationDataSpecializationInvalid : false;
        }

        // View writes reuse the masks from the computation above, so each view is touched only
        // when one of its inputs changed.
        if ((dirtyFlags & 0x52L) != 0) {

                this.deepScroll.setVisibility(contentVisibility);
        }
        // Bit 0x40 by itself is set only by invalidateAll, so the listener wiring, the error
        // message and the scroll view hand-off run on full refreshes, not on every variable
        // change.
        if ((dirtyFlags & 0x40L) != 0) {

            ViewBindingAdapters.setOnItemSelectedListener(this.dropdownStudiesLevel, mCallback26);
            ViewBindingAdapters.setOnItemSelectedListener(this.dropdownStudiesStatus, mCallback30);
            ViewBindingAdapters.setAutoCompleteOnTextChangeListener(this.educationSpecAutocompleteTev, mCallback31);
            // The empty view's message is resolved from resources through the root view at bind
            // time.
            this.mboundView16.setMessage(getRoot().getResources().getString(R.string.default_error_msg));
            this.mboundView12.setOnClickListener(mCallback32);
            // The dates include receives deepScroll, the same container that the error fields here
            // register with through addToScroll.
            this.mboundView15.setScrollView(deepScroll);
            // Only the on-text-changed phase is wired; the before and after phases and the inverse
            // listener are passed as null, so the institution text reaches the view model only
            // through onInstitutionChanged.
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged) null, mCallback23, (TextViewBindingAdapter.AfterTextChanged) null, (InverseBindingListener) null);
        }
        // Writes the Education-derived values; the included rating and dates layouts receive the
        // same Education object, which they apply when executeBindingsOn runs at the end of this
        // pass.
        if ((dirtyFlags & 0x42L) != 0) {

            ViewBindingAdapters.setAutoCompleteText(this.educationSpecAutocompleteTev, educationSpecializationValue);
                this.mboundView14.setEducation(education);
                this.mboundView15.setEducation(education);
            TextViewBindingAdapter.setText(this.mboundView4, educationInstitution);
                this.mboundView7.setVisibility(specializationVisibility);
        }
        if ((dirtyFlags & 0x50L) != 0) {

                this.mboundView16.setVisibility(errorViewVisibility);
        }
        // Each input container shows or hides its error from the matching flag, and is then passed
        // with that flag and deepScroll to addToScroll.
        if ((dirtyFlags & 0x41L) != 0) {

                this.mboundView10.showError(validationDataCurrentStatusInvalid);
            ViewBindingAdapters.addToScroll(this.mboundView10, this.deepScroll, validationDataCurrentStatusInvalid);
                // The dates include receives the whole validation object and reads its own fields
                // from it.
                this.mboundView15.setValidationData(validationData);
                this.mboundView3.showError(validationDataInstitutionInvalid);
            ViewBindingAdapters.addToScroll(this.mboundView3, this.deepScroll, validationDataInstitutionInvalid);
                this.mboundView5.showError(validationDataStudyLevelInvalid);
            ViewBindingAdapters.addToScroll(this.mboundView5, this.deepScroll, validationDataStudyLevelInvalid);
                this.mboundView8.showError(specializationInvalid);
            ViewBindingAdapters.addToScroll(this.mboundView8, this.deepScroll, specializationInvalid);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                this.mboundView13.setVisibility(loadingVisibility);
        }
        // 0x60 covers view model changes and full refreshes; only the includes receive the view
        // model through binding.
        if ((dirtyFlags & 0x60L) != 0) {

                this.mboundView14.setViewModel(viewModel);
                this.mboundView15.setViewModel(viewModel);
        }
        // Children are executed last, so the Education, validation and view model values just
        // pushed to them are applied in this same pass.
        executeBindingsOn(mboundView14);
        executeBindingsOn(mboundView15);
        executeBindingsOn(mboundView16);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // localize variables for thread safety
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // callbackArg_0 != null
        boolean callbackArg_0JavaLangObjectNull = false;
        // argument for viewModel.onInstitutionChanged(callbackArg_0.toString())
        java.lang.String callbackArg_0Tostring = null;
        // callbackArg_0.toString()
        java.lang.String callbackArg_0ToString = null;



        // Runs for source id 1 from the institution EditText's text watcher; the text is converted
        // to a String and forwarded only when both it and the view model are non-null.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        callbackArg_0JavaLangObjectNull = (callbackArg_0) != (null);
        if (callbackArg_0JavaLangObjectNull) {


            callbackArg_0ToString = callbackArg_0.toString();

            callbackArg_0Tostring = callbackArg_0ToString.toString();
        }
        if (viewModelJavaLangObjectNull) {
            if (callbackArg_0JavaLangObjectNull) {

                viewModel.onInstitutionChanged(callbackArg_0Tostring);
            }
        }
    }
    /**
     * Shared handler for both dropdowns: the selected KeyValuePair and its position are forwarded
     * unchanged, and the source id picks the view model method.
     */
    @Override
    public final void _internalCallbackOnDropDownItemSelected(int sourceId, com.valvitor.syvitro.crosscutting.customViews.DropDownDialog callbackArg_0, com.valvitor.syvitro.data.entities.KeyValuePair<java.lang.String> callbackArg_1, int callbackArg_2) {
        // localize variables for thread safety
        switch(sourceId) {
            // Source id 2 is mCallback26, which is attached to dropdownStudiesLevel.
            case 2: {
                // viewModel.onStudyLevelSelected(keyvaluePair, position)
                com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStudyLevelSelected(callbackArg_1, callbackArg_2);
                }
                break;
            }
            // Source id 4 is mCallback30, which is attached to dropdownStudiesStatus; any other id
            // passes through the switch with no effect.
            case 4: {
                // viewModel.onStudyStatusSelected(keyvaluePair, position)
                com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onStudyStatusSelected(callbackArg_1, callbackArg_2);
                }
                break;
            }
        }
    }
    /**
     * Handles clicks from mboundView12 through mCallback32; the clicked view is ignored and saving
     * is left to the view model.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel.onSaveEducation()
        com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onSaveEducation();
        }
    }
    @Override
    public final void _internalCallbackOnTextChanged1(int sourceId, java.lang.String callbackArg_0) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel.specTextChanged(textChange)
        com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;



        // Receives String text from educationSpecAutocompleteTev through mCallback31 and forwards
        // it to specTextChanged without a null check on the text.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.specTextChanged(callbackArg_0);
        }
    }

    /**
     * Variants without a component argument use DataBindingUtil's default component.
     */
    @NonNull
    public static ActivityEducationCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEducationCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With a parent, DataBindingUtil inflates the layout and returns its binding, attaching it
        // to the parent only when attachToRoot is true.
        return (ActivityEducationCvBinding) DataBindingUtil.inflate(inflater, R.layout.activity_education_cv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEducationCvBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEducationCvBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Without a parent, the layout is inflated detached and passed to bind, which checks the
        // root tag.
        return bind(inflater.inflate(R.layout.activity_education_cv, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEducationCvBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEducationCvBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind rejects any view whose tag is not this layout's root marker and throws a
        // RuntimeException that shows the actual tag.
        if (!"layout/activity_education_cv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEducationCvBinding(bindingComponent, view);
    }
    // dirty flag
    private long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): validationData
        flag 1 (0x2L): education
        flag 2 (0x4L): loading
        flag 3 (0x8L): spinnersInit
        flag 4 (0x10L): showErrorView
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): EducationUtils.shouldShowSpecialization(education.studyLevel.key) ? View.VISIBLE : View.GONE
        flag 8 (0x100L): EducationUtils.shouldShowSpecialization(education.studyLevel.key) ? View.VISIBLE : View.GONE
        flag 9 (0x200L): !showErrorView ? education != null : false ? View.VISIBLE : View.GONE
        flag 10 (0x400L): !showErrorView ? education != null : false ? View.VISIBLE : View.GONE
        flag 11 (0x800L): showErrorView ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): showErrorView ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): loading ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): loading ? View.VISIBLE : View.GONE
        flag 15 (0x8000L): !showErrorView ? education != null : false
        flag 16 (0x10000L): !showErrorView ? education != null : false
        flag 17 (0x20000L): validationData != null ? validationData.specializationInvalid : false
        flag 18 (0x40000L): validationData != null ? validationData.specializationInvalid : false
    flag mapping end*/
}
