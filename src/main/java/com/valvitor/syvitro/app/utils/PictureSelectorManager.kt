/*
 * Lets the user pick a photo from the camera or the gallery, crops it, and hands the result to a
 * listener. openPictureResourceSelector shows a choice dialog. The camera choice launches at once,
 * while the gallery choice first goes through the storage permission check. The host must forward
 * its onActivityResult and onRequestPermissionsResult calls here, because each result that comes
 * back starts the next step. Every launch goes through the fragment when one was given, so results
 * return to that fragment.
 */
package com.valvitor.syvitro.app.utils

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.support.design.widget.Snackbar
import android.support.v4.app.Fragment
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.app.AppCompatActivity

import com.valvitor.syvitro.R
import com.yalantis.ucrop.UCrop

import java.io.File
import java.io.IOException

/**
 * Both arguments may be null. Without an activity, no dialog builder or photo helper is created,
 * so the selector dialog and the camera and gallery launches do nothing.
 */
class PictureSelectorManager(private var mActivity: Activity?, private val mFragment: Fragment?) {
    private val CAMERA_REQUEST_CODE = 100
    private val GALLERY_REQUEST_CODE = 101

    interface PictureSelectorListener {
        fun onCropResult(data: Intent)
    }

    /**
     * Receives the cropped-image Intent. Any exception it throws is caught and printed.
     */
    var callback: PictureSelectorListener? = null
    private var builder: AlertDialog.Builder? = null
    /**
     * Shown when storage permission is refused or a rationale is due. The caller must assign it,
     * or nothing is shown in those cases.
     */
    var mSnackBarNotGranted: Snackbar? = null

    private var mPhotoUtils: PhotoUtils? = null

    init {
        mActivity?.let {
            builder = AlertDialog.Builder(it)
            mPhotoUtils = PhotoUtils(it)
        }
    }

    constructor(activity: Activity) : this(activity, null)

    /**
     * Takes the activity from the fragment, which is null if the fragment is not attached.
     */
    constructor(fragment: Fragment) : this(fragment.activity, fragment)

    fun openPictureResourceSelector() {
        mActivity?.let {
            val options = it.resources.getStringArray(R.array.photo_options)
            // Positions follow the photo_options array. 0 launches the camera, 1 runs the storage
            // permission check before the gallery, and any other position does nothing.
            builder?.setItems(options) { _, which ->
                when (which) {
                    0 -> {
                        // If the helper returns no intent, nothing is launched.
                        val cameraIntent = mPhotoUtils?.getOpenCameraIntent()
                        if (cameraIntent != null) {
                            if (mFragment != null) {
                                mFragment.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
                            } else {
                                it.startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE)
                            }
                        }
                    }
                    1 -> {
                        requestStoragePermission()
                    }
                }

            }
        }
        val dialog = builder?.create()

        dialog?.show()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result under the permission request code reruns the permission check instead of being
        // treated as a picked image.
        if (requestCode == PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            requestStoragePermission()
            return
        }

        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // The camera image is taken from the helper's stored photo path, not from data.
            mPhotoUtils?.currentPhotoPath?.let {
                val selectedUri = Uri.parse(it)
                startCropActivity(selectedUri)
            }
        } else if (requestCode == GALLERY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            data?.data?.let { startCropActivity(it) }
        }

        // This is checked apart from the branches above, so a crop result passes through them and
        // reaches the callback.
        if (requestCode == UCrop.REQUEST_CROP && resultCode == Activity.RESULT_OK && data != null) {
            try {
                callback?.onCropResult(data)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE) {
            // An empty grantResults, as when the request is cancelled, counts as refused.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                openGallery()
            } else {
                mSnackBarNotGranted?.show()
            }
        }
    }

    internal fun requestStoragePermission() {
        mActivity?.let {
            if (PermissionUtils.isStoragePermissionGranted(it)) {
                openGallery()
            } else {
                // When a rationale is due, the snackbar is shown instead of asking again.
                if (PermissionUtils.shouldShowRequestPermissionRationaleForStorage(it)) {
                    mSnackBarNotGranted?.show()
                } else {
                    if (mFragment != null) {
                        // This calls the package-level requestStoragePermission, not this method.
                        // Without a fragment, the activity must be an AppCompatActivity or the
                        // cast throws.
                        com.valvitor.syvitro.app.utils.requestStoragePermission(mFragment)
                    } else {
                        com.valvitor.syvitro.app.utils.requestStoragePermission(it as AppCompatActivity)
                    }
                }
            }
        }
    }

    private fun openGallery() {
        val galleryIntent = mPhotoUtils?.getOpenGalleryIntent()
        if (galleryIntent != null) {
            val openGalleryIntent = Intent.createChooser(galleryIntent, "Selecciona una imagen")
            if (mFragment != null) {
                mFragment.startActivityForResult(openGalleryIntent, GALLERY_REQUEST_CODE)
            } else {
                mActivity?.startActivityForResult(openGalleryIntent, GALLERY_REQUEST_CODE)
            }
        }
    }

    private fun startCropActivity(uri: Uri) {
        try {
            mActivity?.let {
                // Each crop writes to a new temp file in the cache directory. An IOException from
                // createTempFile is caught below.
                val destFile = File.createTempFile("img", PhotoUtils.PHOTO_EXTENSION, it.cacheDir)
                val options = UCrop.Options()

                options.setToolbarTitle(it.getString(R.string.edit_photo))

                options.setFreeStyleCropEnabled(true)

                options.setToolbarColor(ContextCompat.getColor(it, R.color.colorPrimaryLight))
                options.setStatusBarColor(ContextCompat.getColor(it, R.color.colorPrimaryDark))
                options.setActiveWidgetColor(ContextCompat.getColor(it, R.color.colorAccent))
                // Full-quality JPEG output, limited to at most 1080 by 720 by withMaxResultSize.
                options.setCompressionQuality(100)
                options.setCompressionFormat(Bitmap.CompressFormat.JPEG)
                val ucrop = UCrop
                        .of(uri, Uri.fromFile(destFile))
                        .withOptions(options)
                        .withMaxResultSize(1080, 720)
                if (mFragment != null) {
                    // Starting through the fragment makes the crop result arrive in the fragment's
                    // onActivityResult.
                    ucrop.start(it, mFragment)
                } else {
                    ucrop.start(it)
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * The private setter keeps 106 fixed from outside, while hosts can still read it to match
         * results.
         */
        var PERMISSIONS_REQUEST_WRITE_EXTERNAL_STORAGE: Int = 106
            private set
    }
}
