/*
 * Adds showing and hiding of a not-logged-in view to list screens.
 */
package com.valvitor.syvitro.app.activities;

public interface IBaseListingLoggedActivity extends IBaseListActivity {
    void hideNotLoggedView();

    void showNotLoggedView();
}
