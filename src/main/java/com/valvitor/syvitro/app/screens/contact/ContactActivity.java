/*
 * Runs the contact form screen. It reads the launch extras to choose between a subject-dropdown
 * mode and a claim-company mode, collects the email and message, and hands validation and sending
 * to ContactPresenter. A send first goes through validateData. If the policy flag is still false,
 * the send detours through ConditionsActivity, whose OK result sets both consent flags and
 * re-enters sendMessage. The presenter answers through the MVP.View callbacks, which show field
 * errors, the loading dialog and the final result, and re-enable the send button that sendMessage
 * disabled.
 */
package com.valvitor.syvitro.app.screens.contact;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.activities.ConditionsActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.customViews.containerInputLayout.ContainerInputLayout;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.utils.Globals;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.data.entities.request.parameters.ContactFormRequestData;

import org.jetbrains.annotations.NotNull;

public class ContactActivity extends BaseActivity implements MVP.View, View.OnClickListener, DropDownDialog.OnItemSelectedListener {

    /**
     * Intent extra keys read in onCreate and checkFromClaimCompanyMode; callers must use these
     * exact strings.
     */
    public static final String PARAM_CLAIM_COMPANY = "claim_company";
    public static final String PARAM_CLAIM_COMPANY_NAME = "claim_company_name";
    public static final String PARAM_CLAIM_COMPANY_MASTER_ID = "claim_master_id";
    public static final String PARAM_RATING_STARS = "param1";


    /**
     * Stays 0 unless the screen was launched with PARAM_RATING_STARS and without
     * PARAM_CLAIM_COMPANY; it is sent with every request and picks the initial subject option.
     */
    private int mRatingStars;
    /**
     * Switches both validation (no subject check) and the request shape built in getRequestData.
     */
    private boolean fromClaimCompany;
    /**
     * Null until the dropdown reports a selection; getRequestData dereferences it outside claim
     * mode, relying on validateData having rejected a null subject first.
     */
    private ItemDictionary mSubjectSelected;

    private TextView mClaimCompanyTev;
    private Button mSendButton;

    private LinearLayout mCauseContainer;
    private EditText mEmailEdt;
    private ContainerInputLayout mEmailContainer;

    private EditText mMessageEdt;

    private DropDownDialog mSubjectSpin;

    private ContactPresenter mPresenter;

    private CustomDialogService mDialogService;
    private FormValidatorService mFormValidatorService;

    /**
     * Only filled when the user is logged in and a stored email exists; sendMessage uses it when
     * the email field is not visible.
     */
    private String mEmail;

    private String mCompanyName;
    private String mMasterId;

    /**
     * Both start false; onActivityResult copies them from the conditions screen, and sendMessage
     * forces the policy flag true when the email field is hidden.
     */
    private Boolean acceptPolicyGDPR=false;
    private Boolean acceptInfoGDPR=false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The claim extra takes precedence: if it is present, even with value false, the rating
        // extra is never read and mRatingStars stays 0.
        if (getIntent().hasExtra(PARAM_CLAIM_COMPANY)) {
            fromClaimCompany = getIntent().getBooleanExtra(PARAM_CLAIM_COMPANY, false);
        }
        else if (getIntent().hasExtra(PARAM_RATING_STARS)) {
            mRatingStars = getIntent().getIntExtra(PARAM_RATING_STARS, 0);
        }
        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar_element);
        // The presenter must exist before any view callback or send, since onViewCreated binds
        // this view and builds the interactor.
        mPresenter = new ContactPresenter();
        mPresenter.onViewCreated(this);

        mFormValidatorService = new FormValidatorService();
        mFormValidatorService.setBaseActivity(this);

        mDialogService = new CustomDialogService(this);

        setupToolBar(mToolBar, getString(R.string.contact_with_syvitro), R.drawable.ic_ico_toolbar_back, false);

        // initViews must run before checkFromClaimCompanyMode, which uses the dropdown, cause
        // container and claim label looked up there.
        initViews();

        checkFromClaimCompanyMode();
    }

    @Override
    protected void onDestroy() {
        // Detaching the view first means a network result arriving after destruction is dropped by
        // the presenter's null checks instead of touching this activity.
        mPresenter.onDestroy();
        super.onDestroy();
    }

    private void initViews() {
        mCauseContainer = (LinearLayout)findViewById(R.id.cause_container);
        mClaimCompanyTev = (TextView)findViewById(R.id.claim_company_tev);
        mEmailEdt = (EditText)findViewById(R.id.contact_email);
        mEmailContainer = (ContainerInputLayout)findViewById(R.id.contact_email_container);
        mMessageEdt = (EditText)findViewById(R.id.contact_message);
        mSubjectSpin = (DropDownDialog)findViewById(R.id.contact_spinner_subject);

        mSendButton = (Button)findViewById(R.id.contact_send_btn);
        if(mSendButton != null) {
            mSendButton.setOnClickListener(this);
        }
        // Runs after the email views are looked up, because it writes into them.
        populateEmailIfExists();

        prepareLegalCheckBoxLinkAppearance();

    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_search_job;
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }

    private void populateEmailIfExists() {
        if(LoginService.isLogged()) {
            mEmail = App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL");
            if(mEmail != null && !mEmail.isEmpty()) {
                mEmailEdt.setText(mEmail);
                // Hiding the container leaves the stored email in the edit text without letting
                // the user change it.
                mEmailContainer.setVisibility(View.GONE);
            }
        }
    }


    private void checkFromClaimCompanyMode() {
        if(!fromClaimCompany) {
            // A positive rating passes 4 as the initial option to loadDictionary and any other
            // rating passes 0; for example, 3 stars gives 4.
            int optionSelected = mRatingStars > 0? 4 : 0;
            mSubjectSpin.setItemMaxLines(2);
            mSubjectSpin.setOnItemSelectedListener(this);
            mSubjectSpin.loadDictionary(Dictionary.SubjectMobileContact, optionSelected);
        } else {
            // Claim mode hides the subject section and instead shows the claim_company string
            // followed by the company name, so no subject selection is ever made.
            mCauseContainer.setVisibility(View.GONE);
            mMasterId = getIntent().getStringExtra(PARAM_CLAIM_COMPANY_MASTER_ID);
            mCompanyName = getIntent().getStringExtra(PARAM_CLAIM_COMPANY_NAME);
            String textToShow = getString(R.string.claim_company) + " " + mCompanyName;
            mClaimCompanyTev.setText(textToShow);
            mClaimCompanyTev.setVisibility(View.VISIBLE);
        }
    }

    private void prepareLegalCheckBoxLinkAppearance() {
    }


    private ContactFormRequestData getRequestData(String email, String message) {
        int portalId = App.settingsService.getPortalId();
        int appId = 12;
        int osId = Build.VERSION.SDK_INT;
        int appVersion = 235;
        String candidateId = App.settingsService.getCandidateId();
        // Empty or missing ids fall back to "0", and a missing contact name falls back to "", so
        // the request never carries null for these fields.
        candidateId = (candidateId == null || candidateId.isEmpty()? "0" : candidateId);

        String name = App.settingsService.getStoredParamString("com.valvitor.syvitro.SETTING_USER_CONTACT_NAME");
        name = (name == null || name.isEmpty()? "" : name);


        ContactFormRequestData result;

        // Claim requests use a fixed subject code 999 labelled with the claim_company string and
        // add the company name and master id. Other requests build the subject from the dropdown
        // selection and use the shorter constructor.
        if (fromClaimCompany) {
            ContactFormRequestData.ContactSubject subject = new ContactFormRequestData.ContactSubject(999, getString(R.string.claim_company));
            result = new ContactFormRequestData(portalId, appId, osId, appVersion, email, name, message, candidateId, subject, mRatingStars, mCompanyName, mMasterId, acceptPolicyGDPR, acceptInfoGDPR);
        } else {
            ContactFormRequestData.ContactSubject subject = new ContactFormRequestData.ContactSubject(mSubjectSelected.getCode(), mSubjectSelected.toString());
            result = new ContactFormRequestData(portalId, appId, osId, appVersion, email, name, message, candidateId, subject, mRatingStars, acceptPolicyGDPR, acceptInfoGDPR);

        }

        return result;
    }


    @Override
    public void onClick(View v) {
        // The send button is the only view registered with this listener, so every click means
        // send.
        sendMessage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code matches the one used in gotToConditionsActivity. A cancelled result
        // leaves the GDPR flags unchanged and sends nothing.
        if(requestCode == Globals.RESULT_CONDITIONS_REQUEST_CODE && resultCode == RESULT_OK) {
            User resultUser = User.fromIntent(data);
            acceptPolicyGDPR = resultUser.acceptPolicyGDPR;
            acceptInfoGDPR = resultUser.acceptInfoGDPR;
            // Re-entering sendMessage reruns validation on the current field contents; with the
            // policy flag now set, the request goes straight to the server.
            sendMessage();
        }
    }

    private void sendMessage() {
        // Clears earlier field errors so that only failures from this attempt are shown.
        mFormValidatorService.removeErrors();

        String email;

        // When the email field is not visible, the stored email is used and the policy flag is set
        // to true, so a valid form skips the conditions screen.
        if (mEmailEdt.getVisibility() == View.VISIBLE) {
            email = mEmailEdt.getText().toString();
        }
        else {
            acceptPolicyGDPR = true;
            email = mEmail;
        }

        String message = mMessageEdt.getText().toString();

        if (mPresenter.validateData(email, mSubjectSelected, message, fromClaimCompany)) {
            // Without policy consent, sending is deferred until ConditionsActivity returns; the
            // current consent flags are passed along with the email.
            if(!acceptPolicyGDPR){
                gotToConditionsActivity(email);
            }else {
                // Disabled to block duplicate sends until onRequestSuccess or onRequestFailure
                // re-enables it.
                mSendButton.setEnabled(false);
                ContactFormRequestData requestData = getRequestData(email, message);
                mPresenter.requestToServer(ContactActivity.this, requestData);
            }
        }
    }

    private void gotToConditionsActivity(String email) {
        Intent intent = new Intent(ContactActivity.this, ConditionsActivity.class);
        User myUser = new User("", email, "", "",acceptInfoGDPR,acceptPolicyGDPR);
        intent = myUser.toIntent(intent);
        startActivityForResult(intent, Globals.RESULT_CONDITIONS_REQUEST_CODE);

    }

    @Override
    public void onDropDownItemSelected(@NotNull DropDownDialog view, @NotNull KeyValuePair<String> item, int position) {
        // Replaces any earlier choice; validateData treats a null selection or one with code 0 as
        // no subject.
        mSubjectSelected = new ItemDictionary(item.getKey(), item.getValue());
    }

    @Override
    public void onRequestSuccess() {
        // The success dialog's button closes all dialogs and finishes the screen; the failure path
        // keeps the screen open for another attempt.
        mSendButton.setEnabled(true);
        mDialogService.showInformationDialog(getString(R.string.contact_result_ok_message), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialogService.dismissAllDialogs();
                ContactActivity.this.finish();
            }
        }, false);
    }

    @Override
    public void onRequestFailure() {
        mSendButton.setEnabled(true);
        mDialogService.showErrorDialog(getString(R.string.contact_result_fail_message));
    }

    @Override
    public void noValidEmail() {
        // Each validation callback marks its own container, so several errors can show at once
        // after one send.
        mFormValidatorService.setContainerInputLayoutError(R.id.contact_email_container, getString(R.string.error_input_empty_or_incorrect_email));
    }

    @Override
    public void noValidSubject() {
        mFormValidatorService.setContainerInputLayoutError(R.id.contact_dropdown_container, getString(R.string.contact_spinner_subject_error));
    }

    @Override
    public void noValidMessage() {
        mFormValidatorService.setContainerInputLayoutError(R.id.contact_message_cointainer, getString(R.string.message_void_error));
    }

    @Override
    public void showLoadingDialog() {
        // Null-checked because these callbacks can arrive from the presenter at any time.
        if(mDialogService != null) {
            mDialogService.showLoadingDialog();
        }
    }

    @Override
    public void dismissLoadingDialog() {
        if(mDialogService != null) {
            mDialogService.dismissLoadingDialog();
        }
    }
}
