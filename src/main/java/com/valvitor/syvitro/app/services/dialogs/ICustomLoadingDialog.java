/*
 * Loading dialog contract, exposing the standard Dialog dismiss-listener setter to callers.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.DialogInterface;

public interface ICustomLoadingDialog  extends ICustomDialog {

	void setOnDismissListener(final DialogInterface.OnDismissListener onDismissListener);
}
