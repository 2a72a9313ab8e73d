package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.graphics.Bitmap;

import com.valvitor.syvitro.app.entities.Dimension;

import java.io.FileNotFoundException;

public class ImageService implements IImageService {

    public static final int HD_HEIGHT = 1080;
    public static final int HD_WIDTH = 1920;
    public static final int HD_PIXELS = HD_WIDTH * HD_HEIGHT;
    public static final Dimension HD_DIMENSION = Dimension.newInstanceWidthAndHeight(HD_WIDTH, HD_HEIGHT);
    public static final int QUALITY = 75;

    private final IBitmapService bitmapService;

    private Context context;

    public ImageService(Context context) {
        this.context = context;
        this.bitmapService = new BitmapService();
    }

    /**
     * given an bitmap image generate a new dimension
     * ths dimension has not bigger area that HD_DIMENSION,
     * dimension maintain de aspect ration of original,
     * the form of the image dont changes.
     *
     * @param originalImage the original image
     * @return new dimension
     */
    @Override
    public Dimension getHdScaledDimension(Bitmap originalImage) {
        int originalHeight = originalImage.getHeight();
        int originalWidth = originalImage.getWidth();
        //create ratio for scale
        double ratio = Math.sqrt(HD_PIXELS) / Math.sqrt(originalHeight * originalWidth);
        long scaledWidth = Math.round(originalWidth * ratio);
        long scaledHeight = Math.round(originalHeight * ratio);
        return Dimension.newInstanceWidthAndHeight((int) scaledWidth, (int) scaledHeight);
    }

    /**
     * this methods receive the path of the original image
     * create the bitmap image, check the current dimension for the bitmap,
     * if the current dimension is bigger than HD_DIMENSION, this generates
     * a new bitmap from original an saved it.
     *
     * @param imagePath the original image path
     * @throws FileNotFoundException
     */
    @Override
    public void reduceImageToHD(String imagePath) throws FileNotFoundException {
        // Images within HD_DIMENSION are left untouched on disk.
        Bitmap originalImage = bitmapService.createBitmapFromFilePath(imagePath);
        Dimension originalDimension = bitmapService.getDimension(originalImage);
        if (originalDimension.isBiggerThan(HD_DIMENSION)) {
            Dimension hdDimension = getHdScaledDimension(originalImage);
            // resizeImage decodes the file again from the path.
            resizeImage(imagePath, hdDimension);
        }
    }

    /**
     * scale original image, from originalImagePath generates a new scaled image
     * and storage it in the filesytem with the same name and extension of the original one.
     *
     * @param originalImagePath the original image path
     * @param dimension         new dimension to scale
     * @throws FileNotFoundException
     */
    public void resizeImage(String originalImagePath, Dimension dimension) throws FileNotFoundException {
        Bitmap originalImage = bitmapService.createBitmapFromFilePath(originalImagePath);
        Bitmap scaledImage = bitmapService.createScaledBitmap(originalImage, dimension);
        // Overwrites the original file in place.
        bitmapService.compress(scaledImage, originalImagePath);
    }

    /**
     * Converts dp to pixels. For example, 48x48 at density 3 becomes 144x144.
     */
    public Dimension getDimensionForScreenSize(Dimension dimension) {
        float screenDensity = context.getResources().getDisplayMetrics().density;
        float width = dimension.getWidth() * screenDensity;
        float height = dimension.getHeight() * screenDensity;
        return Dimension.newInstanceWidthAndHeight(
                Math.round(width),
                Math.round(height));
    }

}
