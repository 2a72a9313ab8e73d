/*
 * Binds the skills screen's layout to five boolean flags and a view model. Each setter stores its
 * value, ORs one bit into mDirtyFlags under the lock, notifies the property id and asks for a
 * rebind. executeBindings later takes and clears those bits and writes only the views whose inputs
 * changed. hasSkills picks the header text and its top padding, and expandedSuggestions picks the
 * arrow icon. hasSuggestions swaps the empty message with the suggestion list, canScroll drives
 * the fade on view 6, and loading shows a progress bar. Clicks on the arrow button and edits in
 * the suggestion box go to whatever view model is set when the event fires.
 */
package com.valvitor.syvitro.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.valvitor.syvitro.R;

/**
 * Implements both callback listener interfaces itself, so the click and text-changed wrappers
 * built in the constructor can route their events back into this object.
 */
public class ActivitySkillsCvBinding extends android.databinding.ViewDataBinding  implements android.databinding.generated.callback.OnClickListener.Listener, android.databinding.generated.callback.OnTextChanged.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the resource ids of the four views that have an id but no bound expression to slots 8
     * to 11 of the bindings array, so mapBindings can find them by id.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.skills_flow_layout, 8);
        sViewsWithIds.put(R.id.suggested_skills_bs, 9);
        sViewsWithIds.put(R.id.skills_autotev_pgb, 10);
        sViewsWithIds.put(R.id.suggested_skills_flow_layout, 11);
    }
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.ImageButton mboundView2;
    /**
     * Public fields give callers direct access to views that executeBindings never writes; the
     * private mboundView fields are the ones the bindings update.
     */
    @NonNull
    public final android.widget.ProgressBar skillsAutotevPgb;
    @NonNull
    public final org.apmem.tools.layouts.FlowLayout skillsFlowLayout;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    public final android.widget.EditText suggestSkills;
    @NonNull
    public final android.widget.LinearLayout suggestedSkillsBs;
    @NonNull
    public final org.apmem.tools.layouts.FlowLayout suggestedSkillsFlowLayout;
    @NonNull
    private final android.widget.ProgressBar mboundView7;
    @NonNull
    public final android.widget.ScrollView suggestionsScrollView;
    // variables
    @Nullable
    private boolean mCanScroll;
    @Nullable
    private boolean mHasSkills;
    @Nullable
    private boolean mExpandedSuggestions;
    @Nullable
    private boolean mHasSuggestions;
    /**
     * Both callbacks read this field when they fire, so replacing it redirects later clicks and
     * text changes without reattaching any listener.
     */
    @Nullable
    private com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel mViewModel;
    @Nullable
    private boolean mLoading;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * mCallback2 and this wrapper carry callback ids 1 and 2 and forward to the _internalCallback
     * methods below.
     */
    @Nullable
    private final android.databinding.adapters.TextViewBindingAdapter.OnTextChanged mCallback3;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Resolves 12 view slots from the root and casts each into its field. It clears the tags of
     * the views the bindings update, while views found only by id keep theirs. The mDirtyFlags
     * initializer runs before this body despite being declared above, so the assignment in
     * invalidateAll replaces the all-ones start value. Both callbacks are assigned before
     * invalidateAll, whose rebind is what attaches them.
     */
    public ActivitySkillsCvBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageButton) bindings[2];
        this.mboundView2.setTag(null);
        this.skillsAutotevPgb = (android.widget.ProgressBar) bindings[10];
        this.skillsFlowLayout = (org.apmem.tools.layouts.FlowLayout) bindings[8];
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.ProgressBar) bindings[7];
        this.mboundView7.setTag(null);
        this.suggestSkills = (android.widget.EditText) bindings[3];
        this.suggestSkills.setTag(null);
        this.suggestedSkillsBs = (android.widget.LinearLayout) bindings[9];
        this.suggestedSkillsFlowLayout = (org.apmem.tools.layouts.FlowLayout) bindings[11];
        this.suggestionsScrollView = (android.widget.ScrollView) bindings[4];
        this.suggestionsScrollView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback3 = new android.databinding.generated.callback.OnTextChanged(this, 2);
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the 0x40 bit, which is part of every mask executeBindings tests, so
     * one pass refreshes every bound view and reattaches both listeners.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Stays true from the first setter or invalidateAll until executeBindings takes the bits and
     * zeroes the field.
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
     * Dispatches by variable id to the matching setter and returns false for any other id. The
     * boolean ids need a non-null Boolean, because the cast unboxes it.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (13 == variableId) {
            setCanScroll((boolean) variable);
        }
        else if (42 == variableId) {
            setHasSkills((boolean) variable);
        }
        else if (35 == variableId) {
            setExpandedSuggestions((boolean) variable);
        }
        else if (43 == variableId) {
            setHasSuggestions((boolean) variable);
        }
        else if (51 == variableId) {
            setLoading((boolean) variable);
        }
        else if (94 == variableId) {
            setViewModel((com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 falls only inside the 0x49 mask. For example, setCanScroll(true) leaves dirtyFlags
     * at 0x1, so the next pass rereads hasSuggestions, recomputes canScroll and reruns the fade.
     * Both visibilities are left untouched because 0x1 & 0x48 is 0.
     */
    public void setCanScroll(boolean CanScroll) {
        this.mCanScroll = CanScroll;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    public boolean getCanScroll() {
        return this.mCanScroll;
    }
    /**
     * Bit 0x2 falls only in the 0x42 mask. For example, setHasSkills(false) makes the next pass
     * load the no-skills string and the no-skills padding dimension for the header text view.
     */
    public void setHasSkills(boolean HasSkills) {
        this.mHasSkills = HasSkills;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }
    public boolean getHasSkills() {
        return this.mHasSkills;
    }
    /**
     * Bit 0x4 falls only in the 0x44 mask, so the next pass only swaps the arrow drawable on the
     * image button.
     */
    public void setExpandedSuggestions(boolean ExpandedSuggestions) {
        this.mExpandedSuggestions = ExpandedSuggestions;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    public boolean getExpandedSuggestions() {
        return this.mExpandedSuggestions;
    }
    /**
     * Bit 0x8 falls in both 0x48 and 0x49, so one change reruns both the visibility swap and the
     * fade, since the fade depends on hasSuggestions too.
     */
    public void setHasSuggestions(boolean HasSuggestions) {
        this.mHasSuggestions = HasSuggestions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    public boolean getHasSuggestions() {
        return this.mHasSuggestions;
    }
    /**
     * The callbacks read mViewModel at the moment they fire, so a new view model takes effect for
     * the next click or edit without any view being rewritten.
     */
    public void setViewModel(@Nullable com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }
    @Nullable
    public com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel getViewModel() {
        return mViewModel;
    }
    /**
     * Bit 0x10 falls only in the 0x50 mask, which sets the progress bar at slot 7 to VISIBLE or
     * GONE.
     */
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public boolean getLoading() {
        return this.mLoading;
    }

    /**
     * No observable fields are registered, so every field change notification is reported as not
     * handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    /**
     * Copies and zeroes mDirtyFlags in one locked step, so a setter running during this pass sets
     * fresh bits for the next pass instead of being lost. All values are computed first and views
     * are written after, each step gated by the mask of the bits it depends on plus 0x40.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean canScroll = false;
        boolean hasSkills = false;
        float androidxDatabindingViewDataBindingSafeUnboxMboundView1Float0x0 = 0f;
        android.graphics.drawable.Drawable expandedSuggestionsMboundView2AndroidDrawableIcArrowDownBlackMboundView2AndroidDrawableIcArrowUpBlack = null;
        boolean hasSuggestions = false;
        boolean loading = false;
        java.lang.String hasSkillsMboundView1AndroidStringYourSkillsMboundView1AndroidStringThereIsNotASkillContentToShow = null;
        boolean expandedSuggestions = false;
        int hasSuggestionsViewGONEViewVISIBLE = 0;
        int hasSuggestionsViewVISIBLEViewGONE = 0;
        com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel viewModel = mViewModel;
        int loadingVISIBLEGONE = 0;

        if ((dirtyFlags & 0x42L) != 0) {

                    // read hasSkills
                hasSkills = mHasSkills;
            if((dirtyFlags & 0x42L) != 0) {
                if(hasSkills) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x8000L;
                }
            }


                    // read hasSkills ? @dimen/skills_message_info_top_padding_skills : @dimen/skills_message_info_top_padding_no_skills
                    androidxDatabindingViewDataBindingSafeUnboxMboundView1Float0x0 = ((float)((hasSkills) ? (mboundView1.getResources().getDimension(R.dimen.skills_message_info_top_padding_skills)) : (mboundView1.getResources().getDimension(R.dimen.skills_message_info_top_padding_no_skills))));
                    // read hasSkills ? @string/your_skills : @string/there_is_not_a_skill_content_to_show
                    hasSkillsMboundView1AndroidStringYourSkillsMboundView1AndroidStringThereIsNotASkillContentToShow = ((hasSkills) ? (mboundView1.getResources().getString(R.string.your_skills)) : (mboundView1.getResources().getString(R.string.there_is_not_a_skill_content_to_show)));
        }
        if ((dirtyFlags & 0x44L) != 0) {

                    // read expandedSuggestions
                    expandedSuggestions = mExpandedSuggestions;
            if((dirtyFlags & 0x44L) != 0) {
                if(expandedSuggestions) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read expandedSuggestions ? @drawable/ic_arrow_down_black : @drawable/ic_arrow_up_black
                expandedSuggestionsMboundView2AndroidDrawableIcArrowDownBlackMboundView2AndroidDrawableIcArrowUpBlack = ((expandedSuggestions) ? (getDrawableFromResource(mboundView2, R.drawable.ic_arrow_down_black)) : (getDrawableFromResource(mboundView2, R.drawable.ic_arrow_up_black)));
        }
        // Tested with 0x49 rather than 0x48 because canScroll below also needs hasSuggestions when
        // only canScroll changed. Both visibility values are computed here either way, but they
        // are applied only under 0x48.
        if ((dirtyFlags & 0x49L) != 0) {

                    // read hasSuggestions
                    hasSuggestions = mHasSuggestions;
            if((dirtyFlags & 0x49L) != 0) {
                if(hasSuggestions) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            // The two visibilities are always opposite: with suggestions the scroll view is
            // VISIBLE and the message view is GONE, and without suggestions it is the reverse.
            if((dirtyFlags & 0x48L) != 0) {
                if(hasSuggestions) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }


                // read hasSuggestions ? View.GONE : View.VISIBLE
                hasSuggestionsViewGONEViewVISIBLE = ((hasSuggestions) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read hasSuggestions ? View.VISIBLE : View.GONE
                hasSuggestionsViewVISIBLEViewGONE = ((hasSuggestions) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x50L) != 0) {

                    // read loading
                    loading = mLoading;
            if((dirtyFlags & 0x50L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }


                // read loading ? View.VISIBLE : View.GONE
                loadingVISIBLEGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The fade input is forced to false while there are no suggestions. For example,
        // mCanScroll true with hasSuggestions false passes false to fade.
        if ((dirtyFlags & 0x49L) != 0) {

                // read hasSuggestions ? canScroll : false
                canScroll = ((hasSuggestions) ? (mCanScroll) : (false));
        }

        if ((dirtyFlags & 0x42L) != 0) {
            android.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxMboundView1Float0x0);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, hasSkillsMboundView1AndroidStringYourSkillsMboundView1AndroidStringThereIsNotASkillContentToShow);
        }
        // Listeners are set only on a full invalidation, that is, the first pass after
        // construction or an explicit invalidateAll. Only the on-text-changed slot of the watcher
        // is filled; the before, after and inverse slots stay null.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView2.setOnClickListener(mCallback2);
            android.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.suggestSkills, (android.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, mCallback3, (android.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, (android.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x44L) != 0) {
            android.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mboundView2, expandedSuggestionsMboundView2AndroidDrawableIcArrowDownBlackMboundView2AndroidDrawableIcArrowUpBlack);
        }
        if ((dirtyFlags & 0x48L) != 0) {
            this.mboundView5.setVisibility(hasSuggestionsViewGONEViewVISIBLE);
            this.suggestionsScrollView.setVisibility(hasSuggestionsViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            com.valvitor.syvitro.crosscutting.commons.mvvm.library.ViewBindingAdapters.fade(this.mboundView6, canScroll);
        }
        if ((dirtyFlags & 0x50L) != 0) {
            this.mboundView7.setVisibility(loadingVISIBLEGONE);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int callbackId, android.view.View callbackArg_0) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel viewModel = mViewModel;


        // callbackId is not checked because mCallback2 is the only click callback. The local copy
        // means a concurrent setViewModel(null) cannot clear the reference between the null check
        // and the call.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onExpandCollapseButtonClicked();
        }
    }
    /**
     * Passes only the new text to the view model and drops the start, before and count arguments.
     * It does nothing while no view model is set.
     */
    @Override
    public final void _internalCallbackOnTextChanged(int callbackId, java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {

        // localize variables for thread safety
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsViewModel viewModel = mViewModel;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onSuggestedTextChanged(callbackArg_0);
        }
    }
    /**
     * Uses the default binding component and lets DataBindingUtil inflate the layout and build
     * this binding for it.
     */
    @NonNull
    public static ActivitySkillsCvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivitySkillsCvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActivitySkillsCvBinding)android.databinding.DataBindingUtil.<ActivitySkillsCvBinding>inflate(inflater, R.layout.activity_skills_cv, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivitySkillsCvBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the layout detached from any parent, then sends the root through bind's tag check.
     */
    @NonNull
    public static ActivitySkillsCvBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.activity_skills_cv, null, false), bindingComponent);
    }
    @NonNull
    public static ActivitySkillsCvBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException that names the actual tag if the view's tag is not this layout's
     * root marker, for example a root inflated from another layout.
     */
    @NonNull
    public static ActivitySkillsCvBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        if (!"layout/activity_skills_cv_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivitySkillsCvBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): canScroll
        flag 1 (0x2L): hasSkills
        flag 2 (0x4L): expandedSuggestions
        flag 3 (0x8L): hasSuggestions
        flag 4 (0x10L): loading
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): invalidate all
    flag mapping end*/
}
