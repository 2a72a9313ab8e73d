package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;
import com.valvitor.syvitro.data.entities.Education;

import java.util.Collection;

/**
 * Shared education form for adding and updating: study level and status, specialization, dates and
 * a rating box with a recommendation.
 */
public interface IReplaceEducationActivity extends IBaseActivity {

    void animateRatingBars();

    void setRecommend(int recommendRadioResult, boolean me_recomienda);

    void expandRatingBox();

    void collapseRatingBox();

    void setEnabledSaveButton(boolean disabled);

    void setStudyLevelById(ItemDictionary defaultStudyLevel);

    void setStudyStatusById(ItemDictionary studyLevelDefault);

    void fillStudyLevel(Collection<ItemDictionary> array);

    void fillStudyStatus(Collection<ItemDictionary> array);

    /**
     * Fills the rating box text and sets whether it is enabled and checked.
     */
    void setRatingBox(String infoString, boolean is_enabled, boolean is_checked);

    /**
     * type selects the suggestion source and view the field it feeds.
     */
    void initSuggestions(int type, int view);

    void setPageTitle(String title);

    void update(Education education);

    /**
     * value selects which rating is set; rating is its score.
     */
    void setRating(int value, short rating);

    void setCalendarImageVisibility(int visibility, int id);

    String getInstitution();

    void clearAllFocus();

    void setRatingsVisibility(boolean value);

    DelayAutocompleteTextView getSpecializationAutocompleteTextView();

    void showSpecialization();

    void hideSpecialization();

    String getRatingBoxContent();
}
