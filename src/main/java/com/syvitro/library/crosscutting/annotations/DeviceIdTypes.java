/*
 * Integer kinds of stored device id, used to mark int parameters and returns. The annotation
 * itself is kept only in source.
 */
package com.syvitro.library.crosscutting.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceIdTypes {
    int UUID = 0;
    int RANDOM = 1;
    int UNKNOWN = 2;
    int SECURE_ANDROID_ID = 3;
}
