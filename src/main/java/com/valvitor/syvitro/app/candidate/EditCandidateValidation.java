/*
 * Checks a Candidate from the edit-personal-info form and marks each failing field through
 * IFormValidatorService. isValid resets the shared flag and runs every field check in a fixed
 * order. Each failure clears the flag and posts its message, so no check stops the others and all
 * errors show at once. setCandidate, setFormValidationService and the base Validator's
 * baseActivity must all be set before isValid, because the checks use all three.
 */
package com.valvitor.syvitro.app.candidate;

import android.view.View;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IEditPersonalInfoActivity;
import com.valvitor.syvitro.app.formValidator.Validator;
import com.valvitor.syvitro.app.services.IFormValidatorService;
import com.valvitor.syvitro.crosscutting.enums.Portal;
import com.valvitor.syvitro.crosscutting.utils.DateUtils;
import com.valvitor.syvitro.crosscutting.utils.IDateUtils;
import com.valvitor.syvitro.crosscutting.utils.RUTValidator;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.data.entities.Candidate;

import java.util.Date;
import java.util.List;

public class EditCandidateValidation extends Validator implements IEditCandidateValidation {

    protected Candidate candidate;
    IFormValidatorService formValidatorService;
    IDateUtils dateUtils;
    /**
     * Holds the result of the current isValid() run; each check only ever sets it to false.
     */
    private boolean isValid = true;
    /**
     * Defaults to true, so the identity-number checks run unless checkNin(false) is called.
     */
    private boolean checkNin = true;

    {
        dateUtils = new DateUtils();
    }

    @Override
    public void setFormValidationService(IFormValidatorService formValidatorService) {
        this.formValidatorService = formValidatorService;
    }

    @Override
    public void checkNin(boolean checkNin) {
        this.checkNin = checkNin;
    }

    @Override
    public boolean isValid() {
        isValid = true;
        validatePhone1();
        validatePhone2();
        validateCity();
        validateBirthDate();
        validateDesiredPosition();
        validateNin();
        validateSurname();
        validateName();

        return isValid;
    }

    /**
     * The type check and the empty-number check are independent, so both errors can show together.
     * The RUT check runs only when the number is present, the portal is SyvitroChile and the type
     * id is 1; any result other than 1 or 2 passes.
     */
    private void validateNin() {
        if (checkNin) {
            if (isNinIdInvalid()) {
                isValid = false;
                showContainerInputLayoutError(R.id.identification_container_input_layout, R.string.error_message_personal_info_empty_nin);
            }

            if (isNinInvalid()) {//cedula vacia
                isValid = false;
                showContainerInputLayoutError(R.id.identification_edt_container, R.string.error_message_personal_info_empty_nin_id);
            } else if (App.settingsService.getPortalId() == Portal.SyvitroChile.getValue() && candidate.ninTypeId == 1) {

                // 1: bad format, 2: wrong RUT
                int rutValidationResult = RUTValidator.validateRUT(candidate.nin);
                switch (rutValidationResult) {
                    case 1:
                        showContainerInputLayoutError(R.id.identification_edt_container, R.string.rut_not_valid_by_format);
                        isValid = false;
                        break;
                    case 2:
                        showContainerInputLayoutError(R.id.identification_edt_container, R.string.rut_not_valid);
                        isValid = false;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private boolean isNinIdInvalid() {
        return candidate.ninTypeId <= 0;
    }

    private boolean isNinInvalid() {
        return ValidationParams.isEmptyString(candidate.nin);
    }

    private void validateBirthDate() {
        // The calendar icon is hidden before the error shows. This needs baseActivity to implement
        // IEditPersonalInfoActivity, or the cast throws ClassCastException.
        if (!isValidBirthDate()) {
            isValid = false;
            ((IEditPersonalInfoActivity) baseActivity).setCalendarImageVisibility(View.GONE);
            showTextInputLayoutError(R.id.frm_birthday_container, R.string.error_message_personal_info_bad_birth_date);
        }
    }

    /**
     * A null date fails. Otherwise the date must pass dateUtils.isCorrect and lie strictly between
     * 100 and 14 years ago. For example, 20 years back passes, 10 years back fails the minimum and
     * 101 years back fails the maximum. Both age checks run before isCorrect is consulted.
     */
    private boolean isValidBirthDate() {
        boolean valid = false;
        Date birthDate = candidate.birthDate;

        if (birthDate != null) {
            boolean oldEnough = isOlderThanTheMinimumAge(birthDate);
            boolean youngEnough = isYoungerThanTheMaximumAge(birthDate);

            if (dateUtils.isCorrect(birthDate)
                    && oldEnough
                    && youngEnough) valid = true;
        }

        return valid;
    }

    /**
     * Starts at true, so if getDateForYearsAgo throws, the exception is swallowed and the date
     * counts as old enough.
     */
    private boolean isOlderThanTheMinimumAge(Date birthDate) {
        boolean olderThanMinimum = true;

        try {
            Date minimumAge = dateUtils.getDateForYearsAgo(14);
            olderThanMinimum = birthDate.before(minimumAge);
        } catch (Exception ignored) {
        }

        return olderThanMinimum;
    }

    /**
     * Unlike the minimum-age check, any exception here propagates out of isValid.
     */
    private boolean isYoungerThanTheMaximumAge(Date birthDate) {
        Date maximumAge = dateUtils.getDateForYearsAgo(100);

        return birthDate.after(maximumAge);
    }

    /**
     * Only one phone-1 message shows: an empty number is reported before a missing prefix.
     * phoneNumber1 and its phone must be non-null, because isPhoneValid calls isEmpty on it
     * directly.
     */
    private void validatePhone1() {
        if (!isPhoneValid()) {
            isValid = false;
            showContainerInputLayoutError(R.id.frm_phone_1_container, R.string.error_message_personal_info_bad_phones);
        } else if (StringUtils.isEmpty(candidate.phoneNumber1.prefix)) {
            isValid = false;
            showContainerInputLayoutError(R.id.frm_phone_1_container, R.string.put_prefix);
        }
    }

    /**
     * The second phone is optional; it fails only when a number is given without a prefix.
     */
    private void validatePhone2() {
        if (!StringUtils.isEmpty(candidate.phoneNumber2.phone) && StringUtils.isEmpty(candidate.phoneNumber2.prefix)) {
            isValid = false;
            showTextInputLayoutError(R.id.frm_phone_2_container, R.string.put_prefix);
        }
    }

    /**
     * Removes every empty string and then every null from the list in place. It loops because
     * List.remove drops one match per call, and it leaves a null list alone.
     */
    private void clearEmptyElements(List<String> elements) {
        if (elements != null) {
            while (elements.remove("")) {
            }
            while (elements.remove(null)) {
            }
        }
    }

    private boolean isPhoneValid() {
        return !candidate.phoneNumber1.phone.isEmpty();
    }

    /**
     * An empty city gets the empty-city message. A non-empty one fails when the base Validator's
     * isKeyValuePairValid rejects the city name paired with its id.
     */
    private void validateCity() {
        if (isNotEmptyCity()) {
            if (!isCityValid()) {
                isValid = false;
                showTextInputLayoutError(R.id.frm_city_container, R.string.error_message_personal_info_bad_city);
            }
        } else {
            isValid = false;
            showTextInputLayoutError(R.id.frm_city_container, R.string.error_message_personal_info_empty_city);
        }
    }

    private boolean isNotEmptyCity() {
        return !ValidationParams.isEmptyString(candidate.getCity());
    }

    private boolean isCityValid() {
        return isKeyValuePairValid(candidate.getCity(), candidate.getCityId());
    }

    private void validateDesiredPosition() {
        if(desiredPositionIsEmpty()){
            isValid = false;
            showTextInputLayoutError(R.id.frm_desired_position_container, R.string.error_message_suggest_empty_job_position);
        }
    }

    private boolean desiredPositionIsEmpty(){
        // desiredPosition must be non-null; only its value is tested for emptiness.
        return ValidationParams.isEmptyString(candidate.desiredPosition.getValue());
    }

    private void validateSurname() {
        if (!isSurnameValid()) {
            isValid = false;
            showTextInputLayoutError(R.id.frm_surname_container, R.string.error_edit_personal_info_input_empty_surname);
        }
    }

    private boolean isSurnameValid(){
        return !ValidationParams.isEmptyString(candidate.surname);
    }

    private void validateName(){
        if (!isNameValid()) {
            isValid = false;
            showTextInputLayoutError(R.id.frm_name_container, R.string.error_edit_personal_info_input_empty_name);
        }
    }

    private boolean isNameValid(){
        return !ValidationParams.isEmptyString(candidate.name);
    }

    /**
     * These helpers resolve the message resource through baseActivity and pass it to the form
     * validator service. They differ only in which kind of widget receives the error.
     */
    private void showError(int viewId, int stringId) {
        formValidatorService.setErrorMessage(viewId, baseActivity.getString(stringId));
    }

    private void showTextInputLayoutError(int viewId, int stringId) {
        formValidatorService.setTextInputLayoutError(viewId, baseActivity.getString(stringId));
    }

    private void showContainerInputLayoutError(int viewId, int stringId) {
        formValidatorService.setContainerInputLayoutError(viewId, baseActivity.getString(stringId));
    }

    private void showSpinnerError(int viewId, int stringId) {
        formValidatorService.setSpinnerErrorMessage(viewId, baseActivity.getString(stringId));
    }

    @Override
    public void setCandidate(Candidate candidate){
        this.candidate = candidate;
    }
}
