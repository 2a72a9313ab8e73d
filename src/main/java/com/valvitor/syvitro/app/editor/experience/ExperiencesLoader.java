/*
 * Lists, opens and deletes the job experiences of one curriculum on top of the generic module
 * loader it extends. loadModuleElements starts a find call, and onEvent(IFindJobExperienceEvent)
 * turns the returned items into tags through buildTag. A tag tap or the Update menu item opens
 * UpdateJobExperienceActivity. Delete shows a confirmation dialog, then calls the delete service
 * with a loading dialog up. onEvent(IDeleteJobExperienceEvent) closes that dialog and either
 * removes the tag or shows an error. The view from init is cast to Activity throughout.
 */
package com.valvitor.syvitro.app.editor.experience;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.UpdateJobExperienceActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.editor.CurriculumModuleLoader;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagExperience;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ClickCoordinatorService;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.IClickCoordinatorService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.crosscutting.enums.MenuItemEnum;
import com.valvitor.syvitro.data.entities.JobExperience;
import com.valvitor.syvitro.domain.events.IDeleteJobExperienceEvent;
import com.valvitor.syvitro.domain.events.IFindJobExperienceEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.CandidateServiceDeleteJobExperience;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.CandidateServiceFindJobExperience;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.ICandidateServiceDeleteJobExperience;
import com.valvitor.syvitro.domain.services.candidate.jobExperience.ICandidateServiceFindJobExperience;

public class ExperiencesLoader extends CurriculumModuleLoader<JobExperience> implements IExperiencesLoader {

    //region Fields
    private ICandidateServiceFindJobExperience candidateServiceFindJobExperience;
    private ICandidateServiceDeleteJobExperience candidateServiceDeleteJobExperience;
    private ICustomDialogService customDialogService;
    private IIntentExtrasService intentExtrasService;
    /**
     * This field is declared here and assigned in the constructor; init, registerBus and
     * unregisterBus all go through it.
     */
    private IClickCoordinatorService clickCoordinatorService;
    //endregion

    //region Constructors
    public ExperiencesLoader(Context context) {

        this.candidateServiceFindJobExperience = new CandidateServiceFindJobExperience();
        this.customDialogService = new CustomDialogService(context);
        this.intentExtrasService = new IntentExtrasService();
        this.clickCoordinatorService = new ClickCoordinatorService();
        this.candidateServiceDeleteJobExperience = new CandidateServiceDeleteJobExperience();
    }
    //endregion

    //region Public Methods
    @Override
    public void init(IBaseActivity view, int tagsViewId, ItemClickedType itemClickedType) {
        // This call must come first, because flowList and view are used below but are never
        // assigned in this class.
        super.init(view, tagsViewId, itemClickedType);
        this.flowList.setEmptyContentTextValue(view.getString(R.string.empty_experiences_message));
        this.viewContainer = view.findViewById(R.id.job_experience_relative_layout);
        // Gives the coordinator the click type this loader was initialised with.
        this.clickCoordinatorService.withItemClickedType(itemClickedType);
    }

    @Override
    public void registerBus() {
        super.registerBus();
        // Registers this loader as both the menu resolver and the tag resolver, so clicks reach
        // onMenuItemClicked and onTagClicked; unregisterBus reverses this.
        this.clickCoordinatorService.coordinateMenu(this);
        this.clickCoordinatorService.coordinateTag(this);
    }

    @Override
    public void unregisterBus() {
        super.unregisterBus();
        this.clickCoordinatorService.unregister();
    }
    //endregion

    //region Protected Methods
    @Override
    protected void loadModuleElements() {
        // Uses the candidate and curriculum ids kept by the base class. The list is expected back
        // in onEvent(IFindJobExperienceEvent).
        this.candidateServiceFindJobExperience.call(candidateId, curriculumId);
    }

    //endregion

    //region HandlerEvents
    @Override
    public void onEvent(IFindJobExperienceEvent event) {
        // The progress bar is hidden whatever the outcome. A null event, or one that is not
        // correct, shows the listing error dialog.
        hideProgressBar();
        if (event == null || !event.isCorrect()) {
            jobExperiencesLoadedBadly();
        } else {
            jobExperiencesLoadedSuccessfully(event);
        }
    }

    private void jobExperiencesLoadedSuccessfully(IFindJobExperienceEvent event) {
        PaginatedListResult<JobExperience> results = event.getJobExperiences();
        // Only the items of the paginated result are passed to loadElements.
        loadElements(results.getItems());
    }

    @Override
    protected BaseTagElement buildTag(JobExperience element) {
        // Casts the view to Activity in the same way as getActivity.
        return TagExperience.get(element, (Activity) view);
    }

    private void jobExperiencesLoadedBadly() {
        customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_listing_job_experiences));
    }
    //endregion

    //region TagClick
    @Override
    public void onTagClicked(String jobExperienceId, String jobExperiencePosition, int clickedViewId) {
        // Any tap on a tag opens the editor; the position text and the clicked view id go unused.
        onUpdateElement(jobExperienceId);
    }

    //endregion

    // region DELETE JOB EXPERIENCE
    public void onEvent(IDeleteJobExperienceEvent event) {
        // Only the loading dialog shown after a confirmed delete is closed here. A null event or
        // an unsuccessful one shows the delete error instead of removing a tag.
        customDialogService.dismissLoadingDialog();
        if (event == null || !event.isSuccessful())
            jobExperienceDeletedBadly();
        else
            jobExperienceDeletedSuccessfully(event.getJobExperienceId());
    }

    private void jobExperienceDeletedSuccessfully(String jobExperienceId) {
        // A bare JobExperience carrying only the deleted id is enough to build the tag handed to
        // removeTag; none of its other fields are set.
        JobExperience jobExperience = new JobExperience();
        jobExperience.id = jobExperienceId;
        this.flowList.removeTag(TagExperience.get(jobExperience, (Activity) view));
    }

    private void jobExperienceDeletedBadly() {
        customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_delete_job_experience));
    }
    //endregion

    //region Menu Item Click
    @Override
    public void onMenuItemClicked(MenuItemEnum menuItemEnum, String jobExperienceId,
                                  String jobExperiencePosition) {
        // Only Delete and Update are handled, with no default branch, so any other menu item does
        // nothing.
        switch (menuItemEnum) {
            case Delete:
                onDeleteElement(jobExperienceId, jobExperiencePosition);
                break;
            case Update:
                onUpdateElement(jobExperienceId);
                break;
        }
    }

    private void onUpdateElement(String jobExperienceId) {
        // The shared extras service gets a fresh intent on each call, then the job experience id.
        // The resulting intent is then started.
        this.intentExtrasService.setIntent(new Intent(view.getActivity(), UpdateJobExperienceActivity.class));
        this.intentExtrasService.setJobExperienceId(jobExperienceId);
        this.view.startActivity(this.intentExtrasService.getIntentWithExtras());
    }

    /**
     * jobExperienceId is final so that the anonymous click listener can capture it.
     */
    private void onDeleteElement(final String jobExperienceId, String jobExperiencePosition) {
        // The job position fills the placeholder in the confirmation text. For example, a format
        // with one %s and a position name yields a sentence naming that position.
        String body = String.format(getActivity().getString(R.string.confirm_delete_job_experience), jobExperiencePosition);
        this.customDialogService.showConfirmationDialog(body, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs only when the user confirms. The confirmation dialog closes, the
                // delete call starts, and the loading dialog stays up until the delete event
                // arrives.
                customDialogService.dismissConfirmationDialog();
                candidateServiceDeleteJobExperience.call(candidateId, curriculumId, jobExperienceId);
                customDialogService.showLoadingDialog();
            }
        });
    }
    //endregion

    @Override
    public Activity getActivity() {
        // Throws ClassCastException if the view passed to init is not an Activity.
        return (Activity) this.view;
    }
}
