package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.domain.events.ReplaceEducationEvent;

/**
 * Presentation model in order to browse AddEducationActivity
 */
public class AddEducationPresentationModel extends ReplaceEducationPresentationModel
        implements IAddEducationPresentationModel {

    private final IActivityStarterService activityStarterService = new ActivityStarterService();


    /**
     * Initializes a new instance of the {@link AddEducationPresentationModel} class.
     *
     * @param context The context in which the activity was started.
     */
    public AddEducationPresentationModel(final Context context) {
        super(context);
    }

    /**
     * Retrieves the view's activity Title.
     *
     * @return the view's activity Title.
     */
    @Override
    public String getPageTitle() {
        return view.getString(R.string.title_add_new_education);
    }

    /**
     * Invoked when the views has been loaded.
     * Used to initialize view's components
     */
    @Override
    public void onLoadedViews() {
        super.onLoadedViews();
        setSuggestAdapters();
    }

    /**
     * Executes the save action for the view when the save button has been pressed.
     */
    @Override
    public void doSaveAction() {
        // Request parameters are rebuilt from the current form on each save, so a retry after an
        // error sends the values edited since then.
        initializeRequestParameters();
        candidateServiceReplaceEducation.call(requestParameters);
    }

    /**
     * Invoked when a ReplaceEducationEvent fires
     * @param event object that contains the event
     */
    @Override
    public void onEvent(final ReplaceEducationEvent event) {
        // The parent handler runs first. Its own handling of the event therefore happens before
        // this class navigates away or shows the error dialog.
        super.onEvent(event);

        // A null event is treated as a failure, so the error dialog is shown rather than a null
        // dereference.
        if ((event != null) && (event.isCorrect())) {
            formationAddedCorrectly();
        }
        else {
            formationAddedBadly();
        }
    }

    /**
     * Invoked when a formation has been added correctly
     * Redirects to EditCurriculumActivity
     */
    private void formationAddedCorrectly() {
        // The curriculum screen is started before this activity finishes, so the user lands on it
        // and does not return to the add form.
        activityStarterService.start(view.getApplicationContext(), EditCurriculumActivity.class);
        view.finish();
    }

    /**
     * Invoked when a formation has not been added correctly
     */
    private void formationAddedBadly() {
        String errorMessage = view.getString(R.string.error_message_adding_education);

        customDialogService.showErrorDialog(errorMessage);
    }
}
