/*
 * Binds a date-period form to an education record, a validation result, a scroll view and a
 * date-picker view model. The form has a start-date field and an end-date field inside a container
 * that can show an error. Each setter stores its value, marks a dirty bit and requests a rebind;
 * executeBindings then reads and clears the bits under the lock and recomputes only the outputs
 * whose inputs changed. The start field shows the formatted start date, and the end field shows
 * either the formatted end date or a placeholder chosen from the current-education flag. The
 * validation flags set the container's error text and visibility and feed
 * ViewBindingAdapters.addToScroll, and clicks on either date field are forwarded to the view
 * model.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;

/**
 * Implements the click-listener callback so the two listener objects made in the constructor can
 * route clicks back into _internalCallbackOnClick by source id.
 */
public class IncludeDatesPeriodEducationBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the three views that have ids but no expressions to slots 4 to 6 of the bindings array;
     * slots 0 to 3 hold the views whose tags the constructor clears.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.form_box, 4);
        sViewsWithIds.put(R.id.ico_calendar_starting, 5);
        sViewsWithIds.put(R.id.ico_calendar_ending, 6);
    }
    // views
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout cilPeriod;
    @NonNull
    public final android.widget.LinearLayout formBox;
    @NonNull
    public final android.widget.EditText formEndingDate;
    @NonNull
    public final android.widget.EditText formInitialDate;
    @NonNull
    public final android.widget.ImageView icoCalendarEnding;
    @NonNull
    public final android.widget.ImageView icoCalendarStarting;
    /**
     * The layout root in slot 0, handed to addToScroll together with the scroll view.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // variables
    @Nullable
    private com.valvitor.syvitro.crosscutting.customViews.DeepScrollView mScrollView;
    @Nullable
    private com.valvitor.syvitro.app.screens.curriculum.education.EducationValidation mValidationData;
    /**
     * Source of startedOn, endedOn and isCurrentEducation; while it is null both dates stay null
     * and the current flag stays false.
     */
    @Nullable
    private com.valvitor.syvitro.data.entities.Education mEducation;
    @Nullable
    private com.valvitor.syvitro.app.interfaces.DatePickerViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback70;
    /**
     * Attached to the start-date field with source id 1, while mCallback70 goes to the end-date
     * field with id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback69;

    public IncludeDatesPeriodEducationBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the inflated tree once and fills a 7-slot array, placing tagged views and the ids
        // listed in sViewsWithIds at their fixed indexes.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cilPeriod = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[1];
        this.cilPeriod.setTag(null);
        this.formBox = (android.widget.LinearLayout) bindings[4];
        this.formEndingDate = (android.widget.EditText) bindings[3];
        this.formEndingDate.setTag(null);
        this.formInitialDate = (android.widget.EditText) bindings[2];
        this.formInitialDate.setTag(null);
        this.icoCalendarEnding = (android.widget.ImageView) bindings[6];
        this.icoCalendarStarting = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback70 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback69 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Sets only the full-rebind bit, replacing the all-ones start value, so the first
        // executeBindings computes every output and attaches the listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending variable bits, which loses nothing: 0x10
                // alone passes each of the 0x10, 0x12, 0x13 and 0x14 checks in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether from a setter or from invalidateAll.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Each known id routes to its setter with an unchecked cast, so a wrong type for a known
        // id throws ClassCastException. An unknown id returns false.
        boolean variableSet = true;
        if (69 == variableId) {
            setScrollView((com.valvitor.syvitro.crosscutting.customViews.DeepScrollView) variable);
        }
        else if (90 == variableId) {
            setValidationData((com.valvitor.syvitro.app.screens.curriculum.education.EducationValidation) variable);
        }
        else if (28 == variableId) {
            setEducation((com.valvitor.syvitro.data.entities.Education) variable);
        }
        else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.interfaces.DatePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setScrollView(@Nullable com.valvitor.syvitro.crosscutting.customViews.DeepScrollView ScrollView) {
        this.mScrollView = ScrollView;
        synchronized(this) {
            // Bit 0x1 appears only in the 0x13 checks, so a new scroll view re-reads validity and
            // repeats addToScroll but leaves the texts and the error message alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.crosscutting.customViews.DeepScrollView getScrollView() {
        return mScrollView;
    }
    public void setValidationData(@Nullable com.valvitor.syvitro.app.screens.curriculum.education.EducationValidation ValidationData) {
        this.mValidationData = ValidationData;
        synchronized(this) {
            // Bit 0x2 is in both 0x12 and 0x13, so new validation data refreshes the error text,
            // its visibility and the scroll registration.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.curriculum.education.EducationValidation getValidationData() {
        return mValidationData;
    }
    public void setEducation(@Nullable com.valvitor.syvitro.data.entities.Education Education) {
        this.mEducation = Education;
        synchronized(this) {
            // Bit 0x4 appears only in the 0x14 checks, which recompute both date texts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.data.entities.Education getEducation() {
        return mEducation;
    }
    public void setViewModel(@Nullable com.valvitor.syvitro.app.interfaces.DatePickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // No check in executeBindings tests bit 0x8; the click handlers read mViewModel at
            // click time, so a new view model takes effect without a rebind.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.interfaces.DatePickerViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor passes 0 as the local field count, so no observed fields exist to report
        // changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter that runs during binding
        // marks bits for the next pass instead of being cleared by this one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.valvitor.syvitro.crosscutting.customViews.DeepScrollView scrollView = mScrollView;
        java.lang.String currentEdCard = null;
        java.lang.String endingDateText = null;
        com.valvitor.syvitro.app.screens.curriculum.education.EducationValidation validationData = mValidationData;
        boolean endedOnAndNotCurrent = false;
        boolean anyDateInvalid = false;
        com.valvitor.syvitro.data.entities.Education education = mEducation;
        java.lang.String educationStartedOnText = null;
        boolean isCurrentEducation = false;
        java.lang.String periodErrorText = null;
        boolean endDateInvalid = false;
        java.lang.String educationEndedOnText = null;
        boolean startDateInvalid = false;
        java.lang.String endDateErrorText = null;
        boolean notCurrentEducation = false;
        java.util.Date educationEndedOn = null;
        boolean educationEndedOnNotNull = false;
        java.util.Date educationStartedOn = null;
        com.valvitor.syvitro.app.interfaces.DatePickerViewModel viewModel = mViewModel;

        // A null validationData leaves startDateInvalid false. The extra bits are local markers:
        // 0x800 and 0x1000 record false or true for the 0x13 case, and 0x2000 and 0x4000 do the
        // same for the 0x12 case.
        if ((dirtyFlags & 0x13L) != 0) {
            if (validationData != null) {
                // read validationData.startDateInvalid
                startDateInvalid = validationData.getStartDateInvalid();
            }
            if((dirtyFlags & 0x13L) != 0) {
                if(startDateInvalid) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(startDateInvalid) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // A null education passes a null start date to DateUtils.getFormattedDate. Bit 0x400 marks
        // a present end date and 0x200 an absent one.
        if ((dirtyFlags & 0x14L) != 0) {
                if (education != null) {
                    // read education.endedOn
                    educationEndedOn = education.endedOn;
                    // read education.startedOn
                    educationStartedOn = education.startedOn;
                }
                // read education.endedOn != null
                educationEndedOnNotNull = (educationEndedOn) != (null);
                // read DateUtils.getFormattedDate(education.startedOn)
                educationStartedOnText = com.valvitor.syvitro.crosscutting.utils.DateUtils.getFormattedDate(educationStartedOn);
            if((dirtyFlags & 0x14L) != 0) {
                if(educationEndedOnNotNull) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // Entered only with a present end date, so isCurrentEducation is read here just for the
        // second half of the AND; otherwise notCurrentEducation stays false.
        if ((dirtyFlags & 0x400L) != 0) {
            if (education != null) {
                // read education.isCurrentEducation
                isCurrentEducation = education.isCurrentEducation;
            }
        if((dirtyFlags & 0x80L) != 0) {
            if(isCurrentEducation) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
            // read !education.isCurrentEducation
            notCurrentEducation = !isCurrentEducation;
        }
        // Entered only when the start date is valid, which mirrors the OR short circuit. The
        // bad-ending-date message is built only in the 0x2000 case, and it is empty when the end
        // date is valid.
        if ((dirtyFlags & 0x2800L) != 0) {
            if (validationData != null) {
                // read validationData.endDateInvalid
                endDateInvalid = validationData.getEndDateInvalid();
            }
            if((dirtyFlags & 0x2000L) != 0) {
                if(endDateInvalid) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x2000L) != 0) {
                if(endDateInvalid) {
                                endDateErrorText = cilPeriod.getResources().getString(R.string.error_message_job_experience_bad_ending_date);
                }
                else {
                                endDateErrorText = "";
                }
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // read (education.endedOn != null) && (!education.isCurrentEducation)
            endedOnAndNotCurrent = educationEndedOnNotNull ? notCurrentEducation : false;
            if((dirtyFlags & 0x14L) != 0) {
                if(endedOnAndNotCurrent) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // read validationData.startDateInvalid || validationData.endDateInvalid
            anyDateInvalid = startDateInvalid ? true : endDateInvalid;
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // Example: an invalid start gives the bad-starting-date message; a valid start with an
            // invalid end gives the bad-ending-date message; two valid dates give an empty string.
            if(startDateInvalid) {
                        periodErrorText = cilPeriod.getResources().getString(R.string.error_message_job_experience_bad_starting_date);
            }
            else {
                        periodErrorText = endDateErrorText;
            }
        }
        // Example: endedOn null with isCurrentEducation true gives "-/-/-", and endedOn null with
        // false gives an empty string.
        if ((dirtyFlags & 0x80L) != 0) {
            if (education != null) {
                // read education.isCurrentEducation
                isCurrentEducation = education.isCurrentEducation;
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(isCurrentEducation) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
                    // read education.isCurrentEducation ? "-/-/-" : ""
                        currentEdCard = isCurrentEducation ? "-/-/-" : "";
        }
        // Bit 0x100 is set above only when the end date is present and the education is not
        // current.
        if ((dirtyFlags & 0x100L) != 0) {
                // read DateUtils.getFormattedDate(education.endedOn)
                educationEndedOnText = com.valvitor.syvitro.crosscutting.utils.DateUtils.getFormattedDate(educationEndedOn);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            if(endedOnAndNotCurrent) {
                    endingDateText = educationEndedOnText;
            }
            else {
            endingDateText = currentEdCard;
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // setError receives the start-first message while showError receives the combined
            // flag, so when both dates are invalid only the starting-date message is set.
            this.cilPeriod.setError(periodErrorText);
            this.cilPeriod.showError(anyDateInvalid);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Guarded only by the full-rebind bit, so the listeners are attached on the first bind
            // and again after invalidateAll.
            this.formEndingDate.setOnClickListener(mCallback70);
            this.formInitialDate.setOnClickListener(mCallback69);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formEndingDate, endingDateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formInitialDate, educationStartedOnText);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs when the scroll view, the validation data or the full-rebind bit changed,
            // passing the root, the scroll view (possibly null) and whether either date is
            // invalid.
            com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.addToScroll(this.mboundView0, scrollView, anyDateInvalid);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match the constructor: 1 is the start field and 2 the end field. Both make the same
        // call with the clicked view, so any distinction between the fields has to come from that
        // view. With no view model set, a click does nothing.
        switch(sourceId) {
            case 1: {
                // viewModel
                com.valvitor.syvitro.app.interfaces.DatePickerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDateInputClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // viewModel
                com.valvitor.syvitro.app.interfaces.DatePickerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.onDateInputClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @NonNull
    public static IncludeDatesPeriodEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in DataBindingUtil's default component and delegates to the four-argument form.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDatesPeriodEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<IncludeDatesPeriodEducationBinding>inflate(inflater, R.layout.include_dates_period_education, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static IncludeDatesPeriodEducationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDatesPeriodEducationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then passes the root through bind's tag
        // check.
        return bind(inflater.inflate(R.layout.include_dates_period_education, null, false), bindingComponent);
    }
    @NonNull
    public static IncludeDatesPeriodEducationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static IncludeDatesPeriodEducationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from another layout or one without a tag
        // throws here before any view is cast.
        if (!"layout/include_dates_period_education_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeDatesPeriodEducationBinding(bindingComponent, view);
    }
    // dirty flag: bits 0-3 are the variables, bit 4 forces a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
