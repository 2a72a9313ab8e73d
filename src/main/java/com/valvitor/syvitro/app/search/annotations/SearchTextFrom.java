/*
 * Source-retained annotation grouping two int constants, 2 and 3, for use as flag values.
 */
package com.valvitor.syvitro.app.search.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface SearchTextFrom {
    int SUGGESTED = 2;
    int USER_INPUT_TEXT = 3;
}
