/*
 * Binds a date-period form (start date field, end date field, and a "no ending date" checkbox) to
 * a RatingCompanyData and forwards checkbox changes to a RateCompanyActivity. Setters and
 * invalidateAll record bits in mDirtyFlags under the object's lock and request a rebind, and
 * executeBindings later takes those bits, clears them and pushes only the affected values into the
 * views. Data changes refresh the texts, the enabled state and the check state. A full
 * invalidation also installs the checkbox listener, whose events route through
 * _internalCallbackOnCheckedChanged to the activity.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.company.candidateRating.RateCompanyActivity;
import com.valvitor.syvitro.data.entities.RatingCompanyData;

import java.util.Date;

public class IncludeDatesPeriodRateCompanyBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnCheckedChangeListener.Listener {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These four views are found by id, indices 4 to 7 of the bindings array, while indices 0
        // to 3 are the tagged views that carry bound expressions.
        sViewsWithIds.put(R.id.cil_period, 4);
        sViewsWithIds.put(R.id.form_box, 5);
        sViewsWithIds.put(R.id.ico_calendar_starting, 6);
        sViewsWithIds.put(R.id.ico_calendar_ending, 7);
    }
    // views
    @android.support.annotation.NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout cilPeriod;
    @android.support.annotation.NonNull
    public final android.widget.LinearLayout formBox;
    @android.support.annotation.NonNull
    public final android.widget.EditText formEndingDate;
    @android.support.annotation.NonNull
    public final android.widget.EditText formInitialDate;
    @android.support.annotation.NonNull
    public final android.widget.ImageView icoCalendarEnding;
    @android.support.annotation.NonNull
    public final android.widget.ImageView icoCalendarStarting;
    @android.support.annotation.NonNull
    private final android.widget.RelativeLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.CheckBox noEndingDate;
    // variables
    @android.support.annotation.Nullable
    private RateCompanyActivity mActivity;
    @android.support.annotation.Nullable
    private RatingCompanyData mData;
    // listeners
    @android.support.annotation.Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback;
    /**
     * Bit 0x1 marks the activity as changed, 0x2 the data and 0x4 a full invalidation; starting at
     * -1 makes every bit set until the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public IncludeDatesPeriodRateCompanyBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Collects the 8 views of the layout into one array, so each field below is a cast of a
        // fixed index.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.cilPeriod = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[4];
        this.formBox = (android.widget.LinearLayout) bindings[5];
        this.formEndingDate = (android.widget.EditText) bindings[2];
        // Clearing the binding tags on the bound views keeps them from being mistaken for binding
        // markers afterwards.
        this.formEndingDate.setTag(null);
        this.formInitialDate = (android.widget.EditText) bindings[1];
        this.formInitialDate.setTag(null);
        this.icoCalendarEnding = (android.widget.ImageView) bindings[7];
        this.icoCalendarStarting = (android.widget.ImageView) bindings[6];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.noEndingDate = (android.widget.CheckBox) bindings[3];
        this.noEndingDate.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new android.databinding.generated.callback.OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any pending bits, since 0x4 alone already
                // forces every data-driven view and the listener to be set.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 selects the activity and 26 the data; any other id leaves the binding
        // untouched and returns false so the caller knows it was not consumed.
        if (1 == variableId) {
            setActivity((RateCompanyActivity) variable);
        }
        else if (26 == variableId) {
            setData((RatingCompanyData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setActivity(@android.support.annotation.Nullable RateCompanyActivity Activity) {
        this.mActivity = Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Only bit 0x1 is set, and executeBindings tests no mask containing it, so a new activity
        // changes no view; it is read later when the checkbox fires.
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public RateCompanyActivity getActivity() {
        return mActivity;
    }
    public void setData(@android.support.annotation.Nullable RatingCompanyData Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public RatingCompanyData getData() {
        return mData;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, since the super constructor is given zero local field
        // ids, so no field change ever forces a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter running during the rebind
            // marks a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean dataIsNotCurrentJob = false;
        java.lang.String currentJobPlaceholder = null;
        java.lang.String formattedStartedOn = null;
        com.valvitor.syvitro.app.screens.company.candidateRating.RateCompanyActivity activity = mActivity;
        java.lang.String formattedEndedOn = null;
        boolean dataEndedOnNotNull = false;
        Date dataEndedOn = null;
        java.lang.String endingDateText = null;
        RatingCompanyData data = mData;
        boolean dataIsCurrentJob = false;
        Date dataStartedOn = null;
        boolean showEndedOn = false;

        // Mask 0x6 covers a data change or a full invalidation; an activity-only change skips all
        // view work.
        if ((dirtyFlags & 0x6L) != 0) {

                // With null data the locals keep their defaults, so the end field is enabled,
                // unchecked, and shows an empty placeholder.
                if (data != null) {
                    // read data.endedOn
                    dataEndedOn = data.endedOn;
                    // read data.isCurrentJob
                    dataIsCurrentJob = data.isCurrentJob;
                    // read data.startedOn
                    dataStartedOn = data.startedOn;
                }
            if((dirtyFlags & 0x20L) != 0) {
                if(dataIsCurrentJob) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read data.endedOn != null
                dataEndedOnNotNull = (dataEndedOn) != (null);
                // read !data.isCurrentJob
                dataIsNotCurrentJob = !dataIsCurrentJob;
                // read DateUtils.getFormattedDate(data.startedOn)
                formattedStartedOn = com.valvitor.syvitro.crosscutting.utils.DateUtils.getFormattedDate(dataStartedOn);
            // Bits 0x80 and 0x100 are set here from the null test of endedOn in the same way 0x8
            // and 0x10 are set from isCurrentJob above.
            if((dirtyFlags & 0x6L) != 0) {
                if(dataEndedOnNotNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // read data.endedOn != null ? !data.isCurrentJob : false
                showEndedOn = dataEndedOnNotNull ? dataIsNotCurrentJob : false;
            if((dirtyFlags & 0x6L) != 0) {
                if(showEndedOn) {
                        // The branch bit chosen here decides which of the two texts below is
                        // computed, so only the one that will be displayed gets built.
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {

                // read data.isCurrentJob ? "-/-/-" : ""
                currentJobPlaceholder = dataIsCurrentJob ? "-/-/-" : "";
        }
        if ((dirtyFlags & 0x40L) != 0) {

                // read DateUtils.getFormattedDate(data.endedOn)
                formattedEndedOn = com.valvitor.syvitro.crosscutting.utils.DateUtils.getFormattedDate(dataEndedOn);
        }

        if ((dirtyFlags & 0x6L) != 0) {

                endingDateText = showEndedOn ? formattedEndedOn : currentJobPlaceholder;
        }

        if ((dirtyFlags & 0x6L) != 0) {

            // The end field is disabled while the job is current, matching the checked checkbox
            // set just below.
            this.formEndingDate.setEnabled(dataIsNotCurrentJob);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formEndingDate, endingDateText);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.formInitialDate, formattedStartedOn);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.noEndingDate, dataIsCurrentJob);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener is attached only on a full invalidation, so a later setData does not
            // reattach it; the null inverse listener means the checkbox state is not written back
            // into data.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.noEndingDate, mCallback, (android.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.valvitor.syvitro.app.screens.company.candidateRating.RateCompanyActivity activity = mActivity;

        // The activity is copied into a local first so a concurrent setActivity cannot null it
        // between the check and the call.
        activityJavaLangObjectNull = (activity) != (null);
        if (activityJavaLangObjectNull) {

            // Only the new checked state is forwarded; sourceId is ignored because this checkbox
            // is the only callback source.
            activity.onCurrentJobCheckedChanged(callbackArg_1);
        }
    }

    @NonNull
    public static IncludeDatesPeriodRateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component; the four-argument overload does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeDatesPeriodRateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the given parent and returns the binding
        // created for it.
        return (IncludeDatesPeriodRateCompanyBinding) DataBindingUtil.inflate(inflater, R.layout.include_dates_period_rate_company, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static IncludeDatesPeriodRateCompanyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeDatesPeriodRateCompanyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating with no parent and attachToRoot false leaves the view detached, then bind
        // wraps it.
        return bind(inflater.inflate(R.layout.include_dates_period_rate_company, null, false), bindingComponent);
    }

    @NonNull
    public static IncludeDatesPeriodRateCompanyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeDatesPeriodRateCompanyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root view must carry this layout tag; a view from any other layout, or with no tag,
        // ends in a RuntimeException instead of a mismatched binding.
        if (!"layout/include_dates_period_rate_company_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new IncludeDatesPeriodRateCompanyBinding(bindingComponent, view);
    }
}
