/*
 * Int codes naming ways to relax notification delivery, from none through added or multiplied
 * intervals, a maximum discard count, and their combinations. The IntDef has SOURCE retention, so
 * the codes are plain ints at runtime.
 */
package com.valvitor.syvitro.domain.annotations;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({NotificationRelaxTypes.WithoutRelaxType,NotificationRelaxTypes.MultiplyInterval,NotificationRelaxTypes.AddInterval,NotificationRelaxTypes.MaxNumberOfDiscards,NotificationRelaxTypes.AddIntervalAndMaxDiscards,NotificationRelaxTypes.MultiplyIntervalAndMaxDiscards})
public @interface NotificationRelaxTypes {
	// Zero is also the default value of an uninitialized int field, so such a field reads as
	// WithoutRelaxType.
	int WithoutRelaxType = 0;
	int MultiplyInterval = 1;
	int AddInterval = 2;
	int MaxNumberOfDiscards = 3;
	int AddIntervalAndMaxDiscards = 4;
	int MultiplyIntervalAndMaxDiscards = 5;
}
