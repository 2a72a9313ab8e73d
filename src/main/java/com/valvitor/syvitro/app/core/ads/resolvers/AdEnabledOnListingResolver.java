package com.valvitor.syvitro.app.core.ads.resolvers;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.core.ads.annotations.AdsOrigin;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;

/**
 * Adds position, list size and ad-count rules on top of the global enabled check in
 * AdEnabledResolver.
 */
public class AdEnabledOnListingResolver extends AdEnabledResolver implements IAdEnabledOnListingResolver {
    /**
     * Resolve (determine) if an ad must be shown / requested
     * @param origin Where the ad will be/must be shown
     * @param position the position in the list?.
     * @param totalElements the total number of elements in the list.
     * @param currentNumberOfAdsAdded How many ads have been shown yet?
     * @return true if must, otherwise false.
     */
    public Boolean resolve(@AdsOrigin int origin, final int position, final int totalElements, final int currentNumberOfAdsAdded){
        Boolean shouldDisplayAd = false;

        switch(origin){
            case AdsOrigin.JOB_OFFER_LISTING:
                shouldDisplayAd = resolveJobOffer(position, totalElements, currentNumberOfAdsAdded);
                break;
            default:
                break;
        }

        return shouldDisplayAd;
    }

    /**
     * Resolve if an ad must be shown on the Listing of Job Offers.
     * @param position the position in the list?.
     * @param totalElements the total number of elements in the list.
     * @param currentNumberOfAdsAdded How many ads have been shown yet?
     * @return true if must, otherwise false.
     */
    protected boolean resolveJobOffer(final int position, final int totalElements, final int currentNumberOfAdsAdded) {
        // All three values are read from stored settings on every call, so changing a setting
        // takes effect on the next position checked.
        final int adInterval = App.settingsService.getStoredParamInt(SettingsService.SETTING_AD_INTERVAL_ON_JOB_OFFER_LIST);
        final int minimumJobsToShowAd = App.settingsService.getStoredParamInt(SettingsService.SETTING_MINIMUM_JOBS_TO_SHOW_AD_ON_LIST);
        final int maximumOfAds = App.settingsService.getStoredParamInt(SettingsService.SETTING_MAXIMUM_OF_ADS_IN_JOB_OFFER_LIST);

        // A stored interval of zero makes this modulo throw ArithmeticException. With an interval
        // of 5, positions 0, 5, 10 and so on match.
        final boolean positionMatched = (position % adInterval) == 0;
        // A negative maximum means there is no cap. For example, with a maximum of 3, a fourth ad
        // is refused once three have been added.
        final boolean applyPositionMatching = maximumOfAds < 0 || maximumOfAds > currentNumberOfAdsAdded;
        // Lists shorter than the stored minimum never show ads, whatever the position.
        final boolean minimumJobsToShowAdReached = minimumJobsToShowAd <= totalElements;

        // The cheaper local checks come first. The global enabled flag from the parent is read
        // last and only when they all pass.
        return positionMatched && applyPositionMatching && minimumJobsToShowAdReached && super.resolveJobOffer();
    }
}
