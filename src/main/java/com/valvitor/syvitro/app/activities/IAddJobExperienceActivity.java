/*
 * Marker contract for the add-job-experience screen, adding nothing beyond IBaseActivity.
 */
package com.valvitor.syvitro.app.activities;

public interface IAddJobExperienceActivity extends IBaseActivity {
}
