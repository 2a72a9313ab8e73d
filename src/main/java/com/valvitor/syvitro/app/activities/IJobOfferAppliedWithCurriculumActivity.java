/*
 * Marker interface that declares no methods and extends nothing.
 */
package com.valvitor.syvitro.app.activities;

public interface IJobOfferAppliedWithCurriculumActivity {
}
