/*
 * Confirmation dialog contract, adding only a message setter to the common dialog.
 */
package com.valvitor.syvitro.app.services.dialogs;

public interface ICustomConfirmationDialog  extends ICustomDialog {

	void setMessage(String message);
	
}
