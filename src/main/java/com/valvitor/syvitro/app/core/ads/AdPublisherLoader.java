/*
 * Loads publisher banner ads for the base loader, targeting each request by the category and
 * location of the current search. The ids come from the search service at construction and again
 * on each reloadedSearch call. They are only read when a request is built, so a view preloaded
 * earlier keeps the targeting it was loaded with.
 */
package com.valvitor.syvitro.app.core.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.valvitor.syvitro.app.core.ads.factories.AdListenerFactory;
import com.valvitor.syvitro.app.core.ads.factories.IAdSizeFactory;
import com.valvitor.syvitro.app.core.ads.resolvers.IAdMobCodeResolver;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.entities.ISearchParams;

public class AdPublisherLoader extends BaseAdLoader implements IAdLoader {
    /**
     * Both ids stay empty strings until a search supplies a positive id.
     */
    private String locationId;
    private String categoryId;
    private IOfferSearchService searchService;

    public AdPublisherLoader(final IAdSizeFactory adSizeFactory,
                             final IAdMobCodeResolver adMobCodeResolver,
                             final IOfferSearchService searchService){

        super(adSizeFactory,
                adMobCodeResolver,
                new AdListenerFactory());

        locationId = "";
        categoryId = "";
        this.searchService = searchService;
        // Called here so the first request already carries the current search's targeting.
        reloadedSearch();
    }


    @Override
    public void reloadedSearch() {
        ISearchParams searchParams = searchService.getSearchParams();
        // With no search parameters the previous ids are kept, not cleared.
        if(searchParams != null) {
            locationId = parseId(searchParams.getLocationIds());
            categoryId = parseId(searchParams.getCategoryIds());
        }
    }

    /**
     * Ids that are not positive become empty, e.g. 7 gives "7" and 0 gives an empty string.
     */
    private String parseId(final int id){
        return id > 0 ? String.valueOf(id) : "";
    }

    @Override
    public void destroy(){
        if(adView != null && adView instanceof PublisherAdView)
            ((PublisherAdView)adView).destroy();
    }

    @Override
    protected boolean isAdValid(){
        return adView != null && adView instanceof PublisherAdView && ((PublisherAdView)adView).getAdSize() != null && !ValidationParams.isEmptyString(((PublisherAdView) adView).getAdUnitId());
    }

    @Override
    protected void createAdView(final Context context, final AdSize adSize, final String adUnitId, final IAdListener adListener){
        adView = new PublisherAdView(context);

        ((PublisherAdView)adView).setAdUnitId(adUnitId);
        ((PublisherAdView)adView).setAdSizes(adSize);

        // A listener passed here must be the AdListener class, or the cast throws.
        if(adListener != null)
            ((PublisherAdView)adView).setAdListener((AdListener)adListener);
    }

    @Override
    protected void loadAd(){
        PublisherAdRequest adRequest = getAdRequestBuilder();
        ((PublisherAdView)adView).loadAd(adRequest);
    }

    private PublisherAdRequest getAdRequestBuilder(){
        PublisherAdRequest.Builder adRequestBuilder = new PublisherAdRequest.Builder();

        // An empty id is still passed to the builder as the targeting value.
        adRequestBuilder.addCustomTargeting("Categoria", categoryId);
        adRequestBuilder.addCustomTargeting("Departamento", locationId);

        Log.i("MY_ADS", "AdPublisherLoader::getAdRequestBuilder. Categoria: " + categoryId + ", Departamento:" + locationId);

        return adRequestBuilder.build();
    }
}
