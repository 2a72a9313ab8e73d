/*
 * Integer codes telling whether a salary comes from an offer's detail or its listing, lint-checked
 * only.
 */
package com.valvitor.syvitro.app.offer.annotations;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({
    SalaryOrigin.DETAIL,
    SalaryOrigin.LISTING,
})
public @interface SalaryOrigin {
    int DETAIL = 1,
    LISTING = 2;
}
