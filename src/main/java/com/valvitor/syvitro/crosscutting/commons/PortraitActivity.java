/*
 * Locks an AppCompat activity to portrait once the base onCreate has run; PortraitBaseActivity
 * does the same on the library's base activity.
 */
package com.valvitor.syvitro.crosscutting.commons;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * An activity that is always shown in portrait.
 */
public class PortraitActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
