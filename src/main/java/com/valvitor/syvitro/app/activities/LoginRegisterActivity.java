/*
 * Chooser screen offering login, registration or browsing jobs without an account. A session found
 * in onCreate or onResume jumps straight to HomeActivity and closes this screen. Otherwise opening
 * it sets avoid_login_register_page to false, and choosing to browse sets it to true. The login
 * and register buttons open their box activities and finish this one. Back resets the portal id to
 * 0 and restarts PreHomeActivity in a cleared task.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.presentationmodels.LoginRegisterPresentationModel;

public class LoginRegisterActivity extends BaseActivity<LoginRegisterPresentationModel> {
    @Override
    public void onNetWorkChange(boolean isConnected) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Checked in onCreate and again in onResume, so a login finished on another screen also
        // skips this chooser when the user comes back.
        if(LoginService.Companion.isLogged()){
            activityStarterService.start(this, HomeActivity.class);
            finish();
        }
        else{
            // Set to false so the chooser can be shown again while no session exists.
            App.Companion.getSettingsService().storeParam("avoid_login_register_page", false);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(LoginService.Companion.isLogged()){
            activityStarterService.start(this, HomeActivity.class);
            finish();
        }
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        this.presentationModel = new LoginRegisterPresentationModel(this);
    }

    @Override
    public void goToHome(View view) {
        // Set to true before going home so the chooser is skipped from now on; each button also
        // sends an analytics event.
        App.Companion.getSettingsService().storeParam("avoid_login_register_page", true);
        App.Companion.track("Pagina Login/Registro", "Login Registro", "Click buscar empleo");
        super.goToHome(view);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    public void onClickLogin(View view) {
        startActivity(new Intent(this, LoginBoxActivity.class));
        App.Companion.track("Pagina Login/Registro", "Login Registro", "Click login");
        // Finishing means back from the login box does not land on this chooser.
        finish();
    }

    public void onClickRegister(View view) {
        startActivity(new Intent(this, RegisterBoxActivity.class));
        App.Companion.track("Pagina Login/Registro", "Login Registro", "Click registro");
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back resets the portal id to 0 and clears the task, so PreHomeActivity becomes the
            // only screen; the key event still goes to super.onKeyDown.
            App.Companion.getSettingsService().storeParam("new_com.readarbor.syvitro.SETTING_PORTAL_ID", 0);
            Intent intent = new Intent(this, PreHomeActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
