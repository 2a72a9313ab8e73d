/*
 * Int codes for the two CV file errors, a missing extension and an invalid one; the IntDef is
 * checked by lint only.
 */
package com.valvitor.syvitro.domain.annotations;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({CVFileErrors.ExtensionNotFound,CVFileErrors.InvalidExtension})
public @interface CVFileErrors {
	int ExtensionNotFound =1;
	int InvalidExtension =2;
}
