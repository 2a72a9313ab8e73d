/*
 * Builder-style contract for job detail intent parameters. Each with-method and setIntent returns
 * the concrete JobDetailIntentParameters so calls chain, getIntent returns the Intent, and
 * extractInfoFromIntent reads from a given Intent.
 */
package com.valvitor.syvitro.app.activities.intentParameters;

import android.content.Intent;

import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;

public interface IJobDetailIntentParameters {
    JobDetailIntentParameters setIntent(Intent intent);

    JobDetailIntentParameters withIds(String[] ids);
    JobDetailIntentParameters withPosition(int position);
    JobDetailIntentParameters withPagination(boolean paginationEnabled);
    JobDetailIntentParameters withCalledFrom(JobDetailCalledFrom calledFrom);
    JobDetailIntentParameters withAlertId(String alertId);
    JobDetailIntentParameters withMatchId(String matchId);
    Intent getIntent();

    void extractInfoFromIntent(Intent intent);
}
