/*
 * Lists the curriculum's languages as tags. After init sets the empty-list text and the container
 * view, loadModuleElements asks the find service for the languages of the current candidate and
 * curriculum. The answer arrives as an ILanguagesFoundEvent. On success, onEvent passes the page's
 * items to loadElements, whose tags come from the buildTag override; a failed or null event shows
 * an error dialog instead. Tag clicks are ignored by this loader.
 */
package com.valvitor.syvitro.app.editor.languages;

import android.app.Activity;
import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.editor.CurriculumModuleLoader;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagLanguage;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.domain.entities.Language;
import com.valvitor.syvitro.domain.events.ILanguagesFoundEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.candidate.language.CandidateServiceFindLanguage;
import com.valvitor.syvitro.domain.services.candidate.language.ICandidateServiceFindLanguage;

public class LanguagesLoader extends CurriculumModuleLoader<Language> implements ILanguagesLoader {

    private final ICustomDialogService customDialogService;
    private final ICandidateServiceFindLanguage candidateServiceFindLanguage;

    public LanguagesLoader(final Context context) {
        customDialogService = new CustomDialogService(context);
        this.candidateServiceFindLanguage = new CandidateServiceFindLanguage();
    }

    @Override
    public void init(final IBaseActivity view, final int viewId, final ItemClickedType clickType) {
        // The base init runs first, so its setup is done before flowList and viewContainer are
        // used below.
        super.init(view, viewId, clickType);
        flowList.setEmptyContentTextValue(view.getString(R.string.there_is_not_a_language_content_to_show));
        this.viewContainer = view.findViewById(R.id.languages_relative_layout);
    }

    @Override
    protected void loadModuleElements() {
        // candidateId and curriculumId are inherited fields; the call returns nothing, and the
        // languages come back through onEvent.
        candidateServiceFindLanguage.call(candidateId, curriculumId);
    }

    @Override
    public void onEvent(final ILanguagesFoundEvent languagesFoundEvent) {
        // The progress bar is hidden before either branch, so it does not stay up after any reply,
        // even a null one.
        hideProgressBar();
        if (languagesFoundEvent != null && languagesFoundEvent.isSuccess()) {
            onLanguagesLoaded(languagesFoundEvent);
        } else {
            onLanguagesNotLoaded();
        }
    }

    private void onLanguagesLoaded(final ILanguagesFoundEvent languagesEvent) {
        final PaginatedListResult<Language> languages = languagesEvent.getLanguages();
        // Only the items of the paginated result are passed on; no paging data is read here.
        this.loadElements(languages.getItems());
    }

    @Override
    protected BaseTagElement buildTag(Language language) {
        // The cast requires view to be an Activity.
        return TagLanguage.get(language, (Activity) view);
    }

    private void onLanguagesNotLoaded() {
        customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_listing_languages));
    }

    @Override
    public void onTagClicked(final String id, final String value, final int clickedViewId) { }

}
