/*
 * Gives the curriculum editor screen its views and passes all logic to a presentation model that
 * it creates in setUpInstances. Each layout event and lifecycle step goes to that model: loadViews
 * calls onBound, resumeActivity calls onResumedActivity, a picked document goes to saveCvFile, and
 * each click handler forwards to its matching model method. The model in turn uses this activity,
 * which it receives as its view, to get the CV flow list and the section list views, to swap
 * between the logged and not-logged layouts, and to ask for the jump to the home screen.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.editor.EditCurriculumModulePresentationModel;
import com.valvitor.syvitro.app.editor.IEditCurriculumPresentationModel;
import com.valvitor.syvitro.app.layout.flowList.CvFileFlowList;
import com.valvitor.syvitro.app.services.DocumentService;

/**
 * Legacy (v1) curriculum editor: one tag list per section, the attached CV files, and add buttons for each section.
 */
public class EditCurriculumActivity extends BaseActivity<IEditCurriculumPresentationModel> implements IEditCurriculumActivity {

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        // loadViews and resumeActivity both use presentationModel, so it has to be assigned here
        // before either of them runs.
        presentationModel = new EditCurriculumModulePresentationModel(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_curriculum;
    }

    @Override
    protected void loadViews() {
        super.loadViews();
        // Runs after super.loadViews, so the model is told it is bound only once the base class
        // has done its view setup.
        presentationModel.onBound();
    }

    @Override
    protected void resumeActivity() {
        super.resumeActivity();
        presentationModel.onResumedActivity();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each check filters out a different case: other request codes belong to other flows, a
        // cancelled picker returns RESULT_CANCELED, and null data means there is no document to
        // save.
        if (requestCode == DocumentService.GET_DOCUMENT_REQUEST && resultCode == RESULT_OK && data != null) {
            presentationModel.saveCvFile(data);
        }
    }

    /**
     * In the registration flow the editor is the last step, so the user goes on to the search screen.
     */
    @Override
    public void checkGoToSearch() {
        // Outside the registration flow, or when there is no extras service, nothing happens and
        // the user stays on the editor.
        if (getIntentExtrasService() != null && getIntentExtrasService().isInRegistrationService()) {
            startActivity(new Intent(this, HomeActivity.class));
        }
    }

    @Override
    public CvFileFlowList getCvFlowList() {
        // The view is looked up again on every call and never cached.
        return (CvFileFlowList) findViewById(R.id.cv_flow_list);
    }

    @Override
    public ListView getListView(int i) {
        // The caller passes a view id. An id that belongs to some other kind of view fails at this
        // cast.
        return (ListView) findViewById(i);
    }

    @Override
    public void showNonLoggedView() {
        // The two layouts exclude each other: this method and showLoggedView each hide one and
        // show the other.
        findViewById(R.id.edit_cv_logged_layout).setVisibility(View.GONE);
        findViewById(R.id.edit_cv_not_logged_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoggedView() {
        findViewById(R.id.edit_cv_not_logged_layout).setVisibility(View.GONE);
        findViewById(R.id.edit_cv_logged_layout).setVisibility(View.VISIBLE);
    }

    public void onClickAddJobExperience(View view) {
        presentationModel.onClickAddJobExperience();
    }

    public void onClickAddFormation(View view) {
        presentationModel.onClickAddFormation();
    }

    public void onClickAddLanguage(View view) {
        presentationModel.onClickAddLanguage();
    }

    public void onClickAddSkill(View view) {
        presentationModel.onClickAddSkill();
    }

    public void onClickAttachCV(View view) {
        presentationModel.onClickAttachCV();
    }

    public void onClickCvFile(View view) {
        // The tapped view is passed along so the model can tell which CV file was chosen.
        presentationModel.onClickCvFile(view);
    }

    public void onPopupCvFileMenu(View view) {
        presentationModel.onPopupCvFileMenu(view);
    }

    public void onClickFinish(View view) {
        presentationModel.finishRegistration();
    }

    /**
     * Network changes are ignored on this screen.
     */
    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
