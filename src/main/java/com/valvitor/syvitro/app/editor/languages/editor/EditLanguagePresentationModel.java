/*
 * Backs the screen for adding a language to the curriculum. On resume it registers for events and
 * requests the language and language-level dictionaries. Each DictionaryLoadedEvent fills its
 * spinner with a placeholder item followed by the dictionary entries. Spinner selections copy a
 * name and code into the Language being built, and save marks unselected fields, shows a loading
 * dialog and sends that Language to the curriculum service. A LanguageSavedEvent then either
 * closes the screen or shows an error dialog.
 */
package com.valvitor.syvitro.app.editor.languages.editor;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.IEditLanguageActivity;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.presentationmodels.BasePresentationModel;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;
import com.valvitor.syvitro.domain.events.LanguageSavedEvent;
import com.valvitor.syvitro.domain.services.DictionaryService;
import com.valvitor.syvitro.domain.services.IDictionaryService;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumService;

import java.util.ArrayList;
import java.util.Map;

public class EditLanguagePresentationModel extends BasePresentationModel implements IEditLanguagePresentationModel {

    private final IDictionaryService dictionaryService;
    private final ICurriculumService curriculumService;
    private final ICustomDialogService customDialogService;
    private final IFormValidatorService formValidatorService;
    /**
     * Created once in the constructor and filled field by field by the selection callbacks; save
     * sends this same object.
     */
    private Language language;

    public EditLanguagePresentationModel(final Context context) {
        super(context);
        dictionaryService = new DictionaryService(context);
        curriculumService = new CurriculumService();
        customDialogService = new CustomDialogService(context);
        formValidatorService = new FormValidatorService();
        language = new Language();
    }

    @Override
    public void injectView(final IBaseActivity view) {
        super.injectView(view);
        // The validator gets the same activity, so injectView must run before save marks spinner
        // errors.
        formValidatorService.setBaseActivity(view);
    }

    @Override
    public void onResume() {
        // Registration comes before the requests, so the DictionaryLoadedEvent replies can reach
        // onEvent.
        super.registerBus();
        loadRequiredDictionaries();
    }

    public void loadRequiredDictionaries() {
        ((IEditLanguageActivity) view).loadingState();
        dictionaryService.getDictionaryAsync(Dictionary.Language);
        dictionaryService.getDictionaryAsync(Dictionary.LanguageLevel);
    }

    @Override
    public void onLanguageSelected(final ItemDictionary languageItem) {
        // The name is stored as the value and the code as the key; the key <= 0 check in save
        // treats a key of 0 or less as no selection.
        language.language.setValue(languageItem.getName());
        language.language.setKey(languageItem.getCode());
    }

    @Override
    public void onLanguageLevelSelected(final ItemDictionary languageLevel) {
        language.languageLevel.setValue(languageLevel.getName());
        language.languageLevel.setKey(languageLevel.getCode());
    }

    public void onEvent(final DictionaryLoadedEvent event) {
        // Dialogs are dismissed for every reply, including a null one.
        customDialogService.dismissAllDialogs();
        if (event != null) {
            // Dictionary types other than Language and LanguageLevel match no case and are
            // ignored.
            switch (event.getDictionaryType()) {
                case Language:
                    loadLanguages(event.getDictionary());
                    break;
                case LanguageLevel:
                    loadLanguageLevels(event.getDictionary());
                    break;
            }
        }
    }

    public void onEvent(final LanguageSavedEvent event) {
        customDialogService.dismissAllDialogs();
        if (event != null) {
            // Success closes the screen; a failure leaves it open with an error dialog.
            if (event.isSavedSuccessfully()) {
                view.finish();
            } else {
                customDialogService.showErrorDialog(view.getString(R.string.error_message_edit_language_unexpected_error));
            }
        }
    }

    private void loadLanguages(final Map<Integer, String> languages) {
        // The list has one more item than the map. For example, a map of 5 languages yields 6
        // items, with the placeholder built with 0 at index 0.
        final ArrayList<ItemDictionary> languageItems = new ArrayList<>();
        // The placeholder is built with 0, which matches the value that the key <= 0 check in save
        // rejects.
        languageItems.add(new ItemDictionary(0, view.getString(R.string.language)));
        // Items after the placeholder follow the map's own iteration order.
        for (Map.Entry<Integer, String> languageItem : languages.entrySet()) {
            final ItemDictionary itemDictionary = new ItemDictionary(languageItem.getKey(), languageItem.getValue());
            languageItems.add(itemDictionary);
        }
        ((IEditLanguageActivity) view).fillLanguages(languageItems);
    }

    private void loadLanguageLevels(final Map<Integer, String> languageLevels) {
        // Same shape as loadLanguages: the placeholder comes first, then one item per level.
        final ArrayList<ItemDictionary> languageLevelItems = new ArrayList<>();
        languageLevelItems.add(new ItemDictionary(0, view.getString(R.string.language_level)));
        for (Map.Entry<Integer, String> languageLevelItem : languageLevels.entrySet()) {
            final ItemDictionary itemDictionary = new ItemDictionary(languageLevelItem.getKey(), languageLevelItem.getValue());
            languageLevelItems.add(itemDictionary);
        }
        ((IEditLanguageActivity) view).fillLanguageLevels(languageLevelItems);
    }

    @Override
    public void save() {
        // Markers left by an earlier attempt are cleared before checking again.
        formValidatorService.removeErrors();
        try {
            // Marks each spinner whose selection is missing or has a key of 0 or less.
            showErrorMessagesForInvalidData();
            customDialogService.showLoadingDialog();
            curriculumService.saveLanguage(language);
        } catch (Exception e) {
            customDialogService.showErrorDialog(view.getString(R.string.error_message_edit_language_invalid_data));
        }
    }

    private void showErrorMessagesForInvalidData() {
        // A null field and a key of 0 or less both count as no selection. The two checks are
        // independent, so both spinners can be marked in one call.
        if (language.language == null || language.language.getKey() <= 0) {
            formValidatorService.setSpinnerErrorMessage(R.id.spinner_languages, view.getString(R.string.error_message_edit_language_unselected_value));
        }
        if (language.languageLevel == null || language.languageLevel.getKey() <= 0) {
            formValidatorService.setSpinnerErrorMessage(R.id.spinner_language_levels, view.getString(R.string.error_message_edit_language_level_unselected_value));
        }
    }

}
