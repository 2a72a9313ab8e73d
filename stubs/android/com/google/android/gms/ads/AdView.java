// Stand-in for play-services-ads (not on Maven Central): a banner ad view (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        load();
    }
}
