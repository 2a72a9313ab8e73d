/*
 * Integer codes for where an offer list comes from, three list sort modes and a company list,
 * checked by lint through IntDef at compile time only.
 */
package com.valvitor.syvitro.app.offer.annotations;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
        OffersFrom.OfferListRelevancy,
        OffersFrom.OfferListDate,
        OffersFrom.OfferListSalary,
        OffersFrom.CompanyList,
})
public @interface OffersFrom {
    int OfferListRelevancy = 1,
    OfferListDate = 2,
    OfferListSalary = 3,
    CompanyList = 4;
}
