/*
 * Int codes for an ad's load state; the IntDef uses SOURCE retention, so lint checks them only and
 * at runtime they are plain ints.
 */
package com.valvitor.syvitro.domain.ads.entities;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({AdStatus.NOT_LOADED,AdStatus.LOAD_FAILED,AdStatus.LOAD_SUCCESSFULL})
public @interface AdStatus {
	int NOT_LOADED = 1;
	int LOAD_FAILED = 2;
	int LOAD_SUCCESSFULL = 3;
}
