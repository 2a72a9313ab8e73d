/*
 * Contract that FormValidatorService implements: set the activity first, then set or remove errors
 * by field id and ask whether any field, or one given field, still has an error. The checkbox
 * error methods exist only on the class.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.app.activities.IBaseActivity;

public interface IFormValidatorService {
    void setBaseActivity(IBaseActivity base);
    void removeErrors();
    void removeSpinnerErrorMessage(int id);
    void removeEditTextErrorMessage(int id);
    void removeContainerInputLayoutError(int id);
    void setErrorMessage(int editTextId, String errorMessage);
    void setTextInputLayoutError(int id, String errorMessage);
    void setContainerInputLayoutError(int id, String errorMessage);
    void setSpinnerErrorMessage(int editTextId, String errorMessage);
    boolean hasErrors();
    boolean hasError(int id);
}
