package com.valvitor.syvitro.app.core.ads.resolvers;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;

/**
 * Reports only whether ads are switched on for an origin. Any origin other than JOB_OFFER_LISTING
 * resolves to false.
 */
public class AdEnabledResolver implements IAdEnabledResolver {
    /**
     * Resolve (determine) if an ad must be shown / requested.
     * @param origin Where the ad will be shown.
     * @return true if ads are enabled, otherwise false.
     */
    public Boolean resolve(@AdsOrigin int origin){
        Boolean adEnabled = false;

        switch (origin){
            case AdsOrigin.JOB_OFFER_LISTING:
                adEnabled = resolveJobOffer();
                break;
            default:
                break;
        }

        return adEnabled;
    }

    /**
     * Resolve if AdMob is enabled onn the Listing of Job Offers.
     * @return True if is enabled, otherwise false.
     */
    protected boolean resolveJobOffer(){
        // Subclasses call this through super to fold the global enabled flag into their own rules.
        return App.settingsService.getStoredParamBoolean("has_ads_enabled");
    }
}
