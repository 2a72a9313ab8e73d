/*
 * Presentation model for the killer-questions screen, built on the shared apply flow. On resume it
 * hands the activity its adapter; if no offer is held yet, it shows a loading dialog and requests
 * the offer's questions by id. The loaded event fills the adapter. Answer events write the answer,
 * score and data id into the question whose encrypted id matches. Applying adds a check that every
 * question is answered, sends the questions with the application and, after success, finishes this
 * screen once the applied screen is started.
 */
package com.valvitor.syvitro.app.offer.presentationModel;

import android.content.Context;
import android.widget.Toast;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.IKillerQuestionsActivity;
import com.valvitor.syvitro.app.offer.adapters.IKillerQuestionsAdapter;
import com.valvitor.syvitro.app.offer.adapters.KillerQuestionsAdapter;
import com.valvitor.syvitro.app.offer.events.KillerQuestionAnswerEvent;
import com.valvitor.syvitro.app.offer.exceptions.KillerNotAnsweredException;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.KillerQuestion;
import com.valvitor.syvitro.domain.events.JobOfferAppliedEvent;
import com.valvitor.syvitro.domain.events.JobOfferApplyErrorEvent;
import com.valvitor.syvitro.domain.events.JobOfferLoadedEvent;
import com.valvitor.syvitro.domain.jobOffer.services.IJobOfferKQListService;
import com.valvitor.syvitro.domain.jobOffer.services.JobOfferKQListService;

import java.util.concurrent.Callable;

public class KillerQuestionsPresentationModel extends JobOfferApplicablePresentationModel implements IKillerQuestionsPresentationModel {

    /**
     * Hides the base TAG inside this class, so validateKillerQuestion logs under this name.
     */
    private static final String TAG = "KillerQuestionsPresentationModel";

    /******************************** Dependencies ********************************/

    private final IJobOfferKQListService jobOfferKQService;
    private final IKillerQuestionsAdapter killerQuestionsAdapter;

    /******************************** Constructor *********************************/

    public KillerQuestionsPresentationModel(Context context)
    {
        super(context);

        jobOfferKQService = new JobOfferKQListService();
        // The adapter is created empty here; it is attached to the view in onResume and filled
        // only after the offer loads.
        killerQuestionsAdapter = new KillerQuestionsAdapter();
    }

    /******************************** PresentationModel: Lifecycle methods ********************************/

    @Override
    public void onActivityCreated()
    {
        super.onActivityCreated();
    }

    @Override
    public void injectView(IBaseActivity baseActivity)
    {
        super.injectView(baseActivity);
    }

    /******************************** KillerQuestionsPresentationModel: UI Logic ********************************/

    private void buildKillerQuestions()
    {
        killerQuestionsAdapter.initialize(jobOffer, jobOffer.killerQuestions);
    }

    /******************************** KillerQuestionsPresentationModel: EventBus events ********************************/

    @Override
    public void onResume()
    {
        // The cast requires the injected view to implement IKillerQuestionsActivity, or it throws
        // ClassCastException.
        super.onResume();
        ((IKillerQuestionsActivity) view).setAdapter((KillerQuestionsAdapter) killerQuestionsAdapter);
        registerBus();

        // The load is requested after bus registration so that the JobOfferLoadedEvent it triggers
        // can be received.
        loadKillerQuestions();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        unregisterBus();
    }

    public void onEvent(JobOfferLoadedEvent jobOfferLoadedEvent)
    {
        // All dialogs are dismissed first, so the loading dialog from loadKillerQuestions closes
        // on both the error path and the success path.
        customDialogService.dismissAllDialogs();

        // On a missing offer, jobOffer stays null, so the next onResume asks for it again.
        if (jobOfferLoadedEvent == null || jobOfferLoadedEvent.getJobOffer() == null) {
            Toast.makeText(view.getApplicationContext(), view.getString(R.string.error_get_killer_questions), Toast.LENGTH_SHORT).show();
            return;
        }

        jobOffer = jobOfferLoadedEvent.getJobOffer();
        buildKillerQuestions();
    }

    /******************************** KillerQuestionsPresentationModel: Service callers ********************************/

    private void loadKillerQuestions()
    {
        // The offer is fetched only while none is held; resuming after a successful load keeps the
        // existing answers.
        if (jobOffer == null) {
            String jobOfferId = ((IKillerQuestionsActivity) view).getJobOfferId();
            customDialogService.showLoadingDialog();
            jobOfferKQService.call(jobOfferId);
        }
    }

    /******************************** KillerQuestionPresentationModel: EventBus subscribers ********************************/

    public void onEvent(KillerQuestionAnswerEvent killerQuestionAnswerEvent)
    {
        // Invalid or null answer events are ignored and change no question.
        if (killerQuestionAnswerEvent == null || !killerQuestionAnswerEvent.isValid())
            return;

        for (KillerQuestion killerQuestion : jobOffer.killerQuestions)
        {
            // Stops at the first question with a matching encrypted id; an answer whose id matches
            // no question is dropped.
            if (killerQuestion.encryptedId.equals(killerQuestionAnswerEvent.killerId)) {
                killerQuestion.answer = killerQuestionAnswerEvent.answer;
                killerQuestion.encryptedScore = killerQuestionAnswerEvent.score;
                killerQuestion.encryptedKillerDataId = killerQuestionAnswerEvent.killerDataId;
                break;
            }
        }
    }

    /******************************** JobOfferApplicablePresentationModelService: Applicable logic ********************************/

    @Override
    protected boolean checkIfCanApplyToJobOffer(String candidateId)
    {
        // Answers are checked only after login and profile pass, so the answers alert never stacks
        // on the login or profile dialogs.
        return super.checkIfCanApplyToJobOffer(candidateId) && checkKillerQuestionsAnswers();
    }

    private boolean checkKillerQuestionsAnswers()
    {
        try {
            // The check stops at the first unanswered question. For example, with three questions
            // and the second left empty, the exception fires on the second, the third is never
            // checked, the alert shows and false is returned.
            for (KillerQuestion killerQuestion : jobOffer.killerQuestions)
                validateKillerQuestion(killerQuestion);

            return true;
        } catch (KillerNotAnsweredException exception) {
            customDialogService.showNewAlertDialog(view.getString(R.string.error_has_to_answer_all_killer_questions));
            return false;
        }
    }

    private void validateKillerQuestion(KillerQuestion killerQuestion) throws KillerNotAnsweredException {
        // Null entries in the list are skipped rather than treated as unanswered.
        if (killerQuestion != null && ValidationParams.isEmptyString(killerQuestion.answer)) {
            throw new KillerNotAnsweredException();
        }
        if (killerQuestion != null)
            log.i(TAG, "applyForAJobOffer", "Question: " + killerQuestion.title + ", Answer: " + killerQuestion.answer);
    }

    @Override protected void doApplicationOnJobOffer(String candidateId) {
        // The questions are sent with the answers, encrypted scores and data ids that the answer
        // events wrote into them.
        jobOfferService.applyForAJobOffer(candidateId, jobOffer.id, jobOffer.killerQuestions);
    }

    @Override
    public void onEvent(JobOfferApplyErrorEvent jobApplyErrorEvent) {
        dismissLoadingDialog();
        showJobApplicationErrorDialog(jobApplyErrorEvent);
    }

    /**
     * On this screen that code is treated like an unexpected error. It uses only base-class state,
     * because it runs during base construction.
     */
    @Override protected Callable getJobHasKillerQuestionsCallable()
    {
        return getErrorCallable(R.string.error_apply_job_offer_unexpected_error);
    }

    @Override
    public void onEvent(JobOfferAppliedEvent jobApplyCompleteEvent) {
        dismissLoadingDialog();
        onJobOfferApplied(jobApplyCompleteEvent);
    }

    @Override
    protected void jobOfferAppliedSuccessfully(String jobApplicationId)
    {
        super.jobOfferAppliedSuccessfully(jobApplicationId);
        // This screen is closed after the applied-offer screen has been started.
        view.finish();
    }
}
