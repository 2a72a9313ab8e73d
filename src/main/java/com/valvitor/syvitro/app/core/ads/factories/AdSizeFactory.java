package com.valvitor.syvitro.app.core.ads.factories;

import com.google.android.gms.ads.AdSize;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;

public class AdSizeFactory implements IAdSizeFactory {
    /**
     * Get an AdSize for a given Origin
     * @param origin It could be any value in AdsOrigin
     * @return an AdSize
     */
    public AdSize get(int origin){
        // Stays null for any unknown origin; passing that on to an AdView leaves the ad with no
        // size.
        AdSize size = null;

        switch(origin){
            case AdsOrigin.JOB_OFFER_LISTING:
                size = AdSize.BANNER;
                break;
            default:
                break;
        }
        return size;
    }
}
