/*
 * Contract for ad loaders: preload or fetch an ad view per origin, refresh targeting, destroy.
 */
package com.valvitor.syvitro.app.core.ads;

import android.content.Context;
import android.view.View;

public interface IBaseAdLoader {
    void destroy();
    View getAdView(final int origin, final Context context);
    void preLoadAd(final int origin, final Context context);
    void reloadedSearch();
}
