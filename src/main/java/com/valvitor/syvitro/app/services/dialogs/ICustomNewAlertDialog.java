/*
 * Alert dialog contract, adding only a message setter to the common dialog.
 */
package com.valvitor.syvitro.app.services.dialogs;

public interface ICustomNewAlertDialog extends ICustomDialog {
    void setMessage(String message);
}
