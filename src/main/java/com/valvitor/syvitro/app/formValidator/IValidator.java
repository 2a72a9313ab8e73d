/*
 * Contract for a check that reports whether it passes and can be given an IBaseActivity.
 */
package com.valvitor.syvitro.app.formValidator;

import com.valvitor.syvitro.app.activities.IBaseActivity;

public interface IValidator {
    boolean isValid();

    void setBaseActivity(IBaseActivity activity);
}
