/*
 * Binds one education entry's ratings to a layout of four rating bars, a free-text box and a
 * recommend switch, and sends user edits back to a CVEducationViewModel. The entry and view model
 * setters record dirty bits and request a rebind. executeBindings then reads the entry's
 * RattingEducation and study level and pushes ratings, text, switch state, box expansion and root
 * visibility into the views; on a full rebind it also attaches the listeners. Each listener is a
 * callback object tagged with a source id, so every widget event lands in one of the
 * _internalCallback methods. Those methods forward to the view model only if one is set, and
 * executeBindings never reads the view model.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.DynamicUtil;
import android.databinding.InverseBindingListener;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.generated.callback.OnCheckedChangeListener;
import android.databinding.generated.callback.OnRatingChangeListener;
import android.databinding.generated.callback.OnTextChanged;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.curriculum.education.EducationUtils;
import com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel;
import com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar;
import com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout;
import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.data.entities.RattingEducation;

public class EducationRatingLayoutBinding extends ViewDataBinding implements OnTextChanged.Listener, OnCheckedChangeListener.Listener, OnRatingChangeListener.Listener  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views looked up by resource id rather than by binding tag, mapped to their slots in the
        // 14-entry array built by mapBindings; slots 0 to 7 hold the views that executeBindings
        // writes to, and 8 to 13 the plain rows and labels.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_rates, 8);
        sViewsWithIds.put(R.id.rate_education, 9);
        sViewsWithIds.put(R.id.rate_professor, 10);
        sViewsWithIds.put(R.id.rate_satisfaction, 11);
        sViewsWithIds.put(R.id.rate_access_good_job, 12);
        sViewsWithIds.put(R.id.rate_recommend, 13);
    }

    @NonNull
    public final ExpandableCustomLayout formationRatingExl;
    @NonNull
    public final LinearLayout layoutRates;
    /**
     * Pending-change bits: 0x1 entry, 0x2 view model, 0x4 full rebind including listener setup.
     * Starting at -1 marks everything pending until the constructor's invalidateAll narrows it to
     * 0x4.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private Education mEducation;
    @Nullable
    private CVEducationViewModel mViewModel;
    @NonNull
    private final LinearLayout mRootLayout;
    @NonNull
    private final EditText mRatingBoxEdit;
    @NonNull
    private final Switch mRecommendSwitch;
    @NonNull
    public final TextView rateAccessGoodJob;
    @NonNull
    public final TextView rateEducation;
    @NonNull
    public final TextView rateProfessor;
    @NonNull
    public final TextView rateRecommend;
    @NonNull
    public final TextView rateSatisfaction;
    @NonNull
    public final CustomRatingBar ratingAccessGoodJob;
    @NonNull
    public final CustomRatingBar ratingEducation;
    @NonNull
    public final CustomRatingBar ratingProfessor;
    @NonNull
    public final CustomRatingBar ratingSatisfaction;
    @Nullable
    private final TextViewBindingAdapter.OnTextChanged mTextChangedCallback;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCheckedChangeCallback;
    @Nullable
    private final CustomRatingBar.OnRatingChangeListener mRatingEducationCallback;
    @Nullable
    private final CustomRatingBar.OnRatingChangeListener mRatingSatisfactionCallback;
    @Nullable
    private final CustomRatingBar.OnRatingChangeListener mRatingGoodJobCallback;
    @Nullable
    private final CustomRatingBar.OnRatingChangeListener mRatingProfessorCallback;

    public EducationRatingLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree once and returns the views by slot; each cast below relies on the
        // layout placing that widget type at that slot.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.formationRatingExl = (ExpandableCustomLayout) bindings[2];
        // mapBindings has already used this view's tag to locate it, so the tag is cleared here.
        this.formationRatingExl.setTag(null);
        this.layoutRates = (LinearLayout) bindings[8];
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRatingBoxEdit = (EditText) bindings[3];
        this.mRatingBoxEdit.setTag(null);
        this.mRecommendSwitch = (Switch) bindings[7];
        this.mRecommendSwitch.setTag(null);
        this.rateAccessGoodJob = (TextView) bindings[12];
        this.rateEducation = (TextView) bindings[9];
        this.rateProfessor = (TextView) bindings[10];
        this.rateRecommend = (TextView) bindings[13];
        this.rateSatisfaction = (TextView) bindings[11];
        this.ratingAccessGoodJob = (CustomRatingBar) bindings[6];
        this.ratingAccessGoodJob.setTag(null);
        this.ratingEducation = (CustomRatingBar) bindings[1];
        this.ratingEducation.setTag(null);
        this.ratingProfessor = (CustomRatingBar) bindings[4];
        this.ratingProfessor.setTag(null);
        this.ratingSatisfaction = (CustomRatingBar) bindings[5];
        this.ratingSatisfaction.setTag(null);
        setRootTag(root);
        // listeners
        mTextChangedCallback = new OnTextChanged(this, 2);
        // Like the text callback above, each of these carries a source id that the
        // _internalCallback methods switch on: 1 education, 3 professor, 4 satisfaction, 5 access
        // to a good job, 2 text box, 6 switch.
        mCheckedChangeCallback = new OnCheckedChangeListener(this, 6);
        mRatingEducationCallback = new OnRatingChangeListener(this, 1);
        mRatingSatisfactionCallback = new OnRatingChangeListener(this, 4);
        mRatingGoodJobCallback = new OnRatingChangeListener(this, 5);
        mRatingProfessorCallback = new OnRatingChangeListener(this, 3);
        // Sets the full-rebind bit, so the first executeBindings both pushes data and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x4 alone already satisfies every mask that
                // executeBindings checks.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, telling the caller this layout has no such variable; a value
        // of the wrong type fails at the cast.
        if (28 == variableId) {
            setEducation((Education) variable);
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
     * Only marks bit 0x1 and schedules a rebind, so several setter calls before the rebind runs
     * are applied in one executeBindings pass.
     */
    public void setEducation(@Nullable Education Education) {
        this.mEducation = Education;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Nullable
    public Education getEducation() {
        return mEducation;
    }

    /**
     * Sets bit 0x2, but no branch of executeBindings tests it; the new view model only changes
     * where later widget callbacks are sent.
     */
    public void setViewModel(@Nullable CVEducationViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public CVEducationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so a setter called while binding is running
        // sets fresh bits and queues another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        short educationRRatingSatisfaction = 0;
        RattingEducation r = null;
        short educationRRatingRecommend = 0;
        boolean educationRRecommendYes = false;
        short educationRRatingFormation = 0;
        Education education = mEducation;
        short educationRRatingGoodJob = 0;
        Integer educationStudyLevelKey = null;
        short educationRRatingProfessor = 0;
        boolean educationRShowRatingBox = false;
        boolean recommendChecked = false;
        String educationRRatingBoxContent = null;
        boolean educationRRecommendUndefined = false;
        int specializationRatingsVisibility = 0;
        KeyValuePair<String> educationStudyLevel = null;

        // Mask 0x5 recomputes the view values when the entry changed or on a full rebind. With a
        // null entry or null r, every value keeps its default: ratings 0, text null, box
        // collapsed.
        if ((dirtyFlags & 0x5L) != 0) {
            if (education != null) {
                // read education.r
                r = education.r;
                // read education.studyLevel
                educationStudyLevel = education.studyLevel;
            }

            if (r != null) {
                educationRRatingSatisfaction = r.rS;
                educationRRatingRecommend = r.rR;
                educationRRatingFormation = r.rF;
                educationRRatingGoodJob = r.rA;
                educationRRatingProfessor = r.rP;
                // read education.r.ratingBoxContent
                educationRRatingBoxContent = r.getRatingBoxContent();
            }
            if (educationStudyLevel != null) {
                // read education.studyLevel.key
                educationStudyLevelKey = educationStudyLevel.getKey();
            }

            // a recommend value of 2 means "yes"
            educationRRecommendYes = educationRRatingRecommend == 2;
            // DynamicUtil.safeUnbox turns a missing study-level key into 0 instead of throwing.
            int studyLevelKey = DynamicUtil.safeUnbox(educationStudyLevelKey);
            // Local bits 0x10 and 0x8 record which way the recommend choice went; only 0x8 is read
            // later, to gate the undefined check.
            if ((dirtyFlags & 0x5L) != 0) {
                if (educationRRecommendYes) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            if (r != null) {
                // RattingEducation decides from the education rating whether the free-text box
                // opens; with no r it stays false and the box collapses.
                educationRShowRatingBox = r.showRatingBox(educationRRatingFormation);
            }
            boolean showSpecializationRatings = EducationUtils.shouldShowSpecializationRattings(studyLevelKey);
            if ((dirtyFlags & 0x5L) != 0) {
                if (showSpecializationRatings) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            // The whole root, not just the rating rows, is hidden when the study-level key does
            // not call for these ratings.
            specializationRatingsVisibility = showSpecializationRatings ? View.VISIBLE : View.GONE;
        }
        // Only reached when the rating is not 2, since a yes already decides the switch.
        if ((dirtyFlags & 0x8L) != 0) {
            // a recommend value of 0 means "undefined"
            educationRRecommendUndefined = educationRRatingRecommend == 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The switch is on for yes and for undefined, off otherwise. Example: rR 2 gives
            // checked; rR 0 sets 0x8, undefined is true, checked; rR 1 sets 0x8, undefined is
            // false, unchecked.
            recommendChecked = educationRRecommendYes ? true : educationRRecommendUndefined;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // api target 1

            this.formationRatingExl.expandOrCollapse(educationRShowRatingBox);
            this.mRootLayout.setVisibility(specializationRatingsVisibility);
            // The adapter's setText skips text that equals what is shown, which keeps the cursor
            // in place while the user types and the view model echoes the text back.
            TextViewBindingAdapter.setText(this.mRatingBoxEdit, educationRRatingBoxContent);
            CompoundButtonBindingAdapter.setChecked(this.mRecommendSwitch, recommendChecked);
            // All four bars are set from the same snapshot of r, whether or not the text box
            // expands.
            this.ratingAccessGoodJob.setRating(educationRRatingGoodJob);
            this.ratingEducation.setRating(educationRRatingFormation);
            this.ratingProfessor.setRating(educationRRatingProfessor);
            this.ratingSatisfaction.setRating(educationRRatingSatisfaction);
        }
        // Listeners are attached only on a full rebind and only after the data push above, so the
        // first values are set before any callback is in place.
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.mRatingBoxEdit, (TextViewBindingAdapter.BeforeTextChanged)null, mTextChangedCallback, (TextViewBindingAdapter.AfterTextChanged)null, (InverseBindingListener)null);
            // Null inverse listeners mean the switch and the text box report changes only through
            // the view-model callbacks; nothing writes back into the Education entry here.
            CompoundButtonBindingAdapter.setListeners(this.mRecommendSwitch, mCheckedChangeCallback, (InverseBindingListener)null);
            this.ratingAccessGoodJob.setOnRatingChangeListener(mRatingGoodJobCallback);
            this.ratingEducation.setOnRatingChangeListener(mRatingEducationCallback);
            this.ratingProfessor.setOnRatingChangeListener(mRatingProfessorCallback);
            this.ratingSatisfaction.setOnRatingChangeListener(mRatingSatisfactionCallback);
        }
    }


    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , CharSequence text, int start, int before, int count) {
        // localize variables for thread safety
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // With no view model set, the text change is dropped and the entry keeps its old content.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // The raw CharSequence from the watcher is passed on without converting it to a
            // String.
            viewModel.onRatingBoxTextChanged(text);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton buttonView, boolean isChecked) {
        // localize variables for thread safety
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {



            // Only on or off reaches the view model; the undefined state (0) that shows as checked
            // cannot be reported back.
            viewModel.onRecommendChanged(isChecked);
        }
    }
    @Override
    public final void _internalCallbackOnRatingChanged(int sourceId , android.view.View ratingBar, float rating) {
        // All four rating bars reach the same view-model method, and only the passed bar view
        // tells them apart. Ids 2 and 6 belong to the other callbacks, so any id outside 1, 3, 4
        // and 5 does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingChanged(ratingBar, rating);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingChanged(ratingBar, rating);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingChanged(ratingBar, rating);
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.valvitor.syvitro.app.screens.curriculum.education.CVEducationViewModel viewModel = mViewModel;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onRatingChanged(ratingBar, rating);
                }
                break;
            }
        }
    }
    @NonNull
    public static EducationRatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EducationRatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding, adding the view to root only
        // when attachToRoot is true.
        return (EducationRatingLayoutBinding)DataBindingUtil.<EducationRatingLayoutBinding>inflate(inflater, R.layout.education_rating_layout, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static EducationRatingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EducationRatingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's XML layout params are not applied until the view
        // is added somewhere.
        return bind(inflater.inflate(R.layout.education_rating_layout, null, false), bindingComponent);
    }
    @NonNull
    public static EducationRatingLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static EducationRatingLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view whose tag is not this layout's root marker, so a view from another layout
        // fails here and not at a cast in the constructor.
        if (!"layout/education_rating_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
            return new EducationRatingLayoutBinding(bindingComponent, view);
    }
}
