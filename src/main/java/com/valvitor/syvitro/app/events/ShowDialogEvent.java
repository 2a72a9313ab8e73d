/*
 * Event wrapping an IDialog instance in a public, mutable field.
 */
package com.valvitor.syvitro.app.events;

import com.valvitor.syvitro.app.layout.dialog.IDialog;

public class ShowDialogEvent {
    public IDialog dialog;

    public ShowDialogEvent(IDialog dialog) {
        this.dialog = dialog;
    }
}
