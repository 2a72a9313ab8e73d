/*
 * Builds intents for taking or picking a photo, writes raw image bytes to private storage, checks
 * an image file against minimum dimensions and a size limit, and downloads a bitmap. The camera
 * path creates a timestamped file, stores its path in currentPhotoPath and gives the camera a
 * FileProvider URI for that file. The caller should therefore read currentPhotoPath after the
 * camera returns and before it builds another camera intent.
 */
package com.valvitor.syvitro.app.utils

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.support.v4.content.FileProvider

import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class PhotoUtils(val mContext: Context) {

    /**
     * Holds an absolute path prefixed with file:. It is set only when createImageFile succeeds,
     * and each new camera intent overwrites it.
     */
    var currentPhotoPath: String? = null
        private set

    /**
     * If no camera app can handle the intent, or the file cannot be created, the intent is still
     * returned but without EXTRA_OUTPUT, and currentPhotoPath keeps its old value.
     */
    fun getOpenCameraIntent(): Intent {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(mContext.packageManager) != null) {
            // Create the File where the photo should go
            var photoFile: File? = null
            try {
                photoFile = createImageFile()
            } catch (ex: IOException) {
                // Error occurred while creating the File
                ex.printStackTrace()
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                val photoURI: Uri

                // Above KitKat the camera gets a content URI from the provider whose authority is
                // the package name plus .provider; on KitKat and below it gets a plain file URI.
                photoURI = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
                    FileProvider.getUriForFile(
                        mContext,
                        mContext.applicationContext.packageName + ".provider",
                        photoFile
                    )
                } else {
                    Uri.fromFile(photoFile)
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
            }
        }
        return takePictureIntent
    }

    fun getOpenGalleryIntent(): Intent {
        val intent = Intent()
        intent.type = "image/*"
        intent.action = Intent.ACTION_GET_CONTENT
        intent.addCategory(Intent.CATEGORY_OPENABLE)

        return intent
    }

    @Throws(IOException::class)
    private fun createImageFile(): File {
        val timeStamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(Date())
        val imageFileName = "photo_$timeStamp"
        val storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        // createTempFile inserts a random part between prefix and suffix, so two photos taken in
        // the same second still get distinct names. If getExternalFilesDir returns null, the
        // system temp directory is used instead.
        val image = File.createTempFile(
            imageFileName,  /* prefix */
            ".jpg",  /* suffix */
            storageDir /* directory */
        )

        currentPhotoPath = "file:" + image.absolutePath
        return image
    }

    fun savePhotoToFile(data: ByteArray): Uri? {
        var providerUri: Uri? = null

        try {
            val timeStamp = SimpleDateFormat("yyyyMMdd-HHmmss", Locale.getDefault()).format(Date())
            val imageFileName = "photo_$timeStamp"

            // The name has no extension and repeats within the same second, so a file saved
            // earlier in that second is deleted and replaced.
            val imgFile = mContext.getFileStreamPath(imageFileName)
            imgFile.delete()

            val outFile = mContext.openFileOutput(imageFileName, Context.MODE_PRIVATE)
            outFile?.use { it.write(data) }

            providerUri = FileProvider.getUriForFile(
                mContext,
                mContext.applicationContext.packageName + ".provider",
                imgFile
            )

        } catch (e: IOException) {
            e.printStackTrace()
        }

        // Returns null if any step threw an IOException.
        return providerUri
    }

    fun validateMinSizeAndWeight(uri: Uri, minWidth: Int, minHeight: Int, weightInMB: Float): Boolean {
        var isValid = true
        val options = BitmapFactory.Options()
        // Only the image header is read, so no pixels are allocated. If the file cannot be
        // decoded, outWidth and outHeight stay at -1 and the dimension check fails.
        options.inJustDecodeBounds = true

        val file = File(uri.path)
        BitmapFactory.decodeFile(file.absolutePath, options)
        val imageHeight = options.outHeight
        val imageWidth = options.outWidth
        CLog.print("RBM", "width => $imageWidth")
        CLog.print("RBM", "height => $imageHeight")

        val weightInMb = getFileLengthInMB(file)
        CLog.print("RBM", "Weight => $weightInMb")
        CLog.print("RBM", "*********************************************")

        if (imageWidth < minWidth || imageHeight < minHeight) {
            isValid = false
        } else if (!(weightInMb <= weightInMB)) {
            isValid = false
        }

        return isValid
    }

    private fun getFileLengthInMB(file: File): Float {
        val fileSizeInBytes = file.length()
        // Bytes are divided by 1024 as whole numbers before the float division, so 1,572,863 bytes
        // gives 1535 KB and about 1.499 MB.
        val fileSizeInKB = (fileSizeInBytes / 1024).toFloat()
        val fileSizeInMB = fileSizeInKB / 1024

        return fileSizeInMB
    }

    companion object {
        val PHOTO_EXTENSION = ".jpg"

        /**
         * A null or malformed src throws MalformedURLException, which is an IOException, so the
         * result is null; it is also null when the stream cannot be decoded. The connection is
         * closed in the finally block whether or not reading succeeds.
         */
        fun getBitmapFromURL(src: String?): Bitmap? {
            var bitmap : Bitmap? = null

            try {
                val url = URL(src)
                val connection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    val input = connection.getInputStream()
                    bitmap = input.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
            } catch (e: IOException) { }

            return bitmap
        }
    }
}
