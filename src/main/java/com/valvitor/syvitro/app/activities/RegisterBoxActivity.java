/*
 * Variant of the registration screen with its own layout whose behaviour changes when the
 * presentation model reports it is in the pre-home flow. In that state it shows the change-title
 * view, disables the navigation controller, suppresses transition animations and sends the back
 * key to a fresh PreHomeActivity. goToHome stores the flag that makes
 * RegisterUserActivity.getActionFrom report NormalRegister for later registrations.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;

public class RegisterBoxActivity extends RegisterUserActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called right after super.onCreate, so the screen appears without an enter animation.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void loadViews(){
        super.loadViews();
        TextView title = (TextView) findViewById(R.id.register_box_title);
        // findViewById returns null when the inflated layout has no such view, so the title is
        // only set when it exists.
        if(title != null) {
            title.setText(presentationModel.getTitleBox());
        }

        View changeText = findViewById(R.id.login_register_box_change_title);

        // Stays at its layout default unless in pre-home.
        if(changeText != null && presentationModel.isInPreHome())
            changeText.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onResume(){
        // super.onResume runs first: RegisterUserActivity may finish here when logged in, and it
        // fills the email field if it is empty. The mail and token from the intent are then pushed
        // into the model on every resume.
        super.onResume();
        final String mail = presentationModel.getMailFromIntent(getIntent());
        presentationModel.setTokenFromIntent(getIntent());
        presentationModel.setEmail(mail);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_box;
    }

    @Override
    public boolean isNavigationControllerEnabled(){
        // The navigation controller is off exactly while in pre-home.
        return !presentationModel.isInPreHome();
    }

    @Override
    protected void goToLoginFromMenu(boolean finishOnChangeActivity, String labelMenuLateralLogin){
        super.goToLoginFromMenu(finishOnChangeActivity, labelMenuLateralLogin);
        // Finishing after the parent navigates removes the box from the back stack.
        finish();
    }

    @Override
    public void onBackPressed(){
        super.onBackPressed();
        if(presentationModel.isInPreHome())
            overridePendingTransition(0,0);
    }

    @Override
    public void goToHome(View view){
        if(presentationModel.isInPreHome()) {
            App.track("Pagina Login/Registro", "Registro", "Click buscar empleo");
        }

        // Stored before super.goToHome, so the flag is already set when the next screen starts.
        App.settingsService.storeParam("avoid_login_register_page", true);

        super.goToHome(view);
        finish();
    }

    public void goToPreHome(View view) {
        // Resets the portal setting to 0 before restarting PreHomeActivity.
        App.settingsService.storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", 0);

        if(presentationModel.isInPreHome()) {
            App.track("Pagina Login/Registro", "Registro", "Click cambiar pais");
        }
        final Intent prehome = new Intent(this, PreHomeActivity.class);
        // NEW_TASK with CLEAR_TASK makes PreHomeActivity the root of a cleared task, so this
        // activity and any others in the task go away.
        prehome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(prehome);

        finish();
        // Placed after finish, so the exit animation is suppressed.
        overridePendingTransition(0,0);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            // Repeats goToPreHome's steps without the analytics event. Outside pre-home the key
            // goes straight to super.onKeyDown, which also runs after the restart here.
            if(presentationModel.isInPreHome()) {
                App.settingsService.storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", 0);

                final Intent prehome = new Intent(this, PreHomeActivity.class);
                prehome.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(prehome);

                finish();
                overridePendingTransition(0,0);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNetWorkChange(boolean connected) {
    }

}
