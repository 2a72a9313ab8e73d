/*
 * Registration screen that reads name, email and password from its fields and passes them, with
 * two GDPR consent flags and an origin code, to the presentation model. The flags start false and
 * are filled from the User returned by the conditions screen; that result also triggers another
 * register call. setUpInstances creates the presentation model that onResume, register and
 * removeErrorMessages use.
 */
package com.valvitor.syvitro.app.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.core.annotations.RegisterFrom;
import com.valvitor.syvitro.app.presentationmodels.IRegisterUserPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.RegisterUserPresentationModel;
import com.valvitor.syvitro.crosscutting.utils.Globals;
import com.valvitor.syvitro.data.entities.User;

public class RegisterUserActivity extends BaseActivity<IRegisterUserPresentationModel> implements IRegisterUserActivity {

    public static final String TAG = "RegisterUserActivity";
    public static final String NOTICE_TYPE_INTENT_NAME = "NOTICE_TYPE_INTENT_NAME";

    private EditText name;
    private EditText email;
    private EditText password;
    private TextView legalNotice;

    /**
     * Both stay false until a conditions result arrives, then keep those values for later
     * onRegister calls.
     */
    private Boolean acceptInfoGDPR = false;
    private Boolean acceptPolicyGDPR = false;

    @Override
    public void onNetWorkChange(boolean connected) {
    }

    @Override
    protected void loadViews(){
        super.loadViews();
        name = (EditText) findViewById(R.id.frm_name);
        email = (EditText) findViewById(R.id.frm_email);
        password = (EditText) findViewById(R.id.frm_password);
    }

    @Override
    protected void onResume() {
        // finish only schedules closing, so super.onResume and the email prefill below still run
        // for a logged-in user.
        if(LoginService.isLogged()){
            finish();
        }

        super.onResume();

        // Prefilled only when empty, so text the user typed survives a resume.
        if (email.getText().length() == 0)
            email.setText(presentationModel.getMailFromIntent(getIntent()));
    }

    public void onRegister(View view){
        // Exceptions from register are logged and not rethrown. The call from onActivityResult has
        // no such catch.
        try {
            register();
        } catch (Exception ex){
            log.e(this.getClass().getSimpleName(),"onRegister", ex);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for the conditions request code copies the consent flags and retries
        // registration. Any other result leaves both flags unchanged.
        if (requestCode == Globals.RESULT_CONDITIONS_REQUEST_CODE && resultCode == Activity.RESULT_OK){
            User user = User.fromIntent(data);

            acceptPolicyGDPR = user.acceptPolicyGDPR;
            acceptInfoGDPR = user.acceptInfoGDPR;

            register();
        }
    }

    private void register(){
        presentationModel.registerUser(name.getText().toString(), email.getText().toString().trim(), password.getText().toString().trim(), acceptPolicyGDPR, acceptInfoGDPR, getActionFrom());
    }

    private int getActionFrom(){
        boolean isNotFromBox = App.settingsService.getStoredParamBoolean("avoid_login_register_page");
        // Returns NormalRegister once the box's goToHome() has stored the flag. If the flag was
        // never stored, it returns LoginRegister.
        return isNotFromBox ? RegisterFrom.NormalRegister : RegisterFrom.LoginRegister;
    }

    @Override
    protected void setUpInstances(){
        super.setUpInstances();

        // Created after super.setUpInstances, replacing whatever presentationModel held before.
        presentationModel = new RegisterUserPresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_user;
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_register;
    }

    public void goToLegalNotice(View view) {
        // Without the starter service the legal notice is silently not opened.
        if (activityStarterService != null) {
            activityStarterService.start(this, LegalNoticeActivity.class);
        }
    }

    public void removeErrorMessages(View view){
        if(presentationModel != null)
            presentationModel.removeErrorMessages();
    }
}
