/*
 * Runs the edit-job-experience screen. Once the views load, it checks the session and then fetches
 * the record named by the job experience id in the intent extras. onJobExperienceLoaded passes a
 * successful result to the parent's loading logic and shows an error dialog otherwise. Saving
 * sends the replace request with the record id. onJobExperienceReplaced opens the curriculum
 * editor on success or shows an error.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.GetJobExperienceEvent;
import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.CandidateServiceGetJobExperience;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.ICandidateServiceGetJobExperience;
import com.valvitor.syvitro.domain.services.requestParameters.candidate.ReplaceJobExperienceRequestParameters;

public class UpdateJobExperiencePresentationModel extends ReplaceJobExperiencePresentationModel implements IUpdateJobExperiencePresentationModel {

    private final ICandidateServiceGetJobExperience candidateServiceGetJobExperience;
    private final IActivityStarterService activityStarterService;

    public UpdateJobExperiencePresentationModel(Context context) {
        super(context);
        candidateServiceGetJobExperience = new CandidateServiceGetJobExperience();
        activityStarterService = new ActivityStarterService();
    }

    @Override
    public String getPageTitle() {
        return view.getString(R.string.title_edit_new_job_experience);
    }

    @Override
    public void onLoadedViews() {
        super.onLoadedViews();
        // Without a logged-in user and a candidate id the screen closes instead of loading.
        if (isLogged() && hasCandidateId()) {
            loadEntity();
        } else {
            view.finish();
        }
    }

    private void loadEntity() {
        // If any id is missing, nothing is requested and no loading dialog appears.
        if (isEntityIdValid()) {
            customDialogService.showLoadingDialog();
            IIntentExtrasService intentExtraService = view.getIntentExtrasService();
            String jobExperienceId = intentExtraService.getJobExperienceId();
            String candidateId = App.settingsService.getCandidateId();
            String curriculumId = App.settingsService.getCurriculumId();
            candidateServiceGetJobExperience.call(candidateId, curriculumId, jobExperienceId);
        }
    }

    private boolean isEntityIdValid() {
        // The extras service is fetched once and null-checked before its job experience id is
        // read.
        IIntentExtrasService intentExtraService = view.getIntentExtrasService();
        return intentExtraService != null &&
               !ValidationParams.isEmptyString(intentExtraService.getJobExperienceId()) &&
               !ValidationParams.isEmptyString(App.settingsService.getCandidateId()) &&
               !ValidationParams.isEmptyString(App.settingsService.getCurriculumId());
    }

    @Override
    public void onJobExperienceLoaded(GetJobExperienceEvent event) {
        // Dismissed for both outcomes; a null event is treated as a failed load.
        customDialogService.dismissLoadingDialog();
        if (event != null && event.isCorrect()) {
            loadJobExperienceCorrectly(event);
        } else {
            loadJobExperienceError();
        }
    }

    private void loadJobExperienceError() {
        customDialogService.showErrorDialog(view.getString(R.string.error_message_getting_job_experience));
    }

    @Override
    public void doSaveAction() {
        // Parameters are built just before the call from the current job experience.
        initializeRequestParameters();
        candidateServiceReplaceJobExperience.call(requestParameters);
    }

    @Override
    protected void initializeRequestParameters() {
        // Adds the record id after the parent's fields, so the request targets the existing job
        // experience.
        super.initializeRequestParameters();
        ((ReplaceJobExperienceRequestParameters) requestParameters).withId(jobExperience.id);
    }

    @Override
    public void onJobExperienceReplaced(ReplaceJobExperienceEvent event) {
        // The parent handler runs first, and then the result decides between navigating away and
        // showing an error.
        super.onJobExperienceReplaced(event);
        if (event != null && event.isCorrect()) {
            jobExperienceUpdatedCorrectly();
        } else {
            jobExperienceUpdatedBadly();
        }
    }

    private void jobExperienceUpdatedCorrectly() {
        // Starts the curriculum editor and finishes this screen, so Back does not lead to the
        // edited form.
        activityStarterService.start(view.getApplicationContext(), EditCurriculumActivity.class);
        view.finish();
    }

    private void jobExperienceUpdatedBadly() {
        customDialogService.showErrorDialog(view.getString(R.string.error_message_updating_job_experience));
    }

}
