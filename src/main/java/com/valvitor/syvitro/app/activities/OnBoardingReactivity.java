/*
 * Hosts the onboarding React Native screen. onCreate records that onboarding was shown, locks the
 * drawer closed and starts the "OnBoarding" component in a new ReactRootView using the app-wide
 * ReactInstanceManager, placed inside a ReactivityFragment. Back presses go to React first; React
 * calls invokeDefaultOnBackPressed when JavaScript does not handle them.
 */
package com.valvitor.syvitro.app.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.fragments.ReactivityFragment;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

public class OnBoardingReactivity extends BaseActivity<IPresentationModel> implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;

    @Override
    public void onNetWorkChange(boolean isConnected) {
        //do nothing by default
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate has already set the root view, so this restarts React only if the root view is
        // still null.
        if (mReactRootView == null) {
            initReact("OnBoarding");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        }
        // Recorded on every create, before React starts.
        App.settingsService.setOnboardingVisualized();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Locked closed so that swiping cannot open the navigation drawer over onboarding.
        drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        initReact("OnBoarding");
    }

    private void initReact(String componentName) {

        mReactRootView = new ReactRootView(getApplicationContext());
        // The manager is shared by the whole app and is not created or torn down here.
        mReactInstanceManager = App.mReactInstanceManager;

        mReactRootView.startReactApplication(mReactInstanceManager, componentName, null);

        initReactFragment();
        // Passing 0 and 0 turns off the enter and exit animations.
        overridePendingTransition(0, 0);
    }

    private void initReactFragment() {
        ReactivityFragment reactivityFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction ft = fragmentManager.beginTransaction();
        reactivityFragment = ReactivityFragment.instance(this.mReactRootView, this.mReactInstanceManager);
        // replace swaps out whatever fragment the container already holds.
        ft.replace(R.id.reactivity_fragment, reactivityFragment);
        ft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_onboarding;
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super directly so that the default back is not sent back to React in a loop.
        super.onBackPressed();
    }
}
