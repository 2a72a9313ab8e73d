/*
 * Callback contract for alert creation, whose success value is the alert id string.
 */
package com.valvitor.syvitro.domain.alerts.callbacks;

import com.valvitor.syvitro.domain.services.callbacks.IBaseCallback;

public interface IAlertCreationCallback extends IBaseCallback<String> {}
