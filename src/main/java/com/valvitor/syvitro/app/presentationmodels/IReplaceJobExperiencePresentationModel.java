/*
 * Contract for a job experience form presenter that reacts to replace, suggestion-selected and
 * empty-suggestion events. It keeps a current-job flag and, like the education form, keeps the
 * save click apart from the save action.
 */
package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;
import com.valvitor.syvitro.domain.events.SelectedSuggestionEvent;

public interface IReplaceJobExperiencePresentationModel extends IPresentationModel {

    void onJobExperienceReplaced(ReplaceJobExperienceEvent event);

    void onSelectedSuggestion(SelectedSuggestionEvent event);

    void onEmptySuggestion(EmptySuggestionEvent event);

    void onClickSave();

    void removeErrorMessages();

    void doSaveAction();

    void setIsActualJob(boolean actualJob);

}
