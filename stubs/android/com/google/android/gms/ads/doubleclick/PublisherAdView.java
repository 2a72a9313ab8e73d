// Stand-in for play-services-ads (not on Maven Central): a Doubleclick ad view (see BaseAdView).
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public class PublisherAdView extends BaseAdView {
    public PublisherAdView(Context context) {
        super(context);
    }

    public void setAdSizes(AdSize... sizes) {
        setAdSize(sizes.length > 0 ? sizes[0] : null);
    }

    public void loadAd(PublisherAdRequest request) {
        load();
    }
}
