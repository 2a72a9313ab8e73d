/*
 * Keeps a job-experience date-period form in sync with its data: a container holding start and end
 * date text fields, a calendar icon and a current-job checkbox. Four variables (scroll view,
 * validation data, experience, view model) arrive through setters that each set one bit in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits, derives
 * further bits that decide which strings to compute, and writes only the views whose inputs
 * changed. Clicks on either date field and checkbox toggles come back through numbered callbacks
 * to whichever view model is set when the event fires.
 */
package com.valvitor.syvitro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.valvitor.syvitro.R;

/**
 * Implements both callback listener interfaces so the three listeners built in the constructor can
 * forward events here, tagged with their source id.
 */
public class IncludeDatesPeriodJobExperienceBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    /**
     * Null because this layout contains no nested included layouts.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the calendar icon is located by resource id, at binding slot 5; the other views are
        // found through their layout tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ico_calendar_starting, 5);
    }
    // views
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout cilPeriod;
    @NonNull
    public final android.widget.EditText formEndingDate;
    @NonNull
    public final android.widget.EditText formInitialDate;
    @NonNull
    public final android.widget.ImageView icoCalendarStarting;
    /**
     * Root container of the layout, handed to addToScroll together with the scroll view.
     */
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The current-job checkbox; its checked state mirrors experience.isCurrentJob.
     */
    @NonNull
    private final android.widget.CheckBox mboundView4;
    // variables
    @Nullable
    private com.valvitor.syvitro.crosscutting.customViews.DeepScrollView mScrollView;
    @Nullable
    private com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation mValidationData;
    @Nullable
    private com.valvitor.syvitro.data.entities.JobExperience mExperience;
    @Nullable
    private com.valvitor.syvitro.app.interfaces.DatePickerViewModel mViewModel;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback35;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback36;
    @Nullable
    private final android.view.View.OnClickListener mCallback34;
    // dirty flags
    private long mDirtyFlags = -1L;

    public IncludeDatesPeriodJobExperienceBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills six slots: 0 root, 1 period container, 2 initial date, 3 ending date, 4 checkbox,
        // 5 calendar icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.cilPeriod = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[1];
        // Tags used to locate views are cleared once the views are captured; the icon keeps its
        // tag because it was found by id.
        this.cilPeriod.setTag(null);
        this.formEndingDate = (android.widget.EditText) bindings[3];
        this.formEndingDate.setTag(null);
        this.formInitialDate = (android.widget.EditText) bindings[2];
        this.formInitialDate.setTag(null);
        this.icoCalendarStarting = (android.widget.ImageView) bindings[5];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.CheckBox) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        mCallback35 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback36 = new android.databinding.generated.callback.OnCheckedChangeListener(this, 3);
        mCallback34 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Schedules the first full binding pass, which is also the only pass that attaches the
        // listeners.
        invalidateAll();
    }

    /**
     * Dirty bits: 0x1 scroll view, 0x2 validation data, 0x4 experience, 0x8 view model, 0x10 full
     * refresh. Every mask tested in executeBindings includes 0x10, so this value alone forces
     * every view to be written.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is still waiting for executeBindings to consume it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps numeric variable ids 69, 90, 36 and 94 to the typed setters; any other id is ignored
     * and reported with false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (69 == variableId) {
            setScrollView((com.valvitor.syvitro.crosscutting.customViews.DeepScrollView) variable);
        }
        else if (90 == variableId) {
            setValidationData((com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation) variable);
        }
        else if (36 == variableId) {
            setExperience((com.valvitor.syvitro.data.entities.JobExperience) variable);
        }
        else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.interfaces.DatePickerViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each setter stores the value, marks its bit under the lock, notifies observers with the same
     * id used in setVariable, then requests a rebind. Bit 0x1 feeds only the addToScroll call.
     */
    public void setScrollView(@Nullable com.valvitor.syvitro.crosscutting.customViews.DeepScrollView ScrollView) {
        this.mScrollView = ScrollView;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.crosscutting.customViews.DeepScrollView getScrollView() {
        return mScrollView;
    }
    /**
     * Bit 0x2 drives the period error text, its visibility and the addToScroll call.
     */
    public void setValidationData(@Nullable com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation ValidationData) {
        this.mValidationData = ValidationData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation getValidationData() {
        return mValidationData;
    }
    /**
     * Bit 0x4 drives both date texts, the ending field's enabled state and the checkbox.
     */
    public void setExperience(@Nullable com.valvitor.syvitro.data.entities.JobExperience Experience) {
        this.mExperience = Experience;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.data.entities.JobExperience getExperience() {
        return mExperience;
    }
    /**
     * No bound expression tests bit 0x8; the callbacks read mViewModel at event time, so a new
     * view model takes effect on the next click without any view update.
     */
    public void setViewModel(@Nullable com.valvitor.syvitro.app.interfaces.DatePickerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.interfaces.DatePickerViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * No observable fields are registered, so changes made inside the bound objects are not seen
     * here; a setter must be called again to refresh the views.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and variables, then evaluates only the expressions whose
     * masks intersect the snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means a setter that runs during this pass marks bits for the
            // next pass instead of losing them.
            mDirtyFlags = 0;
        }
        com.valvitor.syvitro.crosscutting.customViews.DeepScrollView scrollView = mScrollView;
        java.lang.String endingDateText = null;
        boolean experienceEndedOnNotNull = false;
        boolean experienceIsCurrentJob = false;
        java.lang.String currentJobEndingText = null;
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.JobExperienceValidation validationData = mValidationData;
        boolean periodInvalid = false;
        boolean showFormattedEndingDate = false;
        java.lang.String periodError = null;
        boolean endingDateInvalid = false;
        boolean notCurrentJob = false;
        boolean startingDateInvalid = false;
        java.util.Date experienceEndingDate = null;
        java.lang.String endingDateError = null;
        java.util.Date experienceStartingDate = null;
        java.lang.String experienceStartingDateFormatDate = null;
        java.lang.String experienceEndingDateFormatDate = null;
        com.valvitor.syvitro.data.entities.JobExperience experience = mExperience;
        com.valvitor.syvitro.app.interfaces.DatePickerViewModel viewModel = mViewModel;

        // Mask 0x13 is validation data, scroll view or full refresh.
        if ((dirtyFlags & 0x13L) != 0) {
                if (validationData != null) {
                    // read validationData.startDateInvalid
                    startingDateInvalid = validationData.getStartDateInvalid();
                }
            // Bits 0x200 and 0x2000 record that the start date is valid; they gate the later read
            // of end-date validity.
            if((dirtyFlags & 0x13L) != 0) {
                if(startingDateInvalid) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x12L) != 0) {
                if(startingDateInvalid) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
        }
        // With a null experience the flags stay false and the dates null, so the fields show
        // formatted null dates and the checkbox is unchecked.
        if ((dirtyFlags & 0x14L) != 0) {
                if (experience != null) {
                    // read experience.isCurrentJob
                    experienceIsCurrentJob = experience.isCurrentJob;
                    // read experience.endedOn
                    experienceEndingDate = experience.endedOn;
                    // read experience.startedOn
                    experienceStartingDate = experience.startedOn;
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(experienceIsCurrentJob) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // read !experience.isCurrentJob
                notCurrentJob = !experienceIsCurrentJob;
                // read experience.endedOn != null
                experienceEndedOnNotNull = experienceEndingDate != null;

                // read DateUtils.getFormattedDate(experience.startedOn)
                experienceStartingDateFormatDate = com.valvitor.syvitro.crosscutting.utils.DateUtils.getFormattedDate(experienceStartingDate);
            // Bits 0x800 and 0x1000 record whether an ending date exists.
            if((dirtyFlags & 0x14L) != 0) {
                if(experienceEndedOnNotNull) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
        }
        // The formatted ending date is shown only when an ending date exists and the job is not
        // current. Bit 0x40 or 0x20 then selects which one of the two candidate strings gets
        // computed.
        if ((dirtyFlags & 0x14L) != 0) {
                // read experience.endedOn != null ? !experience.isCurrentJob : false
                showFormattedEndingDate = experienceEndedOnNotNull ? notCurrentJob : false;
            if((dirtyFlags & 0x14L) != 0) {
                if(showFormattedEndingDate) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // End-date validity is read only when the start date is valid; an invalid start leaves
        // endingDateInvalid false, which is harmless because periodInvalid is already true.
        if ((dirtyFlags & 0x2200L) != 0) {
                if (validationData != null) {
                    // read validationData.endDateInvalid
                    endingDateInvalid = validationData.getEndDateInvalid();
                }
            if((dirtyFlags & 0x2000L) != 0) {
                if(endingDateInvalid) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
            // Builds the ending-date message only when validation data or a full refresh is
            // pending; an empty string clears the error.
            if((dirtyFlags & 0x2000L) != 0) {
                // read endDateInvalid ? @string/error_message_job_experience_bad_ending_date : ""
                endingDateError = ((endingDateInvalid) ? (cilPeriod.getResources().getString(R.string.error_message_job_experience_bad_ending_date)) : (""));
            }
        }
        // Period is invalid if either date is invalid; start is checked first.
        if ((dirtyFlags & 0x13L) != 0) {
                // read startDateInvalid ? true : endDateInvalid
                periodInvalid = startingDateInvalid ? true : endingDateInvalid;
        }
        // Start-date error wins. Example: start valid, end invalid gives the ending-date message;
        // both valid gives an empty string.
        if ((dirtyFlags & 0x12L) != 0) {
                // read startDateInvalid ? @string/error_message_job_experience_bad_starting_date : endingDateError
                periodError = startingDateInvalid ? (cilPeriod.getResources().getString(R.string.error_message_job_experience_bad_starting_date)) : (endingDateError);
        }
        // Reached only when the formatted ending date is not shown: a current job displays
        // "-/-/-", otherwise the field is empty.
        if ((dirtyFlags & 0x20L) != 0) {
                // read isCurrentJob ? "-/-/-" : ""
                currentJobEndingText = (experienceIsCurrentJob) ? "-/-/-" : "";
        }
        if ((dirtyFlags & 0x40L) != 0) {
                // read DateUtils.getFormattedDate(experience.endedOn)
                experienceEndingDateFormatDate = com.valvitor.syvitro.crosscutting.utils.DateUtils.getFormattedDate(experienceEndingDate);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // Examples: current job with an ending date set shows "-/-/-"; a past job with no
                // ending date shows ""; a past job with an ending date shows its formatted value.
                endingDateText = (showFormattedEndingDate) ? (experienceEndingDateFormatDate) : (currentJobEndingText);
        }
        // The message and its visibility update together, and only on validation or full-refresh
        // passes.
        if ((dirtyFlags & 0x12L) != 0) {
                this.cilPeriod.setError(periodError);
                this.cilPeriod.showError(periodInvalid);
        }
        if ((dirtyFlags & 0x14L) != 0) {
                // The ending field is disabled while the job is marked current, so its click
                // listener cannot fire through a tap.
                this.formEndingDate.setEnabled(notCurrentJob);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.formEndingDate, endingDateText);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.formInitialDate, experienceStartingDateFormatDate);
                android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView4, experienceIsCurrentJob);
        }
        // Listeners are attached only on full refresh, so setters never re-attach them.
        if ((dirtyFlags & 0x10L) != 0) {
                this.formEndingDate.setOnClickListener(mCallback35);
                this.formInitialDate.setOnClickListener(mCallback34);
            // No inverse listener is passed, so toggling the checkbox does not write back into the
            // experience; the change reaches the view model only through callback 3.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mboundView4, mCallback36, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // Runs again whenever the scroll view or validation data changes, passing the combined
            // invalid flag for the period.
            com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.addToScroll(this.mboundView0, scrollView, periodInvalid);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both date fields call the same view-model method with the clicked view, so the receiver
        // tells the initial and ending fields apart by that view.
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.valvitor.syvitro.app.interfaces.DatePickerViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                // The view model is copied to a local before the null test; if none is set, the
                // click is dropped.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onDateInputClick(callbackArg_0);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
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
    /**
     * Only one checked-change source exists, so sourceId is not consulted; the new checked state
     * is passed to the view model unchanged.
     */
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.interfaces.DatePickerViewModel viewModel = mViewModel;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onCurrentCheckBoxChecked(callbackArg_1);
        }
    }
    /**
     * Inflation variants either go through DataBindingUtil with a parent and attach flag, or
     * inflate directly and then call bind; each one defaults to the default binding component.
     */
    @NonNull
    public static com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding)android.databinding.DataBindingUtil.<com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding>inflate(inflater, R.layout.include_dates_period_job_experience, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then wraps the resulting view.
        return bind(inflater.inflate(R.layout.include_dates_period_job_experience, null, false), bindingComponent);
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects views whose root tag does not name this layout, so a binding is never built over
        // the wrong view tree.
        if (!"layout/include_dates_period_job_experience_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new com.valvitor.syvitro.databinding.IncludeDatesPeriodJobExperienceBinding(bindingComponent, view);
    }
}
