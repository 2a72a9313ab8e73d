/*
 * Validates an Education form and pushes an error message to each failing field. isValid runs
 * every check in a fixed order without stopping at the first failure, so all problems are shown at
 * once. Each check can only clear the shared isValid flag. Before calling isValid, the education,
 * form validator service and dates-period model must be set, and the inherited baseActivity must
 * be an IReplaceEducationActivity for the calendar icon casts. Date errors go through the
 * dates-period model, and all other errors go through the form validator service.
 */
package com.valvitor.syvitro.app.formValidator;

import android.view.View;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IReplaceEducationActivity;
import com.valvitor.syvitro.app.presentationmodels.items.IDatesPeriodPresentationModel;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.crosscutting.enums.Portal;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.Education;

public class ReplaceEducationValidator extends Validator implements IReplaceEducationValidator {

	protected IFormValidatorService formValidatorService;
	protected Education education;
	/**
	 * Package-visible and created per validator; only the two date checks use it.
	 */
	IDateUtils dateUtils = new DateUtils();
	private IDatesPeriodPresentationModel datesPeriodPresentationModel;
	/**
	 * Holds the outcome of one isValid run. A failing check sets it to false, and only isValid
	 * itself sets it back to true.
	 */
	private boolean isValid = true;

	@Override
	public void setFormValidatorService(IFormValidatorService formValidatorService) {
		this.formValidatorService = formValidatorService;
	}

	@Override
	public void setDatesPeriodPresentationModel (IDatesPeriodPresentationModel datesPeriodPresentationModel) {
		this.datesPeriodPresentationModel = datesPeriodPresentationModel;
	}

	@Override
	public boolean isValid() {
		// Reset first so that a validator reused after a failed run can report success again.
		isValid = true;

		validateEndingDate();
		validateStartingDate();
		validateStudyStatus();
		validateSpecialization();
		validateStudyLevel();
		validateInstitution();

		return isValid;
	}

	private void validateEndingDate() {
		if(!isValidEndingDate()){
			isValid = false;
			((IReplaceEducationActivity)baseActivity).setCalendarImageVisibility(R.id.ico_calendar_ending, View.INVISIBLE);
			showEndingDateError();
		}
	}

	private boolean isValidEndingDate(){
		return dateUtils.isCorrect(education.endedOn);
	}

	private void showEndingDateError(){
		datesPeriodPresentationModel.throwEndingDateErrorMessage(baseActivity.getString(R.string.error_message_job_experience_bad_ending_date));
	}

	private void validateStartingDate() {
		if(!isValidStartingDate()){
			isValid = false;
			showStartingDateError();
			((IReplaceEducationActivity)baseActivity).setCalendarImageVisibility(R.id.ico_calendar_starting, View.INVISIBLE);
		}
	}

	private boolean isValidStartingDate(){
		return dateUtils.isCorrect(education.startedOn);
	}

	private void showStartingDateError(){
		datesPeriodPresentationModel.throwStartingDateErrorMessage(baseActivity.getString(R.string.error_message_job_experience_bad_starting_date));
	}

	private void validateStudyStatus() {
		if(!isStudyStatusValid()){
			isValid = false;
			showStudyStatusError();
		}
	}

	private boolean isStudyStatusValid() {
		return ValidationParams.isGreaterThanZero(education.studyStatus.getKey());
	}

	private void showStudyStatusError() {
		formValidatorService.setSpinnerErrorMessage(R.id.spinner_study_status, baseActivity.getString(R.string.error_message_education_bad_study_status_selection));
	}

	private void validateSpecialization() {
		// studyLevel's key is read here, before validateStudyLevel runs, so the specialization
		// rule is applied even when the level itself is later reported invalid.
		boolean needsSpecialization = needsSpecialization(education.studyLevel.getKey());

		// When no specialization is needed, the field is not checked at all, even if it is filled
		// in.
		if(needsSpecialization){
			// Emptiness is tested first so that an empty field gets the empty-specialization
			// message rather than the bad-suggestion one.
			if(isNotEmptySpecialization()){
				validateNonEmptySpecialization();
			}
			else{
				isValid = false;
				showEmptySpecializationError();
			}
		}
	}

	@Override
	public boolean needsSpecialization(Integer studyLevel) {
		// Example: on the Chile portal, study level 3 gives 3 > 2, which is true. On any other
		// portal, level 3 gives false, and only level 4 or higher requires a specialization.
		int portalId = App.settingsService.getPortalId();

		// Argentina and Chile require a specialization above study level 2, other portals above level 3
		return portalId == Portal.SyvitroArgentina.getValue() || portalId == Portal.SyvitroChile.getValue() ?
				studyLevel > 2 : studyLevel > 3;
	}

	private boolean isNotEmptySpecialization() {
		return !ValidationParams.isEmptyString(education.specialization.getValue());
	}

	private void validateNonEmptySpecialization() {
		if(!isValidSpecialization()){
			isValid = false;
			showSpecializationError();
		}
	}

	private boolean isValidSpecialization() {
		// Hands both the typed text and its key to the inherited isKeyValuePairValid check.
		return isKeyValuePairValid(education.specialization.getValue(), education.specialization.getKey());
	}

	private void showSpecializationError() {
		formValidatorService.setErrorMessage(R.id.form_specialization, baseActivity.getString(R.string.error_message_education_suggest_bad_specialization));
	}

	private void showEmptySpecializationError() {
		formValidatorService.setErrorMessage(R.id.form_specialization, baseActivity.getString(R.string.error_message_education_suggest_empty_specialization));
	}

	private void validateStudyLevel() {
		if(!isValidStudyLevel()){
			isValid = false;
			showStudyLevelError();
		}

	}

	private boolean isValidStudyLevel() {
		return ValidationParams.isGreaterThanZero(education.studyLevel.getKey());
	}

	private void showStudyLevelError() {
		formValidatorService.setSpinnerErrorMessage(R.id.spinner_study_level, baseActivity.getString(R.string.error_message_education_empty_study_level));
	}

	private void validateInstitution() {
		if(!isValidInstitution()){
			isValid = false;
			showInstitutionError();
		}
	}

	private boolean isValidInstitution() {
		// Institution is a plain string, unlike the key/value fields, so only emptiness is
		// checked.
		return !ValidationParams.isEmptyString(education.institution);
	}

	private void showInstitutionError() {
		formValidatorService.setErrorMessage(R.id.form_institution, baseActivity.getString(R.string.error_message_education_empty_institution));
	}

	@Override
	public void setEducation(Education education) {
		// Must be called before isValid, because every check dereferences this entity.
		this.education = education;
	}
}
