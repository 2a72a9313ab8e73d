/*
 * Deletes a language from the curriculum after the user confirms, then updates the tag list. A tag
 * click builds a confirmation message from the trimmed tag text and opens a confirmation dialog.
 * Confirming closes it, shows a loading dialog and calls the delete service with the id captured
 * when the dialog was built. The outcome comes back later as an ILanguageDeletedEvent, which
 * closes every dialog and then either removes the tag or shows an error dialog.
 */
package com.valvitor.syvitro.app.editor.languages;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.editor.CurriculumModuleEditor;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagLanguage;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ClickCoordinatorService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.events.ILanguageDeletedEvent;
import com.valvitor.syvitro.domain.services.candidate.language.CandidateServiceDeleteLanguage;
import com.valvitor.syvitro.domain.services.candidate.language.ICandidateServiceDeleteLanguage;

public class LanguageRemover extends CurriculumModuleEditor implements ILanguageRemover {

    /**
     * One dialog service serves every step, so dismissAllDialogs in onEvent also closes the
     * loading dialog opened in doDelete.
     */
    private final ICustomDialogService customDialogService;
    private final ICandidateServiceDeleteLanguage candidateServiceDeleteLanguage = new CandidateServiceDeleteLanguage();

    public LanguageRemover(final Context context) {
        super(new ClickCoordinatorService());
        customDialogService = new CustomDialogService(context);
    }

    /**
     * A null event is handled the same way as a failed deletion.
     */
    public void onEvent(final ILanguageDeletedEvent languageDeletedEvent) {
        customDialogService.dismissAllDialogs();
        if (languageDeletedEvent != null && languageDeletedEvent.isSuccess()) {
            onLanguageDeleted(languageDeletedEvent.getLanguageId());
        } else {
            onLanguageNotDeleted();
        }
    }

    private void onLanguageDeleted(final String languageId) {
        // Only the id is set, since that is all the event provides; the tag handed to removeTag is
        // built from this id-only Language.
        final Language language = new Language();
        language.id = languageId;
        // The cast requires view to be an Activity.
        flowList.removeTag(TagLanguage.get(language, (Activity) view));
    }

    private void onLanguageNotDeleted() {
        customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_delete_language));
    }

    @Override
    public void onTagClicked(final String id, final String value, final int clickedViewId) {
        customDialogService.dismissAllDialogs();
        // The tag value is trimmed before it goes into the message, so surrounding spaces never
        // show in the dialog.
        String message = String.format(view.getString(R.string.confirm_delete_language), value.trim());
        remove(message, id);
    }

    @Override
    public void remove(final String message, final String languageId) {
        customDialogService.showConfirmationDialog(message, getDeleteClickListener(languageId));
    }

    private View.OnClickListener getDeleteClickListener(final String languageId) {
        // The id is captured here, so a later click deletes the language the dialog was opened
        // for.
        return new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                doDelete(languageId);
            }
        };
    }

    private void doDelete(final String languageId) {
        // The confirmation dialog is closed before the loading dialog appears; the loading dialog
        // stays until onEvent dismisses all dialogs.
        customDialogService.dismissAllDialogs();
        customDialogService.showLoadingDialog();
        candidateServiceDeleteLanguage.delete(languageId);
    }

}
