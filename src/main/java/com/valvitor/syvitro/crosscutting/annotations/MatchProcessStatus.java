/*
 * Source-only int codes from 1 to 5 for match process stages, running from Recruiting through
 * Ended or Discarded.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MatchProcessStatus {
    int Recruiting = 1;
    int Reading = 2;
    int Contacting = 3;
    int Ended = 4;
    int Discarded = 5;
}
