/*
 * Picasso transformation that center-crops an image to a square, paints it as a circle and strokes
 * a white ring over its edge.
 */
package com.valvitor.syvitro.app.services.picasso.transformation;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {

    private static final int BORDER_SIZE = 6;
    private static final int BORDER_COLOR = 0xFFFFFFFF;

    @Override
    public Bitmap transform(Bitmap image) {

        int size = Math.min(image.getWidth(), image.getHeight());
        Bitmap croppedBitmap = getSquareBitmap(image, size);

        Bitmap circuleBitmap = Bitmap.createBitmap(size, size, image.getConfig());
        Canvas canvas = new Canvas(circuleBitmap);
        float r = size / 2f;

        canvas.drawCircle(r, r, r - BORDER_SIZE, getRoundedImage(croppedBitmap));
        // Picasso expects the input to be recycled when a different bitmap is returned, and this
        // happens only after the image circle has been drawn.
        if (image != circuleBitmap) {
            image.recycle();
        }

        // The ring is centred on radius r - 6 with stroke width 6. For size 100 it spans radii 41
        // to 47 and overlaps the outer 3 pixels of the image circle, whose radius is 44.
        canvas.drawCircle(r, r, r - BORDER_SIZE, getBorderCircle());
        return circuleBitmap;
    }

    /**
     * Example: a 200x100 image gives size 100, x offset 50 and y offset 0, keeping the middle
     * square.
     */
    private Bitmap getSquareBitmap(Bitmap image, int size) {
        int x = (image.getWidth() - size) / 2;
        int y = (image.getHeight() - size) / 2;
        return Bitmap.createBitmap(image, x, y, size, size);
    }

    private Paint getRoundedImage(Bitmap croppedBitmap) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        BitmapShader shader = new BitmapShader(croppedBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        paint.setShader(shader);
        return paint;
    }

    private Paint getBorderCircle () {
        Paint paint = new Paint();
        paint.setColor(BORDER_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(BORDER_SIZE);
        return paint;
    }

    /**
     * Picasso uses this key to cache transformed results.
     */
    @Override
    public String key() {
        return "rounded";
    }
}
