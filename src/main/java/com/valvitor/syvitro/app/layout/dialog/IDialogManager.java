/*
 * Contract for the event-driven dialog manager: dismiss, force dismiss, on-screen check and
 * presentation model injection.
 */
package com.valvitor.syvitro.app.layout.dialog;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

public interface IDialogManager extends IEventBusListener {
    void dismiss();

    void forceDismiss();

    boolean isDialogOnScreen();

    void setPresentationModel(IPresentationModel presentationModel);
}
