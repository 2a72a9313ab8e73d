/*
 * Lazily created singleton implementing IFileService, with one-line delegations to
 * File.createTempFile, the public Pictures directory and Uri.fromFile.
 */
package com.valvitor.syvitro.app.services;

import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileService implements IFileService {
    private static FileService instance = null;
    public static FileService getInstance() {
        if(instance == null) {
            instance = new FileService();
        }
        return instance;
    }

    /**
     * Protected rather than private, so subclasses and same-package classes can still construct it
     * while other code goes through getInstance.
     */
    protected FileService() {}


    @Override
    public File createTemporaryFile(String filePath, String fileExtension, File directory) throws IOException {
        // filePath is the prefix and fileExtension the suffix; File.createTempFile needs a prefix
        // of at least three characters, uses ".tmp" for a null suffix and inserts a generated part
        // between them.
        return File.createTempFile(filePath, fileExtension, directory);
    }

    @Override
    public File getImageFileDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    @Override
    public Uri getUriFromFile(File file) {
        return Uri.fromFile( file );
    }



}
