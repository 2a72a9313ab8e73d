/*
 * Lets the user pick a CV document from a system chooser and then checks the returned file before
 * upload. startDocumentChooser launches the chooser with GET_DOCUMENT_REQUEST. The host activity
 * then passes the result Intent to trySaveDocument, which checks the MIME type, resolves the Uri
 * to a local File and rejects files over limitCVFileInBytes. That byte limit is set once in the
 * constructor from a stored setting and falls back to 4 MB.
 */
package com.valvitor.syvitro.app.services;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;

import com.syvitro.library.crosscutting.utils.NumberUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.exceptions.FileLengthExceededException;
import com.valvitor.syvitro.app.exceptions.FileNotFound;
import com.valvitor.syvitro.app.utils.CLog;
import com.valvitor.syvitro.crosscutting.utils.FileUtil;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.CvUploadedCallback;
import com.valvitor.syvitro.domain.services.curriculum.callbacks.ICvUploadedCallback;

import java.io.File;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;

import retrofit.mime.TypedFile;

public class DocumentService {
    private static final String MIME_TYPE = "application/*";
    /**
     * 4 * 1024 * 1024 = 4,194,304 bytes, used when no positive limit is stored.
     */
    private static final int DEFAULT_MAXIMUM_BYTES_OF_FILE = 4 * 1024 * 1024;
    /**
     * Extra key under which the custom PICK_DATA action receives the MIME filter.
     */
    private static final String CONTENT_TYPE = "CONTENT_TYPE";

    /**
     * Request code passed to startActivityForResult; the host activity must match it in its result
     * callback before it calls trySaveDocument.
     */
    public static final int GET_DOCUMENT_REQUEST = 30;

    /**
     * Both full MIME types and bare extensions appear, so either form returned by
     * FileUtil.getMimeType passes; List.contains compares exactly and is case-sensitive.
     */
    private static final List<String> MIME_TYPES = new ArrayList<String>(){{
        add("application/pdf");
        add("application/msword");
        add("application/vnd.openxmlformats-officedocument.wordprocessingml.document");
        add("pdf");
        add("doc");
        add("docx");
    }};

    private final ICvUploadedCallback cvUploadedCallback = new CvUploadedCallback();
    private int limitCVFileInBytes = DEFAULT_MAXIMUM_BYTES_OF_FILE;


    public DocumentService(){
        // The stored limit is in megabytes: a stored 2 gives 1024 * 1024 * 2 = 2,097,152 bytes,
        // and any value that NumberUtils.isGreaterThanZero rejects leaves the 4 MB default.
        Integer limitCVFileMB = App.settingsService.getStoredParamInt("new_CV_FILE_MB_LIMIT");
        boolean hasLimitCVFileMB = NumberUtils.isGreaterThanZero(limitCVFileMB);
        if (hasLimitCVFileMB) {
            limitCVFileInBytes = 1024 * 1024 * limitCVFileMB;
        }
    }

    public void startDocumentChooser(Activity activity){
        Intent intent = getChooserIntent(activity);
        activity.startActivityForResult(intent, GET_DOCUMENT_REQUEST);
    }

    private Intent getChooserIntent(Activity activity) {
        Intent getContentInt = getGetContentIntent();
        Intent samsungIntent = getSamsungIntent();

        // Chooser
        Intent chooserIntent = null;
        // The custom pick action is used only if an installed activity resolves it, and
        // GET_CONTENT is then added as an initial entry so both pickers are listed; otherwise the
        // chooser wraps GET_CONTENT alone.
        if (activity.getPackageManager().resolveActivity(samsungIntent, 0) != null) {
            CLog.Companion.print("ATTACH", "DocumentService::getSamsungIntent --> ");
            chooserIntent = Intent.createChooser(samsungIntent, "Open file");
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] { getContentInt });
        } else {
            CLog.Companion.print("ATTACH", "DocumentService::getGetContentIntent --> ");
            chooserIntent = Intent.createChooser(getContentInt, "Open file");
        }

        return chooserIntent;
    }

    @NonNull
    private Intent getGetContentIntent() {
        Intent intent =
                new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(MIME_TYPE);
        // CATEGORY_OPENABLE limits results to content that ContentResolver can open as a stream.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        return intent;
    }

    @NonNull
    private Intent getSamsungIntent() {
        Intent sIntent = new Intent("com.sec.android.app.myfiles.PICK_DATA");
        sIntent.putExtra(CONTENT_TYPE, MIME_TYPE);
        sIntent.addCategory(Intent.CATEGORY_DEFAULT);

        return sIntent;
    }


    /**
     * Checks run in a fixed order and each one throws: an InvalidParameterException for the type,
     * then an Exception or FileNotFound from path resolution, then a FileLengthExceededException
     * for size. Callers tell the failures apart by exception type, and dataResult must be the
     * non-null result Intent.
     */
    public void trySaveDocument(Intent dataResult, Activity activity, String candidateId, String userId) throws Exception {
        Uri uri = dataResult.getData();

        checkMimeType(uri, activity);

        File file = getFileFromUri(activity, uri);

        // A file exactly at the limit passes; with the default, 4,194,304 bytes is accepted and
        // 4,194,305 is rejected.
        if (file.length() > limitCVFileInBytes) {
            // The CV file can't be larger than the configured limit
            throw new FileLengthExceededException();
        }

        TypedFile fileToUpload = new TypedFile("multipart/form-data", file);
    }

    /**
     * Throws instead of returning a flag, so trySaveDocument stops before touching the file
     * system.
     */
    private void checkMimeType(Uri uri, Activity activity) {
        String mimeType = FileUtil.getMimeType(activity, uri);
        if (!MIME_TYPES.contains(mimeType)) {
            throw new InvalidParameterException("Invalid parameter exception");
        }
    }

    @NonNull
    private File getFileFromUri(Activity activity, Uri uri) throws Exception {
        String filename = FileUtil.getFilenameFromUri(activity, uri);
        if (filename ==  null || filename.equals(""))  {
            throw new Exception("Unable to upload cv because filename is missing");
        }

        String realPath = FileUtil.getPath(activity, uri, null);
        if (realPath == null) {
            throw new FileNotFound();
        }

        return new File(realPath);
    }
}
