package com.valvitor.syvitro.app.offer.presentationModel;

import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

/**
 * Interface of presentation models with ability of applications on job offers
 */
public interface IJobOfferApplicablePresentationModel extends IPresentationModel {
	/**
	 * Shared contract for screens where the user can apply to an offer, share it, or be sent to
	 * login and back.
	 */
	void applyForAJobOffer();

	void shareJobOffer();

    void goToLoginActivityAndReturn();

    void showProfileIncompleteError();

    void dismissLoadingDialog();
}
