package com.valvitor.syvitro.crosscutting.commons;

import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.syvitro.library.app.activities.BaseActivityLib;

/**
 * Base of the app's screens: the library's base activity (view helpers by id), portrait only.
 */
public abstract class PortraitBaseActivity extends BaseActivityLib {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
