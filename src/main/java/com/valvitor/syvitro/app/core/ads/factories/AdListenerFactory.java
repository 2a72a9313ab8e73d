package com.valvitor.syvitro.app.core.ads.factories;

import com.valvitor.syvitro.app.core.ads.AdListener;
import com.valvitor.syvitro.app.core.ads.IAdListener;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;

public class AdListenerFactory implements IAdListenerFactory {
    /**
     * Get an AdListener for the given Origin
     * @param origin the ad's origin. It could be any value in AdsOrigin.
     * @return An IAdListener implementation
     */
    public IAdListener get(int origin){
        // Stays null for any origin other than JOB_OFFER_LISTING, so callers must handle a null
        // listener.
        IAdListener adListener = null;

        // Each new AdsOrigin value needs its own case here, or it falls through to default and
        // yields null.
        switch(origin){
            case AdsOrigin.JOB_OFFER_LISTING:
                adListener = new AdListener();
                break;
            default:
                break;
        }
        return adListener;
    }
}
