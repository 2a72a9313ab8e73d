/*
 * Base for models that show a profile image: it finds the image view and its loading indicator
 * inside the view a subclass returns from getView, and supplies a default user icon for errors.
 * Both getters return null when getView returns null.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.valvitor.syvitro.R;

public abstract class ProfileImagePresentationModel extends BasePresentationModel implements IProfileImagePresentationModel {
    public ProfileImagePresentationModel(Context context) {
        super(context);
    }

    @Override
    public int getErrorImage() {
        return R.drawable.ico_user_profile;
    }

    @Override
    public ProgressBar getProfileImageViewProgressBar() {
        View view = getView();
        return (view != null ? (ProgressBar) view.findViewById(R.id.profile_image_loading_indicator) : null);
    }

    @Override
    public ImageView getProfileImageView() {
        View view = getView();
        return (view != null ? (ImageView) view.findViewById(R.id.profile_image) : null);
    }

    /**
     * Subclasses return the view that contains the profile_image views; it may be null.
     */
    protected abstract View getView();
}
