/*
 * Contract for an education form presenter that takes study level and status picks with their list
 * position and keeps the save click apart from the save action.
 */
package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.app.entities.ItemDictionary;

public interface IReplaceEducationPresentationModel extends IPresentationModel {

    void onClickSave();

    void onSelectedStudyLevel(ItemDictionary selectedItem, int position);

    void onSelectedStudyStatus(ItemDictionary selectedItem, int position);

    void removeErrorMessages();

    void doSaveAction();

    void onResumed();

}
