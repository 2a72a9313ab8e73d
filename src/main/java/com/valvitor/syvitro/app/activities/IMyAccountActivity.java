/*
 * Adds a single call that sets visibility of account-screen elements.
 */
package com.valvitor.syvitro.app.activities;

public interface IMyAccountActivity extends IBaseActivity {

    void setViewElementsVisibility();
}
