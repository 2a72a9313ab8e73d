// Stand-in for play-services-ads (not on Maven Central): an ad view is a light grey box reading "Anuncio"; loadAd reports onAdLoaded on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private AdSize adSize;
    private String adUnitId;

    public BaseAdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
        TextView text = new TextView(context);
        text.setText("Anuncio");
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdSize(AdSize size) {
        adSize = size;
        if (size != null) {
            setMinimumHeight((int) (size.getHeight() * getResources().getDisplayMetrics().density));
            setMinimumWidth((int) (size.getWidth() * getResources().getDisplayMetrics().density));
        }
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdUnitId(String id) {
        adUnitId = id;
    }

    /**
     * Fetches nothing, so a set listener only ever gets onAdLoaded, never onAdFailedToLoad, unlike
     * the Mobile Ads SDK, whose requests can fail.
     */
    protected void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) adListener.onAdLoaded();
        });
    }

    public void destroy() {
        adListener = null;
    }
}
