/*
 * Collects the current, new and repeated passwords in masked fields and drives a two-stage change.
 * A modify click rejects an empty current or new password locally, shows a loading dialog and asks
 * User.tryPasswordValidOrError to check the new password, with this activity as the Retrofit
 * callback. On success of that check, the activity compares new and repeat and passes both
 * passwords to the presenter. The final outcome arrives through onPasswordModified. If the check
 * fails, a 400 body is shown on the new-password field and any other error opens a generic error
 * dialog.
 */
package com.valvitor.syvitro.app.screens.settingsPasswordEdition;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.data.entities.User;
import com.valvitor.syvitro.domain.RestClient;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * The Callback<String> methods receive only the result of the password check started in
 * validatePassword, not the final change request.
 */
public class SettingsEditPasswordActivity extends BaseActivity implements MVP.View, Callback<String> {

    /**
     * ************************************************
     * #region CONSTANTS
     * **************************************************
     */

    private static final String STATE_CURRENT_PASSWORD_PARAM = "current_password";
    private static final String STATE_NEW_PASSWORD_PARAM = "new_password";
    /**
     * These are the bundle keys under which onSaveInstanceState keeps the three entries and
     * populateData reads them back.
     */
    private static final String STATE_REPEAT_PASSWORD_PARAM = "repeat_password";

    /**
     * ************************************************
     * #endregion CONSTANTS
     * **************************************************
     */


    /**
     * ************************************************
     * #region FIELDS
     * **************************************************
     */

    private EditText mCurrentPasswordEdt;
    private EditText mNewPasswordEdt;
    private EditText mRepeatNewPasswordEdt;

    private FormValidatorService mFormValidatorService;
    /**
     * Created in initVars; the presenter itself creates and binds the interactor when
     * onViewCreated runs.
     */
    private SettingsEditPasswordPresenter mPresenter;

    /**
     * ************************************************
     * #endregion FIELDS
     * **************************************************
     */


    @Override
    public void onNetWorkChange(boolean hasNetWork) {
    }

    /**
     * ************************************************
     * #region PROTECTED METHODS
     * **************************************************
     */

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar);
        setupToolBar(mToolBar, getString(R.string.modify_my_password), R.drawable.ic_ico_toolbar_back, false);

        initVars();
        // initViews must run before populateData, because populateData writes into the fields that
        // initViews looks up.
        initViews();
        populateData(savedInstanceState);
    }

    private void populateData(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Each field is restored exactly as typed, including the current password.
            mCurrentPasswordEdt.setText(savedInstanceState.getString(STATE_CURRENT_PASSWORD_PARAM));
            mNewPasswordEdt.setText(savedInstanceState.getString(STATE_NEW_PASSWORD_PARAM));
            mRepeatNewPasswordEdt.setText(savedInstanceState.getString(STATE_REPEAT_PASSWORD_PARAM));
        }
    }

    /**
     * ************************************************
     * #endregion PROTECTED METHODS
     * **************************************************
     */

    /**
     * ************************************************
     * #region PRIVATE METHODS
     * **************************************************
     */

    private void initVars() {
        mPresenter = new SettingsEditPasswordPresenter();
        mPresenter.onViewCreated(this);

        mFormValidatorService = new FormValidatorService();
        mFormValidatorService.setBaseActivity(this);
    }

    private void initViews() {
        mCurrentPasswordEdt = (EditText) findViewById(R.id.current_pasword_edt);
        // The field keeps the default typeface, and PasswordTransformationMethod shows its
        // characters masked; the same setup is repeated for the other two fields.
        mCurrentPasswordEdt.setTypeface(Typeface.DEFAULT);
        mCurrentPasswordEdt.setTransformationMethod(new PasswordTransformationMethod());

        mNewPasswordEdt = (EditText) findViewById(R.id.new_password_edt);
        mNewPasswordEdt.setTypeface(Typeface.DEFAULT);
        mNewPasswordEdt.setTransformationMethod(new PasswordTransformationMethod());

        mRepeatNewPasswordEdt = (EditText) findViewById(R.id.new_password_repeat_edt);
        mRepeatNewPasswordEdt.setTypeface(Typeface.DEFAULT);
        mRepeatNewPasswordEdt.setTransformationMethod(new PasswordTransformationMethod());
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // All three entries are written as plain strings, so a recreated screen gets back exactly
        // what was typed.
        outState.putString(STATE_CURRENT_PASSWORD_PARAM, mCurrentPasswordEdt.getText().toString());
        outState.putString(STATE_NEW_PASSWORD_PARAM, mNewPasswordEdt.getText().toString());
        outState.putString(STATE_REPEAT_PASSWORD_PARAM, mRepeatNewPasswordEdt.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * ************************************************
     * #endregion PRIVATE METHODS
     * **************************************************
     */

    /**
     * ************************************************
     * #region EVENTS
     * **************************************************
     */

    public void onButtonModifyClick(View v) {
        // Errors from the previous attempt are cleared, and the hasErrors check in success relies
        // on this reset.
        mFormValidatorService.removeErrors();
        // Only modify_password_btn is handled; any other view id does nothing.
        switch (v.getId()) {
            case R.id.modify_password_btn:
                validatePassword();
                break;
        }
    }

    private void validatePassword() {
        // The current password is only checked for emptiness here; whether it is correct is left
        // to the server request.
        if (mCurrentPasswordEdt.getText().toString().isEmpty()) {
            mFormValidatorService.setTextInputLayoutError(R.id.til_current_pass, getString(R.string.error_input_empty_password));
            return;
        }

        String newPass = mNewPasswordEdt.getText().toString();
        // The repeat field is not checked here; it is compared only after the new password passes
        // the check in success.
        if (newPass.isEmpty()) {
            mFormValidatorService.setTextInputLayoutError(R.id.til_new_pass, getString(R.string.error_input_empty_password));
            return;
        }
        // The loading dialog comes from the base activity and is dismissed by failure, the
        // mismatch branch or onPasswordModified.
        customDialogService.showLoadingDialog();
        // The check's result arrives asynchronously in success or failure below.
        User.tryPasswordValidOrError(newPass, this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings_edit_password;
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_settings;
    }

    @Override
    public void onPasswordModified(boolean success, int errorMessageRes) {
        // On success, RESULT_OK lets the caller see that the password changed before this screen
        // closes.
        customDialogService.dismissAllDialogs();
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else{
            // The server error is shown on the current-password field as well as in a snackbar.
            mFormValidatorService.setTextInputLayoutError(R.id.til_current_pass, getString(errorMessageRes));
            showSnackBarMessage(findViewById(R.id.root_view), getString(errorMessageRes));
        }

    }

    @Override
    public void onPasswordValidationFailed(int viewId) {

    }

    /**
     * ************************************************
     * #endregion EVENTS
     * **************************************************
     */

    /**********************************************
     * #region RETROFIT CALLBACK
     ***********************************************/

    @Override
    public void success(String s, Response response) {
        // The request continues only if no field error has been set since the click cleared them.
        if (!mFormValidatorService.hasErrors()) {
            //password ok
            if (mNewPasswordEdt.getText().toString().equals(mRepeatNewPasswordEdt.getText().toString())) {
                //send changes
                if(mPresenter != null){
                    String currentPassword = mCurrentPasswordEdt.getText().toString();
                    String newPassword = mNewPasswordEdt.getText().toString();
                    // Plain typed values are passed; the presenter hashes them before anything is
                    // sent.
                    mPresenter.modifyPassword(RestClient.getInstance(this),currentPassword,newPassword,R.id.new_password_edt);
                }
            } else {
                // If the entries differ, for example "abc1" against "abc2", the dialog is
                // dismissed and the mismatch error goes on the repeat field without contacting the
                // server.
                customDialogService.dismissLoadingDialog();
                mFormValidatorService.setTextInputLayoutError(R.id.til_repeat_pass, getString(R.string.password_doesnt_match));
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        customDialogService.dismissLoadingDialog();
        // A 400 response puts its body text on the new-password field. Any other failure,
        // including one with no response at all, shows a generic error dialog.
        if (error.getResponse() != null && error.getResponse().getStatus() == 400) {
            mFormValidatorService.setTextInputLayoutError(R.id.til_new_pass, error.getBody().toString());
        } else {
            customDialogService.showErrorDialog(App.getContext().getString(R.string.an_unexpected_error_occurred));
        }
    }

    /**********************************************
     * #endregion RETROFIT CALLBACK
     ***********************************************/



}
