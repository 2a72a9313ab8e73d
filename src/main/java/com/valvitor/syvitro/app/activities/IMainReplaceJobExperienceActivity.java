/*
 * Job-experience form contract: save-button enabling, calendar image visibility by view id,
 * clearing focus, and the province and position suggestion inputs.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.app.suggest.SuggestTextView;

public interface IMainReplaceJobExperienceActivity {

    void setEnabledSaveButton(boolean status);

    void setCalendarImageVisibility(int visibility, int id);

    void clearAllFocus();

    SuggestTextView getProvinceAutocompleteTextView();

    SuggestTextView getJobPositionAutocompleteTextView();

}
