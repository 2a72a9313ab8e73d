/*
 * Loads standard banner ads into an AdView for the shared base loader, using one lazily created
 * instance that callers reach through getInstance. Every request carries the same fixed keyword
 * list.
 */
package com.valvitor.syvitro.app.core.ads;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.valvitor.syvitro.app.core.ads.factories.AdListenerFactory;
import com.valvitor.syvitro.app.core.ads.factories.AdSizeFactory;
import com.valvitor.syvitro.app.core.ads.resolvers.AdMobCodeResolver;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class AdLoader extends BaseAdLoader implements IAdLoader {
    private static AdLoader instance = null;

    protected AdLoader(){

        super(new AdSizeFactory(),
                new AdMobCodeResolver(),
                new AdListenerFactory());
    }

    /**
     * Created on the first call and reused afterwards, so all callers share one adView.
     */
    public static AdLoader getInstance() {
        if (instance == null) {
            instance = new AdLoader();
        }
        return instance;
    }

    @Override
    public void destroy(){
        if(adView != null && adView instanceof AdView)
            ((AdView)adView).destroy();
    }

    @Override
    protected boolean isAdValid(){
        // An ad is only loaded when the view is an AdView with a size and a non-empty unit id.
        return adView != null && adView instanceof AdView && ((AdView)adView).getAdSize() != null && !ValidationParams.isEmptyString(((AdView) adView).getAdUnitId());
    }

    @Override
    protected void createAdView(final Context context, final AdSize adSize, final String adUnitId, final IAdListener adListener){
        adView = new AdView(context);

        ((AdView)adView).setAdUnitId(adUnitId);
        ((AdView)adView).setAdSize(adSize);

        // A non-null listener has to be the AdListener class, or the cast throws.
        if(adListener != null)
            ((AdView)adView).setAdListener((AdListener)adListener);
    }

    @Override
    protected void loadAd(){
        AdRequest adRequest = getAdRequestBuilder();
        ((AdView)adView).loadAd(adRequest);
    }

    /**
     * There is nothing to refresh here, since this loader's targeting does not depend on search
     * parameters.
     */
    @Override
    public void reloadedSearch() {

    }

    private AdRequest getAdRequestBuilder(){
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        adRequestBuilder.addKeyword("empleo");
        adRequestBuilder.addKeyword("trabajo");
        adRequestBuilder.addKeyword("job");
        adRequestBuilder.addKeyword("offer");

        return adRequestBuilder.build();
    }
}
