/*
 * Allowed sort directions for database ordering; SOURCE retention means the StringDef check is
 * applied by lint only, never at runtime.
 */
package com.valvitor.syvitro.app.offer.annotations;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *  Order possible values in DB
 */
@Retention(RetentionPolicy.SOURCE)
@StringDef({
        DBOrderBySort.ASC,
        DBOrderBySort.DESC
})
public @interface DBOrderBySort {
    String ASC = "ASC";
    String DESC = "DESC";
}
