/*
 * Extends the base presentation-model contract with a menu reload, an onBounded callback, and
 * setters and a getter for an Android NavigationView and its header view.
 */
package com.syvitro.library.app.layout;

import android.support.design.widget.NavigationView;
import android.view.View;

import com.syvitro.library.app.presentationModels.IBaseLibPresentationModel;

public interface IMenuBaseLibPresentationModel extends IBaseLibPresentationModel {

    void reloadMenu();
    void onBounded();
    NavigationView getNavigationView();
    void setNavigationView(NavigationView nav);
    void setNavigationHeaderView(View view);

}
