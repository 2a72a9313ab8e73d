/*
 * Base presentation model for screens where the signed-in candidate applies to a job offer.
 * applyForAJobOffer sends a tracking event, checks login and a non-empty candidate id, shows a
 * loading dialog and hands the request to the subclass's doApplicationOnJobOffer. Subclasses
 * handle the bus events for load, error and success, and route them to
 * showJobApplicationErrorDialog or onJobOfferApplied. Each API error code maps to a Callable built
 * once in the constructor, and unmapped codes fall back to the unexpected-error action. The model
 * registers with the bus in onResume and unregisters in onPause, so events are only handled while
 * the screen is resumed.
 */
package com.valvitor.syvitro.app.offer.presentationModel;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.JobOfferAppliedActivity;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.offer.events.ButtonApplyFromKillerQuestionsEvent;
import com.valvitor.syvitro.app.presentationmodels.BasePresentationModel;
import com.valvitor.syvitro.app.search.entitiesORM.SeenOffers;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.actions.ILogoutService;
import com.valvitor.syvitro.app.services.actions.LogoutService;
import com.valvitor.syvitro.crosscutting.enums.ApiErrorApplyJobOffer;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.JobOffer;
import com.valvitor.syvitro.domain.events.JobOfferAppliedEvent;
import com.valvitor.syvitro.domain.events.JobOfferApplyErrorEvent;
import com.valvitor.syvitro.domain.events.JobOfferLoadedEvent;
import com.valvitor.syvitro.domain.services.IJobOfferService;
import com.valvitor.syvitro.domain.services.JobOfferService;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public abstract class JobOfferApplicablePresentationModel extends BasePresentationModel implements IJobOfferApplicablePresentationModel
{
    public static final String CLASS = "JobApplicablePresentationModel";
    /**
     * Log tag used by parseErrorStatus; a subclass's own TAG field hides this one only inside the
     * subclass, so base-class logging still uses this value.
     */
    public static final String TAG = "Detalle";

    protected final Context context;

    /**
     * Set by subclasses when the offer loads; sendClickTracking and jobOfferAppliedSuccessfully
     * read its fields, so it must be set before an apply starts.
     */
    protected JobOffer jobOffer;

    protected final ICustomDialogService customDialogService;
    protected final IActivityStarterService activityStarterService;
    protected final IJobOfferService jobOfferService;
    protected final ILogoutService logoutService;

    /**
     * Maps each API apply error to the action run for it; parseErrorStatus is its only reader.
     */
    protected Map<ApiErrorApplyJobOffer, Callable> onErrorActions;

    public JobOfferApplicablePresentationModel(Context context)
    {
        super(context);
        this.context = context;
        customDialogService = new CustomDialogService(context);
        activityStarterService = new ActivityStarterService();
        jobOfferService = new JobOfferService();
        logoutService = new LogoutService();
        // This calls the abstract getJobHasKillerQuestionsCallable while the base constructor is
        // still running, so an override runs before the subclass constructor body and cannot rely
        // on subclass fields being assigned yet.
        configureApiErrorApplyCallable();
    }

    @Override public void onResume() {
        super.onResume();
        registerBus();
    }

    @Override public void onPause() {
        super.onPause();
        unregisterBus();
    }

    /**
     * Inicializa los callables en función del error recibido.
     */
    private void configureApiErrorApplyCallable()
    {
        onErrorActions = new HashMap<>();
        // Several codes share one behaviour: both candidate codes open the profile-incomplete
        // dialog, all three curriculum codes open the CV dialog, and CANDIDATE_NOT_FOUND logs out
        // and sends the user to login.
        onErrorActions.put(ApiErrorApplyJobOffer.JOB_OFFER_ALREADY_APPLIED, getErrorCallable(R.string.error_apply_job_offer_already_applied_for_this_job_offer));
        onErrorActions.put(ApiErrorApplyJobOffer.JOB_OFFER_NOT_FOUND, getErrorCallable(R.string.error_apply_job_offer_job_offer_not_found));
        onErrorActions.put(ApiErrorApplyJobOffer.CANDIDATE_PENDING, getIncompleteCandidateCallable());
        onErrorActions.put(ApiErrorApplyJobOffer.CANDIDATE_NOT_ACTIVE, getIncompleteCandidateCallable());
        onErrorActions.put(ApiErrorApplyJobOffer.CANDIDATE_NOT_FOUND, getCandidateNotFoundCallable());
        onErrorActions.put(ApiErrorApplyJobOffer.CURRICULUM_PENDING, getIncompleteCvCallable());
        onErrorActions.put(ApiErrorApplyJobOffer.CURRICULUM_NOT_ACTIVE, getIncompleteCvCallable());
        onErrorActions.put(ApiErrorApplyJobOffer.CURRICULUM_NOT_FOUND, getIncompleteCvCallable());
        onErrorActions.put(ApiErrorApplyJobOffer.UNEXPECTED_ERROR, getErrorCallable(R.string.error_apply_job_offer_unexpected_error));
        onErrorActions.put(ApiErrorApplyJobOffer.JOB_WITH_KILLER_QUESTIONS, getJobHasKillerQuestionsCallable());
    }

    /**
     * Builds a Callable that shows a plain error dialog; the shared result value is always null
     * because callers ignore it.
     */
    protected Callable getErrorCallable(final int resourceId)
    {
        return new Callable()
        {
            public Object call() throws Exception
            {
                // Shows a dialog with the text from the resourceId. The text is resolved only when the callable runs.
                customDialogService.showErrorDialog(view.getString(resourceId));
                return null;
            }
        };
    }

    protected Callable getIncompleteCandidateCallable()
    {
        return new Callable()
        {
            public Object call() throws Exception
            {
                showProfileIncompleteError();
                return null;
            }
        };
    }

    protected Callable getCandidateNotFoundCallable()
    {
        return new Callable()
        {
            @Override
            public Object call() throws Exception
            {
                // Logout runs before the login screen is launched, so the user returns from login
                // as a freshly signed-in candidate.
                logoutService.doLogout();
                goToLoginActivityAndReturn();
                return null;
            }
        };
    }

    private Callable getIncompleteCvCallable()
    {
        return new Callable()
        {
            public Object call() throws Exception
            {
                String errorMessage = view.getString(R.string.error_apply_job_offer_your_cv_is_incomplete_please_complete_it);
                // The confirm button closes the dialog first and then opens EditCurriculumActivity
                // so the candidate can finish the CV.
                customDialogService.showConfirmationDialog(errorMessage, new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        customDialogService.dismissConfirmationDialog();
                        activityStarterService.start(getActivity(), EditCurriculumActivity.class);
                    }
                });
                return null;
            }
        };
    }

    /**
     * Called from the base constructor while the error map is built; it supplies the action for
     * JOB_WITH_KILLER_QUESTIONS.
     */
    protected abstract Callable getJobHasKillerQuestionsCallable();

    /******************************** Listeners ********************************/

    public void onEvent(ButtonApplyFromKillerQuestionsEvent event)
    {
        // An apply started from the killer-questions button goes through the same tracking and
        // checks as a normal apply.
        applyForAJobOffer();
    }

    @Override
    public void applyForAJobOffer()
    {
        // Tracking is sent before the checks, so the click is counted even when login or profile
        // checks stop the apply.
        sendClickTracking();

        String candidateId = App.settingsService.getCandidateId();

        // On failure the check method has already opened login or a dialog, so nothing more is
        // done here.
        if (checkIfCanApplyToJobOffer(candidateId))
        {
            showLoadingDialog();
            doApplicationOnJobOffer(candidateId);
        }
    }

    private void sendClickTracking()
    {
        // Urgent outranks highlighted. For example, isUrgent=1 with isHighlighted=1 gives
        // ApplyOfferUrgent, 0 and 2 give ApplyOfferHighlighted, and 0 and 0 keep ApplyOfferNormal.
        TrackingEventData eventData = TrackingEventData.ApplyOfferNormal;
        if (jobOffer.isUrgent > 0)
            eventData = TrackingEventData.ApplyOfferUrgent;
        else if (jobOffer.isHighlighted > 0)
            eventData = TrackingEventData.ApplyOfferHighlighted;

        if (jobOffer.isNewJob && !SeenOffers.exists(jobOffer.id))
        {}

        view.sendEventTrack(eventData);
    }

    protected boolean checkIfCanApplyToJobOffer(String candidateId)
    {
        // The && short-circuits: a logged-out user goes to login and the profile check is never
        // reached.
        return checkUserIsLogged() && checkProfileIsComplete(candidateId);
    }

    private boolean checkUserIsLogged()
    {
        if (!LoginService.isLogged())
        {
            goToLoginActivityAndReturn();
            return false;
        }

        return true;
    }
    private boolean checkProfileIsComplete(String candidateId)
    {
        // A missing candidate id counts as an incomplete profile and offers a jump to
        // EditPersonalInfoActivity.
        if (ValidationParams.isEmptyString(candidateId))
        {
            showProfileIncompleteError();
            return false;
        }

        return true;
    }

    @Override
    public void goToLoginActivityAndReturn()
    {
        view.startLoginActivityAndReturnOnASuccessfullyLogin();
    }

    protected void showLoadingDialog()
    {
        // The loading dialog is skipped while an error dialog is showing, so it never covers that
        // error.
        if (!customDialogService.isErrorDialogOnScreen())
            customDialogService.showLoadingDialog();
    }

    /**
     * Subclasses send the request here; the loading dialog shown just before stays up until a
     * result handler calls dismissLoadingDialog.
     */
    abstract protected void doApplicationOnJobOffer(String candidateId);

    @Override
    public void showProfileIncompleteError()
    {
        customDialogService.showConfirmationDialog(context.getResources().getString(R.string.error_apply_job_offer_your_profile_is_incomplete), new View.OnClickListener() {
            @Override public void onClick(View v) {
                customDialogService.dismissConfirmationDialog();
                Intent intent = new Intent(getActivity(), EditPersonalInfoActivity.class);
                activityStarterService.start(getActivity(), intent);
            }});
    }

    protected void showJobApplicationErrorDialog(JobOfferApplyErrorEvent errorEvent)
    {
        ApiErrorApplyJobOffer errorStatus = errorEvent.getApiErrorApplyJobOffer();
        parseErrorStatus(errorStatus);
    }

    protected void parseErrorStatus(ApiErrorApplyJobOffer errorStatus)
    {
        // HashMap.get returns null for any unmapped code, including a null status. Such codes fall
        // through to the UNEXPECTED_ERROR action below.
        Callable callable = onErrorActions.get(errorStatus);

        // If there isn't a callable available for that error status, run the unexpected error callable.
        if(callable == null)
            callable = onErrorActions.get(ApiErrorApplyJobOffer.UNEXPECTED_ERROR);

        try
        {
            // The Callable's exceptions are logged and swallowed, so a failing action never
            // reaches the bus handler that called this.
            callable.call();
        }
        catch (Exception e)
        {
            log.e(TAG, "JobApplicablePresentationModel --> parseErrorStatus", e);
            e.printStackTrace();
        }
    }

    @Override
    public void dismissLoadingDialog()
    {
        customDialogService.dismissLoadingDialog();
    }

//    ----------------------------------SHARE OFFER FEATURES----------------------------------------

    @Override public void shareJobOffer()
    {

    }

    /**
     * Información obtenida del evento de la carga de la oferta.
     * @param jobOfferLoadedEvent : evento que carga la información de oferta.
     */
    public abstract void onEvent(JobOfferLoadedEvent jobOfferLoadedEvent);

    public abstract void onEvent(JobOfferApplyErrorEvent jobApplyErrorEvent);

    public abstract void onEvent(JobOfferAppliedEvent jobApplyCompleteEvent);

    /**
     * Al aplicar de manera exitosa a una oferta se nos muestra que se ha enviado la aplicación
     */
    protected void onJobOfferApplied(JobOfferAppliedEvent jobOfferAppliedEvent)
    {
        // The application id from the success event is passed through to the confirmation screen.
        String jobApplicationId = jobOfferAppliedEvent.getJobApplicationId();
        jobOfferAppliedSuccessfully(jobApplicationId);
    }

    protected void jobOfferAppliedSuccessfully(String jobApplicationId)
    {
        Intent intent = new Intent(getActivity(), JobOfferAppliedActivity.class);
        // The extras carry the offer id, the offer title and the new application id; jobOffer must
        // be non-null here.
        intent.putExtra("extra_intent_job_offer_id", jobOffer.id);
        intent.putExtra("extra_intent_job_offer_title", jobOffer.title);
        intent.putExtra("extra_intent_job_application_id", jobApplicationId);
        // FLAG_ACTIVITY_NEW_TASK lets the start work even when getActivity's context is not an
        // activity task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activityStarterService.start(this.getActivity(), intent);
    }
}
