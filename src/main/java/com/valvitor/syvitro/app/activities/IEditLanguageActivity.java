/*
 * Fills language and language-level choices from dictionary items and shows a loading state.
 */
package com.valvitor.syvitro.app.activities;

import com.valvitor.syvitro.app.entities.ItemDictionary;

import java.util.Collection;

public interface IEditLanguageActivity extends IBaseActivity {
    void fillLanguages(Collection<ItemDictionary> languages);

    void fillLanguageLevels(Collection<ItemDictionary> languageLevels);

    void loadingState();
}
