package com.valvitor.syvitro.app.core.ads.factories;

import com.valvitor.syvitro.app.core.ads.IAdListener;

/**
 * Implementations may return null for an origin they do not support.
 */
public interface IAdListenerFactory {
    /**
     * Get an IAdListener for the given Origin
     * @param origin the ad's origin, it could be any value defined in AdsOrigin
     * @return an IAdListener
     */
    IAdListener get(int origin);
}
