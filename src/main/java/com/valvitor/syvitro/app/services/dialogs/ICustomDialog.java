/*
 * Common contract for the dialogs here: show, dismiss and button labels.
 */
package com.valvitor.syvitro.app.services.dialogs;

public interface ICustomDialog {
	
	void show();

	void setButtonCancelStringId(final int stringId);

	void setButtonOkStringId(final int stringId);

	void dismiss();
}
