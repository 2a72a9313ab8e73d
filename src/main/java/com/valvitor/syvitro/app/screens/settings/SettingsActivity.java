/*
 * Settings screen that shows the CV visibility and notification switches plus account actions,
 * driven by SettingsPresenter. onCreate builds the presenter and then, after a short delay, shows
 * a loading dialog and asks for the settings. Only when onUserSettingsRetrieved arrives are the
 * switches looked up, filled from the local repository and given their listener. Each switch tap
 * blocks that switch until the presenter calls back with the same view id, which unblocks it and,
 * on failure, undoes the check and shows a snackbar. Clicks on the account rows go through
 * onButtonClick, and results from the email and password editors come back through
 * onActivityResult.
 */
package com.valvitor.syvitro.app.screens.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.BaseActivity;
import com.valvitor.syvitro.app.activities.ChangePortalActivity;
import com.valvitor.syvitro.app.activities.LegalNoticeActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.app.screens.settingsEmailEdition.SettingsEditEmailActivity;
import com.valvitor.syvitro.app.screens.settingsPasswordEdition.SettingsEditPasswordActivity;
import com.valvitor.syvitro.crosscutting.customViews.ButtonSwitch;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

import java.util.Locale;

public class SettingsActivity extends BaseActivity implements MVP.View {

    /**
     * Request codes for the email and password editors; onActivityResult matches on them, so they
     * must stay distinct.
     */
    public static final int REQUEST_CODE_EMAIL = 100;
    public static final int REQUEST_CODE_PASSWORD = 101;

    private RestClient mRestClient;
    private SettingsService mSettingsService;
    private SettingsPresenter mPresenter;
    private TextView mVersionTev;
    private ButtonSwitch mCVBsw;
    private ButtonSwitch mAlertsBsw;
    private ButtonSwitch mRecentSearchesBsw;
    private ButtonSwitch mChatBsw;
    private ButtonSwitch mStateChangesBsw;
    private ButtonSwitch mFollowCompanyBsw;

    /**
     * Shared by every switch that gets a listener. The view id alone decides which presenter call
     * is made, and it is passed back later to find the switch again.
     */
    private ButtonSwitch.OnButtonSwitchChangeListener onButtonSwitchChangeListener = new ButtonSwitch.OnButtonSwitchChangeListener() {
        @Override
        public void onButtonSwitchClick(View view, boolean isChecked) {

            int viewId = view.getId();

            // Block the listener of this button switch and wait until the remote settings call it has done
            ButtonSwitch tmp = (ButtonSwitch)findViewById(viewId);
            if (tmp != null) {
                // The switch stays blocked until the success or failure callback for this view id
                // unblocks it.
                tmp.block(true);
            }

            switch (viewId){
                case R.id.chat_bsw:
                case R.id.states_bsw:
                case R.id.alerts_bsw:
                case R.id.follow_company_bsw:
                case R.id.recent_bsw:

                    // The settings service passed here supplies the user and portal ids, and the
                    // presenter maps the view id to a notification type.
                    mPresenter.changeNotificationParamState(mSettingsService, mRestClient, viewId,isChecked);
                    break;
                case R.id.cv_visibility_bsw:

                    mPresenter.changeCVVisibilityState(mRestClient, isChecked, viewId);
                    break;
            }
        }
    };

    @Override
    public void onNetWorkChange(boolean hasConnection) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar mToolBar = (Toolbar) findViewById(R.id.toolbar_accessory);
        setupToolBar(mToolBar, getString(R.string.settings), R.drawable.ic_menu, true);

        mPresenter = new SettingsPresenter();
        mPresenter.onViewCreated(this);

        initVars();

        // Runs after 300 ms; initVars has already set mRestClient by then. The loading dialog
        // shown here is dismissed in onUserSettingsRetrieved, which arrives even when the request
        // fails.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                customDialogService.showLoadingDialog();
                mPresenter.retrieveSettingsFromAPI(mRestClient);
            }
        }, 300);

        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    ////////// Transition - to close the activity ////////////
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK from the matching editor shows a confirmation; cancelled or other results
        // are ignored.
        if(requestCode == REQUEST_CODE_EMAIL && resultCode == Activity.RESULT_OK){
            customDialogService.showInformationDialog(getString(R.string.email_modified_successfully));
        }
        else if(requestCode == REQUEST_CODE_PASSWORD && resultCode == Activity.RESULT_OK){
            customDialogService.showInformationDialog(getString(R.string.password_modified_ok));
        }
    }

    /**
     * Called from onUserSettingsRetrieved, so the switch and version fields stay null until that
     * callback has arrived for this screen.
     */
    private void initViews(){
        mCVBsw = (ButtonSwitch)findViewById(R.id.cv_visibility_bsw);
        mAlertsBsw = (ButtonSwitch)findViewById(R.id.alerts_bsw);
        mRecentSearchesBsw = (ButtonSwitch)findViewById(R.id.recent_bsw);
        mChatBsw = (ButtonSwitch)findViewById(R.id.chat_bsw);
        mStateChangesBsw = (ButtonSwitch) findViewById(R.id.states_bsw);
        mFollowCompanyBsw = (ButtonSwitch)findViewById(R.id.follow_company_bsw);
        mVersionTev = (TextView)findViewById(R.id.version_tev);

        // Switch states are set from stored settings before any listener is attached, so this
        // listener sends none of these initial values to the server.
        populateData();

        mCVBsw.setOnButtonSwitchChangeListener(onButtonSwitchChangeListener);
        mAlertsBsw.setOnButtonSwitchChangeListener(onButtonSwitchChangeListener);
        mRecentSearchesBsw.setOnButtonSwitchChangeListener(onButtonSwitchChangeListener);

        // The chat switch is wired only when the CHAT configuration is on. Otherwise it is hidden
        // and has no listener, although populateData has already set its state.
        if(ConfigurationEnabled.isEnabled(Configuration.CHAT)){
            mChatBsw.setOnButtonSwitchChangeListener(onButtonSwitchChangeListener);
        }else{
            mChatBsw.setVisibility(View.GONE);
        }

        mStateChangesBsw.setOnButtonSwitchChangeListener(onButtonSwitchChangeListener);

        // The follow-company switch likewise depends on the stored boolean parameter named
        // new_follow_enabled.
        if (App.settingsService.getStoredParamBoolean("new_follow_enabled")){
            mFollowCompanyBsw.setOnButtonSwitchChangeListener(onButtonSwitchChangeListener);
        } else {
            mFollowCompanyBsw.setVisibility(View.GONE);
        }
    }

    private void initVars(){
        mRestClient = RestClient.getInstance(this);
        mSettingsService = SettingsService.getInstance(this);
    }

    private void populateData(){
        // A fixed string is formatted into the localized version label with the device's default
        // locale.
        String version = "1.15.10 (235)";
        mVersionTev.setText(String.format(Locale.getDefault(), getString(R.string.version), version));

        LocalRepository localRepository = new LocalRepository();
        // Reads the copy that GetUserSettingsInteractorImpl saved. With no stored record every
        // switch keeps its layout default, and with no notification settings only the CV switch is
        // set.
        UserSettings userSettings = localRepository.tryGetById(UserSettingsORM.class, UserSettings.class, App.settingsService.getUserId());

        if (userSettings != null){

            mCVBsw.setChecked(userSettings.isCvVisible());

            UserSettings.NotificationSettings notifSettings = userSettings.getNotificationSettings();

            if (notifSettings != null){
                mAlertsBsw.setChecked(notifSettings.isAlertsEnabled());
                mChatBsw.setChecked(notifSettings.isChatEnabled());
                mRecentSearchesBsw.setChecked(notifSettings.isRecentSearchesEnabled());
                mStateChangesBsw.setChecked(notifSettings.isStatesEnabled());
                mFollowCompanyBsw.setChecked(notifSettings.isFollowCompanyEnabled());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the presenter's view reference, so API callbacks arriving later no longer reach
        // this activity.
        mPresenter.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_settings;
    }

    /**
     * Dispatches clicks from the account rows by view id; ids not listed do nothing.
     */
    public void onButtonClick(View view) {
        int id = view.getId();
        switch (id) {
            case R.id.logout_container:
                doLogout(true);
                break;
            case R.id.change_portal_container:
                // When logged in, opening portal selection first asks through a yes/no dialog;
                // when not logged in, the portal screen opens at once and this activity finishes.
                // The literal data below is deleted on every click of this row, right after this
                // branch and before any answer to the dialog.
                if (LoginService.isLogged()){
                    navigationController.reloadMenu();
                    customDialogService.setButtonCancelStringId(R.string.no);
                    customDialogService.setButtonOkStringId(R.string.yes);
                    customDialogService.showConfirmationDialog(getString(R.string.message_change_portal_will_logout), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            activityStarterService.start(getApplicationContext(), ChangePortalActivity.class);
                            customDialogService.dismissConfirmationDialog();
                            finish();
                        }
                    });
                }else{
                    activityStarterService.start(this, ChangePortalActivity.class);
                    finish();
                }

                // Delete the data of the literals
                App.getContext().deleteLiteralsLegal();
                break;
            case R.id.modify_email_container:
                // Started for a result, so onActivityResult can confirm the change under
                // REQUEST_CODE_EMAIL or REQUEST_CODE_PASSWORD.
                startActivityForResult(new Intent(this, SettingsEditEmailActivity.class), REQUEST_CODE_EMAIL);
                break;
            case R.id.modify_password_container:
                startActivityForResult(new Intent(this, SettingsEditPasswordActivity.class), REQUEST_CODE_PASSWORD);
                break;
            case R.id.delete_cv_container:
                // Ask for user confirmation
                customDialogService.showConfirmationDialog(getString(R.string.delete_cv_confirmation_message), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The loading dialog stays up until onCVDeletionRequestDone dismisses all
                        // dialogs.
                        customDialogService.showLoadingDialog();
                        mPresenter.deleteUserCV(mRestClient);
                    }
                });
                break;
            case R.id.legal_container:
                // The same literal data is cleared before the legal notice screen opens.
                App.getContext().deleteLiteralsLegal();
                Intent myIntent = new Intent(this, LegalNoticeActivity.class);
                startActivity(myIntent);
                break;
        }
    }

    /**
     * Any open dialog, including the loading one, is dismissed before the snackbar appears on
     * root_view.
     */
    private void showSnackBarMessage(int messageId){
        customDialogService.dismissAllDialogs();
        Snackbar.make(findViewById(R.id.root_view), messageId, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * SETTINGS VIEW
     */
    @Override
    public void onChangeNotificationParamRequestSuccess(int viewCaller) {
        // Unblock the button switch
        ButtonSwitch tmpBsw = (ButtonSwitch)findViewById(viewCaller);
        if (tmpBsw != null) {
            tmpBsw.block(false);
        }
    }

    @Override
    public void onChangeNotificationParamRequestFailure(int viewCaller) {
        // Show snackbar error message
        showSnackBarMessage(R.string.error_sending_setting_modification);

        // Unblock the button switch and undo the check
        ButtonSwitch tmpBsw = (ButtonSwitch)findViewById(viewCaller);
        // The local settings were not changed on failure, so the reverted switch matches them
        // again.
        if (tmpBsw != null) {
            tmpBsw.block(false);
            tmpBsw.undoCheck();
        }
    }

    @Override
    public void onUserSettingsRetrieved() {
        // Switches are bound and filled only here, after a successful load or a failed one alike,
        // because the interactor reports both outcomes the same way.
        initViews();
        customDialogService.dismissAllDialogs();
    }

    @Override
    public void onCVVisibilityChanged(boolean success, int viewCaller) {
        // Unblock the button switch
        ButtonSwitch tmpBsw = (ButtonSwitch)findViewById(viewCaller);
        // Unblocked in both outcomes; on failure the switch is also reverted, the same as the
        // notification switches.
        if (tmpBsw != null){
            tmpBsw.block(false);
        }
        if (!success){
            // Show snackbar error message
            showSnackBarMessage(R.string.error_sending_setting_modification);
            // Undo the check
            if(tmpBsw != null){
                tmpBsw.undoCheck();
            }
        }
    }

    @Override
    public void onCVDeletionRequestDone(boolean success) {
        customDialogService.dismissAllDialogs();

        // After a successful deletion the user is logged out with doLogout(false), while the
        // logout row uses doLogout(true).
        if (success){
            // Now we can logout the user
            doLogout(false);
        } else {
            showSnackBarMessage(R.string.settings_no_deleted_cv_message);
        }

    }

    /**
     * END SETTINGS VIEW
     */
}
