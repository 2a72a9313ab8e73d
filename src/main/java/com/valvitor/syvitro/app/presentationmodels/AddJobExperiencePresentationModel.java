package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.domain.events.ReplaceJobExperienceEvent;

/**
 * Presentation Model to manage actions of a AddJobExperienceActivity
 */
public class AddJobExperiencePresentationModel extends ReplaceJobExperiencePresentationModel
	implements IAddJobExperiencePresentationModel {

    private final IActivityStarterService activityStarterService = new ActivityStarterService();


    /**
     * Initializes a new instance of the {@link AddJobExperiencePresentationModel} class.
     *
     * @param context The context in which the activity was started.
     */
    public AddJobExperiencePresentationModel(final Context context) {
        super(context);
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
     * Retrieves the view's activity Title.
     *
     * @return the view's activity Title.
     */
	@Override
	public String getPageTitle() {
		return view.getString(R.string.title_add_new_job_experience);
	}

    /**
     * Executes the save action for the view when the save button has been pressed.
     */
	@Override
	public void doSaveAction() {
        // Parameters are rebuilt from the form on every save, so the request reflects the latest
        // field values.
        initializeRequestParameters();
		candidateServiceReplaceJobExperience.call(requestParameters);
	}

    /**
     * Invoked when a JobExperienceReplaceEvent has fired
     * @param jobExp The object containing the response from the service call.
     */
	@Override
	public void onJobExperienceReplaced(final ReplaceJobExperienceEvent jobExp) {
		// The parent handler runs first, before this subclass adds navigation or the error dialog.
		super.onJobExperienceReplaced(jobExp);

		// A null event counts as a failed add and leads to the error dialog.
		if ((jobExp != null) && (jobExp.isCorrect())) {
			jobExperienceAddedCorrectly();
		}
		else {
			jobExperienceAddedBadly();
		}
	}

    /**
     * Invoked when a job experience has been correctly added.
     * Redirects to EditCurriculumActivity
     */
	private void jobExperienceAddedCorrectly() {
		// The next screen is started before finish() is called, so back navigation does not return
		// to the filled-in form.
		activityStarterService.start(view.getApplicationContext(), EditCurriculumActivity.class);
        view.finish();
	}

    /**
     * Invoked when a job experience has been badly added.
     * Shows an error dialog
     */
	private void jobExperienceAddedBadly() {
		String errorMessage = view.getString(R.string.error_message_adding_job_experience);
        customDialogService.showErrorDialog(errorMessage);
	}

}
