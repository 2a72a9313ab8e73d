/*
 * Login screen that offers Google sign-in or continuing with an email address, driven by a
 * GoogleWithLoginPresentationModel. loadViews wires the sign-in button to createSignInIntent and
 * the continue button to continueWithMail with the trimmed email. The sign-in result returns
 * through onActivityResult and is handed to the model's SignInResult. goToRegisterWithMail opens
 * RegisterBoxActivity with the email and identity token as extras and closes this screen. onResume
 * closes it if a session exists.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.presentationmodels.GoogleWithLoginPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IGoogleLoginPresentationModel;
import com.valvitor.syvitro.app.screens.rememberPassword.RememberPasswordDialog;

/**
 * A Login screen that offers login via Google or email.
 */
public class LoginWithGoogleActivity extends BaseActivity<IGoogleLoginPresentationModel> {

    private EditText email;

    private Button signInButton;
    private Button continueButton;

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
        this.email = findViewById(R.id.frm_email);
        signInButton = findViewById(R.id.sign_in_button);
        continueButton = findViewById(R.id.btn_register);

        // The buttons are wired here, after the views are found; the email field starts empty each
        // time the views load.
        signInButton.setOnClickListener(view -> {
            presentationModel.createSignInIntent();
        });

        continueButton.setOnClickListener(view -> {
            // The email is trimmed, so leading or trailing spaces never reach the model.
            presentationModel.continueWithMail(this.email.getText().toString().trim());
        });

        email.setText("");
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        this.presentationModel = new GoogleWithLoginPresentationModel(this);
    }



    public void openWebsitePasswordRecoveryPage(View view){
        RememberPasswordDialog dialog = new RememberPasswordDialog(this);
        dialog.show();
    }

    @Override
    protected void onResume()
    {
        // An existing session ends the screen before the rest of onResume runs.
        if(LoginService.Companion.isLogged()){
            finish();
        }
        super.onResume();
    }

    @Override
    public int getMenuItemSelected(){
        return R.id.menu_item_login;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_with_google;
    }

    @Override
    public void resumeActivity(){
        super.resumeActivity();
    }

    public void removeErrorMessage(View view){
        if(this.presentationModel != null){
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed to the model along with its request code.
        presentationModel.SignInResult(requestCode, resultCode, data);
    }

    /**
     * The mail goes in the "Login_mail" extra and the token in "idpToken"; this screen finishes
     * after the registration screen starts.
     */
    public void goToRegisterWithMail(String mail, String idpToken) {
        Intent intent = new Intent(this, RegisterBoxActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Login_mail", mail);
        intent.putExtra("idpToken", idpToken);
        activityStarterService.start(this, intent);
        finish();
    }
}
