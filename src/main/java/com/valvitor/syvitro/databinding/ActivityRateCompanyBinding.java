/*
 * Connects the rate-company layout to a RateCompanyActivity and a RatingCompanyData object and
 * fills its text fields from that data. The constructor maps 17 view slots, including a nested
 * IncludeDatesPeriodRateCompanyBinding in slot 9 that it registers as a contained binding.
 * setActivity and setData store their value, set a dirty bit under the instance lock, notify
 * property observers and request a rebind. executeBindings later reads the bits, passes the
 * activity and data on to the nested binding, writes the job-experience strings and the salary
 * into five edit texts, and then runs the nested binding's own pending work. Invalidation and
 * pending checks are forwarded to the nested binding too.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.company.candidateRating.RateCompanyActivity;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;
import com.valvitor.syvitro.data.entities.RatingCompanyData;
import com.valvitor.syvitro.data.entities.RatingJobExperience;

public class ActivityRateCompanyBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * invalidateAll and hasPendingBindings call this directly, so the constructor assigns it
     * before calling invalidateAll.
     */
    @Nullable
    public final IncludeDatesPeriodRateCompanyBinding periodInclude;
    @NonNull
    private final CoordinatorLayout rootCoordinator;
    @NonNull
    private final FrameLayout rootFrame;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    public final AppCompatEditText rateCBoxField;
    @NonNull
    public final AppCompatEditText rateCHighlightedIssues;
    @NonNull
    public final AppCompatEditText rateCImproveIssues;
    @NonNull
    public final ProgressBar rateCPgb;
    @NonNull
    public final ContainerInputLayout rateCPositionCont;
    @NonNull
    public final DelayAutocompleteTextView rateCPositionEdt;
    @NonNull
    public final ContainerInputLayout rateCRatingBoxCont;
    @NonNull
    public final AppCompatEditText rateCSalary;
    @NonNull
    public final DropDownDialog rateCSpinnerCat;
    @NonNull
    public final DropDownDialog rateCSpinnerInd;
    @NonNull
    public final AppCompatEditText rateCSummary;
    @NonNull
    public final ContainerInputLayout rateCSummaryCont;
    /**
     * A plain View in slot 8, found by id and never written to by executeBindings.
     */
    @Nullable
    public final View ratingsLayout;
    /**
     * Bits: 0x1 the nested binding changed, 0x2 activity set, 0x4 data set, 0x8 full invalidation;
     * 0x10 and 0x20 are set only on the local copy in executeBindings to record which salary
     * branch applies.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private RateCompanyActivity mActivity;

    @Nullable
    private RatingCompanyData mData;

    public ActivityRateCompanyBinding(DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, id 0, which onFieldChange maps to the included
        // binding.
        super(bindingComponent, root, 1);
        // 17 slots: 0 to 7 come from view tags, 8 and 10 to 16 from ids in sViewsWithIds, and 9
        // holds the nested binding described by sIncludes.
        Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.rootCoordinator = (CoordinatorLayout)bindings[0];
        this.rootCoordinator.setTag(null);
        this.rootFrame = (FrameLayout)bindings[1];
        this.rootFrame.setTag(null);
        this.contentLayout = (LinearLayout)bindings[2];
        this.contentLayout.setTag(null);
        this.periodInclude = (IncludeDatesPeriodRateCompanyBinding)bindings[9];
        // Links the nested binding to this one so it is treated as part of this binding rather
        // than as a separate root.
        this.setContainedBinding(this.periodInclude);
        this.rateCBoxField = (AppCompatEditText)bindings[4];
        this.rateCBoxField.setTag(null);
        this.rateCHighlightedIssues = (AppCompatEditText)bindings[5];
        this.rateCHighlightedIssues.setTag(null);
        this.rateCImproveIssues = (AppCompatEditText)bindings[6];
        this.rateCImproveIssues.setTag(null);
        this.rateCPgb = (ProgressBar)bindings[16];
        this.rateCPositionCont = (ContainerInputLayout)bindings[12];
        this.rateCPositionEdt = (DelayAutocompleteTextView)bindings[13];
        this.rateCRatingBoxCont = (ContainerInputLayout)bindings[11];
        this.rateCSalary = (AppCompatEditText)bindings[7];
        this.rateCSalary.setTag(null);
        this.rateCSpinnerCat = (DropDownDialog)bindings[15];
        this.rateCSpinnerInd = (DropDownDialog)bindings[14];
        this.rateCSummary = (AppCompatEditText)bindings[3];
        this.rateCSummary.setTag(null);
        this.rateCSummaryCont = (ContainerInputLayout)bindings[10];
        this.ratingsLayout = (View)bindings[8];
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is covered by both masks executeBindings tests, 0xc and 0xa, so a full
            // invalidation runs every branch.
            mDirtyFlags = 0x8L;
        }
        // The nested binding is invalidated as well, so its views are refreshed in the same pass
        // as this layout's.
        periodInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the nested binding counts as pending here even when this binding's own
        // flags are zero.
        if (periodInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((RateCompanyActivity) variable);
        } else if (26 == variableId) {
            setData((RatingCompanyData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setActivity(@Nullable RateCompanyActivity Activity) {
        this.mActivity = Activity;
        synchronized (this) {
            // Bit 0x2 is read only through mask 0xa, so a new activity reruns just the nested
            // binding's setActivity.
            mDirtyFlags |= 0x2L;
        }
        // Tells callbacks registered on this binding that property 1 changed; requestRebind then
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public RateCompanyActivity getActivity() {
        return mActivity;
    }

    public void setData(@Nullable RatingCompanyData Data) {
        this.mData = Data;
        synchronized (this) {
            // Bit 0x4 is read through mask 0xc, which reruns the salary formatting, the five text
            // updates and the nested setData.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Nullable
    public RatingCompanyData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one registered, the included binding; any other id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangePeriodInclude((IncludeDatesPeriodRateCompanyBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeriodInclude(IncludeDatesPeriodRateCompanyBinding PeriodInclude, int fieldId) {
        // Field id 0 is the data binding id for all properties; the method sets bit 0x1 and
        // returns true so the base class requests a rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setter called while this pass
            // runs adds its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String dataJobExperienceRatingBoxField = null;
        String dataSalaryJavaLangString = null;
        String dataSalaryJavaLangStringString = null;
        String dataJobExperienceHighlightedIssues = null;
        RateCompanyActivity activity = mActivity;
        int dataSalary = 0;
        String dataJobExperienceImproveIssues = null;
        RatingCompanyData data = mData;
        String dataJobExperienceRatingSummary = null;
        boolean dataSalaryGreaterThanZero = false;
        RatingJobExperience dataJobExperience = null;

        // After only setData, the flags are 0x4, and 0x4 & 0xc = 0x4, so data is read. A null data
        // object leaves salary at 0 and the job experience null, so the four text fields get null
        // and the salary field gets an empty string.
        if ((dirtyFlags & 0xcL) != 0) {
            if (data != null) {
                dataSalary = data.salary;
                dataJobExperience = data.r;
            }
            // For example, a salary of 1500 sets bit 0x20 and is formatted below; a salary of 0 or
            // -200 sets bit 0x10 and leaves the salary string empty.
            dataSalaryGreaterThanZero = (dataSalary) > (0);
            if((dirtyFlags & 0xcL) != 0) {
                if(dataSalaryGreaterThanZero) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // When r is null the four strings keep their null defaults and are passed as null to
            // setText.
            if (dataJobExperience != null) {
                dataJobExperienceRatingBoxField = dataJobExperience.getRatingBoxField();
                dataJobExperienceHighlightedIssues = dataJobExperience.getHighlightedIssues();
                dataJobExperienceImproveIssues = dataJobExperience.getImproveIssues();
                dataJobExperienceRatingSummary = dataJobExperience.getRatingSummary();
            }
        }
        // The number is turned into text only on the positive branch; "" + 1500 gives "1500".
        if ((dirtyFlags & 0x20L) != 0) {
                dataSalaryJavaLangStringString = "" + (dataSalary);
        }
        if ((dirtyFlags & 0xcL) != 0) {
                // the salary is shown only when it is positive
                dataSalaryJavaLangString = dataSalaryGreaterThanZero ? dataSalaryJavaLangStringString : "";
        }
        // Mask 0xa matches an activity change or a full invalidation; a data-only change skips
        // this call.
        if ((dirtyFlags & 0xaL) != 0) {
            this.periodInclude.setActivity(activity);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The nested binding gets the same data object; its resulting work is run by
            // executeBindingsOn at the end.
            this.periodInclude.setData(data);
            TextViewBindingAdapter.setText(this.rateCBoxField, dataJobExperienceRatingBoxField);
            TextViewBindingAdapter.setText(this.rateCHighlightedIssues, dataJobExperienceHighlightedIssues);
            TextViewBindingAdapter.setText(this.rateCImproveIssues, dataJobExperienceImproveIssues);
            TextViewBindingAdapter.setText(this.rateCSalary, dataSalaryJavaLangString);
            TextViewBindingAdapter.setText(this.rateCSummary, dataJobExperienceRatingSummary);
        }

        // Runs the nested binding's pending work after its variables were set above, so it applies
        // the new activity and data in this pass.
        executeBindingsOn(periodInclude);
    }

    @NonNull
    public static ActivityRateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityRateCompanyBinding)DataBindingUtil.inflate(inflater, R.layout.activity_rate_company, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityRateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_rate_company, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityRateCompanyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityRateCompanyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any view whose tag is not this layout's tag, including one with no tag, is rejected
        // before the constructor casts its slots.
        if (!"layout/activity_rate_company_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityRateCompanyBinding(bindingComponent, view);
    }
    static {
        // Sized to the 17 slots. setIncludes(2, …) records that the include sits inside the view
        // in slot 2 and that its binding, inflated from the given layout, goes in slot 9, which
        // the constructor reads as periodInclude.
        sIncludes = new IncludedLayouts(17);
        sIncludes.setIncludes(2,
            new String[] {"include_dates_period_rate_company"},
            new int[] {9},
            new int[] {R.layout.include_dates_period_rate_company});
        // Slots 8 and 10 to 16 are found by id; each number must match the index the constructor
        // reads, for example R.id.rate_c_pgb maps to 16 and becomes rateCPgb.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ratings_layout, 8);
        sViewsWithIds.put(R.id.rate_c_summary_cont, 10);
        sViewsWithIds.put(R.id.rate_c_rating_box_cont, 11);
        sViewsWithIds.put(R.id.rate_c_position_cont, 12);
        sViewsWithIds.put(R.id.rate_c_position_edt, 13);
        sViewsWithIds.put(R.id.rate_c_spinner_ind, 14);
        sViewsWithIds.put(R.id.rate_c_spinner_cat, 15);
        sViewsWithIds.put(R.id.rate_c_pgb, 16);
    }
}
