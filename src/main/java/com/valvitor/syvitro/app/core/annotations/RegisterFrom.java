/*
 * Integer codes, kept only at compile time, naming where a registration started.
 */
package com.valvitor.syvitro.app.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface RegisterFrom {

    int LoginRegister = 1;
    int NormalRegister = 2;
}
