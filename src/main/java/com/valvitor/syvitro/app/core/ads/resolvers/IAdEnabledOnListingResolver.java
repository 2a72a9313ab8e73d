package com.valvitor.syvitro.app.core.ads.resolvers;

import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;

public interface IAdEnabledOnListingResolver extends IAdEnabledResolver {
    /**
     * Resolve (determine) if an ad must be shown / requested
     * @param origin Where the ad will be/must be shown
     * @param position the position in the list?.
     * @param totalElements the total number of elements in the list.
     * @param currentNumberOfAdsAdded How many ads have been shown yet?
     * @return true if must, otherwise false.
     */
    Boolean resolve(@AdsOrigin int origin, int position, int totalElements, int currentNumberOfAdsAdded);
}
