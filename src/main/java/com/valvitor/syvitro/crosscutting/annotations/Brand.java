/*
 * Source-only int codes for the two brands, SyviTro and BestJobs.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface Brand {
    int SyviTro = 1;
    int BestJobs = 2;
}
