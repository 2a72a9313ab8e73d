package com.valvitor.syvitro.app.core.ads.wrappers;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valvitor.syvitro.app.core.ads.IAdListener;
import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;

public class AdViewWrapper implements IAdViewWrapper {
    /**
     * Null until create() is called; the setters and getters below dereference it without a check.
     */
    private AdView adView;
    private IAdListener adListener;

    /**
     * Create an AdView
     * @param context the context in which AdView is created.
     */
    public void create(Context context){
        adView = new AdView(context);
    }

    /**
     * Set the ad unit id (Admob)
     * @param id the ad unit id
     */
    @Override
    public void setAdUnitId(String id) {
        adView.setAdUnitId(id);
    }

    /**
     * Set the ad size
     * @param size the ad size
     */
    @Override
    public void setAdSize(AdSize size) {
        adView.setAdSize(size);
    }

    /**
     * Set the ad listener. this listener must inherits from AdListener. Because AdMob needs
     * that.
     * @param _adListener the AdListener
     */
    @Override
    public void setAdListener(IAdListener _adListener) {
        // The listener is only stored here and attached to the AdView when loadAd runs, so setting
        // it after loadAd has no effect on that request.
        this.adListener = _adListener;
    }

    /**
     * Get the Ad Size
     * @return the ad size
     */
    @Override
    public AdSize getAdSize() {
        return adView.getAdSize();
    }

    /**
     * get the ad unit id
     * @return the ad unit id
     */
    @Override
    public String getAdUnitId() {
        return adView.getAdUnitId();
    }

    /**
     * Load an Ad
     * @param adRequest the ad request. Request the ad.
     */
    @Override
    public void loadAd(AdRequest adRequest) {
        if(adListener != null) {
            // The cast needs the IAdListener implementation to also extend the Mobile Ads SDK
            // AdListener, or it throws ClassCastException.
            adView.setAdListener((AdListener) adListener);
        }
        adView.loadAd(adRequest);
    }

    /**
     * Get the View
     * @return the view.
     */
    @Override
    public View getAdView() {
        // The view is detached from any previous parent first, so the caller can add it to a new
        // container without an "already has a parent" error.
        removeParents();
        return adView;
    }

    /**
     * Release all resources
     */
    @Override
    public void destroy() {
        if(adView != null) {
            // The view is detached before it is destroyed, so it is no longer in a container.
            removeParents();
            adView.destroy();

            if(adListener != null) {
                adListener.destroy();
            }
        }
    }

    /**
     * Set the container in which this adview is contained.
     * @param container the container.
     */
    @Override
    public void setContainer(ViewGroup container) {
        // Ignored if no listener has been set yet, so setAdListener must come before setContainer
        // and setEntity.
        if(adListener != null) {
            adListener.setContainer(container);
        }
    }

    /**
     * Set the entity to populate if needed
     * @param entity an entity
     */
    @Override
    public void setEntity(EntityWithAd entity) {
        if(adListener != null) {
            adListener.setEntity(entity);
        }
    }

    /**
     * Released Parents from the AdView
     */
    private void removeParents() {
        if(adView != null) {
            // This cast assumes the parent is a ViewGroup, which holds for any View attached
            // through addView.
            ViewGroup parent = (ViewGroup) adView.getParent();
            if(parent != null) {
                parent.removeView(adView);
            }
        }
    }
}
