// Stand-in for play-services-ads (not on Maven Central): a native express ad view (see BaseAdView).
package com.google.android.gms.ads;

import android.content.Context;

public class NativeExpressAdView extends BaseAdView {
    public NativeExpressAdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        load();
    }
}
