/*
 * Builds the presentation model for a job detail fragment, choosing by the screen the fragment was
 * opened from. setDetailFragment stores the fragment and reads its intent-extras service.
 * getPresentationModel then picks the matches model when the extras say MatchesListing. Otherwise,
 * including when no extras service is present, it picks the job-offer model.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.app.offer.presentationModel.IJobDetailPresentationModel;
import com.valvitor.syvitro.app.offer.presentationModel.JobDetailFromJobOfferListingPresentationModel;
import com.valvitor.syvitro.app.offer.presentationModel.JobDetailFromMatchesListingPresentationModel;

public class JobDetailPresentationModelResolver implements IJobDetailPresentationModelResolver, ILoggable{

    public static final String TAG = JobDetailPresentationModelResolver.class.getSimpleName();

    final Context context;
    IDetailFragment detailFragment;
    IIntentExtrasService intentExtrasService;
    IJobDetailPresentationModel presentationModel;

    public JobDetailPresentationModelResolver(Context context) {
        this.context = context;
    }

    public void setDetailFragment(IDetailFragment detailFragment) {
        this.detailFragment = detailFragment;
        // Read once here, so getPresentationModel uses the extras service the fragment returned at
        // this call.
        this.intentExtrasService = detailFragment.getIntentExtraService();
    }

    /**
     * Each call builds a new model and replaces the stored one; if setDetailFragment was never
     * called, the job-offer model is built with a null fragment.
     */
    public IJobDetailPresentationModel getPresentationModel(){
        if(intentExtrasService != null) {
            switch (intentExtrasService.getCalledFrom()) {
                case MatchesListing:
                    this.presentationModel = getPresentationModelFromMatchesListing();
                    break;
                default:
                    this.presentationModel = getPresentationModelFromJobOfferListing();
            }
        } else {
            this.presentationModel = getPresentationModelFromJobOfferListing();
        }

        return presentationModel;
    }

    private IJobDetailPresentationModel getPresentationModelFromJobOfferListing() {
        return new JobDetailFromJobOfferListingPresentationModel(context, detailFragment);
    }

    private IJobDetailPresentationModel getPresentationModelFromMatchesListing() {
        // Only the matches model receives the extras service.
        return new JobDetailFromMatchesListingPresentationModel(context, detailFragment, intentExtrasService);
    }
}
