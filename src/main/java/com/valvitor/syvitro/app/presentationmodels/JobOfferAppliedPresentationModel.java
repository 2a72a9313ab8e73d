/*
 * Drives the screen shown after a job offer application: it lists the candidate's curricula as
 * radio buttons, attaches the chosen one to the application and may offer to create an alert from
 * the offer. onBound must run first, because it wires the radio group and reads the offer and
 * candidate ids that onResumedActivity and later requests use. Results arrive through the onEvent
 * handlers. The DataOnJobOfferAppliedLoadedEvent handler fills the contact block and the radio
 * list. The attach and alert events close the loading dialog, move on, or show a message. The
 * current radio selection is held in curriculumFileActive, which sendCurriculum reads.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IJobOfferAppliedActivity;
import com.valvitor.syvitro.app.activities.JobOfferAppliedWithCurriculumActivity;
import com.valvitor.syvitro.app.alerts.services.AlertService;
import com.valvitor.syvitro.app.alerts.services.IAlertService;
import com.valvitor.syvitro.app.events.CreateAlertFromJobOfferEvent;
import com.valvitor.syvitro.app.events.ShowDialogEvent;
import com.valvitor.syvitro.app.layout.dialog.CreateAlertFromJobOfferDialog;
import com.valvitor.syvitro.app.layout.dialog.ICreateAlertFromJobOfferDialog;
import com.valvitor.syvitro.app.offer.propertyBuilder.IJobContactInformationBuilder;
import com.valvitor.syvitro.app.offer.propertyBuilder.JobContactInformationBuilder;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.CurriculumFile;
import com.valvitor.syvitro.data.entities.JobOfferApplied;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;
import com.valvitor.syvitro.domain.events.AlertCreatedEvent;
import com.valvitor.syvitro.domain.events.CurriculumAttachedToJobOfferCorrectlyEvent;
import com.valvitor.syvitro.domain.events.CurriculumAttachedToJobOfferFailedEvent;
import com.valvitor.syvitro.domain.events.DataOnJobOfferAppliedLoadedEvent;
import com.valvitor.syvitro.domain.services.candidate.CandidateService;
import com.valvitor.syvitro.domain.services.candidate.ICandidateService;
import com.valvitor.syvitro.domain.services.jobOffer.IJobOfferServiceAttachCurriculum;
import com.valvitor.syvitro.domain.services.jobOffer.JobOfferServiceAttachCurriculum;
import com.valvitor.syvitro.domain.services.parameters.AttachCurriculumToJobOfferParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own radio group listener, so the selected curriculum is tracked here rather than
 * read back from the view when sending.
 */
public class JobOfferAppliedPresentationModel extends BasePresentationModel implements IJobOfferAppliedPresentationModel, RadioGroup.OnCheckedChangeListener {
    private final IJobOfferServiceAttachCurriculum jobOfferService_attachCurriculum;
    private final ICustomDialogService customDialogService;
    private final ICreateAlertFromJobOfferDialog createAlertFromJobOfferDialog;
    private final IAlertService alertService;
    private final IJobContactInformationBuilder jobContactInformationBuilder;

    /**
     * Each curriculum's position in this list equals the id given to its radio button, which is
     * what lets onCheckedChanged map a checked id straight to a file.
     */
    protected List<CurriculumFile> listCV;
    private RadioGroup curriculumRadioGroup;
    private Integer checkedCv;
    private IActivityStarterService activityStarterService;
    /**
     * Null means nothing is selected; sendCurriculum then shows an error instead of calling the
     * attach service.
     */
    protected CurriculumFile curriculumFileActive;
    private final ICandidateService candidateService = new CandidateService();

    /**
     * Both ids are filled in onBound and reused by onResumedActivity and the alert request, so
     * they are null until binding has happened.
     */
    private String jobOfferId;
    private String candidateId;

    public JobOfferAppliedPresentationModel(Context context) {
        super(context);
        customDialogService = new CustomDialogService(context);
        jobOfferService_attachCurriculum = new JobOfferServiceAttachCurriculum();
        activityStarterService = new ActivityStarterService();
        createAlertFromJobOfferDialog = new CreateAlertFromJobOfferDialog();
        alertService = new AlertService((com.valvitor.syvitro.crosscutting.settings.SettingsService) App.settingsService);
        jobContactInformationBuilder = new JobContactInformationBuilder();
        checkedCv = -1;
        listCV = new ArrayList<>();
    }

    @Override
    public void onLoadedViews() {
        super.onLoadedViews();
        ((IJobOfferAppliedActivity) view).setTitle(getTitle());
    }

    @Override
    public void onBound() {
        initializeRadioGroup();
        // The offer id comes from the activity, while the candidate id comes from the stored
        // settings.
        jobOfferId = ((IJobOfferAppliedActivity) view).getJobOfferId();
        candidateId = App.settingsService.getCandidateId();
    }

    @Override
    public void onResumedActivity() {
        // Without a stored candidate id, no loading indicator is shown and no request is made, so
        // the curriculum list stays as it was.
        if (!ValidationParams.isEmptyString(candidateId)) {
            ((IJobOfferAppliedActivity) view).showLoadingCurriculumList();
            candidateService.AppliedSuccessfully(candidateId, jobOfferId);
        }
    }

    private boolean hasCurriculums(CurriculumFile[] curriculumFiles) {
        return curriculumFiles != null && curriculumFiles.length > 0;
    }

    /**
     * Only adds to listCV when a button was actually created, keeping the list and the group's
     * children in step with one entry per shown button.
     */
    private void addRadioButtons(CurriculumFile[] curriculumFiles, int index) {
        final CurriculumFile cv = curriculumFiles[index];
        final RadioButton cvOption = getRadioButtonElement(cv, index);
        if (cvOption != null) {
            listCV.add(index, cv);
            curriculumRadioGroup.addView(cvOption);
        }
    }

    /**
     * The button id is the curriculum's index, and the candidate's main curriculum starts checked.
     */
    private RadioButton getRadioButtonElement(CurriculumFile cv, int id) {
        RadioButton cvOption = createRadioButton();
        if (cvOption == null) {
            cvOption = null;
        } else {
            cvOption.setText(cv.fileName);
            cvOption.setId(id);
            cvOption.setTextColor(view.getResources().getColor(R.color.black));
            cvOption.setChecked(cv.isMain);
        }

        return cvOption;
    }

    /**
     * Protected so the button creation can be replaced, for example by a subclass, without
     * touching the list logic.
     */
    protected RadioButton createRadioButton() {
        return (RadioButton) view.getLayoutInflater().inflate(R.layout.custom_radio_button_curriculum_list, null);
    }

    /**
     * Returns an empty title when the activity has no offer title; otherwise the offer title is
     * inserted into the formatted title resource.
     */
    @Override
    public String getTitle() {
        String header = ((IJobOfferAppliedActivity) view).getJobOfferTitle();
        String title = "";
        if (!ValidationParams.isEmptyString(header)) {
            title = String.format(view.getString(R.string.text_job_offer_applied_title), header);
        }
        return title;
    }

    private void initializeRadioGroup() {
        curriculumRadioGroup = (RadioGroup) view.findViewById(R.id.radio_group_cv);
        // The listener is attached only when the layout contains the radio group.
        if (curriculumRadioGroup != null)
            curriculumRadioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The ids are list indexes, so a checked id of 2 with three curricula selects the third
        // file. RadioGroup reports -1 when the check is cleared, and that, like any id past the
        // end of the list, resets the selection to null.
        if (checkedId >= 0 && listCV.size() > checkedId) {
            curriculumFileActive = listCV.get(checkedId);
        } else {
            curriculumFileActive = null;
        }
    }

    @Override
    public void sendCurriculum() {
        if (curriculumFileActive == null) {
            customDialogService.showErrorDialog(view.getString(R.string.message_send_curriculum_error_not_selected_curriculum));
        } else {
            customDialogService.showLoadingDialog();
            // The loading dialog stays up until one of the attach result events dismisses it.
            jobOfferService_attachCurriculum.call(getParameters());
        }
    }

    private AttachCurriculumToJobOfferParameters getParameters() {
        // The candidate id is read again from settings here rather than taken from the field set
        // in onBound.
        return new AttachCurriculumToJobOfferParameters()
                .withCandidateId(App.settingsService.getCandidateId())
                .withCurriculumFileId(curriculumFileActive.id)
                .withFileExtensionId(curriculumFileActive.extensionId)
                .withJobApplicationId(((IJobOfferAppliedActivity) view).getJobApplicationId());
    }

    @Override
    public boolean onClickBack() {
        boolean result = false;
        // While a dialog is on screen, Back counts as declining the alert offer: the alert service
        // is told, the dialog is closed and false is returned; only otherwise does normal back
        // handling run.
        if (dialogManager.isDialogOnScreen()) {
            alertService.cancelledCreateAlertDialog();
            dialogManager.dismiss();
        } else {
            result = super.onClickBack();
        }
        return result;
    }

    public void onEvent(DataOnJobOfferAppliedLoadedEvent event) {
        // A missing or invalid event hides the curriculum section and shows a listing error, with
        // no contact info or alert offer.
        if (event != null && event.isValid()) {
            JobOfferApplied jobOfferApplied = event.getData();

            jobContactInformationBuilder.build(view.findViewById(R.id.layout_contact_info), jobOfferApplied);

            tryShowAlertCreation(jobOfferApplied.canCreateAlert);

            loadCurriculumList(jobOfferApplied.curriculumFiles);
        } else {
            ((IJobOfferAppliedActivity) view).hideCurriculumOptions();
            customDialogService.showErrorDialog(
                    view.getString(R.string.message_job_offer_applied_error_when_listing_cv));
        }
    }

    private void tryShowAlertCreation(boolean candidateCanCreateAlert) {
        // The single & evaluates canShowCreateAlertDialog even when the candidate cannot create an
        // alert; the dialog is posted only when both are true.
        if (alertService.canShowCreateAlertDialog() & candidateCanCreateAlert) {
            eventBus.post(new ShowDialogEvent(createAlertFromJobOfferDialog));
        }
    }

    private void loadCurriculumList(CurriculumFile[] curriculumFiles) {
        // A null or empty curriculum array hides the options and leaves any earlier list and
        // buttons in place.
        if (hasCurriculums(curriculumFiles)) {
            listCV.clear();

            if (curriculumRadioGroup != null && curriculumRadioGroup.getChildCount() > 0) {
                // Clearing the check before removing the buttons makes the group report -1, so
                // onCheckedChanged drops the previous selection rather than leaving it pointing at
                // a stale file.
                curriculumRadioGroup.clearCheck();
                curriculumRadioGroup.removeAllViews();
            }

            // Buttons are added in array order, so each index, list position and button id line
            // up.
            for (int index = 0; index < curriculumFiles.length; index++) {
                addRadioButtons(curriculumFiles, index);
            }
            ((IJobOfferAppliedActivity) view).showCurriculumOptions();
        } else {
            ((IJobOfferAppliedActivity) view).hideCurriculumOptions();
        }
    }

    public void onEvent(CurriculumAttachedToJobOfferCorrectlyEvent event) {
        customDialogService.dismissLoadingDialog();
        // The follow-up screen is started and this one finished, so Back does not return to the
        // attach screen.
        activityStarterService.start(view.getApplicationContext(), JobOfferAppliedWithCurriculumActivity.class);
        view.finish();
    }

    public void onEvent(CurriculumAttachedToJobOfferFailedEvent event) {
        customDialogService.dismissLoadingDialog();
        customDialogService.showErrorDialog(view.getString(R.string.error_message_attaching_curriculum_to_job_offer));
    }

    public void onEvent(CreateAlertFromJobOfferEvent event) {
        // Either answer from the alert dialog is passed on to the alert service, as a creation
        // request or as a cancellation.
        if (event.createAlert){
            alertService.createFromJobOffer(getAlertCreationRequest());
        } else {
            alertService.cancelledCreateAlertDialog();
        }
    }

    private AlertCreationRequestParameters getAlertCreationRequest() {
        AlertCreationRequestParameters alertCreationRequestParameters = new AlertCreationRequestParameters();
        alertCreationRequestParameters.userId = App.settingsService.getUserId();
        alertCreationRequestParameters.candidateId = App.settingsService.getCandidateId();
        // The contact name comes from a stored setting read by key, unlike the ids, which have
        // their own getters.
        alertCreationRequestParameters.userContactName = App.settingsService.getStoredParamString("com.valvitor.syvitro.SETTING_USER_CONTACT_NAME");
        alertCreationRequestParameters.jobOfferId = jobOfferId;
        return alertCreationRequestParameters;
    }

    public void onEvent(AlertCreatedEvent event) {
        // The failure message is the default and is replaced only when the event reports the alert
        // as created; the view is cast to Activity to act as the toast's context.
        String message = view.getString(R.string.error_creating_alert_cant_retry);
        if (event.isCreated()) {
            message = view.getString(R.string.message_alert_creation_successfully);
        }
        Toast.makeText((Activity) view, message, Toast.LENGTH_LONG).show();
    }
}
