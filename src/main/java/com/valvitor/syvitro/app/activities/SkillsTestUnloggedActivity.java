/*
 * Shows the React Native component "SkillsTest" inside a ReactivityFragment and uses the app-wide
 * ReactInstanceManager kept in App instead of creating its own. onCreate builds a root view,
 * starts the component on the shared manager and places the fragment in the layout. The fragment
 * then forwards resume, pause and destroy to the manager. Back presses go to React first. When
 * JavaScript does not handle a back press, React calls invokeDefaultOnBackPressed, which runs the
 * normal activity back behaviour.
 */
package com.valvitor.syvitro.app.activities;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.fragments.ReactivityFragment;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

/**
 * Anonymous-user version of the "SkillsTest" screen: hosts the same "SkillsTest" React component, which reads the (empty) session through the SettingService module.
 */
public class SkillsTestUnloggedActivity extends BaseActivity<IPresentationModel> implements DefaultHardwareBackBtnHandler {

    /**
     * A reference to the shared manager from App. It is not created here, so other React screens
     * use the same instance.
     */
    private ReactInstanceManager mReactInstanceManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReactRootView reactRootView = new ReactRootView(getApplicationContext());
        mReactInstanceManager = App.mReactInstanceManager;
        // The component is started with no initial props.
        reactRootView.startReactApplication(mReactInstanceManager, "SkillsTest", null);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace puts this fragment in place of whatever the container already holds, so it is
        // not stacked on an earlier one.
        ft.replace(R.id.reactivity_fragment, ReactivityFragment.instance(reactRootView, mReactInstanceManager));
        ft.commit();
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_my_reactivity);
        setupToolBar(toolbar, getString(R.string.menu_action_skills_test), R.drawable.ic_menu, true);
        // Zero for both animations turns off the transition when this screen opens.
        overridePendingTransition(0, 0);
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
        // The manager gives JavaScript the first chance at the back press and calls
        // invokeDefaultOnBackPressed if it is not handled.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void invokeDefaultOnBackPressed() {
        // This calls super directly; calling this class's onBackPressed would send the event back
        // to React in a loop.
        super.onBackPressed();
    }

    @Override
    public int getMenuItemSelected() {
        // The navigation menu item that is marked selected while this screen is shown.
        return R.id.menu_item_skills_test_unlogged;
    }
}
