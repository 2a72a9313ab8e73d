/*
 * Shows the "PremiumAutopromo" React Native component, started in onCreate in a new ReactRootView
 * on the app-wide ReactInstanceManager and hosted in a ReactivityFragment under a toolbar with a
 * menu icon. Back presses go to React first; React calls invokeDefaultOnBackPressed when
 * JavaScript does not handle them. Unlike onboarding, nothing restarts React on resume.
 */
package com.valvitor.syvitro.app.activities;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.fragments.ReactivityFragment;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

public class PremiumAutopromoReactivity extends BaseActivity<IPresentationModel> implements DefaultHardwareBackBtnHandler {

    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;

    @Override
    public void onNetWorkChange(boolean isConnected) {
        //do nothing by default
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

        }

        mReactRootView = new ReactRootView(getApplicationContext());
        // The shared manager must be taken before startReactApplication and before the fragment is
        // built, since both use it.
        mReactInstanceManager = App.mReactInstanceManager;

        mReactRootView.startReactApplication(mReactInstanceManager, "PremiumAutopromo", null);

        // The fragment is committed before the toolbar is set up and the transition animation is
        // removed.
        initReactFragment();
        setupToolBar((Toolbar) findViewById(R.id.group_toolbar), "Conoce Premium", R.drawable.ic_menu, true);
        overridePendingTransition(0, 0);
    }

    private void initReactFragment() {
        ReactivityFragment reactivityFragment;
        FragmentManager fragmentManager = getSupportFragmentManager();


        FragmentTransaction ft = fragmentManager.beginTransaction();
        reactivityFragment = ReactivityFragment.instance(this.mReactRootView, this.mReactInstanceManager);
        ft.replace(R.id.reactivity_fragment, reactivityFragment);
        ft.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reactivity;
    }

    @Override
    public void onBackPressed() {
        // When there is no manager, back falls straight to the base behaviour.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public int getMenuItemSelected() {
        // Returns the menu item id that this screen marks as selected.
        return R.id.menu_item_who_saw_my_cv;
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super directly so that the default back is not sent back to React in a loop.
        super.onBackPressed();
    }

}
