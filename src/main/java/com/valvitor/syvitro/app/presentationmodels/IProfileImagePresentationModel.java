/*
 * Profile image contract that exposes the image view, its progress bar and an error image, takes a
 * modified image path, and receives activity results.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ProgressBar;

public interface IProfileImagePresentationModel extends IPresentationModel {

    ImageView getProfileImageView();

    ProgressBar getProfileImageViewProgressBar();

    int getErrorImage();

    void profileImageModified(String imgPath);

    void onActivityResult(int requestCode, int resultCode, Intent data);

}
