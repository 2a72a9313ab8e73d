/*
 * Contract for bitmap work: loading from a file path, reading and changing dimensions, and
 * compressing to a file path, which may throw FileNotFoundException.
 */
package com.valvitor.syvitro.app.services;

import android.graphics.Bitmap;

import com.valvitor.syvitro.app.entities.Dimension;

import java.io.FileNotFoundException;

public interface IBitmapService {
    Bitmap createBitmapFromFilePath(String path);
    void compress(Bitmap hdBitmap, String filePath) throws FileNotFoundException;
    Dimension getDimension(Bitmap bitmap);
    Bitmap createScaledBitmap(Bitmap bitmap, Dimension newDimension);
}
