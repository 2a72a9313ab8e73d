package com.valvitor.syvitro.app.core.ads.resolvers;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;

public class AdMobCodeResolver implements IAdMobCodeResolver {
    /**
     * Resolve AdMob's code for the given origin.
     * @param origin the origin
     * @return AdMob's code.
     */
    public String resolve(@AdsOrigin final int origin){
        String code;

        // Unknown origins yield an empty code, never null. AdService treats an empty code as "do
        // not add an ad".
        switch(origin){
            case AdsOrigin.JOB_OFFER_LISTING:
                code = App.settingsService.getStoredParamString("admob_job_offer_listing");
                break;
            default:
                code = "";
                break;
        }
        return code;
    }
}
