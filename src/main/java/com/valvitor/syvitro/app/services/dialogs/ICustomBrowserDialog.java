/*
 * Browser dialog contract: set the message, and hide cancel before showing.
 */
package com.valvitor.syvitro.app.services.dialogs;

public interface ICustomBrowserDialog extends ICustomDialog{

	void setMessage(String message);

    void unsetCancelButton();
}
