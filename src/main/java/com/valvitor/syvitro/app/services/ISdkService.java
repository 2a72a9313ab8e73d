/*
 * Reports the running platform SDK level and checks it against two release thresholds.
 */
package com.valvitor.syvitro.app.services;

public interface ISdkService {
    boolean isLowerJellyBean();

    boolean isBiggerOrEqualThanLollipop();

    int getSdk();
}
