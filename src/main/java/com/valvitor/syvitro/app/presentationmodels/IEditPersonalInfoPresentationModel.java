/*
 * Contract for editing personal information that also handles the profile image. It covers loading
 * and binding, choosing the identification type and phone prefix, controlling surname focus,
 * clearing errors, saving and handling the saved event, the date picker, and the image source
 * dialog.
 */
package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.domain.events.EditCandidatePersonalInfoSuccessfullyEvent;

public interface IEditPersonalInfoPresentationModel extends IPresentationModel, IProfileImagePresentationModel {

    void load();

    void onBound();

    void onSelectedIdentificationTypes(ItemDictionary item, int position);

    void removeErrorMessages();

    void preventSurnameFocus(boolean shouldPrevent);

    void requestSurnameFocus();

    void onPhonePrefixSelected(String prefix, int index);

    void onPersonalInfoModified(EditCandidatePersonalInfoSuccessfullyEvent event);

    void onSavePersonalInfo();

    void showDatePicker();

    void openImageSourceOptionDialog();

    int getNinTypeId();

}
