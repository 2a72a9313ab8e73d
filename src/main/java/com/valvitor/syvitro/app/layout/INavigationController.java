/*
 * Contract for the side-menu controller an activity owns: build it against the activity, open or
 * close the menu, refresh menu state and badges, forward lifecycle and result callbacks, and
 * reveal toolbar icons.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Intent;
import android.view.View;

import com.valvitor.syvitro.app.activities.IBaseActivity;

public interface INavigationController {

    /**
     * Builds and set up the navigation controller.
     * @param view Views container.
     */
    void build(final IBaseActivity view);

    void openMenu();

    void openMenu(View currentFocus);

    boolean closeMenu();

    void reloadMenu();

    boolean manageBadges();

    void onResume();

    void onPause();

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void showBell();

    void showShare();
}
