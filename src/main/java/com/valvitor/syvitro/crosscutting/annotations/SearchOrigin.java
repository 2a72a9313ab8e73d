/*
 * Source-only int codes from 1 to 3 for the screen where a search began.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchOrigin{
    int Home = 1;
    int Advanced_filters = 2;
    int Recent_search = 3;
}
