/*
 * Source retention drops uses of this annotation at compile time; it carries only the TEST
 * constant.
 */
package com.syvitro.library.app.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface CategoryEvent {
    String TEST = "";

}
