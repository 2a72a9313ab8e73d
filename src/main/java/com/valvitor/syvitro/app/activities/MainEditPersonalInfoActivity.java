/*
 * Runs the screen where a candidate edits personal information. It finds the layout's fields,
 * passes user actions (save, date picker, identification type, city suggestions, profile photo,
 * phone prefix) to the presentation model created in setUpInstances, and offers setters that the
 * model calls back. Phone verification state is shared with the model's candidate: a verify click
 * copies the typed number into candidate.phoneNumber1 or phoneNumber2 and starts a Firebase check,
 * success turns the button green and sets verified, and editing the text or choosing a new prefix
 * resets both. loadViews dereferences presentationModel, so setUpInstances must have run first;
 * later casts need that model to also be a MainEditPersonalInfoPresentationModel and a
 * SuggestionsPresentationModel.
 */
package com.valvitor.syvitro.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.dialogs.phoneCountryDialog.PhonePrefixDialog;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.presentationmodels.EditPersonalInfoPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IEditPersonalInfoPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.MainEditPersonalInfoPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.SuggestionsPresentationModel;
import com.valvitor.syvitro.app.screens.curriculum.CVActivity;
import com.valvitor.syvitro.app.services.PendingRedirectionHandler;
import com.valvitor.syvitro.app.utils.FireBaseAuthManager;
import com.valvitor.syvitro.app.utils.PermissionUtils;
import com.valvitor.syvitro.app.utils.PictureSelectorManager;
import com.valvitor.syvitro.app.utils.Utils;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.AutoCompleteAdapter;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;
import com.valvitor.syvitro.data.entities.Candidate;
import com.valvitor.syvitro.domain.kpi.annotations.KpiType;

import java.util.Collection;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MainEditPersonalInfoActivity extends BaseActivity<IEditPersonalInfoPresentationModel>
        implements IMainEditPersonalInfoActivity, AdapterView.OnItemSelectedListener,
        View.OnClickListener, PictureSelectorManager.PictureSelectorListener, FireBaseAuthManager.PhoneVerificationListener, PhonePrefixDialog.PhoneCountryCodeListener {

    public static final String TAG = MainEditPersonalInfoActivity.class.getSimpleName();
    protected DelayAutocompleteTextView cityEditText;
    protected EditText mIdentificationEdt;
    private View identificationTypeContainer;
    protected Spinner identificationTypes;
    protected LinearLayout addSecondPhone;
    /**
     * Assigned in initializeSecondPhone, not setupViews, so it stays null until loadViews reaches
     * that call.
     */
    protected EditText mPhone2;
    protected ContainerInputLayout mIdentificationEdtContainer;
    private PictureSelectorManager mPictureSelectorManager;
    private Button mPhonePrefixBtn1;
    private Button mPhonePrefixBtn2;
    /**
     * Assigned in setupViews; read by the verify click, the text watcher and
     * setPhoneVerificationBtnVisible.
     */
    private EditText mPhone1;
    /**
     * The prefix dialog last shown, kept so that a new prefix click can dismiss it before opening
     * another.
     */
    private PhonePrefixDialog mPrefixDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        // The model gets this activity as its view; every cast of presentationModel in this class
        // depends on the concrete type created here.
        presentationModel = new EditPersonalInfoPresentationModel(this);
        mPictureSelectorManager = new PictureSelectorManager(this);
        // Crop results come back through onCropResult because this activity is registered as the
        // selector's listener.
        mPictureSelectorManager.setCallback(this);
        // Gives the manager a snackbar for the not-granted case, anchored on the root view and
        // using the profile-photo rationale text and the manager's own storage request code.
        mPictureSelectorManager.setMSnackBarNotGranted(
                PermissionUtils.Companion.getPermissionSnackBar(this, findViewById(R.id.edit_personal_info_root_view),
                        R.string.error_permission_rationale_upload_profile_photo,
                        PictureSelectorManager.Companion.getPERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE()));
    }

    @Override
    public void resumeActivity() {
        super.resumeActivity();
        // Registered on resume and unregistered in onPause, so the model handles bus events only
        // while this screen is in the foreground.
        presentationModel.registerBus();
    }

    @Override
    protected void onPause() {
        presentationModel.unregisterBus();
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_personal_info;
    }

    @Override
    public void onNetWorkChange(boolean isConnected) {
        //do nothing by default;
    }

    @Override
    protected void loadViews() {
        Button mVerifyPhone1Btn;
        Button mVerifyPhone2Btn;
        // setupViews runs first because mPhone1 and both prefix buttons are used further down; it
        // is protected so that a subclass can bind them differently.
        setupViews();
        mVerifyPhone1Btn = findViewById(R.id.verify_phone_1);
        mVerifyPhone2Btn = findViewById(R.id.verify_phone_2);
        mIdentificationEdt = findViewById(R.id.frm_identification_number);
        identificationTypes = buildSpinnerById(R.id.spinner_identification_type, null);
        identificationTypeContainer = findViewById(R.id.identification_container_input_layout);

        cityEditText = findViewById(R.id.frm_city);
        cityEditText.setLoadingIndicator((ProgressBar) findViewById(R.id.city_pgb));
        // Called after the spinner and city field are assigned, so model callbacks such as
        // fillIdentificationTypes and getCityEditText see real views.
        presentationModel.onBound();
        // Must run before the second text watcher is added, because it is what assigns mPhone2.
        initializeSecondPhone();
        mVerifyPhone1Btn.setOnClickListener(this);
        mVerifyPhone2Btn.setOnClickListener(this);
        mPhonePrefixBtn1.setOnClickListener(this);
        mPhonePrefixBtn2.setOnClickListener(this);

        View profileImage = findViewById(R.id.profile_image);
        // Some layouts may omit the photo and birthday views, so these listeners are attached only
        // when the view is found.
        if (profileImage != null) {
            profileImage.setOnClickListener(this);
        }

        View uploadBirthDateImage = findViewById(R.id.frm_birthday);
        if (uploadBirthDateImage != null) {
            uploadBirthDateImage.setOnClickListener(this);
        }

        initCitySuggestion();

        // Each watcher carries its own verify button id, so typing in one number un-verifies only
        // that phone.
        mPhone1.addTextChangedListener(new CustomTextWatcher(R.id.verify_phone_1));
        mPhone2.addTextChangedListener(new CustomTextWatcher(R.id.verify_phone_2));
    }

    protected void setupViews() {
        mPhone1 = findViewById(R.id.frm_phone_1);
        mIdentificationEdtContainer = findViewById(R.id.identification_edt_container);
        mPhonePrefixBtn1 = findViewById(R.id.prefix_button1);
        mPhonePrefixBtn2 = findViewById(R.id.prefix_button2);
    }

    @Override
    public void onBackPressed() {
        // Leaving through back records the personal-info KO KPI for this class before normal back
        // handling finishes the screen.
        PendingRedirectionHandler.INSTANCE.sendKpiForClass(getClass(), KpiType.REGISTER_FROM_TOKEN_AUTOLOGIN_PERSONALINFO_KO);
        super.onBackPressed();
    }

    private void initCitySuggestion() {
        // The adapter is kept only in this local variable; the next line's cast needs the model to
        // also be a SuggestionsPresentationModel.
        AutoCompleteAdapter cityAdapter = new AutoCompleteAdapter(this, SuggestOrigin.CITY_ON_PERSONAL_INFO, -1, cityEditText);
        cityAdapter.setPresentationModel((SuggestionsPresentationModel) presentationModel);
    }

    private void initializeSecondPhone() {
        mPhone2 = findViewById(R.id.frm_phone_2);
        addSecondPhone = findViewById(R.id.frm_add_phone_2);
        if (addSecondPhone != null) {
            addSecondPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the "add phone" row animates between that row and the second phone
                    // container, the same pair that setSecondPhoneVisible toggles.
                    Utils.revealAnimateViews(MainEditPersonalInfoActivity.this.findViewById(R.id.frm_add_phone_2),
                            MainEditPersonalInfoActivity.this.findViewById(R.id.frm_phone_2_container));
                }
            });
        }
    }

    @Override
    public DelayAutocompleteTextView getCityEditText() {
        return cityEditText;
    }

    @Override
    public void setCalendarImageVisibility(int visibilityStatus) {

    }

    @Override
    public void setIdentificationSpinnerVisibility(int status) {
        // The container may be absent, in which case the call does nothing.
        if (identificationTypeContainer != null) {
            identificationTypeContainer.setVisibility(status);
        }
    }

    @Override
    public void setIdentificationHint(String hint) {
        if (mIdentificationEdt != null) {
            mIdentificationEdtContainer.setHint(hint);
        }
    }

    @Override
    public void openCv() {
        // The CV screen is started and this one is finished, so back from the CV does not return
        // here.
        Intent cvIntent = getIntentForCv();
        activityStarterService.start(this, cvIntent);
        this.finish();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Every permission result goes to the picture manager; super is not called.
        mPictureSelectorManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private Intent getIntentForCv() {
        // The registration flag must be read from this activity's intent before withNewIntent
        // points the shared intentExtrasService at the new CV intent.
        boolean isInRegistration = isInRegistration();
        intentExtrasService.withNewIntent(this, CVActivity.class);
        intentExtrasService.setIsInRegistrationService(isInRegistration);
        return intentExtrasService.getIntentWithExtras();
    }

    private boolean isInRegistration() {
        // Loads the extras of the intent that launched this screen into the service so that
        // isInRegistrationService reflects them.
        intentExtrasService.setIntent(getIntent());
        intentExtrasService.loadIntent();
        return intentExtrasService.isInRegistrationService();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picture manager gets camera, gallery and crop results after the base class has seen
        // them.
        mPictureSelectorManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void setSecondPhoneVisible() {
        // The second phone container and the "add phone" row are always shown alternately: one
        // visible, the other hidden.
        setViewVisibility(R.id.frm_phone_2_container, true);
        setViewVisibility(R.id.frm_add_phone_2, false);
    }

    @Override
    public void setSecondPhoneInvisible() {
        setViewVisibility(R.id.frm_phone_2_container, false);
        setViewVisibility(R.id.frm_add_phone_2, true);
    }

    public void removeErrorMessages(View v) {
        // The null check guards against a call before setUpInstances has created the model.
        if (presentationModel != null) {
            presentationModel.removeErrorMessages();
        }
    }

    public void onClickShowDatePicker(View v) {
        if (presentationModel != null) {
            presentationModel.showDatePicker();
        }

    }

    public void onSavePersonalInfo(View view) {
        if (presentationModel != null) {
            presentationModel.onSavePersonalInfo();
        }
    }

    @Override
    public void setIdentificationTypes(ItemDictionary item) {
        trySetSpinnerPositionByItem(identificationTypes, item);
    }

    @Override
    public void fillIdentificationTypes(Collection<ItemDictionary> values) {
        loadedSpinnerValues(identificationTypes, values);
    }

    @Override
    protected void loadedSpinnerValues(Spinner spinner, Collection<ItemDictionary> values) {
        super.loadedSpinnerValues(spinner, values);
        // The model's NIN type id is used directly as the spinner position.
        spinner.setSelection(presentationModel.getNinTypeId());
        // Listening starts only now: the "loading" row and the base's setSelection(0) would report
        // code 0 over the candidate's loaded type.
        spinner.setOnItemSelectedListener(this);
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int selectedItemIndex, long id) {
        try {
            // Only the identification spinner is handled; selections from any other adapter view
            // are ignored.
            switch (parent.getId()) {
                case R.id.spinner_identification_type:
                    ItemDictionary identificationType = (ItemDictionary) parent.getItemAtPosition(selectedItemIndex);
                    presentationModel.onSelectedIdentificationTypes(identificationType, selectedItemIndex);
                    break;
            }

        } catch (Exception ex) {
            // A failed cast or a model error is logged and swallowed, so a bad selection never
            // crashes the screen.
            log.e(TAG, "onItemSelected", ex);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void onClick(View view) {
        if (view != null) {
            switch (view.getId()) {
                case R.id.profile_image:
                    if (presentationModel != null) {
                        // Opens the picture source chooser; the chosen image returns through
                        // onActivityResult and then onCropResult.
                        mPictureSelectorManager.openPictureResourceSelector();
                    }
                    break;
                case R.id.frm_birthday:
                    if (presentationModel != null) {
                        presentationModel.showDatePicker();
                    }
                    break;
                case R.id.verify_phone_1: {
                    // The typed text is stored on the candidate even when it is empty, but
                    // verification starts only for a non-empty number; the button id is passed so
                    // that onVerificationComplete can restyle the right button.
                    String phone1 = mPhone1.getText().toString();
                    ((MainEditPersonalInfoPresentationModel) presentationModel).candidate.phoneNumber1.phone = phone1;
                    if (!StringUtils.isEmpty(phone1)) {
                        FireBaseAuthManager.Companion.verifyNumber(((MainEditPersonalInfoPresentationModel) presentationModel).candidate.phoneNumber1, this, true, this, view.getId(), 1);
                    }
                    break;
                }
                case R.id.verify_phone_2: {
                    // Same as the first phone, but for phoneNumber2, with 2 as the last argument
                    // instead of 1.
                    String phone2 = mPhone2.getText().toString();
                    ((MainEditPersonalInfoPresentationModel) presentationModel).candidate.phoneNumber2.phone = phone2;
                    if (!StringUtils.isEmpty(phone2)) {
                        FireBaseAuthManager.Companion.verifyNumber(((MainEditPersonalInfoPresentationModel) presentationModel).candidate.phoneNumber2, this, true, this, view.getId(), 2);
                    }
                    break;
                }
                case R.id.prefix_button1:
                case R.id.prefix_button2:
                    //remove dialog if it already exists
                    if (mPrefixDialog != null) {
                        mPrefixDialog.dismiss();
                    }
                    mPrefixDialog = PhonePrefixDialog.Companion.newInstance();
                    mPrefixDialog.show(getSupportFragmentManager(), "prefix_dialog", view.getId());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onCropResult(@NotNull Intent newIntent) {
        // The crop result is passed to the model as a successful activity result with request code
        // 0.
        presentationModel.onActivityResult(0, Activity.RESULT_OK, newIntent);
    }

    @Override
    public void onVerificationComplete(@Nullable Integer viewId, boolean isSuccess) {
        // A failed check or a null id leaves the button and the candidate flag unchanged.
        if (viewId != null && isSuccess) {
            setPhoneVerificationBtn(viewId, true);
        }
    }

    @Override
    public void setPhoneVerificationBtn(int viewId, boolean isVerified) {
        // The button style and the candidate flag are updated separately, so the flag is still set
        // when the button is not found. For example, success on phone 1 leaves the button empty,
        // disabled and green, with phoneNumber1.verified set to true; the next keystroke restores
        // the "verify" text, enables the button, turns it blue and sets the flag to false.
        Button btn = findViewById(viewId);
        if (isVerified) {
            if (btn != null) {
                btn.setText("");
                btn.setEnabled(false);
                btn.setBackgroundResource(R.drawable.background_green_verify_phone_number);
            }
        } else {
            if (btn != null) {
                btn.setText(getString(R.string.verify));
                btn.setEnabled(true);
                btn.setBackgroundResource(R.drawable.background_blue_right_rounded);
            }
        }

        Candidate candidate = ((MainEditPersonalInfoPresentationModel) presentationModel).candidate;
        if (candidate != null) {
            switch (viewId) {
                case R.id.verify_phone_1:
                    candidate.phoneNumber1.verified = isVerified;
                    break;
                case R.id.verify_phone_2:
                    candidate.phoneNumber2.verified = isVerified;
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setPhoneVerificationBtnVisible(boolean isVisible, int index) {
        // Index is 0 for the first phone and 1 for the second, while verifyNumber receives 1 and
        // 2; any other index does nothing.
        if (index == 0) {
            findViewById(R.id.verify_phone_1).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            // A square background is used while the verify button sits beside the field, and a
            // left-square background when the field stands alone.
            mPhone1.setBackgroundResource(isVisible
                    ? (R.drawable.input_background_square)
                    : (R.drawable.input_background_left_square));
            // Padding is set after the background because setting a background can replace the
            // view's padding with the drawable's; the dimension is truncated to whole pixels, with
            // 0 at top and bottom.
            int padding = (int) getResources().getDimension(R.dimen.main_padding);
            mPhone1.setPadding(padding, 0, padding, 0);
        } else if (index == 1) {
            findViewById(R.id.verify_phone_2).setVisibility(isVisible ? View.VISIBLE : View.GONE);
            mPhone2.setBackgroundResource(isVisible
                    ? (R.drawable.input_background_square)
                    : (R.drawable.input_background_left_square));
            int padding = (int) getResources().getDimension(R.dimen.main_padding);
            mPhone2.setPadding(padding, 0, padding, 0);
        }
    }

    @Override
    public void onPrefixSelected(@Nullable String prefix, @Nullable String countryCode, int callerViewId) {
        // A new prefix changes the full number, so that phone's verification is reset; the model
        // receives the country code with index 0 or 1.
        switch (callerViewId) {
            case R.id.prefix_button1:
                mPhonePrefixBtn1.setText(prefix);
                presentationModel.onPhonePrefixSelected(countryCode, 0);
                setPhoneVerificationBtn(R.id.verify_phone_1, false);
                break;
            case R.id.prefix_button2:
                mPhonePrefixBtn2.setText(prefix);
                presentationModel.onPhonePrefixSelected(countryCode, 1);
                setPhoneVerificationBtn(R.id.verify_phone_2, false);
                break;
            default:
                break;
        }
    }

    @Override
    public void setPhonePrefixButtons(String countryCode1, String countryCode2) {
        // An empty code falls back to the prefix placeholder: with countryCode1 empty and
        // countryCode2 "+1", button 1 shows the placeholder and button 2 shows "+1".
        String s1 = StringUtils.isEmpty(countryCode1) ? getString(R.string.prefix) : countryCode1;
        String s2 = StringUtils.isEmpty(countryCode2) ? getString(R.string.prefix) : countryCode2;
        mPhonePrefixBtn1.setText(s1);
        mPhonePrefixBtn2.setText(s2);
    }

    /**
     * One watcher is bound to each phone field, and each holds that phone's verify button id.
     */
    private class CustomTextWatcher implements TextWatcher {
        private int mViewId;

        public CustomTextWatcher(int viewId) {
            mViewId = viewId;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            // Any change, including one made programmatically through setText, marks the number as
            // unverified.
            setPhoneVerificationBtn(mViewId, false);
        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    }
}
