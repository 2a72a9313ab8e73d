/*
 * Drives the add-or-edit education form. After the view loads, it fills the study-level and
 * study-status spinners from dictionaries it requests asynchronously, and it reacts to the user's
 * picks and specialization suggestions through bus events. On save it validates the form and
 * builds request parameters. The shared Education instance collects every choice; onClickSave and
 * initializeRequestParameters read it. injectView must run before any view-dependent call, and
 * registerBus must run for the onEvent handlers to receive results. Subclasses supply the page
 * title and the save call, and they extend the handling of ReplaceEducationEvent.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.IReplaceEducationActivity;
import com.valvitor.syvitro.app.core.suggest.ISuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.SuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.formValidator.IReplaceEducationValidator;
import com.valvitor.syvitro.app.formValidator.ReplaceEducationValidator;
import com.valvitor.syvitro.app.presentationmodels.items.DatesPeriodPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.items.IDatesPeriodPresentationModel;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;
import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedEvent;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;
import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.events.ReplaceEducationEvent;
import com.valvitor.syvitro.domain.events.SelectedSuggestionEvent;
import com.valvitor.syvitro.domain.services.DictionaryService;
import com.valvitor.syvitro.domain.services.IDictionaryService;
import com.valvitor.syvitro.domain.services.candidate.education.CandidateServiceReplaceEducation;
import com.valvitor.syvitro.domain.services.candidate.education.ICandidateServiceReplaceEducation;
import com.valvitor.syvitro.domain.services.requestParameters.candidate.ReplaceEducationRequestParameters;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class ReplaceEducationPresentationModel extends BasePresentationModel implements IReplaceEducationPresentationModel {

    /**
     * Study-status key that marks an education still in progress; comparing the int key with this
     * Integer unboxes it, so the comparison is by value.
     */
    private static final Integer STATUS_ACTUAL = 1;

    protected ICustomDialogService customDialogService;
    protected IDictionaryService dictionaryService;
    protected ISuggestInitializer suggestInitializer;
    protected IReplaceEducationValidator replaceEducationValidator;
    protected ICandidateServiceReplaceEducation candidateServiceReplaceEducation;
    protected IApiParametersMapBuilder requestParameters;
    protected IFormValidatorService formValidatorService;
    protected IDatesPeriodPresentationModel datesPeriodPresentationModel;

    /**
     * Working record the form fills; its specialization, studyLevel and studyStatus holders are
     * written by the selection handlers, and a subclass may replace the whole object after
     * loading.
     */
    protected Education education;

    protected Map<Integer, String> studyLevel;
    protected Map<Integer, String> studyStatus;

    /**
     * Creates every collaborator from the context; nothing here touches the view, which only
     * exists after injectView.
     */
    public ReplaceEducationPresentationModel(Context context) {
        super(context);
        customDialogService = new CustomDialogService(context);
        dictionaryService = new DictionaryService(context);
        suggestInitializer = new SuggestInitializer(context);
        datesPeriodPresentationModel = new DatesPeriodPresentationModel(context);
        replaceEducationValidator = new ReplaceEducationValidator();
        candidateServiceReplaceEducation = new CandidateServiceReplaceEducation();
        requestParameters = new ReplaceEducationRequestParameters();
        formValidatorService = new FormValidatorService();
        education = new Education();
        studyLevel = new LinkedHashMap<>();
        studyStatus = new LinkedHashMap<>();
    }

    @Override
    public void injectView(IBaseActivity view) {
        // Shares the same activity with the dates model, the form validator and the education
        // validator, and gives the validator the dates model so it can check the period when
        // saving.
        super.injectView(view);
        datesPeriodPresentationModel.injectView(view);
        formValidatorService.setBaseActivity(view);
        replaceEducationValidator.setBaseActivity(view);
        replaceEducationValidator.setDatesPeriodPresentationModel(datesPeriodPresentationModel);
    }

    /**
     * Called from onLoadedViews, after injectView, so implementations may use the view to resolve
     * resources.
     */
    public abstract String getPageTitle();

    @Override
    public void onLoadedViews() {
        ((IReplaceEducationActivity) view).setPageTitle(getPageTitle());
        datesPeriodPresentationModel.onBound();
        // The dates model's own "is actual" control stays hidden; the current-end-date state is
        // set from the study status choice in onSelectedStudyStatus instead.
        datesPeriodPresentationModel.setShowIsActual(false);
    }

    @Override
    public void onResumed() {
        // Both requests are asynchronous and answer through DictionaryByPortalLoadedEvent and
        // DictionaryLoadedEvent; issuing them on every resume refills both spinners each time the
        // screen comes back.
        dictionaryService.getDictionaryAsync(DictionaryByPortal.Study);
        dictionaryService.getDictionaryAsync(Dictionary.StudyStatus);
    }

    @Override
    public void registerBus() {
        super.registerBus();
        // The dates model is registered alongside so it receives its own bus events; unregisterBus
        // undoes both in the same way.
        datesPeriodPresentationModel.registerBus();
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        datesPeriodPresentationModel.unregisterBus();
    }

    /**
     * Hook that subclasses extend; the update model calls it only after the entity is loaded, so
     * the suggest sees the saved key and value.
     */
    protected void setSuggestAdapters() {
        setSuggestSpecializationAdapter();
    }

    // 4 is the suggest dictionary type for specializations
    private void setSuggestSpecializationAdapter() {
        suggestInitializer.withKeyValue(education.specialization.getKey(), education.specialization.getValue(), SuggestOrigin.SPECIALIZATION_ON_EDUCATION)
                .initialize(((IReplaceEducationActivity) view).getSpecializationAutocompleteTextView(), SuggestOrigin.SPECIALIZATION_ON_EDUCATION);
    }

    // ---------------------------------------------------------------
    // Eventos de los diccionarios y suggests [INICIO]
    // ---------------------------------------------------------------
    public void onEvent(DictionaryByPortalLoadedEvent event) {
        // Null events are ignored, and only the Study dictionary is handled here because other
        // screens' dictionary events share the bus.
        if (event != null) {
            switch (event.getDictionaryType()) {
                case Study:
                    onStudyLevelDictionaryLoaded(event.getDictionary());
                    break;
                default:
                    break;
            }
        }
    }

    public void onEvent(DictionaryLoadedEvent event) {
        if (event != null) {
            switch (event.getDictionaryType()) {
                case StudyStatus:
                    onStudyStatusDictionaryLoaded(event.getDictionary());
                    break;
                default:
                    break;
            }
        }
    }

    public void onEvent(SelectedSuggestionEvent event) {
        String value = event.getSelectedValue();
        Integer key = event.getSelectedKey();

        // The cast is only reached after isInstanceOfDictionaryByPortal confirms the type, and
        // only Specialization suggestions change this form.
        if (event.isInstanceOfDictionaryByPortal()) {
            switch ((DictionaryByPortal) event.getSuggestDictionaryType()) {
                case Specialization:
                    checkSpecializationSelection(value, key);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * A valid pick is stored in the education; any other pick shows an error naming the rejected
     * text and clears the specialization, so an unchecked value is never saved.
     */
    private void checkSpecializationSelection(String value, Integer key) {
        if (isSelectedSuggestionValueValid(value, key)) {
            education.specialization.setValue(value);
            education.specialization.setKey(key);
        } else {
            specializationSelectionError(String.format(view.getString(R.string.error_message_education_bad_specialization_selection), value));
        }
    }

    /**
     * When no suggestion matches the typed text, the same clearing path runs with a fixed message.
     */
    public void onEvent(EmptySuggestionEvent event) {
        if (event.isInstanceOfDictionaryByPortal()) {
            switch ((DictionaryByPortal) event.getSuggestDictionaryType()) {
                case Specialization:
                    specializationSelectionError(view.getString(R.string.error_message_education_bad_specialization_no_suggestions_found));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * An empty message skips setting the field error, but key and value are still cleared, so a
     * failed pick never leaves a stale specialization to be sent.
     */
    private void specializationSelectionError(String text) {
        if (!ValidationParams.isEmptyString(text)) {
            formValidatorService.setErrorMessage(R.id.form_specialization, text);
        }

        education.specialization.setValue(null);
        education.specialization.setKey(null);
    }

    // ---------------------------------------------------------------
    // Eventos de los diccionarios y suggests [FIN]
    // ---------------------------------------------------------------

    protected void onStudyLevelDictionaryLoaded(Map<Integer, String> values) {
        ((IReplaceEducationActivity) view).fillStudyLevel(createCollection(R.string.spinner_education_default_studies_level, values));
    }

    @Override
    public void onSelectedStudyLevel(ItemDictionary item, int index) {
        // The code and name go into the education first; checkStatusVisibility then uses the same
        // code.
        education.studyLevel.setKey(item.getCode());
        education.studyLevel.setValue(item.getName());
        checkStatusVisibility(item.getCode());
    }

    private void checkStatusVisibility(int selectedStudyLevelKey) {
        // The selected study level dictionary key decides whether specialization applies and
        // becomes the dependant key for suggestions of type 4.
        if (replaceEducationValidator.needsSpecialization(selectedStudyLevelKey)) {
            // Hiding the field does not clear education.specialization;
            // initializeRequestParameters checks needsSpecialization again, so a specialization
            // left from an earlier level is not sent.
            suggestInitializer.withDependantKey(selectedStudyLevelKey, SuggestOrigin.SPECIALIZATION_ON_EDUCATION);
            ((IReplaceEducationActivity) view).showSpecialization();
        } else {
            ((IReplaceEducationActivity) view).hideSpecialization();
        }
    }

    @Override
    public void onSelectedStudyStatus(ItemDictionary item, int index) {
        // Example: picking the status with code 1 calls setIsActualEndDate(true); any other code,
        // say 2, calls it with false.
        int key = item.getCode();
        education.studyStatus.setKey(key);
        education.studyStatus.setValue(item.getName());

        datesPeriodPresentationModel.setIsActualEndDate(key == STATUS_ACTUAL);
    }

    protected void onStudyStatusDictionaryLoaded(Map<Integer, String> values) {
        ((IReplaceEducationActivity) view).fillStudyStatus(createCollection(R.string.spinner_education_default_studies_status, values));
    }

    @Override
    public void onClickSave() {
        ((IReplaceEducationActivity) view).clearAllFocus();
        // Errors from an earlier attempt are cleared first, so only the problems found in this
        // attempt are shown.
        removeErrorMessages();

        // Dates and institution are read from the views at save time, while level, status and
        // specialization were already stored by the selection handlers.
        education.startedOn = datesPeriodPresentationModel.getStartedOn();
        education.endedOn = datesPeriodPresentationModel.getEndedOn();
        education.institution = ((IReplaceEducationActivity) view).getInstitution();

        // The validator gets the current education and form service on every save, because a
        // subclass may have replaced the education object after loading.
        replaceEducationValidator.setEducation(education);
        replaceEducationValidator.setFormValidatorService(formValidatorService);
        if (replaceEducationValidator.isValid()) {
            // The loading dialog and the disabled save button block a second submission until
            // ReplaceEducationEvent reverses both.
            customDialogService.showLoadingDialog();
            ((IReplaceEducationActivity) view).setEnabledSaveButton(false);
            doSaveAction();
        }
    }

    @Override
    public void removeErrorMessages() {
        // Besides clearing field errors, this makes both calendar icons visible again.
        formValidatorService.removeErrors();
        ((IReplaceEducationActivity) view).setCalendarImageVisibility(R.id.ico_calendar_starting, View.VISIBLE);
        ((IReplaceEducationActivity) view).setCalendarImageVisibility(R.id.ico_calendar_ending, View.VISIBLE);
    }

    // -----------------------------------------------------
    // Acción del botón de [AÑADIR FORMACIÓN] [INICIO]
    // ------------------------------------------------------
    public void onEvent(ReplaceEducationEvent event) {
        // This runs for success and failure alike; subclasses call it first and then branch on the
        // result.
        customDialogService.dismissLoadingDialog();
        ((IReplaceEducationActivity) view).setEnabledSaveButton(true);
    }

    /**
     * Takes the candidate, curriculum and user ids from the global settings and the remaining
     * fields from the education, and adds the specialization only when the chosen level calls for
     * it.
     */
    protected void initializeRequestParameters() {
        ((ReplaceEducationRequestParameters) requestParameters)
                .withCandidateId(App.settingsService.getCandidateId())
                .withCurriculumId(App.settingsService.getCurriculumId())
                .withUserId(App.settingsService.getUserId())
                .withInstitution(education.institution)
                .withStudyLevelId(education.studyLevel.getKey())
                .withStudyStatusId(education.studyStatus.getKey())
                .withEndedOn(education.endedOn)
                .withStartedOn(education.startedOn);

        // Here needsSpecialization receives the study level key, as it does in
        // checkStatusVisibility.
        if (replaceEducationValidator.needsSpecialization(education.studyLevel.getKey())) {
            ((ReplaceEducationRequestParameters) requestParameters).withSpecializationId(education.specialization.getKey());
        }
    }

    // ------------------------------------------------------
    // Acción del botón de [AÑADIR FORMACIÓN] [FIN]
    // ------------------------------------------------------

}
