/*
 * Contract for a profile-image service that listens on the event bus and drives the image view,
 * spinner and dialogs of a presentation model.
 */
package com.valvitor.syvitro.app.services;

import android.content.Intent;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.valvitor.syvitro.app.presentationmodels.IProfileImagePresentationModel;

public interface IProfileImageService extends IEventBusListener {

    void setPresentationModel(IProfileImagePresentationModel presentationModel);

    /**
     * Receives an activity result with its request code, result code and returned intent.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void openImageSourceOptionDialog();

    void showLoading();

    void hideLoading();

    void loadProfileImage(String url);

    void removeMemoryCacheOfImage(String urlImage);
}
