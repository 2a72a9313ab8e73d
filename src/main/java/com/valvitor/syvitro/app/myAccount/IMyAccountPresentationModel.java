/*
 * Contract between the account screen and its presentation model: the screen triggers candidate
 * loading, binding, image results and search, and the model reports back the loaded candidate.
 */
package com.valvitor.syvitro.app.myAccount;

import android.content.Intent;

import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;
import com.valvitor.syvitro.app.presentationmodels.IProfileImagePresentationModel;
import com.valvitor.syvitro.data.entities.Candidate;

public interface IMyAccountPresentationModel extends IPresentationModel, IProfileImagePresentationModel {

	void initializeCandidate();

	void onBound();

	void onImageLoaded(int requestCode, int resultCode, Intent intent);

	void onCandidateLoaded(Candidate candidate);

	void search();
}
