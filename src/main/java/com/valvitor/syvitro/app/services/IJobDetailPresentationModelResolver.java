/*
 * Chooses a job detail presentation model; setDetailFragment must be called before
 * getPresentationModel.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.app.fragments.IDetailFragment;
import com.valvitor.syvitro.app.offer.presentationModel.IJobDetailPresentationModel;

public interface IJobDetailPresentationModelResolver {

    public void setDetailFragment(IDetailFragment detailFragment);

    public IJobDetailPresentationModel getPresentationModel();
}
