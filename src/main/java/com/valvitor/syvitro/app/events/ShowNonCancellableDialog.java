/*
 * Event wrapping an IDialog, kept as a type distinct from ShowDialogEvent so the two can be told
 * apart.
 */
package com.valvitor.syvitro.app.events;

import com.valvitor.syvitro.app.layout.dialog.IDialog;

public class ShowNonCancellableDialog {
    public IDialog dialog;

    public ShowNonCancellableDialog(IDialog dialog) {
        this.dialog = dialog;
    }
}
