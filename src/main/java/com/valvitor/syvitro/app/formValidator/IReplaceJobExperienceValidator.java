/*
 * Declares a validator for a JobExperience form, whose form service and entity are supplied by
 * setters before validation.
 */
package com.valvitor.syvitro.app.formValidator;

import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.data.entities.JobExperience;

public interface IReplaceJobExperienceValidator extends IValidator {
	void setFormValidatorService (IFormValidatorService formValidatorService);
	void setJobExperience(JobExperience jobExperience);
}
