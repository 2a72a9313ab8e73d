/*
 * Shows and hides dialogs in response to event bus events and tracks whether the current dialog
 * may be dismissed. A ShowNonCancellableDialog clears isCancellable and hides the menu. After
 * that, DismissDialogEvent is ignored until DismissAllDialogEvent forces the dialog closed or a
 * plain ShowDialogEvent resets the flag. setPresentationModel must be called before any event
 * arrives, since every path reaches the activity or the menu through it.
 */
package com.valvitor.syvitro.app.layout.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.events.DismissAllDialogEvent;
import com.valvitor.syvitro.app.events.DismissDialogEvent;
import com.valvitor.syvitro.app.events.ShowDialogEvent;
import com.valvitor.syvitro.app.events.ShowNonCancellableDialog;
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel;

public class DialogManager extends EventBusListener implements IDialogManager {
    /**
     * Starts true and only ShowNonCancellableDialog sets it false; forceDismiss and
     * ShowDialogEvent set it back to true.
     */
    private boolean isCancellable = true;

    private IPresentationModel presentationModel;

    @Override
    public void setPresentationModel(IPresentationModel presentationModel) {
        this.presentationModel = presentationModel;
    }

    public void onEvent(DismissDialogEvent dismissDialogEvent) {
        this.dismiss();
    }

    public void onEvent(DismissAllDialogEvent dismissAllDialogEvent) {
        this.forceDismiss();
    }

    @Override
    public void dismiss() {
        if (isCancellable) {
            this.forceDismiss();
        }
    }

    /**
     * Hides the dialog root with GONE instead of removing it; the next render removes the old view
     * before adding a new one. Menu visibility is restored even when no dialog view is found.
     */
    @Override
    public void forceDismiss() {
        this.isCancellable = true;
        LinearLayout dialogLinearLayout = this.getLinearLayout();
        sendMenuVisibility(true);
        if (dialogLinearLayout != null) {
            dialogLinearLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean isDialogOnScreen() {
        LinearLayout dialogLinearLayout = this.getLinearLayout();

        return dialogLinearLayout != null && dialogLinearLayout.getVisibility() == View.VISIBLE;
    }

    public void onEvent(ShowNonCancellableDialog showNonCancellableDialog) {
        this.isCancellable = false;
        sendMenuVisibility(false);
        this.show(showNonCancellableDialog.dialog);
    }

    private void sendMenuVisibility(boolean isVisible) {
        this.presentationModel.checkMenuVisibility(isVisible);
    }


    public void onEvent(ShowDialogEvent showDialogEvent) {
        if (!this.isCancellable) {
            this.isCancellable = true;
            sendMenuVisibility(true);
        }
        this.show(showDialogEvent.dialog);
    }

    /**
     * Rendering is skipped when there is no activity; after a render the should_update_app setting
     * is stored as false.
     */
    private void show(IDialog dialog) {
        Activity activity = this.presentationModel.getActivity();
        if (activity != null) {
            dialog.renderDialog(activity);
            App.settingsService.storeParam("should_update_app", false);
        }
    }

    /**
     * Casts the view that carries BaseDialog's outer id, so each template's root for that id must
     * be a LinearLayout.
     */
    private LinearLayout getLinearLayout(){
        Activity activity = this.presentationModel.getActivity();
        return (LinearLayout) activity.findViewById(R.id.layout_dialog_id);
    }
}
