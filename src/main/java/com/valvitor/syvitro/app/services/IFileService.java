/*
 * Contract that FileService implements: creating temporary files, locating the image directory and
 * turning a File into a Uri.
 */
package com.valvitor.syvitro.app.services;

import android.net.Uri;

import java.io.File;
import java.io.IOException;

public interface IFileService {
    File createTemporaryFile(String path, String extension, File folder) throws IOException;
    File getImageFileDirectory();
    Uri getUriFromFile(File image);
}
