/*
 * Match status ids in ascending order; AlertMatchListHolder compares them numerically, so their
 * order decides which style a row gets.
 */
package com.valvitor.syvitro.app.alerts.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AlertMatchStatus {
    int MATCHED = 1;
    int PUSHED = 2;
    int RECEIVED = 3;
    int VIEWED = 4;
    int DISCARDED = 5;
    int DELETED = 6;
}
