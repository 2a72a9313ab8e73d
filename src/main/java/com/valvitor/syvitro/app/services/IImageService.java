/*
 * Contract for shrinking the image file at a path to HD size and for computing a bitmap's scaled
 * HD dimension.
 */
package com.valvitor.syvitro.app.services;

import android.graphics.Bitmap;

import com.valvitor.syvitro.app.entities.Dimension;

import java.io.FileNotFoundException;

public interface IImageService {
    void reduceImageToHD(String path) throws FileNotFoundException;
    Dimension getHdScaledDimension(Bitmap originalImage);
}
