package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView;

/**
 * Job experience form with a collapsible rating box, recommendation, dates and autocompletes.
 */
public interface IMainReplaceJobExperienceActivity {
    void setRatingBox(String text, boolean ratingBoxEnabled, boolean ratingBoxChecked);

    String getRatingBoxContent();

    void collapseRatingBox();

    void expandRatingBox();

    void animateRatings();

    void setEnabledSaveButton(boolean status);

    /**
     * field selects which rating is set; value is its score.
     */
    void setRating(int field, short value);

    void setRecommend(int answer, boolean favorite);

    void setCalendarImageVisibility(int visibility, int id);

    void clearAllFocus();

    DelayAutocompleteTextView getProvinceAutocompleteTextView();

    DelayAutocompleteTextView getPositionAutoCompleteTextView();

}
