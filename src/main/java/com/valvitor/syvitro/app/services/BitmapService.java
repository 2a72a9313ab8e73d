/*
 * Wraps the Android bitmap calls used to load an image file, resize it to a Dimension and write it
 * out as JPEG at quality 100. Output streams come from an overridable factory method, so a
 * subclass can change where the compressed bytes go.
 */
package com.valvitor.syvitro.app.services;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valvitor.syvitro.app.entities.Dimension;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapService implements IBitmapService {
    private static final Bitmap.CompressFormat COMPRESSION_FORMAT = Bitmap.CompressFormat.JPEG;

    @Override
    public Bitmap createBitmapFromFilePath(String sourceFilePath) {
        return BitmapFactory.decodeFile(sourceFilePath);
    }

    @Override
    public Bitmap createScaledBitmap(Bitmap source, Dimension dimension) {
        int DIMEN_WIDTH = dimension.getWidth();
        int DIMEN_HEIGTH = dimension.getHeight();
        // With filtering off, scaling does not apply bilinear smoothing.
        boolean FILTER_VALUE = false;

        return Bitmap.createScaledBitmap(source, DIMEN_WIDTH, DIMEN_HEIGTH, FILTER_VALUE);
    }

    @Override
    public void compress(Bitmap source, String destinationOutputFilePath) throws FileNotFoundException {
        int QUALITY = 100;
        // The stream is opened before compressing, so an unwritable path reaches the caller as
        // FileNotFoundException and nothing is written.
        OutputStream destinationOutputStream = getDestinationOutputStream(destinationOutputFilePath);

        source.compress(COMPRESSION_FORMAT, QUALITY, destinationOutputStream);

        // A failure while closing is only printed and is not rethrown, so the caller is not told
        // about it.
        try {
            destinationOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected OutputStream getDestinationOutputStream(String destinationOutputFilePath) throws FileNotFoundException {
        return new FileOutputStream(destinationOutputFilePath);
    }

    @Override
    public Dimension getDimension(Bitmap bitmap) {
        // A null bitmap yields a 0 by 0 dimension rather than null.
        Dimension dimension = Dimension.newInstanceWidthAndHeight(0, 0);

        if (bitmap != null)
        {
            dimension = Dimension.newInstanceWidthAndHeight(bitmap.getWidth(), bitmap.getHeight());
        }

        return dimension;
    }
}
