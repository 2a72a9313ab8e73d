package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.R;

/**
 * Anonymous-user version of the "WhoSeesMyProfile" screen: hosts the same "WhoSeesMyProfile" React component, which reads the (empty) session through the SettingService module.
 */
public class WhoSeesMyProfileUnloggedActivity extends WhoSeesMyProfileReactivity {

    @Override
    public int getMenuItemSelected() {
        return R.id.menu_item_who_saw_my_cv_unlogged;
    }
}
