package com.valvitor.syvitro.app.core.ads.wrappers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.valvitor.syvitro.app.core.ads.IAdListener;
import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;

public interface IAdViewWrapper {
    /**
     * Create an AdView
     * @param context the context in which AdView is created.
     */
    void create(Context context);

    /**
     * Set the ad unit id (Admob)
     * @param id the ad unit id
     */
    void setAdUnitId(String id);

    /**
     * Set the ad size
     * @param size the ad size
     */
    void setAdSize(AdSize size);

    /**
     * Set the ad listener. this listener must inherits from AdListener. Because AdMob needs
     * that.
     * @param adListener the AdListener
     */
    void setAdListener(IAdListener adListener);

    /**
     * Get the Ad Size
     * @return the ad size
     */
    AdSize getAdSize();

    /**
     * get the ad unit id
     * @return the ad unit id
     */
    String getAdUnitId();

    /**
     * Load an Ad
     * @param adRequest the ad request. Request the ad.
     */
    void loadAd(AdRequest adRequest);

    /**
     * Get the View
     * @return the view.
     */
    View getAdView();

    /**
     * Release all resources
     */
    void destroy();

    /**
     * Set the container in which this adview is contained.
     * @param container the container.
     */
    void setContainer(ViewGroup container);

    /**
     * Set the entity to populate if needed
     * @param entity an entity
     */
    void setEntity(EntityWithAd entity);
}
