/*
 * Turns a document picked in the system chooser into a FileSelectedData, after checking that it
 * resolves to an existing local file of an allowed type. fileSelectorIntent builds the chooser,
 * limited to PDF and Word types. validate then queries the content resolver for the name and size,
 * resolves a path through FileUtil and checks the MIME type against MIME_TYPES. Helpers signal
 * failure by throwing; validate turns any exception into an error dialog and a null result, so
 * callers only need a null check.
 */
package com.valvitor.syvitro.app.screens.curriculum.viewComponents.attachedCvs

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.OpenableColumns
import com.crashlytics.android.Crashlytics
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.exceptions.FileLengthExceededException
import com.valvitor.syvitro.app.exceptions.FileNotFound
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.utils.CLog
import com.valvitor.syvitro.crosscutting.utils.FileUtil
import java.io.File
import java.io.FileNotFoundException
import java.security.InvalidKeyException

class CurriculumFileSelectionUtils {
    data class FileSelectedData(val name: String, val size: Int, val path: String)

    companion object {
        /**
         * The stored limit is in megabytes, read once when the companion object is first used; for
         * example, 5 gives 5 × 1024 × 1024 = 5,242,880 bytes.
         */
        var DEFAULT_MAXIMUM_BYTES_OF_FILE = App.settingsService.getStoredParamInt("new_CV_FILE_MB_LIMIT_VISIBLE") * 1024 * 1024

        /**
         * validateFormat and validateMime accept only these three types; the chooser's
         * EXTRA_MIME_TYPES lists the same three.
         */
        val MIME_TYPES = ArrayList<String>().apply {
            add("application/pdf")
            add("application/msword")
            add("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
        }

        val fileSelectorIntent: Intent
            get() {
                val intent: Intent
                // API 19 to 28 use ACTION_OPEN_DOCUMENT; below 19 and from 29 on,
                // ACTION_GET_CONTENT is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < 29) {
                    intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                } else {
                    intent = Intent(Intent.ACTION_GET_CONTENT)
                }

                intent.addCategory(Intent.CATEGORY_OPENABLE)
                intent.type = "application/*"
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    val mimeTypes = arrayOf("application/pdf", "application/msword", "application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
                }

                return intent
            }

        /**
         * Returns null both for a null uri and after any exception, once the matching error dialog
         * has been shown.
         */
        fun validate(uri: Uri?, context: BaseActivity<IPresentationModel>): FileSelectedData? {
            if (uri == null) return null

            var cursor: Cursor? = null
            try {
                cursor = context.contentResolver.query(uri, null, null, null, null, null)

                val outFileSelection: FileSelectedData
                // When the resolver returns a row, the name and size come from its
                // OpenableColumns.
                if (cursor != null && cursor.moveToFirst()) {
                    val displayName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME))

                    val sizeIndex = cursor.getColumnIndex(OpenableColumns.SIZE)
                    var size = 0
                    // A null SIZE column leaves size at 0.
                    if (!cursor.isNull(sizeIndex)) {
                        size = cursor.getInt(sizeIndex)
                    }
                    CLog.print("RBM", "Display Name: $displayName")
                    CLog.print("RBM", "Size: $size")

                    // getPath throws FileNotFoundException when the resolved file is missing, so
                    // validateFormat never runs on an absent file.
                    val path = getPath(context, uri, displayName)
                    outFileSelection = FileSelectedData(displayName, size, path)
                    validateFormat(File(path))
                } else {
                    val path = getPath(context, uri, "")
                    val file = File(path)
                    val name = file.getName()
                    val fileLength = file.length()
                    // In this branch size is the length divided by 1024; for example, 2,560,000
                    // bytes gives 2500.
                    val size = (fileLength / 1024).toInt()
                    outFileSelection = FileSelectedData(name, size, path)
                    validateFormat(file)
                }

                return outFileSelection
            } catch (ex: Exception) {
                App.kpiService.send(1202)
                Crashlytics.getInstance().core.logException(ex)
                if (ex is ActivityNotFoundException)
                    context.customDialogService.showErrorDialog(context.getString(R.string.not_found_activity_error))
                else if (ex is InvalidKeyException)
                    context.customDialogService.showErrorDialog(context.getString(R.string.unexpected_extension_app))
                else if (ex is FileLengthExceededException)
                    context.customDialogService.showErrorDialog(String.format(context.getString(R.string.exceeded_cv_file_size), App.settingsService.getStoredParamInt("new_CV_FILE_MB_LIMIT_VISIBLE")))
                else if (ex is FileNotFound)
                    context.customDialogService.showErrorDialog(context.getString(R.string.file_not_found))
                else if (ex is java.io.FileNotFoundException)
                    context.customDialogService.showErrorDialog(context.getString(R.string.file_not_found_exception))
                else if (ex is java.lang.RuntimeException)
                    context.customDialogService.showErrorDialog(context.getString(R.string.an_unexpected_error_occurred))
                else
                    context.customDialogService.showErrorDialog(context.getString(R.string.unexpected_extension_app))

                return null
            } finally {
                // Runs on success and on failure, so the cursor is closed on every path.
                if (cursor != null)
                    cursor.close()
            }
        }

        fun validateFormat(file: File): File {
            try {
                val connection = file.toURI().toURL().openConnection()
                // The content type is read from the file: URL connection, and use closes the
                // stream it opened.
                val fileMime = connection.getInputStream().use { connection.contentType }
                if (MIME_TYPES.contains(fileMime)) {
                    return file
                } else {
                    throw Exception("Allowed mime types does not contain file's content type $fileMime")
                }
            } catch (e: Exception) {
                Crashlytics.getInstance().core.logException(e)

            }

            // Reached after any failure in the try, including the mismatch thrown above, so
            // callers only ever see InvalidKeyException.
            throw InvalidKeyException("Invalid format exception")
        }

        /**
         * Checks a caller-supplied type against MIME_TYPES, throwing InvalidKeyException like
         * validateFormat.
         */
        fun validateMime(forcedMime: String) {
            if (MIME_TYPES.isEmpty() || !MIME_TYPES.contains(forcedMime))  {
                Crashlytics.getInstance().core.logException(Exception("Allowed mime types does not contain file's content type (case #2) $forcedMime"))
                throw InvalidKeyException("Invalid format exception")
            }
        }

        /**
         * Never returns false: a size above the byte limit throws FileLengthExceededException
         * instead.
         */
        fun isValidSize(size: Int): Boolean {
            if( size > DEFAULT_MAXIMUM_BYTES_OF_FILE )
                throw FileLengthExceededException()

            return true
        }

        /**
         * Resolves the path through FileUtil and fails early when no file exists there.
         */
        private fun getPath(context: Context, uri: Uri, fileName: String): String {
            val path = FileUtil.getPath(context, uri, fileName, null)

            val file = File(path)
            if (!file.exists()) throw java.io.FileNotFoundException()
            return path
        }
    }
}
