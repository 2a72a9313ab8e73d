/*
 * Shows a job offer's screening questions in a vertical RecyclerView and lets the user apply.
 * setUpInstances creates the presentation model and swaps in an intent parameter service that can
 * read the applied offer's id. The model is told of creation, resume and pause, and it supplies
 * its adapter through setAdapter. The apply button hands control to the model.
 */
package com.valvitor.syvitro.app.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.intentParameters.IJobOfferAppliedIntentParameters;
import com.valvitor.syvitro.app.activities.intentParameters.JobOfferAppliedIntentParameters;
import com.valvitor.syvitro.app.offer.adapters.KillerQuestionsAdapter;
import com.valvitor.syvitro.app.offer.presentationModel.IKillerQuestionsPresentationModel;
import com.valvitor.syvitro.app.offer.presentationModel.KillerQuestionsPresentationModel;

public class KillerQuestionsActivity extends BaseActivity<IKillerQuestionsPresentationModel>
        implements IKillerQuestionsActivity {

    //region Atributos

    static final String TAG = "KillerQuestionsActivity";

    private RecyclerView recyclerView;

    //endregion

    //region Init

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This requires presentationModel, which setUpInstances assigns, to be set before the
        // call.
        presentationModel.onActivityCreated();
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();

        presentationModel = new KillerQuestionsPresentationModel(this);
        // This replaces the base intent parameter service so that getJobOfferId can cast it to
        // IJobOfferAppliedIntentParameters.
        intentExtrasService = new JobOfferAppliedIntentParameters();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_killer_questions;
    }

    @Override
    protected void resumeActivity() {

        super.resumeActivity();
        presentationModel.onResume();
    }

    @Override
    protected void onPause() {

        // The model is paused before the base class pauses, which is the reverse of resume, where
        // the base runs first.
        presentationModel.onPause();
        super.onPause();
    }

    //endregion

    //region IKillerQuestionsActivity Implementation

    @Override
    public String getJobOfferId() {

        // When no intent parameter service exists this returns null; otherwise the id is read from
        // the intent extras.
        if (intentExtrasService != null) {
            return ((IJobOfferAppliedIntentParameters) intentExtrasService).
                    getJobOfferId();
        }
        return null;
    }

    @Override
    protected void loadViews() {

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        if (recyclerView != null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(this,
                            LinearLayoutManager.VERTICAL,
                            false));
            // Fixed size tells the RecyclerView that changes to the adapter's contents do not
            // change its own size.
            recyclerView.setHasFixedSize(true);
        }
    }

    //endregion

    //region IKillerQuestionsActivity Implementation

    @Override
    public void setAdapter(KillerQuestionsAdapter killerQuestionsAdapter) {
        // An adapter offered before loadViews has found the RecyclerView, or when the layout lacks
        // it, is dropped.
        if (recyclerView != null) {
            recyclerView.setAdapter(killerQuestionsAdapter);
        }
    }

    //endregion

    //region Botones

    public void applyForAJobOffer(View v) {

        presentationModel.applyForAJobOffer();
    }

    //endregion

    @Override
    public void onNetWorkChange(boolean hasConnection) {
    }
}
