/*
 * Adds a boxed version of the login screen on top of LoginActivity. It can act as the entry screen
 * of the pre-home flow, and its navigation, titles and back handling change with isInPreHome. It
 * registers itself as the model's authentication listener, so a successful login sets RESULT_OK
 * for the caller. Leaving for the pre-home screen resets the stored portal id to 0 and starts
 * PreHomeActivity in a cleared task. Going home marks the login/register page to be skipped. Most
 * moves turn off the transition animation.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.LoginPresentationModel;
import com.valvitor.syvitro.domain.services.AuthenticationService;

public class LoginBoxActivity extends LoginActivity implements AuthenticationService.LoginAuthenticationListener {

    @Override
    public void onNetWorkChange(boolean isConnected) {
    }

    /**
     * The inherited setUpInstances creates a LoginPresentationModel, which is why the cast to that
     * type in this method holds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((LoginPresentationModel)this.presentationModel).setLoginAuthenticationListener(this);
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onResume() {
        // The email from the intent is put into the model before super.onResume, which then fills
        // the email field from the model's stored email.
        String mail = presentationModel.getMailFromIntent(getIntent());
        presentationModel.setEmail(mail);
        super.onResume();
    }

    @Override
    protected void loadViews(){
        super.loadViews();
        // Both views are optional in the layout, so each is null-checked before use.
        TextView title = findViewById(R.id.login_box_title);
        if(title != null){
            title.setText(this.presentationModel.getTitleBox());
        }

        View changeText = findViewById(R.id.login_register_box_change_title);
        // The change-country link is shown only in the pre-home flow.
        if(changeText != null && presentationModel.isInPreHome()){
            changeText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean isNavigationControllerEnabled() {
        // The navigation controller is turned off in the pre-home flow, where this screen is the
        // entry point.
        return !this.presentationModel.isInPreHome();
    }

    @Override
    protected void goToRegisterFromMenu(boolean isColaboratory, String label){
        super.goToRegisterFromMenu(isColaboratory, label);
        // The box is closed after the registration screen opens, so back does not return to it.
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_box;
    }

    @Override
    public void onLoginSuccess() {
        // Only the result code is set; the activity does not finish here.
        this.setResult(RESULT_OK);
    }

    @Override
    public void onLoginFail() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // No exit animation in the pre-home flow, the same as the other moves from this screen.
        if(presentationModel.isInPreHome()){
            overridePendingTransition(0, 0);
        }
    }

    public void goToPreHome(View view) {
        // Resetting the stored portal id to 0 before opening PreHomeActivity in a cleared task
        // sends the user back to choose a portal.
        App.Companion.getSettingsService().storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", 0);

        if (presentationModel.isInPreHome()) {
            App.Companion.track("Pagina Login/Registro", "Login", "Click cambiar pais");
        }
        Intent intent = new Intent(this, PreHomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void goToHome(View view) {
        if (presentationModel.isInPreHome()) {
            App.Companion.track("Pagina Login/Registro", "Login", "Click buscar empleo");
        }
        // Set to true so the login/register page is skipped from now on; LoginRegisterActivity
        // sets it back to false when it opens without a session.
        App.Companion.getSettingsService().storeParam("avoid_login_register_page", true);
        super.goToHome(view);
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In the pre-home flow, back does the same as goToPreHome, but the key event still goes to
        // super.onKeyDown afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK && presentationModel.isInPreHome()) {
            App.Companion.getSettingsService().storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", 0);
            Intent intent = new Intent(this, PreHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            overridePendingTransition(0, 0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
