/*
 * Login screen with email and password fields backed by a LoginPresentationModel. onCreate tells
 * the model from the intent whether to return after a good login. onResume closes the screen if a
 * session exists and otherwise fills the email field from the model's stored email. onPause saves
 * a non-empty email back to the model. The login button passes both fields to tryLogin, and layout
 * click handlers open the password recovery dialog, the registration screen, or clear the error
 * message.
 */
package com.valvitor.syvitro.app.activities;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.presentationmodels.ILoginPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.LoginPresentationModel;
import com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordDialog;

/**
 * A Login screen that offers login via email/password.
 */
public class LoginActivity extends BaseActivity<ILoginPresentationModel> implements ILoginActivity {

    /**
     * Both fields are bound in loadViews and read in onResume, onPause and the click handlers.
     */
    private EditText email;
    private EditText password;



    @Override
    public void onNetWorkChange(boolean isConnected) {
        // Nothing
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads from the intent whether a successful login should return to the caller.
        presentationModel.setShouldReturnOnLoginCorrectly(this.getIntent());
    }

    @Override
    protected void loadViews(){
        super.loadViews();
        this.email = (EditText) findViewById(R.id.frm_email);
        this.password = (EditText) findViewById(R.id.frm_password);
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        this.presentationModel = new LoginPresentationModel(this);
    }



    public void openWebsitePasswordRecoveryPage(View view){
        RememberPasswordDialog dialog = new RememberPasswordDialog(this);
        dialog.show();
    }

    @Override
    protected void onResume()
    {
        // An existing session ends the screen; the rest of onResume still runs, so the email field
        // is filled anyway.
        if(LoginService.Companion.isLogged()){
            finish();
        }
        super.onResume();
        this.email.setText(this.presentationModel.getStorageEmail());
    }

    @Override
    protected void onPause(){
        // Saved before super.onPause so the typed email is in the model the next time onResume
        // refills the field.
        this.storageEmail();
        super.onPause();
    }

    private void storageEmail(){
        Editable emailEditableContainer = this.email.getText();
        // An empty field is not saved, so clearing it does not wipe a stored email.
        if(emailEditableContainer != null && emailEditableContainer.length() > 0){
            this.presentationModel.setEmail(emailEditableContainer.toString());
        }

    }

    @Override
    public int getMenuItemSelected(){
        return R.id.menu_item_login;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void resumeActivity(){
        super.resumeActivity();
    }

    @Override
    public void goToRegisterCandidate(View view){
        startRegisterActivity();
    }

    public void onClickLoginButton(View v){
        // Exceptions from tryLogin are logged rather than thrown, so the click handler cannot
        // crash the activity.
        try{
            presentationModel.tryLogin(this.email.getText().toString(), this.password.getText().toString());
        }catch (Exception ex){
            log.e(this.getClass().getSimpleName(), "onClickLoginButton", ex);
        }
    }

    public void removeErrorMessage(View view){
        if(this.presentationModel != null){
            presentationModel.removeErrorMessage();
        }
    }
}
