package com.valvitor.syvitro.app.core.ads.resolvers;

import com.valvitor.syvitro.app.core.IBaseResolver;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;

public interface IAdMobCodeResolver extends IBaseResolver<String> {
    /**
     * Resolve AdMob's code for the given origin
     * @param origin Where the ad will be/must be shown
     * @return AdMob code
     */
    String resolve(@AdsOrigin int origin);
}
