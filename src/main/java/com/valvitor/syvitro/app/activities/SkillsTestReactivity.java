/*
 * Hosts the React Native module "SkillsTest" inside a fragment. initReact builds a ReactRootView,
 * starts the module on the app-wide instance manager held by App, places the view in a
 * ReactivityFragment and sets up the toolbar. Back presses go to the instance manager first. The
 * JS side hands control back through invokeDefaultOnBackPressed, which runs the normal activity
 * back behaviour.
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

public class SkillsTestReactivity extends BaseActivity<IPresentationModel> implements DefaultHardwareBackBtnHandler {


    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;


    @Override
    public void onNetWorkChange(boolean connected) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_reactivity;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Builds the root view and fragment only if onCreate has not already done so; later
        // resumes keep the existing ones.
        if (mReactRootView == null) {
            initReact("SkillsTest");
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        }
        initReact("SkillsTest");
    }

    private void initReact(String moduleName) {
        // The root view is built on the application context, not on this activity.
        mReactRootView = new ReactRootView(getApplicationContext());
        // Shared through App rather than created here, so it is the same manager the other React
        // screens use.
        mReactInstanceManager = App.mReactInstanceManager;
        mReactRootView.startReactApplication(mReactInstanceManager, moduleName, null);
        initReactFragment();
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar_my_reactivity);
        setupToolBar(mToolbar, getString(R.string.menu_action_skills_test), R.drawable.ic_menu, true);
        overridePendingTransition(0, 0);
    }

    private void initReactFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace swaps any fragment already in the container instead of stacking a second one.
        ft.replace(
                R.id.reactivity_fragment,
                ReactivityFragment.instance(mReactRootView, mReactInstanceManager));
        ft.commit();
    }

    @Override
    public void onBackPressed() {
        // When a manager exists, React decides first; a null manager falls back to the normal back
        // behaviour.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // Calls super directly, because this class's onBackPressed would send the event back into
        // React.
        super.onBackPressed();
    }

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_skills_test_logged;
    }
}
