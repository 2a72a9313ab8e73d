/*
 * Shows the logged-in candidate's account summary and sends its buttons to the presentation model.
 * onCreate gives the model this view, calls onBound and starts loading the candidate, and the
 * CandidateLoadedEvent that comes back on the bus is passed to the model.
 * setViewElementsVisibility fills the name and location lines from the model and hides any that
 * are empty. The model is registered on the bus at resume and unregistered at pause, and the
 * screen closes itself on resume when no user is logged in. Gallery and camera results are handed
 * to the model.
 */
package com.valvitor.syvitro.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.listeners.ImageSourceOptionListener;
import com.valvitor.syvitro.app.myAccount.IMyAccountPresentationModel;
import com.valvitor.syvitro.app.myAccount.MyAccountPresentationModel;
import com.valvitor.syvitro.domain.events.CandidateLoadedEvent;

public class MyAccountActivity extends BaseActivity implements IMyAccountActivity {

    //region Atributos
    IMyAccountPresentationModel presentationModel;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The v1 layout binding gave the model its view and called onBoundedView; nothing else does.
        presentationModel.injectView(this);
        onBoundedView();
        // injectView runs first so that the model already has this view when onBound and
        // initializeCandidate run.
        presentationModel.initializeCandidate();
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();

        presentationModel = new MyAccountPresentationModel(this);
    }

    @Override
    protected void onPause() {
        // Unregistering here pairs with registerBus in resumeActivity, so the model receives bus
        // events only between resume and pause.
        presentationModel.unregisterBus();
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    protected void onBoundedView() {
        presentationModel.onBound();
    }

    @Override
    public void resumeActivity() {
        super.resumeActivity();
        presentationModel.registerBus();
        // The login check runs on every resume after registration, so logging out elsewhere closes
        // this screen when the user returns to it.
        finishActivityIfUserNotLogged();
    }

    private void finishActivityIfUserNotLogged() {
        if (!LoginService.isLogged()){
            finish();
        }
    }

    public void onEvent(CandidateLoadedEvent event) {
        // Only the candidate carried by the event is forwarded.
        presentationModel.onCandidateLoaded(event.getCandidate());
    }

    @Override
    public void setViewElementsVisibility() {
        // The v1 layout bound these texts to the model's getters; without that binding they are set here.
        MyAccountPresentationModel model = (MyAccountPresentationModel) presentationModel;
        ((TextView) findViewById(R.id.login_confirmation_fullname)).setText(model.getFullName());
        ((TextView) findViewById(R.id.login_confirmation_location)).setText(model.getDesiredPositionAndLocation());
        // Visibility is decided after the texts are set, so an empty full name or location hides
        // its line.
        setTextViewVisibility(R.id.login_confirmation_fullname);
        setTextViewVisibility(R.id.login_confirmation_location);
    }

    // The layout's controls hand their clicks to the model.
    public void onClickCompleteProfile(View view) {
        ((MyAccountPresentationModel) presentationModel).navigateToCVActivity();
    }

    public void onClickGoToEditPersonalInfo(View view) {
        ((MyAccountPresentationModel) presentationModel).onClickGoToEditPersonalInfo();
    }

    public void onClickEditCv(View view) {
        ((MyAccountPresentationModel) presentationModel).startEditCv();
    }

    public void onClickAlerts(View view) {
        ((MyAccountPresentationModel) presentationModel).startAlerts();
    }

    public void onClickApplications(View view) {
        ((MyAccountPresentationModel) presentationModel).startApplications();
    }

    private void setTextViewVisibility(int textViewId){
        TextView textView = (TextView) findViewById(textViewId);
        // Text of length 0 gives GONE, which frees its space, and any other text, even a single
        // space, gives VISIBLE. The view must exist in the layout, or getText is called on null.
        if (textView.getText().length() == 0){
            textView.setVisibility(View.GONE);
        } else{
            textView.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and so are request codes other than the two
        // image cases.
        if (resultCode == RESULT_OK) {

            switch (requestCode) {
                // Only gallery and camera results with RESULT_OK are forwarded to the model as image
                // results.
                case ImageSourceOptionListener.IMAGE_LOADED_FROM_GALLERY:
                case ImageSourceOptionListener.IMAGE_LOADED_FROM_CAMERA: {
                    presentationModel.onImageLoaded(requestCode, resultCode, data);
                    break;
                }
            }
        }
    }

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
