/*
 * Holds typed references to the views of the job-offer-applied layout and to the included
 * contact-information layout, and has no bound variables of its own. The static tables tell
 * mapBindings which of the 15 slots each view fills: slots 0 to 2 are tagged views, slot 3 is the
 * included binding, and slots 4 to 14 are found by id. The constructor fills the fields from that
 * array, then invalidateAll marks everything dirty and asks for a rebind. After that,
 * executeBindings only forwards the pass to the included binding. The static inflate and bind
 * methods are the ways to obtain an instance.
 */
package com.valvitor.syvitro.databinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valvitor.syvitro.R;

@SuppressWarnings("unchecked")
public class ActivityJobOfferAppliedBinding extends android.databinding.ViewDataBinding {

    /**
     * Declares that the view in slot 2 includes the template_offer_contact_information layout,
     * whose binding lands in slot 3 of the 15-slot array.
     */
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            new android.databinding.ViewDataBinding.IncludedLayouts(15);
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sIncludes.setIncludes(2, new String[]{"template_offer_contact_information"}, new int[]{3}, new int[]{R.layout
                .template_offer_contact_information});
        // These views are looked up by resource id rather than by tag; each value is the slot in
        // the bindings array that the constructor casts back out.
        sViewsWithIds.put(R.id.relative_fragment_id, 4);
        sViewsWithIds.put(R.id.detail_content, 5);
        sViewsWithIds.put(R.id.ico_confirm, 6);
        sViewsWithIds.put(R.id.claim_title, 7);
        sViewsWithIds.put(R.id.layout_contact_info_container, 8);
        sViewsWithIds.put(R.id.linear_layout_cv, 9);
        sViewsWithIds.put(R.id.curriculum_selector, 10);
        sViewsWithIds.put(R.id.text_add_cv, 11);
        sViewsWithIds.put(R.id.radio_group_cv, 12);
        sViewsWithIds.put(R.id.button_send_curriculum, 13);
        sViewsWithIds.put(R.id.textview_back_to_detail, 14);
    }

    @NonNull
    public final Button buttonSendCurriculum;
    @NonNull
    public final TextView claimTitle;
    @NonNull
    public final RelativeLayout curriculumSelector;
    @NonNull
    public final ScrollView detailContent;
    @NonNull
    public final ImageView icoConfirm;
    @NonNull
    public final CardView layoutContactInfo;
    @NonNull
    public final FrameLayout layoutContactInfoContainer;
    @NonNull
    public final LinearLayout linearLayoutCv;
    // views
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    public final RadioGroup radioGroupCv;
    @NonNull
    public final RelativeLayout relativeFragmentId;
    @NonNull
    public final LinearLayout textAddCv;
    @NonNull
    public final TextView textviewBackToDetail;
    @Nullable
    private final TemplateOfferContactInformationBinding mboundView3;
    @NonNull
    private final android.support.design.widget.AppBarLayout mboundView1;
    /**
     * Starts with all bits set; the constructor's invalidateAll narrows it to the single bit 0x1,
     * and executeBindings resets it to 0.
     */
    private long mDirtyFlags = -1L;

    public ActivityJobOfferAppliedBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The array has one slot per entry in the static tables, so each cast below must match the
        // slot number registered there or a ClassCastException follows.
        final Object[] bindings = mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds);
        this.buttonSendCurriculum = (Button) bindings[13];
        this.claimTitle = (TextView) bindings[7];
        this.curriculumSelector = (RelativeLayout) bindings[10];
        this.detailContent = (ScrollView) bindings[5];
        this.icoConfirm = (ImageView) bindings[6];
        this.layoutContactInfo = (CardView) bindings[2];
        // Views found by layout tag get their tag reset to null once mapped; views found by id
        // keep theirs.
        this.layoutContactInfo.setTag(null);
        this.layoutContactInfoContainer = (FrameLayout) bindings[8];
        this.linearLayoutCv = (LinearLayout) bindings[9];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.support.design.widget.AppBarLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (TemplateOfferContactInformationBinding) bindings[3];
        // Links the included binding to this one; invalidateAll, hasPendingBindings and
        // executeBindings below all reach into it as well.
        setContainedBinding(this.mboundView3);
        this.radioGroupCv = (RadioGroup) bindings[12];
        this.relativeFragmentId = (RelativeLayout) bindings[4];
        this.textAddCv = (LinearLayout) bindings[11];
        this.textviewBackToDetail = (TextView) bindings[14];
        setRootTag(root);
        // Marks the binding dirty so that a first binding pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // The included binding keeps its own dirty state, so it is invalidated separately before
        // the rebind is requested.
        mboundView3.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Work is pending if either this binding's flags or the included binding report it;
            // the lock only guards the flag read.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // No variables are declared here, so every id is reported as accepted without anything
        // being stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, but no local view depends on them; the
        // only work is running the included binding's pending bindings.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        executeBindingsOn(mboundView3);
    }

    @NonNull
    public static ActivityJobOfferAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJobOfferAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<ActivityJobOfferAppliedBinding>inflate(inflater, R.layout.activity_job_offer_applied, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityJobOfferAppliedBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJobOfferAppliedBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and unattached, then goes through bind so the root tag is
        // checked.
        return bind(inflater.inflate(R.layout.activity_job_offer_applied, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityJobOfferAppliedBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityJobOfferAppliedBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag, and any other view is rejected before a binding is
        // built on it.
        if (!"layout/activity_job_offer_applied_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityJobOfferAppliedBinding(bindingComponent, view);
    }
}
