package com.valvitor.syvitro.app.core.ads.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The annotation is kept in source only, so tagging a parameter with it documents the expected
 * values but no check is made when the code runs.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface AdsOrigin {
    /**
     * The ad must be shown on Job Offer Listing.
     */
    public static final int JOB_OFFER_LISTING = 1;
}
