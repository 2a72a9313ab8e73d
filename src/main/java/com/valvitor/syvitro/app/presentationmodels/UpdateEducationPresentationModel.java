/*
 * Runs the edit-education screen. Once the views load, it checks the session and then fetches the
 * record named by the formation id in the intent extras. GetEducationEvent fills the dates,
 * suggest adapters, spinners and view from that entity. Saving sends the replace request with the
 * record id. On success it opens the curriculum editor and closes itself; otherwise it shows an
 * error dialog.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.activities.IReplaceEducationActivity;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.GetEducationEvent;
import com.valvitor.syvitro.domain.events.ReplaceEducationEvent;
import com.valvitor.syvitro.domain.services.candidate.education.CandidateServiceGetEducation;
import com.valvitor.syvitro.domain.services.candidate.education.ICandidateServiceGetEducation;
import com.valvitor.syvitro.domain.services.requestParameters.candidate.ReplaceEducationRequestParameters;

public class UpdateEducationPresentationModel extends ReplaceEducationPresentationModel implements IUpdateEducationPresentationModel {

    private final ICandidateServiceGetEducation candidateServiceGetFormation;
    private final IActivityStarterService activityStarterService;

    public UpdateEducationPresentationModel(Context context) {
        super(context);
        candidateServiceGetFormation = new CandidateServiceGetEducation();
        activityStarterService = new ActivityStarterService();
    }

    @Override
    public String getPageTitle() {
        return view.getString(R.string.title_update_education);
    }

    @Override
    public void onLoadedViews() {
        super.onLoadedViews();
        // Without a logged-in user and a candidate id the screen closes at once instead of
        // loading.
        if (isLogged() && hasCandidateId()) {
            loadEntity();
        } else {
            view.finish();
        }
    }

    private void loadEntity() {
        // If any id is missing, no dialog is shown and no request is made, so the form stays
        // empty.
        if (isEntityIdValid()) {
            customDialogService.showLoadingDialog();
            String candidateId = App.settingsService.getCandidateId();
            String curriculumId = App.settingsService.getCurriculumId();
            String formationId = view.getIntentExtrasService().getFormationId();
            candidateServiceGetFormation.call(candidateId, curriculumId, formationId);
        }
    }

    private boolean isEntityIdValid() {
        // All four must be present; the extras service is checked for null before its formation id
        // is read.
        return view.getIntentExtrasService() != null &&
               !ValidationParams.isEmptyString(view.getIntentExtrasService().getFormationId()) &&
               !ValidationParams.isEmptyString(App.settingsService.getCandidateId()) &&
               !ValidationParams.isEmptyString(App.settingsService.getCurriculumId());
    }

    public void onEvent(GetEducationEvent event) {
        // The dialog is closed for both outcomes, and a null event counts as a failure.
        customDialogService.dismissLoadingDialog();
        if (event != null && event.isCorrect()) {
            loadEducationCorrectly(event);
        } else {
            loadEducationError();
        }
    }

    private void loadEducationCorrectly(GetEducationEvent event) {
        // Replaces the form's education with the loaded entity, so every later handler and the
        // save path write into the loaded record.
        education = event.getEntity();

        datesPeriodPresentationModel.setStartedOn(education.startedOn);
        datesPeriodPresentationModel.setEndedOn(education.endedOn);

        // Adapters are bound only now, so the specialization suggest starts with the saved key and
        // value.
        setSuggestAdapters();
        setInitialStudyLevel();
        setInitialStudyStatus();

        ((IReplaceEducationActivity) view).update(education);
    }

    private void setInitialStudyLevel() {
        // Only a positive id preselects the spinner; with 0 the default entry stays selected.
        int id = education.studyLevel.getKey();
        if (id > 0) {
            ((IReplaceEducationActivity) view).setStudyLevelById(new ItemDictionary(id, education.studyLevel.getValue()));
        }
    }

    private void setInitialStudyStatus() {
        int id = education.studyStatus.getKey();
        if (id > 0) {
            ((IReplaceEducationActivity) view).setStudyStatusById(new ItemDictionary(id, education.studyStatus.getValue()));
        }
    }

    private void loadEducationError() {
        customDialogService.showErrorDialog(view.getString(R.string.error_message_getting_formation));
    }

    @Override
    public void doSaveAction() {
        // Parameters are rebuilt right before the call, so they reflect the form as it was
        // validated.
        initializeRequestParameters();
        candidateServiceReplaceEducation.call(requestParameters);
    }

    @Override
    protected void initializeRequestParameters() {
        // The record id is added after the shared fields so the request replaces the existing
        // education rather than adding one.
        super.initializeRequestParameters();
        ((ReplaceEducationRequestParameters) requestParameters).withId(education.id);
    }

    @Override
    public void onEvent(ReplaceEducationEvent event) {
        // super runs first to close the dialog and re-enable the save button before the result is
        // handled.
        super.onEvent(event);
        if (event != null && event.isCorrect()) {
            educationUpdatedCorrectly();
        } else {
            educationUpdatedBadly();
        }
    }

    private void educationUpdatedCorrectly() {
        // The curriculum editor is started and this screen finished, so Back does not return to
        // the edited form.
        activityStarterService.start(view.getApplicationContext(), EditCurriculumActivity.class);
        view.finish();
    }

    private void educationUpdatedBadly() {
        customDialogService.showErrorDialog(view.getString(R.string.error_message_updating_formation));
    }

}
