/*
 * Manages the candidate's profile photo. It opens an image-source dialog, takes the cropped image
 * from UCrop in onActivityResult, and starts an AsyncTask that shrinks the file to HD size in the
 * background while keeping its EXIF orientation, then calls the upload service on the main thread.
 * The saved event handled by onEvent stores the new URL, notifies the presentation model and
 * reloads the image with Picasso. setPresentationModel must be called first, because the other
 * methods read the presentation model and the activity it supplies.
 */
package com.valvitor.syvitro.app.services;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.listeners.IImageSourceOptionListener;
import com.valvitor.syvitro.app.listeners.ImageSourceOptionListener;
import com.valvitor.syvitro.app.presentationmodels.IProfileImagePresentationModel;
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle;
import com.valvitor.syvitro.crosscutting.utils.FileUtil;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.events.ICandidateProfileImageSavedEvent;
import com.valvitor.syvitro.domain.services.candidate.CandidateProfileImageUploadService;
import com.valvitor.syvitro.domain.services.candidate.ICandidateProfileImageUploadService;
import com.valvitor.syvitro.kotlin.enums.IFirebaseUserProperties;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.yalantis.ucrop.UCrop;

import java.io.FileNotFoundException;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ProfileImageService extends EventBusListener
        implements IProfileImageService, ILoggable, IFirebaseUserProperties {

    public static final String TAG = "ProfileImage";
    public static final String CLASS = "Service";

    private IProfileImagePresentationModel presentationModel;
    private IBaseActivity activity;
    /**
     * Last URL passed to doLoadImage; the failure branch of onEvent reloads this value.
     */
    protected String originalImage;
    /**
     * Picasso request rebuilt by configureRequestCreator before each load, then applied to the
     * view by showProfileImage or doLoadImage.
     */
    protected RequestCreator requestCreator;

    private final IImageDensityService imageDensityService;
    private final ICustomDialogService customDialogService;
    private IImageSourceOptionListener imageSourceOptionListener;
    private final ICandidateProfileImageUploadService candidateProfileImageUploadService;
    private final IImageService imageService;

    /**
     * Creates its own collaborators from the context; the activity is attached later by
     * setPresentationModel.
     */
    public ProfileImageService(Context context) {
        imageDensityService = new ImageDensityService(context);
        customDialogService = new CustomDialogService(context);
        imageSourceOptionListener = new ImageSourceOptionListener(context);
        candidateProfileImageUploadService = new CandidateProfileImageUploadService();
        imageService = new ImageService(context);
    }

    @Override
    public void setPresentationModel(IProfileImagePresentationModel presentationModel) {
        this.presentationModel = presentationModel;
        // This activity is also cast to Activity and to Context elsewhere in the class, so the
        // object supplied must be all three.
        this.activity = (IBaseActivity) this.presentationModel.getActivity();
        imageSourceOptionListener.setActivity(activity);
    }

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent selectedImageIntent) {
        // Results other than RESULT_OK are ignored, and the request code is not checked here.
        if (responseCode == Activity.RESULT_OK) {
            try {
                // The upload runs asynchronously, so the spinner shown next stays visible until
                // doLoadImage hides it after the saved event.
                onProfileImageSelected(selectedImageIntent);
                showLoading();
            } catch (Exception exception) {
                customDialogService.showErrorDialog(activity.getString(R.string.error_save_profile_image));
                hideLoading();
            }
        }
    }

    private void onProfileImageSelected(Intent selectedImageIntent) throws java.io.FileNotFoundException {
        Uri resultUri = UCrop.getOutput(selectedImageIntent);
        // A null output URI means nothing is uploaded.
        if (resultUri != null) {
            String filePath = resultUri.getPath();
            sendImageToServer(filePath);
        }
    }

    private boolean isIntentForLoadingImageFromGallery(int requestCode, Intent data) {
        return requestCode == ImageSourceOptionListener.IMAGE_LOADED_FROM_GALLERY && data != null && data.getData() != null;
    }

    private void sendImageFromGalleryToTheServer(Intent data) throws java.io.FileNotFoundException {
        Uri selectedImage = data.getData();
        String filePath = FileUtil.getFilePathFromUri((Activity) activity, selectedImage);
        if (filePath != null && !filePath.isEmpty()) {
            showProfileImage(selectedImage.toString());
            sendImageToServer(filePath);
        }
    }

    @Override
    public void setUserProperties(@Nullable String propName, @NotNull List<?> data) {
        // Sets the named user property to the string true when the list is empty and to false
        // otherwise.
        App.firebaseAnalytics.setUserProperty(propName, data.isEmpty() ? "true" : "false");
    }

    /**
     * Exceptions from creating or starting the task are logged and swallowed here, so they never
     * reach the error dialog in onActivityResult.
     */
    private void sendImageToServer(String filePath) throws java.io.FileNotFoundException {
        try {
            new UploadPhotoTask(filePath, candidateProfileImageUploadService).execute();
        } catch (Exception ex) {
            log.e(TAG, CLASS, ex);
        }
    }

    /**
     * Resizes to the view's size only once the view has been laid out, since before layout its
     * width or height is zero; onlyScaleDown keeps a smaller image from being enlarged before the
     * center crop.
     */
    protected void showProfileImage(String imageUrl) {
        configureRequestCreator(imageUrl);
        ImageView profileImageView = presentationModel.getProfileImageView();
        if (profileImageView != null) {
            int width = profileImageView.getWidth();
            int height = profileImageView.getHeight();

            if (width > 0 && height > 0)
                requestCreator.resize(width, height);

            requestCreator.onlyScaleDown().centerCrop();
            requestCreator.into(profileImageView);
        }
    }

    @Override
    public void removeMemoryCacheOfImage(String originalImageUrl) {
        // Without an attached activity there is no context for Picasso, so nothing is invalidated.
        if (activity != null)
            Picasso.with(activity.getActivity()).invalidate(originalImageUrl);
    }

    @Override
    public void openImageSourceOptionDialog() {
        // The chosen option goes to imageSourceOptionListener, which was given the activity in
        // setPresentationModel.
        customDialogService.showOptionListDialog(R.string.title_image_source_dialog
                , R.array.available_image_sources
                , imageSourceOptionListener
                , (Activity) activity);
    }

    @Override
    public void showLoading() {
        // The presentation model may supply no progress bar, so a null one is skipped.
        ProgressBar progressBar = presentationModel.getProfileImageViewProgressBar();
        if (progressBar != null)
            progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        ProgressBar progressBar = presentationModel.getProfileImageViewProgressBar();
        if (progressBar != null)
            progressBar.setVisibility(View.GONE);
    }

    /**
     * Handles the saved event from the event bus. On success the new URL is stored in settings,
     * passed to the presentation model and logged to analytics; on failure an error dialog is
     * shown and the previous originalImage is reloaded. Either way doLoadImage hides the spinner.
     */
    public void onEvent(ICandidateProfileImageSavedEvent candidateProfileImageSavedEvent) {
        if (candidateProfileImageSavedEvent.isSuccesfull()) {
            originalImage = candidateProfileImageSavedEvent.getUrl();
            App.settingsService.storeParam("user_profile_photo_path", originalImage);
            presentationModel.profileImageModified(originalImage);
            App.firebaseAnalytics.logEvent("profile_pic_added_end", (new FirebaseBundle.Builder()).build());
        } else {
            customDialogService.showErrorDialog(activity.getString(R.string.error_save_profile_image));
        }
        doLoadImage(originalImage);
    }

    @Override
    public void loadProfileImage(String url) {
        doLoadImage(url);
    }

    /**
     * Unlike showProfileImage, this applies no resize or crop and does not null-check the view,
     * and it records the URL as originalImage.
     */
    protected void doLoadImage(String url) {
        originalImage = url;
        configureRequestCreator(originalImage);
        ImageView profileImageView = presentationModel.getProfileImageView();
        requestCreator.into(profileImageView);
        hideLoading();
    }

    protected void configureRequestCreator(String url) {
        Picasso picasso = Picasso.with((Context) this.activity);
        // An empty URL loads the presentation model's error image directly; the error image is
        // also set as the fallback when a load fails.
        if (!ValidationParams.isEmptyString(url))
            requestCreator = picasso.load(url);
        else
            requestCreator = picasso.load(presentationModel.getErrorImage());
        requestCreator.error(presentationModel.getErrorImage());
    }

    /**
     * An inner class, so each task holds the outer service and uses its imageService and log while
     * running.
     */
    private class UploadPhotoTask extends AsyncTask<String, Void, String> {

        final ICandidateProfileImageUploadService uploadService;
        final String imagePath;

        UploadPhotoTask(String imagePath, ICandidateProfileImageUploadService uploadService) {
            this.uploadService = uploadService;
            this.imagePath = imagePath;
        }

        /**
         * Runs off the main thread. reduceImageToHD rewrites the file in place when it is larger
         * than HD, which drops the EXIF orientation, so the value read first is written back
         * afterwards.
         */
        @Override
        protected String doInBackground(String... params) {
            try {
                App.firebaseAnalytics.logEvent("profile_pic_added_started", (new FirebaseBundle.Builder()).build());
                // Keep the EXIF orientation, which is lost when the image is rewritten at HD size
                ExifInterface exif = new ExifInterface(this.imagePath);
                // In EXIF, 1 means normal orientation and is used when the tag is absent.
                int orientationDefault = 1;
                int orientationSelected = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, orientationDefault);
                log.i(TAG, CLASS, "doInBackground: orientation 1: " + orientationSelected);
                imageService.reduceImageToHD(this.imagePath);
                exif = new ExifInterface(imagePath);
                exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientationSelected));
                exif.saveAttributes();
            } catch (Exception e) {
                log.i(TAG, CLASS, "doInBackground2 Exception: " + e.getMessage());
            }
            return imagePath;
        }

        @Override
        protected void onPostExecute(final String result) {
            // Runs on the main thread once the background work ends, passing the stored candidate
            // id and the file path to the upload service.
            uploadService.call(App.settingsService.getCandidateId(), result);
        }
    }
}
