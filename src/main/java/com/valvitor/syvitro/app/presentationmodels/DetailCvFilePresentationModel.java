/*
 * Detail screen for one attached CV file. loadIntentData reads the file's id, name and default
 * flag from the extras and shows them. Delete and set-default each show a loading dialog and call
 * the curriculum service, and the matching result event dismisses that dialog and then either
 * closes the screen or shows an error. loadIntentData must run before the actions, because they
 * send cvFileId.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.content.Intent;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IDetailCvFileActivity;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.domain.services.curriculum.CurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.ICurriculumService;
import com.valvitor.syvitro.domain.services.curriculum.events.CvDeletedEvent;
import com.valvitor.syvitro.domain.services.curriculum.events.CvSetDefaultEvent;

public class DetailCvFilePresentationModel extends BasePresentationModel implements IDetailCvFilePresentationModel {

    private final ICustomDialogService customDialogService;

    private String cvFileId = "";
    private String cvFileName = "";
    /**
     * Becomes true only from the intent extra or after a successful set-default event, and it
     * blocks repeated set-default requests.
     */
    private boolean cvFileIsPrincipal = false;

    private ICurriculumService curriculumService;

    public DetailCvFilePresentationModel(Context context){
        super(context);
        this.curriculumService = new CurriculumService();
        this.customDialogService = new CustomDialogService(context);
    }

    @Override
    public void loadIntentData(Intent intent){

        super.loadIntentData(intent);

        // getStringExtra yields null for a missing extra, which replaces the empty-string
        // defaults.
        cvFileId = intent.getStringExtra("extra_file_id");
        cvFileName = intent.getStringExtra("extra_file_name");
        cvFileIsPrincipal = intent.getBooleanExtra("extra_file_is_principal", false);

        if(cvFileIsPrincipal)
            ((IDetailCvFileActivity)view).setIsPrincipal();

        view.setText(R.id.tv_file_name, cvFileName);

    }

    @Override
    public void deleteCvFile() {

        App.track("Adjuntar CV","Eliminar en menu");

        // Nothing is deleted until the user confirms. The loading dialog shown here is dismissed
        // in onEvent(CvDeletedEvent).
        customDialogService.showConfirmationDialog(view.getString(R.string.confirm_delete_cv_file), (dialog) -> {
            customDialogService.dismissConfirmationDialog();
            customDialogService.showLoadingDialog();
            curriculumService.deleteCvFile(cvFileId);
        });
    }

    @Override
    public void setCvFilePrincipal() {

        // For a file that is already the default, nothing is tracked and no dialog or request is
        // made.
        if(!cvFileIsPrincipal){
            App.track("Adjuntar CV", "Marcar defecto detalle");
            customDialogService.showLoadingDialog();
            curriculumService.setCvFilePrincipal(App.settingsService.getCandidateId(), cvFileId);
        }

    }

    @Override
    public void downloadCvFile() {
        // Only shows the loading dialog; this class makes no download request and has no handler
        // that dismisses it.
        customDialogService.showLoadingDialog();
    }



    public void onEvent(CvDeletedEvent event){
        // The loading dialog is dismissed first on every outcome. A null event or a false status
        // is treated as a failed delete.
        customDialogService.dismissLoadingDialog();
        if(event != null && event.status)
            view.finish();
        else
            customDialogService.showErrorDialog(view.getString(R.string.error_deleting_cv_file));

    }

    public void onEvent(CvSetDefaultEvent event){

        customDialogService.dismissLoadingDialog();
        // Unlike the delete handler, this one does not check the event for null.
        if(event.status) {
            cvFileIsPrincipal = true;
            view.finish();
        }else {
            ((IDetailCvFileActivity)view).uncheckDefaultCV();
            customDialogService.showErrorDialog(view.getString(R.string.error_setting_cv_file_as_default));
        }

    }
}
