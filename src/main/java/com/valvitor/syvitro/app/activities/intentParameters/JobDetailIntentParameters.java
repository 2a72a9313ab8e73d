/*
 * Builds and parses the extras a job-detail screen needs: position, offer ids, alert and match
 * ids, caller and pagination. setIntent attaches the target intent and wraps it in a new
 * IntentExtrasService, the with* methods record values in public fields, and getIntent lets that
 * service write its own extras first and then puts these fields over them under the same keys.
 * extractInfoFromIntent works the other way, reading the same keys from any given intent back into
 * the fields.
 */
package com.valvitor.syvitro.app.activities.intentParameters;

import android.content.Intent;

import com.valvitor.syvitro.crosscutting.enums.JobDetailCalledFrom;

/**
 * Collects job-detail parameters for the intent given to setIntent. Parameters set with the with*
 * methods are kept in the public fields and added to the intent returned by getIntent.
 */
public class JobDetailIntentParameters implements IJobDetailIntentParameters {
	public static final boolean DEFAULT_PAGINATION = true;
	public static final JobDetailCalledFrom DEFAULT_CALLING_FROM = JobDetailCalledFrom.JobOfferListing;

	/**
	 * Starts at 0, but extractInfoFromIntent sets -1 when the extra is absent.
	 */
	public int position = 0;
	public boolean pagination = DEFAULT_PAGINATION;
	public String alertId;
	public String matchId;
	public String[] ids;
	public JobDetailCalledFrom calledFrom;
	public Intent intent;
	private IntentExtrasService intentExtrasService;

	@Override
	public JobDetailIntentParameters setIntent(Intent intent) {
		this.intent = intent;
		intentExtrasService = new IntentExtrasService();
		intentExtrasService.setIntent(this.intent);
		return this;
	}

	@Override
	public JobDetailIntentParameters withPosition(int position) {
		this.position = position;
		return this;
	}

	@Override
	public JobDetailIntentParameters withIds(String[] ids) {
		this.ids = ids;
		return this;
	}

	@Override
	public JobDetailIntentParameters withAlertId(String alertId) {
		this.alertId = alertId;
		return this;
	}

	@Override
	public JobDetailIntentParameters withMatchId(String matchId) {
		this.matchId = matchId;
		return this;
	}

	@Override
	public JobDetailIntentParameters withCalledFrom(JobDetailCalledFrom calledFrom) {
		setCalledFrom(calledFrom);
		return this;
	}

	@Override
	public JobDetailIntentParameters withPagination(boolean pagination) {
		this.pagination = pagination;
		return this;
	}

	@Override
	public void extractInfoFromIntent(Intent intent) {
		loadPosition(intent);
		loadIds(intent);
		loadAlertId(intent);
		loadCalledFrom(intent);
		loadMatchId(intent);
		loadPagination(intent);
	}

	/**
	 * Reads the intent passed in, not the attached one, so parsing needs no prior setIntent.
	 */
	private void loadPosition(Intent intent) {
		position = intent.getIntExtra(IntentExtrasService.EXTRA_POSITION, -1);
	}

	private void loadIds(Intent intent) {
		ids = intent.getStringArrayExtra(IntentExtrasService.EXTRA_IDS);
	}

	private void loadAlertId(Intent intent) {
		alertId = intent.getStringExtra(IntentExtrasService.EXTRA_ALERT_ID);
	}

	private void loadMatchId(Intent intent) {
		matchId = intent.getStringExtra(IntentExtrasService.EXTRA_MATCH_ID);
	}

	private void loadCalledFrom(Intent intent) {
		setCalledFrom(JobDetailCalledFrom.fromValue(intent.getIntExtra(IntentExtrasService.EXTRA_CALLED_FROM, DEFAULT_CALLING_FROM.getValue())));
	}

	/**
	 * A null caller becomes DEFAULT_CALLING_FROM, so after withCalledFrom or extractInfoFromIntent
	 * the field is never null.
	 */
	private void setCalledFrom(JobDetailCalledFrom calledFrom) {
		this.calledFrom = calledFrom == null ? DEFAULT_CALLING_FROM : calledFrom;
	}

	private void loadPagination(Intent intent) {
		pagination = intent.getBooleanExtra(IntentExtrasService.EXTRA_WITH_PAGINATION, DEFAULT_PAGINATION);
	}

	@Override
	public Intent getIntent() {
		// The helper's own fields are unset, so it writes mostly defaults; the puts below replace
		// position, ids, alert id, match id, pagination and a set caller, since a later putExtra
		// on the same key wins. Example: withPosition(3) makes EXTRA_POSITION 3.
		Intent result = intentExtrasService.getIntentWithExtras();
		result.putExtra(IntentExtrasService.EXTRA_POSITION, position);
		result.putExtra(IntentExtrasService.EXTRA_IDS, ids);
		result.putExtra(IntentExtrasService.EXTRA_ALERT_ID, alertId);
		result.putExtra(IntentExtrasService.EXTRA_MATCH_ID, matchId);
		// Skipped while calledFrom is null, so a reader falls back to the listing caller.
		if (calledFrom != null) {
			result.putExtra(IntentExtrasService.EXTRA_CALLED_FROM, calledFrom.getValue());
		}
		result.putExtra(IntentExtrasService.EXTRA_WITH_PAGINATION, pagination);
		return result;
	}

}
