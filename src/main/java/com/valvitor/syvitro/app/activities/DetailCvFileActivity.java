/*
 * Screen for a single CV file whose delete, set-as-principal and download buttons are forwarded to
 * a presentation model created in setUpInstances. The model calls back into setIsPrincipal and
 * uncheckDefaultCV to update one radio button. The three public constants name the intent extras
 * for the file's id, name and principal flag.
 */
package com.valvitor.syvitro.app.activities;

import android.view.View;
import android.widget.RadioButton;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.presentationmodels.DetailCvFilePresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IDetailCvFilePresentationModel;

public class DetailCvFileActivity extends BaseActivity<IDetailCvFilePresentationModel> implements IDetailCvFileActivity
{
    public static final String INTENT_CV_FILE_ID = "extra_file_id";
    public static final String INTENT_CV_FILE_NAME = "extra_file_name";
    public static final String INTENT_CV_FILE_PRINCIPAL = "extra_file_is_principal";
    @Override
    protected void setUpInstances()
    {
        super.setUpInstances();
        this.presentationModel = new DetailCvFilePresentationModel(this);
    }

    @Override
    public void onNetWorkChange(boolean connected)
    {
    }

    @Override
    protected void loadViews()
    {
        super.loadViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_detail_cv_file;
    }

    /**
     * The click handlers only delegate, so the presentation model decides what each action does
     * and when the radio button changes.
     */
    public void onClickDeleteCvFile(View view) {
        this.presentationModel.deleteCvFile();
    }
    public void onClickSetCvFilePrincipal(View view) {
        this.presentationModel.setCvFilePrincipal();
    }
    public void onClickDownloadCvFile(View view) {
        this.presentationModel.downloadCvFile();
    }
    @Override
    public void uncheckDefaultCV(){
        RadioButton rbDefault = (RadioButton)findViewById(R.id.rb_by_default);
        if(rbDefault != null){
            rbDefault.setChecked(false);
        }
    }


    @Override
    public void setIsPrincipal() {
        RadioButton idPrincipal = (RadioButton)findViewById(R.id.rb_by_default);
        if(idPrincipal != null) {
            idPrincipal.setChecked(true);
        }
    }
}
