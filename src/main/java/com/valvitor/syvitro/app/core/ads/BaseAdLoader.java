/*
 * Provides the shared flow for creating, loading and handing out one ad view per loader, while
 * subclasses supply the view type, the validity check and the request. preLoadAd builds and loads
 * a view ahead of time and sets a flag, so the next getAdView returns that view as it is;
 * otherwise getAdView discards the old view and builds a fresh one. Building resolves size, unit
 * id and listener by origin, and loading follows only when the subclass judges the view valid.
 */
package com.valvitor.syvitro.app.core.ads;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdSize;
import com.valvitor.syvitro.app.core.ads.factories.IAdListenerFactory;
import com.valvitor.syvitro.app.core.ads.factories.IAdSizeFactory;
import com.valvitor.syvitro.app.core.ads.resolvers.IAdMobCodeResolver;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public abstract class BaseAdLoader implements IBaseAdLoader {
    protected View adView;
    /**
     * True only between a preLoadAd call and the next getAdView, which clears it.
     */
    protected boolean adPreloaded;

    protected final IAdSizeFactory adSizeFactory;
    protected final IAdMobCodeResolver adMobCodeResolver;
    protected final IAdListenerFactory adListenerFactory;

    public BaseAdLoader(final IAdSizeFactory adSizeFactory, final IAdMobCodeResolver adMobCodeResolver, final IAdListenerFactory adListenerFactory){
        this.adSizeFactory = adSizeFactory;
        this.adMobCodeResolver = adMobCodeResolver;
        this.adListenerFactory = adListenerFactory;
        adPreloaded = false;
    }

    abstract protected boolean isAdValid();
    abstract protected void createAdView(final Context context, final AdSize adSize, final String adUnitId, final IAdListener adListener);
    abstract protected void loadAd();

    /**
     * Unit ids come from the resolver for each origin; an empty result stops view creation in
     * createAd.
     */
    protected String getAdUnitId(final int origin) {
        return adMobCodeResolver.resolve(origin);
    }

    @Override
    public void preLoadAd(final int origin, final Context context){
        Log.i("MY_ADS", "BaseAdLoader::preLoadAd");
        adPreloaded = true;
        createAdView(origin, context);
    }

    @Override
    public View getAdView(final int origin, final Context context) {
        // Without a preload, any previous view is destroyed and dropped, then replaced by a new
        // one; with no size or unit id for the origin there is none, and null is returned.
        if(!adPreloaded) {
            Log.i("MY_ADS", "BaseAdLoader::getAdView. Creating new Ad");
            if (adView != null) {
                if (adView.getParent() != null) {
                }
                destroy();
                adView = null;
            }

            createAdView(origin, context);
        }
        // Cleared on both paths, so a preloaded view is handed out only once before a rebuild.
        adPreloaded = false;

        return adView;
    }

    protected void createAdView(final int origin, final Context context){
        Log.i("MY_ADS", "BaseAdLoader::createAdView");
        // A null context skips creation and leaves adView as it was, which is null after
        // getAdView's discard.
        if(context != null) {
            createAd(origin, context);
            if(isAdValid()){
                loadAd();
            }
        }
    }

    protected void createAd(final int origin, final Context context){
        AdSize adSize = adSizeFactory.get(origin);
        String adUnitId = getAdUnitId(origin);
        Log.i("MY_ADS", "BaseAdLoader::createAd. AdUnitId: " + adUnitId);

        // Without a size or unit id for the origin, no view is created.
        if(adSize != null && !ValidationParams.isEmptyString(adUnitId)) {
            IAdListener adListener = adListenerFactory.get(origin);
            createAdView(context, adSize, adUnitId, adListener);
        }
    }
}
