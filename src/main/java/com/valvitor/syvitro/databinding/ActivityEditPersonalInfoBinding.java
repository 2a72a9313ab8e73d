/*
 * Connects the activity_edit_personal_info layout to typed view fields and holds a Candidate
 * variable. The static tables tell mapBindings which array slot each view lands in, including the
 * included profile-image layout. The constructor casts every slot into a field, registers the
 * included binding, and calls invalidateAll to schedule a first pass. executeBindings only clears
 * the dirty bits and forwards to the included binding, so setting the candidate changes no view
 * here. Instances come from the inflate and bind factories, and bind rejects any view whose tag
 * does not match this layout.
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

import com.valvitor.syvitro.data.entities.Candidate;

public class ActivityEditPersonalInfoBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 39 slots cover indexes 0 to 38. The constructor passes the same count to
        // mapBindings, so adding a view means raising both numbers and giving the view an unused
        // index.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(39);
        // The view at slot 2 (mboundView2, a RelativeLayout) includes template_profile_image. That
        // included layout's binding is stored at slot 3 and read back in the constructor as
        // templateProfileImage.
        sIncludes.setIncludes(2, 
            new String[] {"template_profile_image"},
            new int[] {3},
            new int[] {com.valvitor.syvitro.R.layout.template_profile_image});
        // Maps each resource ID to its slot in the bindings array, covering slots 4 through 38.
        // Slots 0 to 3 are absent because they are the root, the two views found by layout tag,
        // and the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.valvitor.syvitro.R.id.edit_personal_info_root_view, 4);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.edit_personal_info_title, 5);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.form_box, 6);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_name_container, 7);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_name, 8);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_surname_container, 9);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_surname, 10);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.identification_type_lay, 11);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.identification_container_input_layout, 12);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.spinner_identification_type, 13);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.identification_edt_container, 14);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_identification_number, 15);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_desired_position_container, 16);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_desired_position, 17);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.desired_position_pgb, 18);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.input_birthday, 19);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_birthday_container, 20);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_birthday, 21);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.ico_calendar, 22);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_city_container, 23);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_city, 24);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.city_pgb, 25);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_phone_1_container, 26);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.prefix_button1, 27);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_phone_1, 28);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.verify_phone_1, 29);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_phone_2_container, 30);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.prefix_button2, 31);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_phone_2, 32);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.verify_phone_2, 33);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.frm_add_phone_2, 34);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.btn_submit, 35);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.personal_info_verify_mail_popup, 36);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.verify_mail_modal_container, 37);
        sViewsWithIds.put(com.valvitor.syvitro.R.id.mail_verification_sent_to, 38);
    }
    // views
    @NonNull
    public final android.widget.Button btnSubmit;
    @NonNull
    public final android.widget.ProgressBar cityPgb;
    @NonNull
    public final android.widget.ProgressBar desiredPositionPgb;
    @NonNull
    public final android.support.v4.widget.DrawerLayout drawerLayout;
    @NonNull
    public final android.support.design.widget.CoordinatorLayout editPersonalInfoRootView;
    @NonNull
    public final android.widget.TextView editPersonalInfoTitle;
    @NonNull
    public final android.widget.LinearLayout formBox;
    @NonNull
    public final android.widget.LinearLayout frmAddPhone2;
    @NonNull
    public final android.widget.EditText frmBirthday;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout frmBirthdayContainer;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView frmCity;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout frmCityContainer;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView frmDesiredPosition;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout frmDesiredPositionContainer;
    @NonNull
    public final android.widget.EditText frmIdentificationNumber;
    @NonNull
    public final android.widget.EditText frmName;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout frmNameContainer;
    @NonNull
    public final android.widget.EditText frmPhone1;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout frmPhone1Container;
    @NonNull
    public final android.widget.EditText frmPhone2;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout frmPhone2Container;
    @NonNull
    public final android.widget.EditText frmSurname;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout frmSurnameContainer;
    @NonNull
    public final android.widget.ImageView icoCalendar;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout identificationContainerInputLayout;
    @NonNull
    public final com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout identificationEdtContainer;
    @NonNull
    public final android.widget.LinearLayout identificationTypeLay;
    @NonNull
    public final android.widget.LinearLayout inputBirthday;
    @NonNull
    public final android.widget.TextView mailVerificationSentTo;
    /**
     * mboundView1 and mboundView2 have no IDs in sViewsWithIds, so mapBindings finds them by their
     * layout tags. They stay private because nothing outside the binding needs them.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    /**
     * This is the binding of the include declared in the static block. invalidateAll,
     * hasPendingBindings and executeBindings dereference it directly.
     */
    @Nullable
    private final com.valvitor.syvitro.databinding.TemplateProfileImageBinding templateProfileImage;
    @NonNull
    public final android.widget.LinearLayout personalInfoVerifyMailPopup;
    @NonNull
    public final android.widget.Button prefixButton1;
    @NonNull
    public final android.widget.Button prefixButton2;
    @NonNull
    public final android.widget.Spinner spinnerIdentificationType;
    @NonNull
    public final android.widget.LinearLayout verifyMailModalContainer;
    @NonNull
    public final android.widget.Button verifyPhone1;
    @NonNull
    public final android.widget.Button verifyPhone2;
    // variables
    @Nullable
    private Candidate mCandidate;
    /**
     * Starts with every bit set. The constructor's invalidateAll call then replaces this with 0x2
     * before any binding pass runs.
     */
    private long mDirtyFlags = -1L;

    public ActivityEditPersonalInfoBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The final 0 is the number of observable local fields. That is why onFieldChange never
        // has anything to react to.
        super(bindingComponent, root, 0);
        // Walks the view tree under root and returns a 39-element array. Views listed in
        // sViewsWithIds land at their mapped index, tagged views land at their tag's index, and
        // the include's binding lands at slot 3.
        final Object[] bindings = mapBindings(bindingComponent, root, 39, sIncludes, sViewsWithIds);
        this.btnSubmit = (android.widget.Button) bindings[35];
        this.cityPgb = (android.widget.ProgressBar) bindings[25];
        this.desiredPositionPgb = (android.widget.ProgressBar) bindings[18];
        // Slot 0 is the layout root, a DrawerLayout. Its tag is cleared once the reference is
        // captured, as are the tags at slots 1 and 2.
        this.drawerLayout = (android.support.v4.widget.DrawerLayout) bindings[0];
        this.drawerLayout.setTag(null);
        this.editPersonalInfoRootView = (android.support.design.widget.CoordinatorLayout) bindings[4];
        this.editPersonalInfoTitle = (android.widget.TextView) bindings[5];
        this.formBox = (android.widget.LinearLayout) bindings[6];
        this.frmAddPhone2 = (android.widget.LinearLayout) bindings[34];
        this.frmBirthday = (android.widget.EditText) bindings[21];
        this.frmBirthdayContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[20];
        this.frmCity = (com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView) bindings[24];
        this.frmCityContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[23];
        this.frmDesiredPosition = (com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView) bindings[17];
        this.frmDesiredPositionContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[16];
        this.frmIdentificationNumber = (android.widget.EditText) bindings[15];
        this.frmName = (android.widget.EditText) bindings[8];
        this.frmNameContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[7];
        this.frmPhone1 = (android.widget.EditText) bindings[28];
        this.frmPhone1Container = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[26];
        this.frmPhone2 = (android.widget.EditText) bindings[32];
        this.frmPhone2Container = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[30];
        this.frmSurname = (android.widget.EditText) bindings[10];
        this.frmSurnameContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[9];
        this.icoCalendar = (android.widget.ImageView) bindings[22];
        this.identificationContainerInputLayout = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[12];
        this.identificationEdtContainer = (com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout) bindings[14];
        this.identificationTypeLay = (android.widget.LinearLayout) bindings[11];
        this.inputBirthday = (android.widget.LinearLayout) bindings[19];
        this.mailVerificationSentTo = (android.widget.TextView) bindings[38];
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.templateProfileImage = (com.valvitor.syvitro.databinding.TemplateProfileImageBinding) bindings[3];
        // Registers the included binding as a child, so it shares this binding's lifecycle and
        // lifecycle owner.
        setContainedBinding(this.templateProfileImage);
        this.personalInfoVerifyMailPopup = (android.widget.LinearLayout) bindings[36];
        this.prefixButton1 = (android.widget.Button) bindings[27];
        this.prefixButton2 = (android.widget.Button) bindings[31];
        this.spinnerIdentificationType = (android.widget.Spinner) bindings[13];
        this.verifyMailModalContainer = (android.widget.LinearLayout) bindings[37];
        this.verifyPhone1 = (android.widget.Button) bindings[29];
        this.verifyPhone2 = (android.widget.Button) bindings[33];
        // Attaches this binding to the root view, so DataBindingUtil can find it again from that
        // view.
        setRootTag(root);
        // Marks everything dirty and requests the first rebind. Without this, the included
        // profile-image binding would not run its initial pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, and 0x2 is the only bit the class ever sets.
                // setCandidate sets no bit, so pending work arises only from this call.
                mDirtyFlags = 0x2L;
        }
        // Invalidates the included binding as well, so one call refreshes both layouts.
        templateProfileImage.invalidateAll();
        // Schedules executeBindings for a later frame rather than running it now.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if this binding's own flags are non-zero. Otherwise it defers
            // to the included binding, whose own flags can be set independently.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (templateProfileImage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns true only for variable id 14 and false for any other id, so callers can tell the
     * variable was not recognized. A non-null value that is not a Candidate fails the cast with
     * ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the generated binding id of the "candidate" variable
        if (14 == variableId) {
            setCandidate((Candidate) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the value. It neither marks a dirty bit nor requests a rebind, so views do not
     * change until something else triggers a pass. getCandidate returns exactly what was stored
     * here, null included.
     */
    public void setCandidate(@Nullable Candidate Candidate) {
        this.mCandidate = Candidate;
    }

    @Nullable
    public Candidate getCandidate() {
        return mCandidate;
    }

    /**
     * Always returns false, because no observable fields are registered (the count passed to super
     * is 0).
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the same lock as invalidateAll. An invalidation that
        // arrives during this pass therefore sets fresh bits and triggers another pass instead of
        // being lost. The copied value is not used further.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included profile-image layout. This is the only work
        // this pass performs.
        executeBindingsOn(templateProfileImage);
    }

    @NonNull
    public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent. The layout is inflated into
        // root, or only measured against it when attachToRoot is false.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds the binding by way of bind, so the tag
        // check below still applies. The result is cast to this class.
        return (ActivityEditPersonalInfoBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, com.valvitor.syvitro.R.layout.activity_edit_personal_info, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditPersonalInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the root's layout params are not resolved against any
        // container. The new view is then handed to bind, which checks its tag.
        return bind(inflater.inflate(com.valvitor.syvitro.R.layout.activity_edit_personal_info, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityEditPersonalInfoBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityEditPersonalInfoBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check means only a view inflated from activity_edit_personal_info can be bound.
        // A null tag or a different layout's tag throws a RuntimeException that names the tag
        // found.
        if (!"layout/activity_edit_personal_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityEditPersonalInfoBinding(bindingComponent, view);
    }
}
