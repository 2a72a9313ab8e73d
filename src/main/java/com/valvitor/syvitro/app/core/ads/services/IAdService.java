package com.valvitor.syvitro.app.core.ads.services;

import android.view.ViewGroup;

import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;

public interface IAdService {
    /**
     * Preload an Ad Base on a Given Origin.
     * @param origin the origin of the ad.
     */
    void preLoadAd(int origin);

    /**
     * Try to load an Ad View for a given container
     * @param entity the entity with the ad
     * @param container the ViewGroup that will/should host the AdView
     * @param origin adOrigin view
     */
    void tryLoadAd(EntityWithAd entity, ViewGroup container, int origin);

    /**
     * Frees memory.
     */
    void destroy();
}
