/*
 * Source-only annotation holding int KPI type codes for value parameters, grouped into rating,
 * installation, job offer, CV attachment, token registration, open, apply and competences codes;
 * every value in it is distinct.
 */
package com.valvitor.syvitro.domain.kpi.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
public @interface KpiType
{
	// Rate App SPInstall Targeting
	int RateAppDoNotShowMore = 41;
	/**
	 * Star ratings use consecutive codes, so n stars gives 42 + n; for example, 3 stars gives 45.
	 */
	int RateAppShowLater = 42;
	int RateAppRateWith1Stars = 43;
	int RateAppRateWith2Stars = 44;
	int RateAppRateWith3Stars = 45;
	int RateAppRateWith4Stars = 46;
	int RateAppRateWith5Stars = 47;


	int InstallationWithoutPortal = 20;
	int InstallationWithReferral = 21;
	int InstallationWithCountryCode = 22;

	/**
	 * Each job offer group has three consecutive codes in the order opened, another portal, error:
	 * 65 to 67 from a push and 68 to 70 otherwise.
	 */
	int JobOfferOpenedFromPush = 65;
	int JobOfferOpenedFromPushOfAnotherPortal = 66;
	int JobOfferOpenedFromPushError = 67;

	int JobOfferOpened = 68;
	int JobOfferOpenedOfAnotherPortal = 69;
	int JobOfferOpenedError = 70;
	int ANDROID_ATTACH_CV_SUCCESS = 1200;
	int ANDROID_ATTACH_CV_API_FAIL = 1201;
	int ANDROID_ATTACH_CV_FAIL = 1202;
	int ANDROID_REAPPLY = 1250;
	/**
	 * Token registration steps come in OK/KO pairs of consecutive values with OK first, spanning
	 * 71 to 76.
	 */
	int REGISTER_FROM_TOKEN_AUTOLOGIN_PERSONALINFO_OK = 71;
	int REGISTER_FROM_TOKEN_AUTOLOGIN_PERSONALINFO_KO = 72;
	int REGISTER_FROM_TOKEN_AUTOLOGIN_FORMATION_OK = 73;
	int REGISTER_FROM_TOKEN_AUTOLOGIN_FORMATION_KO = 74;
	int REGISTER_FROM_TOKEN_AUTOLOGIN_EXPERIENCE_OK = 75;
	int REGISTER_FROM_TOKEN_AUTOLOGIN_EXPERIENCE_KO = 76;
	/**
	 * From here to the end, names and values repeat those in KpiActions.
	 */
	int OPEN_WEB = 1004;
	int OPEN_ORGANIC = 1002;
	int OPEN_NOTIFICATION_PUSH = 1010;
	int OPEN_NOTIFICATION_CAND = 1011;
	int OPEN_NOTIFICATION_RECENT = 1012;
	int OPEN_NOTIFICATION_FOLLOWER = 1013;
	int OPEN_MAIL = 1003;
	int APPLY_ORGANIC = 1032;
	int APPLY_MAIL = 1033;
	int APPLY_WEB = 1034;
	int APPLY_NOTIFICATION_PUSH = 1110;
	int APPLY_NOTIFICATION_CAND = 1141;
	int APPLY_NOTIFICATION_RECENT = 1142;
	int APPLY_NOTIFICATION_FOLLOWER = 1143;
	int COMPETENCES_TEST_STARTED = 165;
	int COMPETENCES_TEST_FINISHED = 166;
	int COMPETENCES_TEST_STARTED_AGAIN = 167;
	int COMPETENCES_TEST_FINISHED_AGAIN = 168;
}
