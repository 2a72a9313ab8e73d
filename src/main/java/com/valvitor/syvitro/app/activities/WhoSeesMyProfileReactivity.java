/*
 * Hosts the React Native module "WhoSeesMyProfile" in a ReactivityFragment, using the instance
 * manager shared through App, and titles the toolbar with the "who has seen my CV" string. The
 * view and fragment are built only in onCreate. Back presses go to React first, and React hands
 * them back through invokeDefaultOnBackPressed.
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

public class WhoSeesMyProfileReactivity extends BaseActivity<IPresentationModel> implements DefaultHardwareBackBtnHandler {

    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }

        // Application context, as in SkillsTestReactivity.
        mReactRootView = new ReactRootView(getApplicationContext());
        mReactInstanceManager = App.mReactInstanceManager;
        mReactRootView.startReactApplication(mReactInstanceManager, "WhoSeesMyProfile", null);
        initReactFragment();
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_my_reactivity);
        setupToolBar(mToolbar, getString(R.string.menu_action_who_has_seen_my_cv), R.drawable.ic_menu, true);
        // Suppresses the enter animation once the view and toolbar are in place.
        overridePendingTransition(0, 0);
    }

    private void initReactFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace keeps a single fragment in the container.
        ft.replace(
                R.id.reactivity_fragment,
                ReactivityFragment.instance(mReactRootView, mReactInstanceManager));
        ft.commit();
    }

    @Override
    public void onNetWorkChange(boolean connected) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reactivity;
    }

    @Override
    public void onBackPressed() {
        // React gets the back press first whenever the shared manager is non-null.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Goes straight to super to avoid sending the event back into React.
        super.onBackPressed();
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_who_saw_my_cv;
    }

}
