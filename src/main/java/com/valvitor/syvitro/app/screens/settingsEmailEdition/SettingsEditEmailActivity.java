/*
 * Shows the stored login email and lets the user type and confirm a new one. A modify click clears
 * old field errors and checks that both entries match. It then shows a loading dialog and hands
 * the new email to the presenter, which checks its format before the interactor sends it. The
 * result returns through onEmailValidationFailed or onEmailModified, and both dismiss the dialog.
 * On success the new email is stored, RESULT_OK is set and the screen closes. Typed text survives
 * recreation through the instance-state bundle.
 */
package com.valvitor.syvitro.app.screens.settingsEmailEdition;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.domain.RestClient;

public class SettingsEditEmailActivity extends BaseActivity implements MVP.View {

      /**
         * ************************************************
         * #region CONSTANS
         **************************************************
         */



    private static final String STATE_NEW_MAIL_PARAM = "new_email";
    /**
     * These are the bundle keys under which onSaveInstanceState keeps the two entries and
     * populateData reads them back.
     */
    private static final String STATE_REPEAT_MAIL_PARAM = "repeat_email";

    /**
     * ************************************************
     * #endregion CONSTANS
     **************************************************
     */


    /**
     * ************************************************
     * #region FIELDS
     **************************************************
     */

    private TextView mCurrentEmailTev;
    private EditText mNewEmailEdt;
    private EditText mRepeatNewEmailEdt;

    private FormValidatorService mFormValidatorService;
    private CustomDialogService mDialogService;

    /**
     * Created in initVars; onDestroy detaches this view from it, so a response arriving after
     * destruction is not passed on.
     */
    private SettingsEditEmailPresenter mPresenter;

    /**
     * ************************************************
     * #endregion FIELDS
     **************************************************
     */


    /**
     * ************************************************
     * #region PUBLIC METHODS
     **************************************************
     */

    @Override
    public void onNetWorkChange(boolean hasNetWork) {
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_settings;
    }

    /**
     * ************************************************
     * #endregion PUBLIC METHODS
     **************************************************
     */

    /**
     * ************************************************
     * #region PROTECTED METHODS
     **************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setupToolBar(mToolBar, getString(R.string.modify_email), R.drawable.ic_ico_toolbar_back, false);

        // initViews must run before populateData, because populateData writes into the view fields
        // that initViews looks up.
        initVars();
        initViews();
        populateData(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mPresenter != null) mPresenter.onDestroy();
    }

    /**
     * ************************************************
     * #endregion PROTECTED METHODS
     **************************************************
     */

    /**
     * ************************************************
     * #region PRIVATE METHODS
     **************************************************
     */

    private void initVars() {
        // onViewCreated also creates and binds the interactor, so the presenter can send requests
        // straight away.
        mPresenter = new SettingsEditEmailPresenter();
        mPresenter.onViewCreated(this);

        mDialogService = new CustomDialogService(this);
        mFormValidatorService = new FormValidatorService();
        mFormValidatorService.setBaseActivity(this);
    }

    private void initViews() {
        mCurrentEmailTev = (TextView) findViewById(R.id.current_email);
        mNewEmailEdt = (EditText) findViewById(R.id.new_email_edt);
        mRepeatNewEmailEdt = (EditText) findViewById(R.id.repeat_new_email);
    }

    private void populateData(Bundle savedInstanceState) {
        // Reads the same setting key that onEmailModified writes after a successful change.
        String email = App.settingsService.getStoredParamString("com.readarbor.syvitro.SETTING_LOGIN_EMAIL");
        SpannableString spannableString = new SpannableString(email);
        // The span from 0 to length bolds every character; with EXCLUSIVE_EXCLUSIVE, text inserted
        // at either edge is not bolded.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD),0,email.length(),Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mCurrentEmailTev.setText(spannableString);

        // Only on recreation; on first launch the two fields keep their layout defaults.
        if(savedInstanceState != null){
            mNewEmailEdt.setText(savedInstanceState.getString(STATE_NEW_MAIL_PARAM));
            mRepeatNewEmailEdt.setText(savedInstanceState.getString(STATE_REPEAT_MAIL_PARAM));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putString(STATE_NEW_MAIL_PARAM,mNewEmailEdt.getText().toString());
        outState.putString(STATE_REPEAT_MAIL_PARAM, mRepeatNewEmailEdt.getText().toString());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_edit_email;
    }

    /**
     * ************************************************
     * #endregion PRIVATE METHODS
     **************************************************
     */

    /**
     * ************************************************
     * #region EVENTS
     **************************************************
     */

    public void onButtonModifyClick(View v) {
        // Errors from the previous attempt are cleared first, so only errors from this attempt
        // show.
        mFormValidatorService.removeErrors();
        // Only modify_email_btn is handled; any other view id does nothing.
        switch (v.getId()){
            case R.id.modify_email_btn:
                validateEmail();
                break;
        }
    }


    private void validateEmail() {

        if(mNewEmailEdt.getText().toString().equals(mRepeatNewEmailEdt.getText().toString())){
            if(mPresenter != null){
                // The loading dialog goes up before the presenter call; the validation-failure and
                // response paths both dismiss it.
                mDialogService.showLoadingDialog();
                String newEmail = mNewEmailEdt.getText().toString();
                // R.id.new_email_til is passed so a format failure marks the new-email field's
                // layout rather than the repeat field.
                mPresenter.modifyEmail(RestClient.getInstance(this),newEmail,R.id.new_email_til);
            }
        }
        else{
            mFormValidatorService.setTextInputLayoutError(R.id.repeat_new_email_til,getString(R.string.emails_doesnt_match));
        }

    }

    @Override
    public void onEmailValidationFailed(int viewId) {
        mDialogService.dismissAllDialogs();
        mFormValidatorService.setTextInputLayoutError(viewId,getString(R.string.error_input_empty_or_incorrect_email));
    }

    @Override
    public void onEmailModified(boolean success, int errorMessage, String newEmail) {
        mDialogService.dismissAllDialogs();
        // On failure, the resource id produced by ErrorCodes.Email is shown as a snackbar on the
        // root view.
        if(success){
            // Persisting under the key populateData reads makes the next opening of this screen
            // show the new address.
            App.settingsService.storeParam("com.readarbor.syvitro.SETTING_LOGIN_EMAIL", newEmail);
            mCurrentEmailTev.setText(newEmail);
            // RESULT_OK tells the caller the email changed.
            setResult(RESULT_OK);
            finish();
        }
        else showSnackBarMessage(findViewById(R.id.root_view), getString(errorMessage));
    }

    /**
     * ************************************************
     * #endregion EVENTS
     **************************************************
     */

}
