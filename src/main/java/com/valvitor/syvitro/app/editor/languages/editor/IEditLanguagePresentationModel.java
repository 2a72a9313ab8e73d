/*
 * Operations the edit-language screen calls on its model: the two spinner selection callbacks,
 * saving the language, and requesting the dictionaries.
 */
package com.valvitor.syvitro.app.editor.languages.editor;

import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

public interface IEditLanguagePresentationModel extends IPresentationModel {

    void onLanguageSelected(final ItemDictionary language);

    void onLanguageLevelSelected(final ItemDictionary languageLevel);

    void save();

    void loadRequiredDictionaries();

}
