/*
 * Decides, each time a list item is bound, whether its ad container is hidden, receives a new ad
 * view, or is simply shown again. It combines the enabled-state and ad-code resolvers with the
 * shared loader. preLoadAd asks the loader to request an ad ahead of time, but only when ads are
 * enabled for the origin, and tryLoadAd later places the view. destroy empties the tracked list
 * and releases the loader.
 */
package com.valvitor.syvitro.app.core.ads.services;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.app.core.ads.AdLoader;
import com.valvitor.syvitro.app.core.ads.IAdLoader;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;
import com.valvitor.syvitro.app.core.ads.resolvers.AdEnabledResolver;
import com.valvitor.syvitro.app.core.ads.resolvers.AdMobCodeResolver;
import com.valvitor.syvitro.app.core.ads.resolvers.IAdEnabledResolver;
import com.valvitor.syvitro.app.core.ads.resolvers.IAdMobCodeResolver;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;
import com.valvitor.syvitro.domain.entities.JobOffer;

import java.util.ArrayList;
import java.util.List;

public class AdService implements IAdService {
    // Instance of the Singleton
    private static AdService instance = null;
    // AdLoader used to Create AdViews
    private final IAdLoader adLoader;

    // Resolvers
    private final IAdEnabledResolver adEnabledResolver;
    private final IAdMobCodeResolver adMobCodeResolver;

    private List<EntityWithAd> viewsWithLoadedAds = new ArrayList<>();

    /**
     * Singleton constructor.
     */
    protected AdService() {
        // The loader is its own singleton, so every caller of this service shares the same loader.
        adLoader = AdLoader.getInstance();
        adEnabledResolver = new AdEnabledResolver();
        adMobCodeResolver = new AdMobCodeResolver();
    }

    /**
     * Get the service instance
     */
    public static AdService getInstance() {
        if(instance == null) {
            instance = new AdService();
        }
        return instance;
    }

    public void preLoadAd(int origin) {
        Log.i("MY_ADS", "AdService::preLoadAd");
        // When ads are disabled for the origin, no request is made.
        if(adEnabledResolver.resolve(origin)){ // If AdMob is enabled, then try to request an Ad.
            adLoader.preLoadAd(origin, null);
        }
    }

    @Override
    public void destroy() {
        viewsWithLoadedAds.clear();
        adLoader.destroy();
    }

    /**
     * Try to load an Ad
     *
     * @param entity job offer with the ad
     * @param adContainer adcontainer view
     * @param adOrigin adOrigin view
     */
    public void tryLoadAd(EntityWithAd entity, ViewGroup adContainer, @AdsOrigin int adOrigin) {
        if(adContainer ==  null) { // If the parent container is Null, then there is nothing to do :D
            return;
        }

        // The branches are checked in order, so a hide decision always wins. A new view is added
        // only to an empty container, so a container already holding one never receives a second;
        // such a container is shown again only if the entity reports a loaded ad, and otherwise it
        // is hidden.
        if (shouldHideAd(entity, adOrigin)) {
            adContainer.setVisibility(View.GONE);
        }else if (canAdAdd(entity, adContainer, adOrigin)) {
            adContainer.setVisibility(View.VISIBLE);
            Log.i("MY_ADS", "AdService::tryLoadAd --> Can Ad Add: " + ((JobOffer) entity).title + ((JobOffer) entity).id);
            // The ad view is built with the container's own context.
            adContainer.addView(adLoader.getAdView(adOrigin, adContainer.getContext()));
        }else if (mustShowContainer(entity, adContainer)) {
            Log.i("MY_ADS", "AdService::tryLoadAd --> MustShowContainer: " + ((JobOffer) entity).title + ((JobOffer) entity).id);
            adContainer.setVisibility(View.VISIBLE);
        }else{
            Log.i("MY_ADS", "AdService::tryLoadAd --> Else: " + ((JobOffer) entity).title + ((JobOffer) entity).id);
            adContainer.setVisibility(View.GONE);
        }
    }

    private boolean shouldHideAd(EntityWithAd entity, int adOrigin) {
        return !entity.hasAd() || !adEnabledResolver.resolve(adOrigin);
    }

    private boolean canAdAdd(EntityWithAd entity, ViewGroup adContainer, int adOrigin) {
        // Adding is refused once the entity reports a failed load, which prevents retrying. It is
        // also refused when the resolver returns an empty code, as it does for any origin other
        // than JOB_OFFER_LISTING.
        return adContainer.getChildCount() == 0
                && entity != null
                && !entity.isAdLoadFailed()
                && !ValidationParams.isEmptyString(adMobCodeResolver.resolve(adOrigin));
    }

    private boolean mustShowContainer(EntityWithAd entity, ViewGroup adContainer) {
        // Requires at least one child view, the one added earlier by canAdAdd's branch.
        return entity.isAdLoaded()
                && adContainer.getChildCount() >= 1;
    }

}
