/*
 * Menu action that, when started, shows a confirmation dialog with the given message and yes/no
 * buttons, handing the click listener to the dialog service.
 */
package com.valvitor.syvitro.app.services.actions;

import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.services.ICustomDialogService;
import com.valvitor.syvitro.app.services.OnClickMenuAction;

public class ShowConfirmationDialogMenuAction extends OnClickMenuAction {

    private final ICustomDialogService customDialogService;
    private final View.OnClickListener onClickListener;
    private final String message;

    public ShowConfirmationDialogMenuAction(ICustomDialogService customDialogService,
                                            View.OnClickListener onClickListener,
                                            String message) {
        this.customDialogService = customDialogService;
        this.onClickListener = onClickListener;
        this.message = message;
    }

    @Override
    public void start() {
        // Without a dialog service, starting the action does nothing.
        if (customDialogService != null) {
            // Button labels are set before the dialog is shown so it opens with yes and no.
            customDialogService.setButtonCancelStringId(R.string.no);
            customDialogService.setButtonOkStringId(R.string.yes);
            customDialogService.showConfirmationDialog(message, onClickListener);
        }
    }
}
