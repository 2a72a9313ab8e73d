/*
 * Declares a validator for an Education form. Its form service, date-period model and entity are
 * supplied through setters before validation.
 */
package com.valvitor.syvitro.app.formValidator;

import com.valvitor.syvitro.app.presentationmodels.items.IDatesPeriodPresentationModel;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.data.entities.Education;

public interface IReplaceEducationValidator extends IValidator {
	void setFormValidatorService(IFormValidatorService formValidatorService);
	void setDatesPeriodPresentationModel (IDatesPeriodPresentationModel datesPeriodPresentationModel);
	void setEducation(Education education);
	/**
	 * Reports whether the given study level requires a specialization.
	 */
	boolean needsSpecialization(Integer studyLevel);
}
