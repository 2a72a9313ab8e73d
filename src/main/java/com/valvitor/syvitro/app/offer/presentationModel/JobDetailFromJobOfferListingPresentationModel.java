/*
 * Job detail model that uses the base detail behavior unchanged, adding only a constructor that
 * passes its arguments through.
 */
package com.valvitor.syvitro.app.offer.presentationModel;

import android.content.Context;

import com.valvitor.syvitro.app.fragments.IDetailFragment;

public class JobDetailFromJobOfferListingPresentationModel extends BaseJobDetailPresentationModel implements IJobDetailPresentationModel {

    public JobDetailFromJobOfferListingPresentationModel(Context context, IDetailFragment fragment) {
        super(context, fragment);
    }
}
