/*
 * Validator contract for the candidate edit form. The candidate, the form validator service and
 * whether identity numbers are checked are set before validating.
 */
package com.valvitor.syvitro.app.candidate;

import com.valvitor.syvitro.app.formValidator.IValidator;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.data.entities.Candidate;

public interface IEditCandidateValidation extends IValidator {
    void setFormValidationService(IFormValidatorService formValidatorService);
    void checkNin(boolean checkNin);

    void setCandidate(Candidate candidate);
}
