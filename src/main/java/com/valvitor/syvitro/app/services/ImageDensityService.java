/*
 * Rewrites image URLs to match the device's screen density: parse replaces every occurrence of the
 * mdpi marker with the bucket computed from the display density, and URLs without the marker come
 * back unchanged.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;

public class ImageDensityService implements IImageDensityService {
    public static final String DENSITY_NEEDLE = "mdpi";
    protected String url;
    private Context context;

    public ImageDensityService(Context context) {
        this.context = context;
    }

    @Override
    public String parse(String url) {
        String densityString = getDensityString();
        return isUrlWithDensity(url)
                ? url.replace(DENSITY_NEEDLE, densityString)
                : url;
    }

    /**
     * Picks the bucket from the density factor by falling thresholds: 4 or more gives xxxhdpi, 3
     * xxhdpi, 2 xhdpi, 1.5 hdpi, 1 mdpi, anything lower ldpi; for example 2.625 gives xhdpi and
     * 0.75 gives ldpi.
     */
    protected String getDensityString() {
        float densityDevice = getDeviceDensity();
        return
                densityDevice >= 4 ? "xxxhdpi" :
                        densityDevice >= 3 ? "xxhdpi" :
                                densityDevice >= 2 ? "xhdpi" :
                                        densityDevice >= 1.5 ? "hdpi" :
                                                densityDevice >= 1 ? "mdpi" : "ldpi";
    }

    protected float getDeviceDensity() {
        return context.getResources().getDisplayMetrics().density;
    }

    private boolean isUrlWithDensity(String url) {
        return url.contains(DENSITY_NEEDLE);
    }
}
