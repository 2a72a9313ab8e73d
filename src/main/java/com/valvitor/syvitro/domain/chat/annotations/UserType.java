/*
 * Int codes for the two kinds of chat participant, candidate and company, checked by lint only.
 */
package com.valvitor.syvitro.domain.chat.annotations;

import android.support.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
@IntDef({UserType.CANDIDATE,UserType.COMPANY})
public @interface UserType {
	int CANDIDATE = 1;
	int COMPANY = 2;
}
