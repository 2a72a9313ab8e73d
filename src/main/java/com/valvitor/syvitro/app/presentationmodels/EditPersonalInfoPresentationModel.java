package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.data.entities.response.CitySuggest;

/**
 * Keeps the candidate's city and desired position in step with the suggestion fields. View id 5 is
 * the city field and 6 is the desired position field.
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
    public void onSuggestionSelected(int viewId, int id, final String text){

        super.onSuggestionSelected(viewId, id, text);

        // 5: city suggestion, 6: desired position suggestion
        switch (viewId){
            case 5:
                setCitySelection(text, id);
                break;
            case 6:
                setDesiredPositionSelection(text, id);
                break;
            default:
                break;
        }

    }

    @Override
    public void onCitySuggestSelected(int viewId, CitySuggest model) {

    }

    /**
     * Typing in a suggestion field resets its id to -1, so free text is not saved with the id of
     * an earlier selection.
     */
    @Override
    public void onSuggestedFiltering(int viewId){
        switch (viewId){
            case 5:
                candidate.setCityId(-1);
                break;
            case 6:
                candidate.setDesiredPositionId(-1);
                break;
            default:
                break;
        }
    }

}
