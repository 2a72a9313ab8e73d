/*
 * Integer codes, kept only at compile time, naming which page a login started from.
 */
package com.valvitor.syvitro.app.core.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface LoginFrom {

    int RegisterPage = 0;
    int LoginRegisterPage = 1;
    int NormalLoginPage = 2;
}
