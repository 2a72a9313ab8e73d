/*
 * Navigation menu contract. It holds the navigation and header views, reloads the menu, sets the
 * new-message count and two highlight flags, and handles the profile image.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.support.design.widget.NavigationView;
import android.view.View;

public interface IMenuPresentationModel extends IPresentationModel, IProfileImagePresentationModel {

    void reloadMenu();

    NavigationView getNavigationView();

    void setNavigationView(NavigationView navigationView);

    void setNavigationHeaderView(View headerView);

    void setTotalNewMessages(int total);

    void setQvmpHighlight(boolean isHighlighted);

    void setSkillsTestHighlight(boolean isHighlighted);

    void onBounded();

}
