/*
 * Validates a JobExperience form and marks each failing field through the form validator service.
 * isValid resets a shared flag, then runs the date, location, position and company checks in that
 * fixed order. Each failing check clears the flag and shows its own message, so all errors appear
 * together. The job experience and the form validator service must be set first. The inherited
 * baseActivity must implement IReplaceJobExperienceActivity for the calendar icon casts.
 */
package com.valvitor.syvitro.app.formValidator;

import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IReplaceJobExperienceActivity;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.JobExperience;

public class ReplaceJobExperienceValidator extends Validator implements IReplaceJobExperienceValidator {

	protected JobExperience jobExperience ;
	protected  IFormValidatorService formValidatorService;
	/**
	 * Protected and non-final, so a subclass can swap the helper that both date checks use.
	 */
	protected IDateUtils dateUtils = new DateUtils();
	private boolean isValid = true;

	@Override
	public void setFormValidatorService(IFormValidatorService formValidatorService) {
		this.formValidatorService = formValidatorService;
	}

	@Override
	public boolean isValid() {
		// Reset on every call so that one validator instance can be reused across submissions.
		isValid = true;

		validateEndingDate();
		validateStartingDate();
		validateLocation();
		validateJobPosition();
		validateCompanyName();

		return isValid;
	}

	private void validateEndingDate() {
		if(!isValidEndingDate()){
			isValid = false;
			((IReplaceJobExperienceActivity)baseActivity).setCalendarImageVisibility(R.id.ico_calendar_ending, View.INVISIBLE);
			showEndingDateError();
		}
	}

	private boolean isValidEndingDate(){
		return dateUtils.isCorrect(jobExperience.endedOn);
	}

	private void showEndingDateError(){
		// Both date errors go to the form fields form_ending_date and form_initial_date rather
		// than to a dates-period model.
		formValidatorService.setErrorMessage(R.id.form_ending_date, baseActivity.getString(R.string.error_message_job_experience_bad_ending_date));
	}

	private void validateStartingDate() {
		if(!isValidStartingDate()){
			isValid = false;
			((IReplaceJobExperienceActivity)baseActivity).setCalendarImageVisibility(R.id.ico_calendar_starting, View.INVISIBLE);
			showStartingDateError();
		}
	}

	private boolean isValidStartingDate(){
		return dateUtils.isCorrect(jobExperience.startedOn);
	}

	private void showStartingDateError(){
		formValidatorService.setErrorMessage(R.id.form_initial_date, baseActivity.getString(R.string.error_message_job_experience_bad_starting_date));
	}

	private void validateLocation() {
		// Location is required. An empty value fails with the empty-province message, and a
		// non-empty value must still pass the key/value check.
		if(isNotEmptyLocation()){
			validateNonEmptyLocation();
		} else {
			isValid = false;
			showEmptyLocationError();
		}
	}

	private boolean isNotEmptyLocation() {
		return !ValidationParams.isEmptyString(jobExperience.location.getValue());
	}

	private void validateNonEmptyLocation() {
		if(!isValidLocation()){
			isValid = false;
			showLocationError();
		}
	}

	private boolean isValidLocation() {
		// Both the typed location text and its key go to the inherited isKeyValuePairValid check.
		return isKeyValuePairValid(jobExperience.location.getValue(), jobExperience.location.getKey());
	}

	private void showLocationError() {
		formValidatorService.setErrorMessage(R.id.form_province, baseActivity.getString(R.string.error_message_job_experience_bad_province));
	}

	private void showEmptyLocationError() {
		formValidatorService.setErrorMessage(R.id.form_province, baseActivity.getString(R.string.error_message_job_experience_empty_province));
	}

	private void validateJobPosition() {
		// Same two-stage rule as location: an empty value gives the empty-position message,
		// otherwise isValidJobPosition decides between success and the bad-suggestion message.
		if(isNotEmptyJobPosition()){
			validateNonEmptyJobPosition();
		} else {
			isValid = false;
			showEmptyJobPositionError();
		}
	}

	private boolean isNotEmptyJobPosition() {
		return !ValidationParams.isEmptyString(jobExperience.position.getValue());
	}

	private void validateNonEmptyJobPosition() {
		if(!isValidJobPosition()){
			isValid = false;
			showJobPositionError();
		}
	}

	private boolean isValidJobPosition() {
		// Tests the value for null and with String.isEmpty, a plain emptiness test unlike the
		// key/value check used for location.
		String jobPositionValue = jobExperience.position.getValue();
		return jobPositionValue != null && !jobExperience.position.getValue().isEmpty();
	}

	private void showJobPositionError() {
		formValidatorService.setErrorMessage(R.id.form_job_position, baseActivity.getString(R.string.error_message_suggest_bad_job_position));
	}

	private void showEmptyJobPositionError() {
		formValidatorService.setErrorMessage(R.id.form_job_position, baseActivity.getString(R.string.error_message_suggest_empty_job_position));
	}

	private void validateCompanyName() {
		if(!isValidCompanyName()){
			isValid = false;
			showCompanyNameError();
		}
	}

	private boolean isValidCompanyName() {
		// Company name is a plain string, so only emptiness is checked.
		return !ValidationParams.isEmptyString(jobExperience.companyName);
	}

	private void showCompanyNameError() {
		formValidatorService.setErrorMessage(R.id.form_company_name, baseActivity.getString(R.string.error_message_job_experience_empty_company_name));
	}

	@Override
	public void setJobExperience(JobExperience jobExperience) {
		// Must be set before isValid, because every check reads fields of this object.
		this .jobExperience = jobExperience;
	}
}
