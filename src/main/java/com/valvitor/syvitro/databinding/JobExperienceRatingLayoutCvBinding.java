/*
 * Binds a job experience's rating data to a form of five rating bars, a recommend switch and a
 * free-text box inside an expandable layout, and sends user edits back to a view model. Each
 * setter sets a bit in mDirtyFlags and requests a rebind; executeBindings later takes and clears
 * those bits, reads the values from the experience's r object and pushes them to the views.
 * Listener objects built in the constructor carry numeric source ids and call back into one of
 * three _internalCallback methods, which forward to the view model only when it is non-null. The
 * static inflate and bind methods create instances, and bind first checks the root view's tag.
 */
package com.valvitor.syvitro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Implements the three callback Listener interfaces so that each listener object built in the
 * constructor can call back into this binding, passing its own source id.
 */
public class JobExperienceRatingLayoutCvBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnCheckedChangeListener.Listener, android.databinding.generated.callback.OnRatingChangeListener.Listener, android.databinding.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps the six label views' ids to slots 9 to 14 of the array that mapBindings fills; the
        // constructor clears tags only on slots 0 to 8, so the labels are only looked up and never
        // receive bound values.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitor.syvitro.R.id.rate_company, 9);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.rate_environment, 10);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.rate_ceo, 11);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.rate_salary, 12);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.rate_oportunities, 13);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.rate_recommend, 14);
    }

    /**
     * Starts with every bit set and is replaced by 0x4 in the constructor's invalidateAll call; a
     * set bit means part of the views needs refreshing, and the field is read and written only
     * inside synchronized(this).
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout
            experienceRatingExl;
    /**
     * When null, executeBindings falls back to defaults: every rating 0, null box text and a
     * collapsed box, while the switch ends up checked because a recommend value of 0 counts as not
     * answered.
     */
    @Nullable
    private com.valvitor.syvitro.data.entities.JobExperience mExperience;
    /**
     * Read only by the callback methods, at the moment of each user event, so a new view model
     * takes effect on the next event without any rebind.
     */
    @Nullable
    private com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel mViewModel;
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @NonNull
    private final android.widget.Switch mRecommendSwitch;
    @NonNull
    public final android.widget.TextView rateCeo;
    @NonNull
    public final android.widget.TextView rateCompany;
    @NonNull
    public final android.widget.TextView rateEnvironment;
    @NonNull
    public final android.widget.TextView rateOportunities;
    @NonNull
    public final android.widget.TextView rateRecommend;
    @NonNull
    public final android.widget.TextView rateSalary;
    @NonNull
    public final android.widget.EditText ratingBox;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar ratingCeo;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar ratingCompany;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar
            ratingEnvironment;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar
            ratingOportunities;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar ratingSalary;
    /**
     * These seven listeners are final and built once; they reach their views only in a pass where
     * flag 0x4 is set, which invalidateAll sets.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mRecommendCheckedCallback;
    @Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar.OnRatingChangeListener mSalaryRatingCallback;
    @Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar.OnRatingChangeListener mCeoRatingCallback;
    @Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar.OnRatingChangeListener mOportunitiesRatingCallback;
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mRatingBoxTextCallback;
    @Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar.OnRatingChangeListener mEnvironmentRatingCallback;
    @Nullable
    private final com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar.OnRatingChangeListener mCompanyRatingCallback;

    public JobExperienceRatingLayoutCvBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills 15 slots: 0 to 8 are the views that receive values or listeners, 9 to 14 are the
        // labels found through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.experienceRatingExl = (com.valvitor.syvitro.crosscutting.customViews.ExpandableCustomLayout) bindings[2];
        // Each bound view's tag is cleared once the view has been captured into its field.
        this.experienceRatingExl.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mRecommendSwitch = (android.widget.Switch) bindings[8];
        this.mRecommendSwitch.setTag(null);
        this.rateCeo = (android.widget.TextView) bindings[11];
        this.rateCompany = (android.widget.TextView) bindings[9];
        this.rateEnvironment = (android.widget.TextView) bindings[10];
        this.rateOportunities = (android.widget.TextView) bindings[13];
        this.rateRecommend = (android.widget.TextView) bindings[14];
        this.rateSalary = (android.widget.TextView) bindings[12];
        this.ratingBox = (android.widget.EditText) bindings[3];
        this.ratingBox.setTag(null);
        this.ratingCeo = (com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar) bindings[5];
        this.ratingCeo.setTag(null);
        this.ratingCompany = (com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar) bindings[1];
        this.ratingCompany.setTag(null);
        this.ratingEnvironment = (com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar) bindings[4];
        this.ratingEnvironment.setTag(null);
        this.ratingOportunities = (com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar) bindings[7];
        this.ratingOportunities.setTag(null);
        this.ratingSalary = (com.valvitor.syvitro.crosscutting.customViews.CustomRatingBar) bindings[6];
        this.ratingSalary.setTag(null);
        // Links the root view to this binding so DataBindingUtil can find the binding from the
        // view later.
        setRootTag(root);
        // listeners
        mRecommendCheckedCallback = new android.databinding.generated.callback.OnCheckedChangeListener(this, 7);
        mSalaryRatingCallback = new android.databinding.generated.callback.OnRatingChangeListener(this, 5);
        mCeoRatingCallback = new android.databinding.generated.callback.OnRatingChangeListener(this, 4);
        mOportunitiesRatingCallback = new android.databinding.generated.callback.OnRatingChangeListener(this, 6);
        mRatingBoxTextCallback = new android.databinding.generated.callback.OnTextChanged(this, 2);
        mEnvironmentRatingCallback = new android.databinding.generated.callback.OnRatingChangeListener(this, 3);
        mCompanyRatingCallback = new android.databinding.generated.callback.OnRatingChangeListener(this, 1);
        // Must run after all listeners exist, since the 0x4 pass it schedules hands them to the
        // views.
        invalidateAll();
    }

    /**
     * Replaces the flags with 0x4 rather than OR-ing; 0x4 also passes the (flags & 0x5) test,
     * because 0x4 & 0x5 = 0x4, so one pass both rebinds every value and attaches every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (36 == variableId) {
            setExperience((com.valvitor.syvitro.data.entities.JobExperience) variable);
        }
        else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    /**
     * Sets bit 0x1 even when the same object is passed again, so every call leads to a full value
     * rebind.
     */
    public void setExperience(@Nullable com.valvitor.syvitro.data.entities.JobExperience Experience) {
        this.mExperience = Experience;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.data.entities.JobExperience getExperience() {
        return mExperience;
    }

    /**
     * Sets bit 0x2, which no branch of executeBindings tests, so this call by itself refreshes no
     * view values.
     */
    public void setViewModel(@Nullable com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The super constructor was given 0 observed fields, so changes made inside the current
     * experience are never seen; call setExperience again to show new values.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Dirty flags: 0x1 experience, 0x2 viewModel, 0x4 listeners,
    // 0x8 recommend is not "yes", 0x10 recommend is "yes".
    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a setter running during this pass sets
        // fresh bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        short ratingOportunitiesValue = 0;
        short ratingCompanyValue = 0;
        java.lang.String ratingBoxField = null;
        short ratingSalaryValue = 0;
        short ratingRecommendValue = 0;
        boolean recommendUndefined = false;
        boolean recommendYes = false;
        short ratingEnvironmentValue = 0;
        short ratingCeoValue = 0;
        boolean recommendChecked = false;
        com.valvitor.syvitro.data.entities.RatingJobExperience experienceRating = null;
        boolean showRatingBox = false;
        com.valvitor.syvitro.data.entities.JobExperience experience = mExperience;
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;

        // 0x5 covers an experience change (0x1) or a full invalidate (0x4); either one reloads
        // every value.
        if ((dirtyFlags & 0x5L) != 0) {
                if (experience != null) {
                    experienceRating = experience.r;
                }

                // With a null rating object every local keeps its default: ratings 0, box text
                // null.
                if (experienceRating != null) {
                    ratingOportunitiesValue = experienceRating.ratingOpportunities;
                    ratingCompanyValue = experienceRating.ratingCompany;
                    ratingBoxField = experienceRating.getRatingBoxField();
                    ratingSalaryValue = experienceRating.ratingSalary;
                    ratingRecommendValue = experienceRating.ratingRecommend;
                    ratingEnvironmentValue = experienceRating.ratingEnvironment;
                    ratingCeoValue = experienceRating.getRatingCeo();
                }
            if (experienceRating != null) {
                // Whether the text box is expanded is decided by the rating object from the
                // company rating alone; a null rating object leaves it collapsed.
                showRatingBox = experienceRating.showRatingBox(ratingCompanyValue);
            }

                // a recommendation value of 2 means "yes"
                recommendYes = ratingRecommendValue == 2;
            // Bits 0x10 and 0x8 live only in the local copy; 0x8 marks a non-yes answer so that
            // the not-answered check below runs only then.
            if ((dirtyFlags & 0x5L) != 0) {
                if (recommendYes) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        }
        // Example: recommend 1 gives yes false and undefined false, so the switch is off;
        // recommend 0 gives undefined true and the switch is on; recommend 2 skips this check and
        // is on through recommendYes.
        if ((dirtyFlags & 0x8L) != 0) {
            // a recommendation value of 0 means not answered yet
            recommendUndefined = ratingRecommendValue == 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            recommendChecked = recommendYes ? true : recommendUndefined;
        }
        // Views are written only in a value pass; a pass with neither bit 0x1 nor 0x4 set leaves
        // them as they are.
        if ((dirtyFlags & 0x5L) != 0) {
            // The expandable layout opens or closes from showRatingBox on every value pass,
            // whether or not that value changed.
            this.experienceRatingExl.expandOrCollapse(showRatingBox);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mRecommendSwitch, recommendChecked);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.ratingBox, ratingBoxField);
            this.ratingCeo.setRating(ratingCeoValue);
            this.ratingCompany.setRating(ratingCompanyValue);
            this.ratingEnvironment.setRating(ratingEnvironmentValue);
            this.ratingOportunities.setRating(ratingOportunitiesValue);
            this.ratingSalary.setRating(ratingSalaryValue);
        }
        // Listeners are attached only on an invalidate pass; the inverse listeners are null, so
        // edits reach the view model only through the callbacks below, never written back into the
        // experience by this class.
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.mRecommendSwitch, mRecommendCheckedCallback, (android.databinding.InverseBindingListener)null);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.ratingBox, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mRatingBoxTextCallback, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
            this.ratingCeo.setOnRatingChangeListener(mCeoRatingCallback);
            this.ratingCompany.setOnRatingChangeListener(mCompanyRatingCallback);
            this.ratingEnvironment.setOnRatingChangeListener(mEnvironmentRatingCallback);
            this.ratingOportunities.setOnRatingChangeListener(mOportunitiesRatingCallback);
            this.ratingSalary.setOnRatingChangeListener(mSalaryRatingCallback);
        }
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {

        // localize variables for thread safety
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // sourceId and the button are ignored because only the switch, id 7, uses this path; only
        // the new checked state is passed on.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onRecommendChanged(callbackArg_1);
        }
    }
    /**
     * The five rating bars share one view model method; passing the bar's view lets the receiver
     * tell the bars apart, and any sourceId outside 1, 3, 4, 5 and 6 is silently dropped.
     */
    @Override
    public final void _internalCallbackOnRatingChanged(int sourceId , android.view.View callbackArg_0, float callbackArg_1) {

        switch(sourceId) {
            // Each case copies mViewModel into a local before the null check, so a concurrent
            // setViewModel cannot make the call below hit null.
            case 5: {
                // localize variables for thread safety
                com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRatingChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRatingChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRatingChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRatingChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModel.onRatingChanged(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Only the new text is passed on; start, before and count are dropped, so the view model sees
     * the whole current text each time.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

        // localize variables for thread safety
        com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.onRatingBoxTextChanged(callbackArg_0);
        }
    }
    /**
     * Uses the default binding component for the three-argument inflate.
     */
    @NonNull
    public static com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates the rating layout into the given parent; when attachToRoot is false the parent
        // only supplies layout parameters.
        return android.databinding.DataBindingUtil.<JobExperienceRatingLayoutCvBinding>inflate(inflater, com.valvitor.syvitro.R.layout.job_experience_rating_layout_cv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default binding component with no parent.
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, so the root gets no layout parameters from a
        // parent, then hands it to bind for the tag check.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.job_experience_rating_layout_cv, null, false), bindingComponent);
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding bind(@NonNull android.view.View view) {
        // Uses the default binding component for bind.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag; a view from any other layout, or one with no tag,
        // throws a RuntimeException that names the tag found.
        if (!"layout/job_experience_rating_layout_cv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        // Builds a new binding over the existing views, which maps them, attaches listeners and
        // schedules the first full rebind.
        return new com.valvitor.syvitro.databinding.JobExperienceRatingLayoutCvBinding(bindingComponent, view);
    }
}
