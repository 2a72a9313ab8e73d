/*
 * Int KPI action codes kept in a source-only annotation, so the values serve as named constants
 * for annotated value parameters and leave no runtime annotation data. Every constant here is
 * repeated with the same name and value in KpiType, so a change to one should be mirrored in the
 * other.
 */
package com.valvitor.syvitro.domain.kpi.annotations;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationTarget;
import kotlin.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target(allowedTargets = AnnotationTarget.VALUE_PARAMETER)
public @interface KpiActions
{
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
	/**
	 * The competences test codes run from 165 to 168, far below the open and apply codes of 1002
	 * to 1143.
	 */
	int COMPETENCES_TEST_STARTED = 165;
	int COMPETENCES_TEST_FINISHED = 166;
	int COMPETENCES_TEST_STARTED_AGAIN = 167;
	int COMPETENCES_TEST_FINISHED_AGAIN = 168;
}
