/*
 * Base for validators: keeps the activity handed in through setBaseActivity and offers a shared
 * key/value consistency check to subclasses.
 */
package com.valvitor.syvitro.app.formValidator;

import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public abstract class Validator implements IValidator {
    protected IBaseActivity baseActivity;

    @Override
    public void setBaseActivity(IBaseActivity activity) {
        this.baseActivity = activity;
    }

    /**
     * Valid only when both sides are empty, or the value is non-empty and the key passes
     * isGreaterThanZero; text without a key, or a key without text, fails.
     */
    protected boolean isKeyValuePairValid(String value, Integer key) {
        return (ValidationParams.isEmptyString(value) && ValidationParams.isEmptyInteger(key)) || (!ValidationParams.isEmptyString(value) && ValidationParams.isGreaterThanZero(key));
    }
}
