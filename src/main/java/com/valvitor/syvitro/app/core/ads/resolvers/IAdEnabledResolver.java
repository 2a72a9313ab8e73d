package com.valvitor.syvitro.app.core.ads.resolvers;

import com.valvitor.syvitro.app.core.IBaseResolver;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;

public interface IAdEnabledResolver extends IBaseResolver<Boolean>{
    /**
     * Resolve the global state of AdMob for a given Origin.
     * @param origin Where the ad must be shown
     * @return True if ads are enabled, otherwise false.
     */
    Boolean resolve(@AdsOrigin int origin);
}
