/*
 * Lists, opens and deletes the education entries of one curriculum, reusing the generic module
 * loader it extends. After init and registerBus, loadModuleElements starts a find call, and
 * onEvent(IFindEducationEvent) turns the returned items into tags through buildTag. A tag tap or
 * the Update menu item opens UpdateEducationActivity. Delete asks for confirmation, calls the
 * delete service and waits for a DeleteEducationEvent before dropping the tag. The view passed to
 * init is cast to Activity throughout, so at runtime it must be one.
 */
package com.valvitor.syvitro.app.editor.education;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.UpdateEducationActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.activities.intentParameters.IntentExtrasService;
import com.valvitor.syvitro.app.editor.CurriculumModuleLoader;
import com.valvitor.syvitro.app.layout.flowList.tagElement.BaseTagElement;
import com.valvitor.syvitro.app.layout.flowList.tagElement.TagEducation;
import com.valvitor.syvitro.app.layout.viewClickCoordinator.ClickCoordinatorService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.crosscutting.enums.ItemClickedType;
import com.valvitor.syvitro.crosscutting.enums.MenuItemEnum;
import com.valvitor.syvitro.data.entities.Education;
import com.valvitor.syvitro.domain.events.DeleteEducationEvent;
import com.valvitor.syvitro.domain.events.IFindEducationEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;
import com.valvitor.syvitro.domain.services.candidate.education.CandidateServiceDeleteEducation;
import com.valvitor.syvitro.domain.services.candidate.education.CandidateServiceFindEducation;
import com.valvitor.syvitro.domain.services.candidate.education.ICandidateServiceDeleteEducation;
import com.valvitor.syvitro.domain.services.candidate.education.ICandidateServiceFindEducation;

public class EducationsLoader extends CurriculumModuleLoader<Education> implements IEducationsLoader {

    //region Fields
    private ICandidateServiceFindEducation candidateServiceFindEducation;
    /**
     * All services are created once in the constructor and kept for the loader's lifetime, so the
     * same intent extras service is reused for every update launch.
     */
    private ICandidateServiceDeleteEducation candidateServiceDeleteEducation;
    private ICustomDialogService customDialogService;
    private IIntentExtrasService intentExtrasService;
    //endregion

    //region Constructors
    public EducationsLoader(Context context) {
        this.candidateServiceFindEducation = new CandidateServiceFindEducation();
        this.candidateServiceDeleteEducation = new CandidateServiceDeleteEducation();
        this.customDialogService = new CustomDialogService(context);
        this.intentExtrasService = new IntentExtrasService();
        // No field of this name is declared in this class, so this fills the one inherited from
        // CurriculumModuleLoader. init, registerBus and unregisterBus rely on it being set here.
        this.clickCoordinatorService = new ClickCoordinatorService();
    }
    //endregion

    //region Public Methods
    @Override
    public void init(IBaseActivity view, int tagsViewId, ItemClickedType itemClickedType) {
        // This call must run first, because flowList and view are used below but are never
        // assigned in this class.
        super.init(view, tagsViewId, itemClickedType);
        this.flowList.setEmptyContentTextValue(view.getString(R.string.empty_education_message));
        this.viewContainer = view.findViewById(R.id.education_relative_layout);
        // Gives the coordinator the same click type this loader was initialised with.
        this.clickCoordinatorService.withItemClickedType(itemClickedType);
    }

    @Override
    public void registerBus() {
        super.registerBus();
        // Registers this loader as both the menu resolver and the tag resolver, so clicks reach
        // onMenuItemClicked and onTagClicked; unregisterBus undoes this.
        this.clickCoordinatorService.coordinateMenu(this);
        this.clickCoordinatorService.coordinateTag(this);
    }

    @Override
    public void unregisterBus(){
        super.unregisterBus();
        this.clickCoordinatorService.unregister();
    }

    //endregion

    //region Protected Methods
    @Override
    protected void loadModuleElements() {
        // Uses the candidate and curriculum ids held by the base class. The list is expected back
        // in onEvent(IFindEducationEvent).
        this.candidateServiceFindEducation.call(candidateId, curriculumId);
    }
    //endregion

    //region HandlerEvents
    @Override
    public void onEvent(IFindEducationEvent event) {
        // The progress bar is hidden before branching, so it also goes away on failure. A null
        // event counts as a failure.
        hideProgressBar();
        if (event == null || !event.isCorrect())
            educationsLoadedBadly();
        else
            educationsLoadedSuccessfully(event);
    }

    private void educationsLoadedSuccessfully(IFindEducationEvent event) {
        PaginatedListResult<Education> results = event.getEducation();
        // Only the items of the paginated result are passed on; any paging data it carries is not
        // read here.
        loadElements(results.getItems());
    }

    @Override
    protected BaseTagElement buildTag(Education element) {
        // Casts the view to Activity in the same way as getActivity.
        return TagEducation.get(element, (Activity) view);
    }

    private void educationsLoadedBadly() {
        this.customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_listing_educations));
    }
    //endregion

    //region TagClick
    public void onEvent(DeleteEducationEvent event) {
        // Closes every open dialog before reporting the outcome, including the loading dialog
        // shown by onDeleteElement. A null event is treated as a failed delete.
        customDialogService.dismissAllDialogs();
        if (event == null || !event.isSuccess())
            educationDeletedBadly();
        else
            educationDeletedSuccessfully(event.getEducationId());
    }

    @Override
    public void onTagClicked(String educationId, String educationInstitution, int clickedViewId) {
        // Any tap on a tag opens the editor; the institution and the clicked view id are not used.
        onUpdateElement(educationId);
    }

    private void educationDeletedSuccessfully(String educationId) {
        // A bare Education with only the deleted id set is wrapped in a tag and handed to
        // removeTag; none of its other fields are filled in.
        Education education = new Education();
        education.id = educationId;
        this.flowList.removeTag(TagEducation.get(education, (Activity) view));
    }

    private void educationDeletedBadly() {
        customDialogService.showErrorDialog(view.getString(R.string.error_curriculum_delete_formation));
    }

    //endregion

    //region Menu Item Click
    @Override
    public void onMenuItemClicked(MenuItemEnum menuItemEnum, String educationId,
                                  String educationInstitution) {
        // Only Delete and Update act, and there is no default branch, so any other menu item does
        // nothing.
        switch (menuItemEnum) {
            case Delete:
                onDeleteElement(educationId, educationInstitution);
                break;
            case Update:
                onUpdateElement(educationId);
                break;
        }
    }

    private void onUpdateElement(String educationId) {
        // The shared extras service gets a fresh intent on each call, then the education id under
        // the formation setter. The resulting intent is then started.
        this.intentExtrasService.setIntent(new Intent(view.getActivity(), UpdateEducationActivity.class));
        this.intentExtrasService.setFormationId(educationId);
        this.view.startActivity(this.intentExtrasService.getIntentWithExtras());
    }

    /**
     * educationId is final so that the click listener below can capture it.
     */
    private void onDeleteElement(final String educationId, String educationInstitution) {
        // The institution fills the placeholder in the confirmation text. For example, a format
        // with one %s and an institution name yields a sentence naming that institution.
        String body = String.format(getActivity().getString(R.string.confirm_delete_education), educationInstitution);
        this.customDialogService.showConfirmationDialog(body, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This runs only on confirmation. The confirmation dialog closes, the delete call
                // starts, and a loading dialog stays up until onEvent(DeleteEducationEvent)
                // dismisses all dialogs.
                customDialogService.dismissConfirmationDialog();
                candidateServiceDeleteEducation.call(candidateId, curriculumId, educationId);
                customDialogService.showLoadingDialog();
            }
        });
    }
    //endregion

    @Override
    public Activity getActivity() {
        // Throws ClassCastException if the view given to init is not an Activity.
        return (Activity) this.view;
    }
}
