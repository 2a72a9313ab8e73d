/*
 * Base activity that runs a setup hook with the base context before the platform onCreate,
 * dismisses dialogs on pause, and checks for a stored user id.
 */
package com.valvitor.syvitro.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.ICustomDialogService;

public class BaseFragmentActivity extends FragmentActivity {

    ICustomDialogService customDialogService;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        setUpInstances(this.getBaseContext());
        super.onCreate(savedInstanceState);
    }

    protected void setUpInstances(final Context context) {
    }

    @Override
    public void onPause() {
        // customDialogService must be set before the first pause; setUpInstances runs early enough
        // to do it.
        customDialogService.dismissAllDialogs();
        super.onPause();
    }

    protected boolean isLogged() {
        final String userId = App.settingsService.getUserId();
        return userId != null && userId.length() > 0;
    }
}
