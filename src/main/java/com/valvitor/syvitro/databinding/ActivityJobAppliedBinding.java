/*
 * Binds the job-applied screen's layout to ten nullable variables. Each setter stores its value,
 * sets a bit in mDirtyFlags and asks for a rebind. executeBindings later reads and clears those
 * bits and recomputes only the view properties that depend on variables that changed.
 * Visibilities, the header text and the create-alert message are derived from loading, alert, CV
 * and offer state, with null Booleans unboxed to false. Four click listeners route taps through
 * _internalCallbackOnClick to the view model or the activity, and an included contact-information
 * binding receives the offer and activity and runs its bindings at the end of each pass.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DynamicUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity;
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedViewModel;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;
import com.valvitor.syvitro.data.entities.CurriculumFile;
import com.valvitor.syvitro.data.entities.JobOffer;
import com.valvitor.syvitro.data.entities.JobOfferApplied;

/**
 * Implements the callback listener interface so that the four OnClickListener objects built in the
 * constructor can forward each click, tagged with its source id, to _internalCallbackOnClick.
 */
public class ActivityJobAppliedBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The seventeen slots match the array size given to mapBindings; setIncludes places the
        // contact-information layout inside parent slot 5 (the card) and stores its binding in
        // slot 15.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(5,
            new String[] {"template_offer_contact_information"},
            new int[] {15},
            new int[] {com.valvitor.syvitro.R.layout.template_offer_contact_information});
        sViewsWithIds = new android.util.SparseIntArray();
        // The recycler is located by its view id and lands in slot 16, which is why the
        // constructor does not clear its tag the way it does for the slot-tagged views.
        sViewsWithIds.put(com.valvitor.syvitro.R.id.job_applied_cvs_recycler, 16);
    }
    // views
    @NonNull
    public final android.widget.TextView backButton;
    @NonNull
    public final android.support.v7.widget.RecyclerView jobAppliedCvsRecycler;
    @NonNull
    public final android.widget.FrameLayout layoutContactInfoContainer;
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final AppBarLayout mboundView1;
    @NonNull
    private final FrameLayout mboundView10;
    @NonNull
    private final TextView mboundView11;
    @NonNull
    private final Button mboundView12;
    @NonNull
    private final Button mboundView13;
    @NonNull
    private final ProgressBar mboundView14;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final CardView mboundView5;
    /**
     * Binding of the included contact-information layout; it gets the offer and the activity from
     * executeBindings and is invalidated, checked for pending work and executed together with this
     * binding.
     */
    @Nullable
    private final TemplateOfferContactInformationBinding mboundView51;
    @NonNull
    private final ContainerInputLayout mboundView6;
    @NonNull
    private final Button mboundView7;
    @NonNull
    private final LinearLayout mboundView8;
    // variables
    @Nullable
    private Boolean mAlertCreated;
    /**
     * Handed to the included layout and used as the target of the source-2 click; executeBindings
     * reads it for nothing else.
     */
    @Nullable
    private JobAppliedActivity mView;
    @Nullable
    private JobOffer mOffer;
    @Nullable
    private String mTitle;
    @Nullable
    private Boolean mLoading;
    /**
     * Read only by the click callbacks, never by executeBindings, so its dirty bit 0x20 appears in
     * no tested mask and setting it changes no view.
     */
    @Nullable
    private JobAppliedViewModel mJobAppliedViewModel;
    @Nullable
    private JobOfferApplied mJobOfferApplied;
    @Nullable
    private Boolean mShowCreateAlertDialog;
    @Nullable
    private Boolean mCvSent;
    @Nullable
    private Boolean mCvValidated;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback52;
    @Nullable
    private final android.view.View.OnClickListener mCallback53;
    @Nullable
    private final android.view.View.OnClickListener mCallback50;
    @Nullable
    private final android.view.View.OnClickListener mCallback51;
    // bits 0x1-0x200 mark changed variables, 0x400 forces a full rebind
    private long mDirtyFlags = -1L;

    public ActivityJobAppliedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The zero passed to super means no observable fields are tracked, which is why
        // onFieldChange has nothing to react to.
        super(bindingComponent, root, 0);
        // mapBindings walks root and fills a 17-element array indexed by binding slot, using
        // sIncludes for slot 15 and sViewsWithIds for slot 16.
        final Object[] bindings = mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds);
        this.backButton = (android.widget.TextView) bindings[9];
        // Each slot-tagged view has its tag cleared once it has been mapped, so the view's tag is
        // free after binding.
        this.backButton.setTag(null);
        this.jobAppliedCvsRecycler = (android.support.v7.widget.RecyclerView) bindings[16];
        this.layoutContactInfoContainer = (android.widget.FrameLayout) bindings[4];
        this.layoutContactInfoContainer.setTag(null);
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.FrameLayout) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.Button) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView13 = (android.widget.Button) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView14 = (android.widget.ProgressBar) bindings[14];
        this.mboundView14.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView5 = (android.support.v7.widget.CardView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView51 = (com.valvitor.syvitro.databinding.TemplateOfferContactInformationBinding) bindings[15];
        // Registering the included binding as contained ties it to this binding, which runs it
        // through executeBindingsOn at the end of each pass.
        setContainedBinding(this.mboundView51);
        this.mboundView6 = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // listeners
        mCallback52 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The second argument is the source id: mCallback52 carries 3, mCallback53 4, mCallback50
        // 1 and mCallback51 2, and executeBindings attaches them to mboundView12, mboundView13,
        // mboundView7 and mboundView8 in that order.
        mCallback53 = new android.databinding.generated.callback.OnClickListener(this, 4);
        mCallback50 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback51 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Marks everything dirty so the first pass sets every view property and attaches the click
        // listeners, which only the full-rebind bit 0x400 does.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x400 instead of OR-ing drops any pending variable bits, but every
                // variable-driven mask in executeBindings includes 0x400, so the full pass covers
                // them.
                mDirtyFlags = 0x400L;
        }
        // The included binding is invalidated too, so a full rebind of this screen also refreshes
        // the contact-information layout.
        mboundView51.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here even when this binding's own
        // flags are clear.
        if (mboundView51.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            setAlertCreated((Boolean) variable);
        }
        else if (93 == variableId) {
            setView((JobAppliedActivity) variable);
        }
        else if (60 == variableId) {
            setOffer((JobOffer) variable);
        }
        else if (84 == variableId) {
            setTitle((String) variable);
        }
        else if (51 == variableId) {
            setLoading((Boolean) variable);
        }
        else if (49 == variableId) {
            setJobAppliedViewModel((JobAppliedViewModel) variable);
        }
        else if (50 == variableId) {
            setJobOfferApplied((JobOfferApplied) variable);
        }
        else if (74 == variableId) {
            setShowCreateAlertDialog((Boolean) variable);
        }
        else if (23 == variableId) {
            setCvSent((Boolean) variable);
        }
        else if (25 == variableId) {
            setCvValidated((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter follows the same order: store the field, OR its bit under the lock that
     * executeBindings also takes, notify with the same id setVariable uses, then request a rebind.
     * Bit 0x1 is tested only inside mask 0x411, which drives the create-alert button.
     */
    public void setAlertCreated(@Nullable Boolean AlertCreated) {
        this.mAlertCreated = AlertCreated;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public Boolean getAlertCreated() {
        return mAlertCreated;
    }
    /**
     * Bit 0x2 reaches only mboundView51.setView, through mask 0x402.
     */
    public void setView(@Nullable JobAppliedActivity View) {
        this.mView = View;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }
    @Nullable
    public JobAppliedActivity getView() {
        return mView;
    }
    /**
     * Bit 0x4 feeds mask 0x404, which recomputes the contact container visibility and passes the
     * offer to the included layout.
     */
    public void setOffer(@Nullable JobOffer Offer) {
        this.mOffer = Offer;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Nullable
    public JobOffer getOffer() {
        return mOffer;
    }
    /**
     * Bit 0x8 is part of mask 0x508, so a new title rebuilds the header text.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Nullable
    public String getTitle() {
        return mTitle;
    }
    /**
     * Bit 0x10 is in masks 0x410 and 0x411, which cover the back button, progress bar,
     * mboundView13, the alert message and the create-alert button.
     */
    public void setLoading(@Nullable Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Nullable
    public Boolean getLoading() {
        return mLoading;
    }
    public void setJobAppliedViewModel(@Nullable JobAppliedViewModel jobAppliedViewModel) {
        this.mJobAppliedViewModel = jobAppliedViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Nullable
    public JobAppliedViewModel getJobAppliedViewModel() {
        return mJobAppliedViewModel;
    }
    /**
     * Bit 0x40 is in mask 0x540, which recounts the curriculum files and updates the send-CV
     * controls.
     */
    public void setJobOfferApplied(@Nullable JobOfferApplied jobOfferApplied) {
        this.mJobOfferApplied = jobOfferApplied;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Nullable
    public JobOfferApplied getJobOfferApplied() {
        return mJobOfferApplied;
    }
    /**
     * Bit 0x80 is in mask 0x480, which only toggles the visibility of mboundView10.
     */
    public void setShowCreateAlertDialog(@Nullable Boolean ShowCreateAlertDialog) {
        this.mShowCreateAlertDialog = ShowCreateAlertDialog;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }
    @Nullable
    public Boolean getShowCreateAlertDialog() {
        return mShowCreateAlertDialog;
    }
    /**
     * Bit 0x100 is in both 0x508 and 0x540, so a CV-sent change updates the header text and the
     * send-CV controls.
     */
    public void setCvSent(@Nullable Boolean CvSent) {
        this.mCvSent = CvSent;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public Boolean getCvSent() {
        return mCvSent;
    }
    /**
     * Bit 0x200 is in mask 0x600, which only drives the error state of mboundView6.
     */
    public void setCvValidated(@Nullable Boolean CvValidated) {
        this.mCvValidated = CvValidated;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Nullable
    public Boolean getCvValidated() {
        return mCvValidated;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets a fresh bit and gets a later pass of its own instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean offerHasNoCompanyContactData = false;
        java.lang.String appliedTitleText = null;
        boolean cvSentUnboxed = false;
        // Each variable is read once into a local, so the whole pass works from one snapshot even
        // if a setter replaces a field meanwhile.
        java.lang.Boolean alertCreated = mAlertCreated;
        int jobOfferAppliedCurriculumFilesLength = 0;
        boolean offerShowNeedApplyBox = false;
        int contactInfoContainerVisibility = 0;
        boolean notLoading = false;
        boolean cvNotValidated = false;
        boolean offerHasCompanyContactData = false;
        int createAlertDialogVisibility = 0;
        com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity view = mView;
        com.valvitor.syvitro.data.entities.JobOffer offer = mOffer;
        int notLoadingVisibility = 0;
        int loadingVisibility = 0;
        java.lang.String createAlertMessageText = null;
        java.lang.String title = mTitle;
        java.lang.Boolean loading = mLoading;
        int backButtonVisibility = 0;
        java.lang.String headerTitleText = null;
        boolean cvNotSent = false;
        int createAlertButtonVisibility = 0;
        com.valvitor.syvitro.data.entities.JobOfferApplied jobOfferApplied = mJobOfferApplied;
        boolean offerHidesNeedApplyBox = false;
        java.lang.Boolean showCreateAlertDialog = mShowCreateAlertDialog;
        boolean alertNotCreated = false;
        int sendCvVisibility = 0;
        java.lang.Boolean cvSent = mCvSent;
        CurriculumFile[] jobOfferAppliedCurriculumFiles = null;
        java.lang.Boolean cvValidated = mCvValidated;
        boolean hasCurriculumFiles = false;

        // A null offer leaves showNeedApplyBox false, so the box counts as hidden and bit 0x40000
        // requests the company-contact check further down.
        if ((dirtyFlags & 0x404L) != 0) {
                if (offer != null) {
                    offerShowNeedApplyBox = offer.showNeedApplyBox;
                }
                offerHidesNeedApplyBox = !offerShowNeedApplyBox;
            if((dirtyFlags & 0x404L) != 0) {
                if(offerHidesNeedApplyBox) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // Runs when loading or alertCreated changed; a null loading unboxes to false, so the
        // screen then behaves as not loading.
        if ((dirtyFlags & 0x411L) != 0) {
                boolean loadingUnboxed = DynamicUtil.safeUnbox(loading);
            if((dirtyFlags & 0x410L) != 0) {
                if(loadingUnboxed) {
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                }
            }
                notLoading = !loadingUnboxed;
            if((dirtyFlags & 0x410L) != 0) {
                if(notLoading) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
            // Bit 0x1000000000 is set only when not loading, and only that bit triggers reading
            // alertCreated below, because the create-alert button cannot show while loading.
            if((dirtyFlags & 0x411L) != 0) {
                if(notLoading) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }
            }
            if((dirtyFlags & 0x410L) != 0) {
                notLoadingVisibility = ((notLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Example: loading true gives the progress bar VISIBLE, mboundView13 and the back
            // button GONE and the sending variant of the alert message; loading false or null
            // gives the reverse and the plain applied message.
            if((dirtyFlags & 0x410L) != 0) {
                loadingVisibility = ((loadingUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                createAlertMessageText = ((loadingUnboxed) ? (mboundView11.getResources().getString(R.string.dialog_create_alert_from_offer_sending_when_applied_message)) : (mboundView11.getResources().getString(R.string.dialog_create_alert_from_offer_when_applied_message)));
                backButtonVisibility = ((loadingUnboxed) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // A null jobOfferApplied or a null file array both leave the length at 0, so
        // hasCurriculumFiles is false and bit 0x8000 is set instead of 0x10000.
        if ((dirtyFlags & 0x540L) != 0) {
                if (jobOfferApplied != null) {
                    jobOfferAppliedCurriculumFiles = jobOfferApplied.getCurriculumFiles();
                }
                if (jobOfferAppliedCurriculumFiles != null) {
                    jobOfferAppliedCurriculumFilesLength = jobOfferAppliedCurriculumFiles.length;
                }
                hasCurriculumFiles = jobOfferAppliedCurriculumFilesLength > 0;
                if((dirtyFlags & 0x540L) != 0) {
                    if(hasCurriculumFiles) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        if ((dirtyFlags & 0x480L) != 0) {
                // A null showCreateAlertDialog unboxes to false, which hides mboundView10.
                boolean showCreateAlertDialogUnboxed = DynamicUtil.safeUnbox(showCreateAlertDialog);
            if((dirtyFlags & 0x480L) != 0) {
                if(showCreateAlertDialogUnboxed) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
                createAlertDialogVisibility = ((showCreateAlertDialogUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Bit 0x20000000 marks the not-sent case, the only case in which the applied title text is
        // built below.
        if ((dirtyFlags & 0x508L) != 0) {
                cvSentUnboxed = DynamicUtil.safeUnbox(cvSent);
            if((dirtyFlags & 0x508L) != 0) {
                if(cvSentUnboxed) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
        }
        if ((dirtyFlags & 0x600L) != 0) {
                // A false or null cvValidated makes cvNotValidated true, which is what
                // executeBindings hands to mboundView6.showError.
                boolean cvValidatedUnboxed = DynamicUtil.safeUnbox(cvValidated);
            if((dirtyFlags & 0x600L) != 0) {
                if(cvValidatedUnboxed) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
            }
                cvNotValidated = !cvValidatedUnboxed;
        }
        if ((dirtyFlags & 0x1000000000L) != 0) {
            alertNotCreated = !DynamicUtil.safeUnbox(alertCreated);
        }
        // Company contact data is consulted only when the need-apply box is hidden, because
        // hideContactInfo ignores it otherwise.
        if ((dirtyFlags & 0x40000L) != 0) {
                if (offer != null) {
                    offerHasCompanyContactData = offer.hasCompanyContactData();
                }
                offerHasNoCompanyContactData = !offerHasCompanyContactData;
        }
        // cvSent is unboxed again so cvNotSent is known whenever files exist, including a pass
        // where only jobOfferApplied changed and the 0x508 block did not run.
        if ((dirtyFlags & 0x10000L) != 0) {
                cvSentUnboxed = DynamicUtil.safeUnbox(cvSent);
            if((dirtyFlags & 0x508L) != 0) {
                if(cvSentUnboxed) {
                        dirtyFlags |= 0x40000000L;
                }
                else {
                        dirtyFlags |= 0x20000000L;
                }
            }
                cvNotSent = !cvSentUnboxed;
        }
        if ((dirtyFlags & 0x540L) != 0) {
                // the send button shows only when there are files and no CV was sent yet
                boolean showSendCv = ((hasCurriculumFiles) ? (cvNotSent) : (false));
            if((dirtyFlags & 0x540L) != 0) {
                if(showSendCv) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
            }
                // Example: two files and cvSent null give cvNotSent true, so both mboundView6 and
                // mboundView7 turn VISIBLE; zero files hide both whatever cvSent holds.
                sendCvVisibility = ((showSendCv) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: a null offer, or an offer with showNeedApplyBox false and no company contact
        // data, gives hideContactInfo true and a GONE container; if the box shows or contact data
        // exists the container stays VISIBLE.
        if ((dirtyFlags & 0x404L) != 0) {
                boolean hideContactInfo = ((offerHidesNeedApplyBox) ? (offerHasNoCompanyContactData) : (false));
            if((dirtyFlags & 0x404L) != 0) {
                if(hideContactInfo) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                contactInfoContainerVisibility = ((hideContactInfo) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x411L) != 0) {
                // The button shows only when not loading and alertCreated is false or null; while
                // loading, alertNotCreated keeps its false default, which gives the same result.
                boolean showCreateAlertButton = ((notLoading) ? (alertNotCreated) : (false));
            if((dirtyFlags & 0x411L) != 0) {
                if(showCreateAlertButton) {
                        dirtyFlags |= 0x100000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                }
            }
                createAlertButtonVisibility = ((showCreateAlertButton) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x20000000L) != 0) {
                // Built only when cvSent is false or null; for a title such as Designer the text
                // is the applied-title string, a space, then Designer.
                appliedTitleText = mboundView3.getResources().getString(R.string.text_title_job_offer_applied) + " " + title;
        }
        if ((dirtyFlags & 0x508L) != 0) {
                // When cvSent is true the header uses the with-curriculum string and the title is
                // not shown.
                headerTitleText = ((cvSentUnboxed) ? (mboundView3.getResources().getString(R.string.text_title_job_offer_applied_with_curriculum)) : (appliedTitleText));
        }

        // Each view update is guarded by the same mask as the values it uses, so a view is touched
        // only when one of its inputs changed or a full rebind is running.
        if ((dirtyFlags & 0x410L) != 0) {
            this.backButton.setVisibility(backButtonVisibility);
            TextViewBindingAdapter.setText(this.mboundView11, createAlertMessageText);
            this.mboundView13.setVisibility(notLoadingVisibility);
            this.mboundView14.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x404L) != 0) {
            this.layoutContactInfoContainer.setVisibility(contactInfoContainerVisibility);
            this.mboundView51.setOffer(offer);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            this.mboundView10.setVisibility(createAlertDialogVisibility);
        }
        // The listeners never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x400L) != 0) {
            this.mboundView12.setOnClickListener(mCallback52);
            this.mboundView13.setOnClickListener(mCallback53);
            this.mboundView7.setOnClickListener(mCallback50);
            this.mboundView8.setOnClickListener(mCallback51);
        }
        if ((dirtyFlags & 0x411L) != 0) {
            this.mboundView12.setVisibility(createAlertButtonVisibility);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, headerTitleText);
        }
        if ((dirtyFlags & 0x402L) != 0) {
            this.mboundView51.setView(view);
        }
        if ((dirtyFlags & 0x540L) != 0) {
            this.mboundView6.setVisibility(sendCvVisibility);
            this.mboundView7.setVisibility(sendCvVisibility);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            this.mboundView6.showError(cvNotValidated);
        }
        // The included layout runs its own pending bindings last, after it has received the offer
        // and view above.
        executeBindingsOn(mboundView51);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The source id identifies the listener that fired: 1 from mboundView7 sends the CV, 2
        // from mboundView8 calls the activity's onBackPressed, 3 from mboundView12 and 4 from
        // mboundView13 reach the view model; each does nothing when its target is null.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // jobAppliedViewModel != null
                boolean jobAppliedViewModelNotNull = false;
                // jobAppliedViewModel
                com.valvitor.syvitro.app.screens.jobApplied.JobAppliedViewModel jobAppliedViewModel = mJobAppliedViewModel;

                jobAppliedViewModelNotNull = (jobAppliedViewModel) != (null);
                if (jobAppliedViewModelNotNull) {

                    jobAppliedViewModel.onSendCvClick();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // view != null
                boolean viewNotNull = false;
                // view
                com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity view = mView;

                viewNotNull = (view) != (null);
                if (viewNotNull) {

                    view.onBackPressed();
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // jobAppliedViewModel != null
                boolean jobAppliedViewModelNotNull = false;
                // jobAppliedViewModel
                com.valvitor.syvitro.app.screens.jobApplied.JobAppliedViewModel jobAppliedViewModel = mJobAppliedViewModel;

                jobAppliedViewModelNotNull = (jobAppliedViewModel) != (null);
                if (jobAppliedViewModelNotNull) {

                    jobAppliedViewModel.onCreateAlertClick();
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // jobAppliedViewModel != null
                boolean jobAppliedViewModelNotNull = false;
                // jobAppliedViewModel
                com.valvitor.syvitro.app.screens.jobApplied.JobAppliedViewModel jobAppliedViewModel = mJobAppliedViewModel;

                jobAppliedViewModelNotNull = (jobAppliedViewModel) != (null);
                if (jobAppliedViewModelNotNull) {

                    jobAppliedViewModel.onCloseCreateAlertDialog();
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityJobAppliedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component and lets the next overload inflate the layout with
        // the given parent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityJobAppliedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent, attaching only when
        // attachToRoot is true, and returns this layout's binding.
        return (ActivityJobAppliedBinding)android.databinding.DataBindingUtil.<ActivityJobAppliedBinding>inflate(inflater, com.valvitor.syvitro.R.layout.activity_job_applied, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityJobAppliedBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityJobAppliedBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then binds the resulting root view
        // directly.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.activity_job_applied, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityJobAppliedBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityJobAppliedBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view whose tag is exactly this layout's marker is accepted; any other tag, null
        // included, throws RuntimeException before a binding is built.
        if (!"layout/activity_job_applied_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJobAppliedBinding(bindingComponent, view);
    }
}
