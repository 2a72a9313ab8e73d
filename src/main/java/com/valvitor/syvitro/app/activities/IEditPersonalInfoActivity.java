/*
 * Combines the shared personal-info and profile-image contracts and adds access to the
 * desired-position autocomplete field.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;

public interface IEditPersonalInfoActivity extends IMainEditPersonalInfoActivity, IBaseActivity, IProfileImageActivity {
    DelayAutocompleteTextView getPositionEditText();
}
