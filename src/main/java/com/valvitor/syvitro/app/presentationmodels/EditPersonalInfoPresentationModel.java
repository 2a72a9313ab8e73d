/*
 * A chosen suggestion writes both its text and its id into the candidate, and a filtering event
 * resets only the id to -1 while keeping the text.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.data.entities.response.CitySuggest;

/**
 * Keeps the candidate's city and desired position in step with the suggestion fields, told apart by
 * their suggest origins CITY_ON_PERSONAL_INFO and JOB_POSITION_ON_PERSONAL_INFO.
 */
public class EditPersonalInfoPresentationModel extends MainEditPersonalInfoPresentationModel implements IEditPersonalInfoPresentationModel {

    public EditPersonalInfoPresentationModel(Context context) {
        super(context);
    }

    private void setDesiredPositionSelection(String positionName, Integer id) {
        candidate.setDesiredPosition(positionName);
        candidate.setDesiredPositionId(id);
    }

    private void setCitySelection(String cityName, Integer id) {
        candidate.setCity(cityName);
        candidate.setCityId(id);
    }

    @Override
    public void onSuggestionSelected(int origin, int id, final String text){

        // The base handling runs first, then the origin picks which candidate field pair is
        // written. Any other origin changes nothing here.
        super.onSuggestionSelected(origin, id, text);

        switch (origin){
            case SuggestOrigin.CITY_ON_PERSONAL_INFO:
                setCitySelection(text, id);
                break;
            case SuggestOrigin.JOB_POSITION_ON_PERSONAL_INFO:
                setDesiredPositionSelection(text, id);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCitySuggestSelected(int origin, CitySuggest model) {

    }

    @Override
    public void onSuggestedFiltering(int origin){
        switch (origin){
            case SuggestOrigin.CITY_ON_PERSONAL_INFO:
                // A city id of -1 means the city no longer matches a picked suggestion, while the
                // city name already entered is kept.
                candidate.setCityId(-1);
                break;
            case SuggestOrigin.JOB_POSITION_ON_PERSONAL_INFO:
                candidate.setDesiredPositionId(-1);
                break;
            default:
                break;
        }
    }

}
