/*
 * Sort keys given as field names, checked by lint at compile time only.
 */
package com.valvitor.syvitro.app.offer.annotations;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@StringDef({
        OrderBy.RELEVANCY,
        OrderBy.DATE,
        OrderBy.SALARY,
        OrderBy.UNKNOWN,
})
public @interface OrderBy {
    // UNKNOWN aliases RELEVANCY, so an unknown order sorts by updateDate.
    String RELEVANCY = "updateDate",
        DATE = "publicationDate",
        SALARY = "salary",
        UNKNOWN = RELEVANCY;
}
