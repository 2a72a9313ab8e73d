/*
 * Source-only int codes for the two conversation kinds, Bidireccional and Unidireccional.
 */
package com.valvitor.syvitro.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConversationType {
    int Bidireccional = 1;
    int Unidireccional = 2;
}
