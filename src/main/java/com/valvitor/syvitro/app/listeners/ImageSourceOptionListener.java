/*
 * Lets a user take a profile image from the gallery or capture one with the camera, chosen by the
 * clicked dialog item's index. Both paths call startActivityForResult on the activity given
 * through setActivity, which must be set before any click. Request code 13 marks gallery results
 * and 17 marks camera results, so the activity can tell them apart. For the camera path a
 * temporary .jpg file is created first and its absolute path kept, so after the camera returns the
 * caller can read where the photo was written.
 */
package com.valvitor.syvitro.app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.services.CustomDialogService;
import com.valvitor.syvitro.app.services.FileService;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.IFileService;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class ImageSourceOptionListener implements IImageSourceOptionListener, ILoggable {

    public static final int IMAGE_LOADED_FROM_GALLERY = 13;
    public static final int IMAGE_LOADED_FROM_CAMERA = 17;
    public static final String TAG = ImageSourceOptionListener.class.getSimpleName();
    private static final int CAMERA_OPTION_INDEX = 0;
    private static final int GALLERY_OPTION_INDEX = 1;
    private final ICustomDialogService customDialogService;
    private final IFileService fileService;
    private Context mContext;
    private IBaseActivity activity;
    /**
     * Holds the empty string until a camera file is created. It is overwritten on each successful
     * file creation and left unchanged when creation fails.
     */
    private String currentProfilePhotoPath = "";

    public ImageSourceOptionListener(Context ctx) {
        fileService = FileService.getInstance();
        customDialogService = new CustomDialogService(ctx);
        mContext = ctx;
    }

    @Override
    public void setActivity(IBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Index 0 starts the camera and index 1 the gallery; any other index is ignored.
        switch (i) {
            case CAMERA_OPTION_INDEX:
                loadProfileImageFromCamera();
                break;
            case GALLERY_OPTION_INDEX:
                loadProfileImageFromGallery();
                break;
        }
    }

    @Override
    public void loadProfileImageFromGallery() {
        Intent imageIntent = getIntentWithAction(Intent.ACTION_PICK);
        imageIntent.setType("image/*");
        this.activity.startActivityForResult(imageIntent, IMAGE_LOADED_FROM_GALLERY);
    }

    @Override
    public void loadProfileImageFromCamera() {
        Intent cameraIntent = getIntentWithAction(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri photoFile;
        // From API 24 (N) the file is exposed as a content URI through FileProvider; earlier
        // versions use the URI built by the file service.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoFile = getPhotoPostSDK24();
        } else {
            photoFile = getPhotoLocation();
        }
        // A null URI means the file could not be created and the error dialog was already shown,
        // so the camera is not started.
        if (photoFile != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoFile);
            activity.startActivityForResult(cameraIntent, IMAGE_LOADED_FROM_CAMERA);
        }
    }

    protected Intent getIntentWithAction(String action) {
        return new Intent(action);
    }

    protected Uri getPhotoLocation() {
        Uri photoLocation = null;
        File destinationDirectory = fileService.getImageFileDirectory();
        String imageFileName = getImageFileName();
        File image = getImageFile(imageFileName, destinationDirectory);
        if (image != null) {
            currentProfilePhotoPath = image.getAbsolutePath();
            photoLocation = fileService.getUriFromFile(image);
        }
        return photoLocation;
    }

    private Uri getPhotoPostSDK24() {
        File destinationDirectory = fileService.getImageFileDirectory();
        String imageFileName = getImageFileName();
        File image = getImageFile(imageFileName, destinationDirectory);
        Uri uriForFile = null;
        if (image != null) {
            currentProfilePhotoPath = image.getAbsolutePath();
            // The authority is the application package name plus ".provider" and must match a
            // FileProvider declared with that authority.
            uriForFile = FileProvider.getUriForFile(mContext, mContext.getApplicationContext().getPackageName() + ".provider", image);
        }
        return uriForFile;
    }

    private String getImageFileName() {
        // Uses the pattern yyyyMMdd_HHmmss in the default locale and time zone, so launches within
        // the same second share this prefix.
        String currentTime = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        return "JPEG_" + currentTime + "_";
    }

    protected File getImageFile(String imageFileName, File destinationDirectory) {
        File file = null;
        try {
            // The name is passed as the prefix and ".jpg" as the suffix. On IOException the method
            // logs, shows the error dialog and returns null.
            file = fileService.createTemporaryFile(imageFileName, ".jpg", destinationDirectory);
        } catch (IOException e) {
            log.i(TAG, "getImageFile");
            showImageLoadError();
        }
        return file;
    }

    private void showImageLoadError() {
        // Reads the message through activity, so setActivity must have been called before a camera
        // file is requested.
        customDialogService.showErrorDialog(activity.getString(R.string.error_my_account_taking_photo));
    }

    @Override
    public String getCurrentProfilePhotoPath() {
        return currentProfilePhotoPath;
    }

}
