/*
 * Education form contract: study level and status lists and selections, save-button enabling, page
 * title, and filling the form from an Education. It also covers calendar image visibility, the
 * institution text, clearing focus, and the specialization suggestion input with its show and hide
 * calls.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.suggest.SuggestTextView;
import com.valvitor.syvitro.data.entities.Education;

import java.util.Collection;

public interface IReplaceEducationActivity extends IBaseActivity {

    void setEnabledSaveButton(boolean enabled);

    void setStudyLevelById(ItemDictionary defaultStudyLevel);

    void setStudyStatusById(ItemDictionary studyStatus);

    void fillStudyLevel(Collection<ItemDictionary> array);

    void fillStudyStatus(Collection<ItemDictionary> array);

    void setPageTitle(String title);

    void update(Education education);

    /**
     * Takes the same visibility-and-view-id pair as the job-experience contract's method of the
     * same name.
     */
    void setCalendarImageVisibility(int visibility, int id);

    String getInstitution();

    void clearAllFocus();

    SuggestTextView getSpecializationAutocompleteTextView();

    void showSpecialization();

    void hideSpecialization();

}
