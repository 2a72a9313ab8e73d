package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.IReplaceJobExperienceActivity;
import com.valvitor.syvitro.app.core.suggest.ISuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.SuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.formValidator.IReplaceJobExperienceValidator;
import com.valvitor.syvitro.app.formValidator.ReplaceJobExperienceValidator;
import com.valvitor.syvitro.app.presentationmodels.items.DatesPeriodPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.items.IDatesPeriodPresentationModel;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FormValidatorService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.crosscutting.utils.DateConverter;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateConverter;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.domain.api.parameters.IApiParametersMapBuilder;
import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.domain.events.EmptySuggestionEvent;
import com.valvitor.syvitro.domain.events.GetJobExperienceEvent;
import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;
import com.valvitor.syvitro.domain.events.SelectedSuggestionEvent;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.CandidateServiceReplaceJobExperience;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.ICandidateServiceReplaceJobExperience;
import com.valvitor.syvitro.domain.services.requestParameters.candidate.ReplaceJobExperienceRequestParameters;

/**
 * PresentationModels pattern implementation (model that contains the logic of a view)
 */
public abstract class MainReplaceJobExperiencePresentationModel extends BasePresentationModel implements IReplaceJobExperiencePresentationModel {

    protected ICandidateServiceReplaceJobExperience candidateServiceReplaceJobExperience;
    protected IReplaceJobExperienceValidator replaceJobExperienceValidator;
    protected IApiParametersMapBuilder requestParameters;
    protected IDatesPeriodPresentationModel datesPeriodPresentationModel;
    protected ICustomDialogService customDialogService;
    protected ISuggestInitializer suggestInitializer;
    protected IFormValidatorService formValidatorService;
    protected JobExperience jobExperience;
    protected IDateUtils dateUtils;
    protected IDateConverter dateConverter;

    /**
     * Initializes a new instance of {@link MainReplaceJobExperiencePresentationModel}
     * @param context A reference to the Android system.
     */
    public MainReplaceJobExperiencePresentationModel(Context context) {
        // Every collaborator is created here, but the view-dependent ones only become usable after
        // injectView passes them the activity.
        super(context);
        suggestInitializer = new SuggestInitializer(context);
        dateUtils = new DateUtils();
        dateConverter = new DateConverter();
        customDialogService = new CustomDialogService(context);
        replaceJobExperienceValidator = new ReplaceJobExperienceValidator();
        candidateServiceReplaceJobExperience = new CandidateServiceReplaceJobExperience();
        datesPeriodPresentationModel = new DatesPeriodPresentationModel(context);
        requestParameters = new ReplaceJobExperienceRequestParameters();
        formValidatorService = new FormValidatorService();
        jobExperience = new JobExperience();
    }

    @Override
    public void injectView(IBaseActivity activity) {
        super.injectView(activity);
        // The validator and form validator service need the activity to show field errors, so this
        // must run before onClickSave.
        replaceJobExperienceValidator.setBaseActivity(activity);
        formValidatorService.setBaseActivity(activity);
        datesPeriodPresentationModel.injectView(activity);
    }

    @Override
    public void registerBus() {
        // Bus registration is delegated to the dates period model so that it receives date events
        // while the screen is registered.
        datesPeriodPresentationModel.registerBus();
    }

    @Override
    public void unregisterBus() {
        datesPeriodPresentationModel.unregisterBus();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onLoadedViews() {
        // The page title comes from the subclass through getPageTitle.
        super.onLoadedViews();
        ((IReplaceJobExperienceActivity) view).setHeaderTitle(getPageTitle());
        datesPeriodPresentationModel.onBound();
    }

    /**
     * Gets the title of the page
     * @return Title of the page
     */
    protected abstract String getPageTitle();

    /**
     * Method to set all suggest adapters.
     */
    protected void setSuggestAdapters() {
        setSuggestProvinceAdapter();
    }

    /**
     * Method to set province suggest adapter
     */
    private void setSuggestProvinceAdapter() {
        // Seeds the province suggest box with the currently stored location key and value, so an
        // experience loaded for editing shows its province preselected.
        suggestInitializer.withKeyValue(jobExperience.location.getKey(), jobExperience.location.getValue(), SuggestOrigin.PROVINCE_ON_JOB_EXPERIENCE).initialize(((IReplaceJobExperienceActivity)view).getProvinceAutocompleteTextView(), SuggestOrigin.PROVINCE_ON_JOB_EXPERIENCE);
    }

    /**
     * Sets the user entered company name.
     *
     * @param companyName The user entered company name.
     */
    public void setCompanyName(String companyName) {
        jobExperience.companyName = companyName;
    }

    /**
     * Gets the user entered company name.
     *
     * @return The user entered company name.
     */
    public String getCompanyName() {
        return jobExperience.companyName;
    }

    /**
     * Gets the user selected job position.
     *
     * @return The user selected job position.
     */
    public String getJobPosition(){
        return jobExperience.position.getValue();
    }

    /**
     * Gets the user selected province.
     *
     * @return The user selected province.
     */
    public String getProvince() {
        return jobExperience.location.getValue();
    }

    /**
     * Gets the user entered InitialDate.
     *
     * @return The user entered InitialDate.
     */
    public String getInitialDate() {
        return datesPeriodPresentationModel.getStartingDateString();
    }

    /**
     * Gets the user selected EndingDate.
     *
     * @return The user selected EndingDate.
     */
    public String getEndingDate()
    {
        return datesPeriodPresentationModel.getEndingDateString();
    }

    /**
     *
     * @return True if is an ongoing job experience. False if's a past job experience
     */
    public boolean getIsActualJob()
    {
        return datesPeriodPresentationModel.getIsActualEndDate();
    }

    /**
     *
     * @param actualJob The variable that indicates that is actual job.
     */
    public void setIsActualJob(boolean actualJob) {
        datesPeriodPresentationModel.setIsActualEndDate(actualJob);
    }

    /**
     * Method that start to bind {@link IDatesPeriodPresentationModel#onClickShowInitialDate()}
     */
    public void onClickShowInitialDate() {
        datesPeriodPresentationModel.onClickShowInitialDate();
    }

    /**
     * Method that start to bind {@link IDatesPeriodPresentationModel#onClickShowEndingDate()}
     */
    public void onClickShowEndingDate() {
        datesPeriodPresentationModel.onClickShowEndingDate();
    }

    /**
     * Gets the user entered description.
     *
     * @return  User entered description.
     */
    public String getDescription() {
        return jobExperience.description;
    }

    /**
     * Sets user-specified description.
     *
     * @param description  User-specified description.
     */
    public void setDescription(String description)  {
        jobExperience.description = description;
    }

    @Override
    public void onSelectedSuggestion(SelectedSuggestionEvent event) {
        String value = event.getSelectedValue();
        Integer key = event.getSelectedKey();
        // Only suggestions backed by a DictionaryByPortal are handled; events for other dictionary
        // types are ignored.
        if(event.isInstanceOfDictionaryByPortal()) {
            DictionaryByPortal searchDictionaryEnum = (DictionaryByPortal) event.getSuggestDictionaryType();
            // Any dictionary other than Localization or ProfessionsParents falls through the
            // switch with no effect.
            switch(searchDictionaryEnum)
            {
                case Localization:
                    checkProvinceSelection(value, key);
                    break;
                case ProfessionsParents:
                    checkJobPositionSelection(value, key);
                    break;
            }
        }
    }

    /**
     * Check if the selected value from user selection its into the dictionary or not.
     *
     * @param value The province selected by the user.
     * @param key The id of the province selected by the user.
     */
    private void checkProvinceSelection(String value, Integer key) {
        // A rejected province clears both key and value, so the entity never keeps a location the
        // user did not pick from the suggestions.
        if(isSelectedSuggestionValueValid(value, key)) {
            jobExperience.location.setValue(value);
            jobExperience.location.setKey(key);
        }
        else {
            // The error message includes the rejected text, so the user sees which entry was not
            // accepted.
            formValidatorService.setErrorMessage(R.id.form_province, String.format(view.getString(R.string.error_message_job_experience_bad_province_selection), value));
            jobExperience.location.setValue(null);
            jobExperience.location.setKey(null);
        }
    }

    /**
     * Sets the job title for selected value from suggest list.
     *
     * @param value  Job title to be used
     */
    protected void checkJobPositionSelection(String value, Integer key)
    {
        // Position selections are stored without validation, unlike provinces; subclasses may
        // override this method.
        jobExperience.position.setValue(value);
        jobExperience.position.setKey(key);
    }

    @Override
    public void onEmptySuggestion(EmptySuggestionEvent event) {
        if(event.isInstanceOfDictionaryByPortal()) {
            DictionaryByPortal searchDictionaryEnum = (DictionaryByPortal) event.getSuggestDictionaryType();
            switch(searchDictionaryEnum)
            {
                // When no province suggestions match, the stored location is cleared so an earlier
                // valid selection is not saved with different visible text.
                case Localization:
                    formValidatorService.setErrorMessage(R.id.form_province, view.getString(R.string.error_message_job_experience_bad_province_no_suggestions_found));
                    jobExperience.location.setValue(null);
                    jobExperience.location.setKey(null);
                    break;
            }
        }
    }

    /**
     * Method to validate all the fields in the form and do the save operation.
     */
    @Override
    public void onClickSave() {
        ((IReplaceJobExperienceActivity) view).clearAllFocus();
        // Clears the previous attempt's field errors first, so only the errors raised by this
        // validation pass stay visible.
        removeErrorMessages();
        // The entity is refreshed from the current view and date picker state before validating,
        // so edits made since loading or the last save are the ones checked and sent.
        jobExperience.curriculumId = App.settingsService.getCurriculumId();
        jobExperience.companyName = ((IReplaceJobExperienceActivity) view).getCompanyName();
        jobExperience.description = ((IReplaceJobExperienceActivity) view).getDescription();
        jobExperience.startedOn = datesPeriodPresentationModel.getStartedOn();
        jobExperience.endedOn = datesPeriodPresentationModel.getEndedOn();
        replaceJobExperienceValidator.setJobExperience(jobExperience);
        replaceJobExperienceValidator.setFormValidatorService(formValidatorService);
        // The loading dialog and the disabled save button are applied only when validation passes;
        // onJobExperienceReplaced is what dismisses the dialog and enables the button again.
        if(replaceJobExperienceValidator.isValid()) {
            customDialogService.showLoadingDialog();
            ((IReplaceJobExperienceActivity) view).setEnabledSaveButton(false);
            // Subclasses decide how the save is performed; the entity already holds the values
            // collected above.
            doSaveAction();
        }
    }

    @Override
    public void removeErrorMessages() {
        formValidatorService.removeErrors();
        ((IReplaceJobExperienceActivity) view).setCalendarImageVisibility(R.id.ico_calendar_starting, View.VISIBLE);
        ((IReplaceJobExperienceActivity) view).setCalendarImageVisibility(R.id.ico_calendar_ending, View.VISIBLE);
    }

    @Override
    public void onJobExperienceReplaced(ReplaceJobExperienceEvent event) {
        // Reverses the loading dialog and the disabled save button set in onClickSave, whatever
        // the outcome of the replace call.
        customDialogService.dismissLoadingDialog();
        ((IReplaceJobExperienceActivity) view).setEnabledSaveButton(true);
    }

    /**
     * Method to load all the request parameters needed to make the API call.
     */
    protected void initializeRequestParameters() {
        ((ReplaceJobExperienceRequestParameters) requestParameters)
            .withCandidateId(App.settingsService.getCandidateId())
            .withCurriculumId(App.settingsService.getCurriculumId())
            .withUserId(App.settingsService.getUserId())
            .withPosition(jobExperience.position.getValue())
            .withPositionId(jobExperience.position.getKey() != null ? jobExperience.position.getKey() : 0)
            .withCompanyName(jobExperience.companyName)
            .withProvinceId(jobExperience.location.getKey() != null ? jobExperience.location.getKey() : 0)
            .withDescription(jobExperience.description)
            .withEndedOn(jobExperience.endedOn)
            .withStartedOn(jobExperience.startedOn);
    }

    /**
     * If the JobExperience was successfully got, the info in the corresponding fields is loaded.
     * @param event Has the logic to get the JobExperience from the call.
     */
    public void loadJobExperienceCorrectly(GetJobExperienceEvent event) {
        // Replaces the whole entity with the loaded one, so any values set on the previous
        // instance are discarded.
        jobExperience = event.getEntity();
        ((IReplaceJobExperienceActivity) view).setCompanyName(jobExperience.companyName);
        ((IReplaceJobExperienceActivity) view).setDescription(jobExperience.description);
        // Dates go to the dates period model, which owns them; onClickSave reads them back from
        // there.
        datesPeriodPresentationModel.setStartedOn(jobExperience.startedOn);
        datesPeriodPresentationModel.setEndedOn(jobExperience.endedOn);
        // Suggest adapters are set only after loading, because they read the loaded location.
        setSuggestAdapters();
    }
}
