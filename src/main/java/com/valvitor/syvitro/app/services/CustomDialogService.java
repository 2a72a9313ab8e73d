/*
 * Creates, shows and dismisses the app's custom dialogs from one Context: loading, error,
 * information, alert, confirmation, date picker and option list. It keeps a reference to the
 * latest instance of each kind. Most show methods first call dismissAllDialogs, so normally only
 * one tracked dialog is on screen. Error dialogs are de-duplicated through a static
 * errorDialogVisible that dismiss listeners clear. The loading dialog is reused and tracked by a
 * visibility flag. Confirmation button labels set through the setters apply only to the next
 * confirmation dialog and are then reset to 0.
 */
package com.valvitor.syvitro.app.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.crashlytics.android.Crashlytics;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.services.dialogs.CustomConfirmationDialog;
import com.valvitor.syvitro.app.services.dialogs.CustomDatePickerDialog;
import com.valvitor.syvitro.app.services.dialogs.CustomErrorDialog;
import com.valvitor.syvitro.app.services.dialogs.CustomInformationDialog;
import com.valvitor.syvitro.app.services.dialogs.CustomLoadingDialog;
import com.valvitor.syvitro.app.services.dialogs.CustomNewAlertDialog;
import com.valvitor.syvitro.app.services.dialogs.ICustomConfirmationDialog;
import com.valvitor.syvitro.app.services.dialogs.ICustomDatePickerDialog;
import com.valvitor.syvitro.app.services.dialogs.ICustomDialog;
import com.valvitor.syvitro.app.services.dialogs.ICustomErrorDialog;
import com.valvitor.syvitro.app.services.dialogs.ICustomInformationDialog;
import com.valvitor.syvitro.app.services.dialogs.ICustomLoadingDialog;
import com.valvitor.syvitro.app.services.dialogs.ICustomNewAlertDialog;
import com.valvitor.syvitro.crosscutting.enums.ErrorDialogs;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

import java.util.Date;

public class CustomDialogService implements ICustomDialogService {

    /**
     * Resource id for the confirmation OK label. It is reset to 0 after each confirmation dialog
     * is shown.
     */
    public int buttonOkStringId;
    public int buttonCancelStringId;

    private final Context context;
    private ICustomNewAlertDialog customNewAlertDialog;
    private ICustomConfirmationDialog customConfirmationDialog;
    private ICustomInformationDialog customInformationDialog;
    private ICustomErrorDialog customErrorDialog;
    private ICustomLoadingDialog customLoadingDialog;
    private ICustomDatePickerDialog customDatePickerDialog;
    private Dialog customOptionListDialog;
    /**
     * Static, so it is shared by every instance: the kind of error currently shown, or null when
     * none is shown. The dismiss listeners from getError and showFinishErrorDialog set it back to
     * null.
     */
    private static ErrorDialogs errorDialogVisible;
    /**
     * Both dismissLoadingDialog and the dialog's own dismiss listener clear this flag.
     */
    private boolean isCustomLoadingDialogVisible;

    public CustomDialogService(Context context) {
        this.context = context;
    }

    @Override
    public void setButtonOkStringId(int stringId) {
        this.buttonOkStringId = stringId;
    }

    @Override
    public void setButtonCancelStringId(int stringId) {
        this.buttonCancelStringId = stringId;
    }

    @Override
    public void showLoadingDialog() {
        // Built lazily on first use and reused by later calls.
        if (customLoadingDialog == null) {
            initializeCustomLoadingDialog();
        }

        // An already visible loading dialog is left alone. Otherwise every other dialog is
        // dismissed before it is shown.
        if (!isCustomLoadingDialogVisible) {
            this.dismissAllDialogs();
            customLoadingDialog.show();
            isCustomLoadingDialogVisible = true;
        }
    }

    private void initializeCustomLoadingDialog() {
        customLoadingDialog = getLoading();
        isCustomLoadingDialogVisible = false;
    }

    @Override
    public void showErrorDialog(String message) {
        // An error without an explicit kind counts as Others, so a second such error is ignored
        // while one is visible.
        ErrorDialogs errorDialogToShow = ErrorDialogs.Others;
        showErrorDialog(message, errorDialogToShow);
    }

    @Override
    public void showErrorDialog(String message, ErrorDialogs errorDialogToShow) {
        // Example: while an Others error is visible, another Others message does nothing. A
        // different kind dismisses all dialogs and shows the new message.
        if (errorDialogVisible == null || errorDialogVisible != errorDialogToShow) {
            this.dismissAllDialogs();

            // An empty message still dismisses the other dialogs but shows nothing and does not
            // record a kind.
            if (!ValidationParams.isEmptyString(message)) {
                customErrorDialog = getError();
                if (customErrorDialog != null) {
                    customErrorDialog.setMessage(message);
                    customErrorDialog.show();
                    errorDialogVisible = errorDialogToShow;
                }
            }
        }
    }

    @Override
    public boolean isErrorDialogOnScreen() {
        return errorDialogVisible != null;
    }

    /**
     * Shows even when an error is already visible. Dismissing it clears errorDialogVisible and
     * finishes the given activity.
     */
    @Override
    public void showFinishErrorDialog(String message, final Activity activity) {
        this.dismissAllDialogs();
        CustomErrorDialog finishErrorDialog = new CustomErrorDialog(context);
        finishErrorDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                CustomDialogService.errorDialogVisible = null;
                activity.finish();
            }
        });
        finishErrorDialog.setMessage(message);
        customErrorDialog = finishErrorDialog;
        finishErrorDialog.show();
        // Recorded as Others, so later showErrorDialog calls without a kind are ignored until this
        // dialog is dismissed.
        errorDialogVisible = ErrorDialogs.Others;
    }

    @Override
    public void showBackDialog(String message, ErrorDialogs errorDialogToShow) {
        if (errorDialogVisible == null || errorDialogVisible != errorDialogToShow) {
            this.dismissAllDialogs();

            if (!ValidationParams.isEmptyString(message)) {
                // The cast requires getError to return a CustomErrorDialog, as the base
                // implementation does.
                CustomErrorDialog customErrorDialog = (CustomErrorDialog)getError();
                if (customErrorDialog != null) {
                    this.customErrorDialog = customErrorDialog;
                    customErrorDialog.setMessage(message);
                    customErrorDialog.forceReturn();
                    customErrorDialog.show();
                }
                // Unlike showErrorDialog, the kind is recorded here even when getError returned
                // null.
                errorDialogVisible = errorDialogToShow;
            }
        }
    }

    @Override
    public void showInformationDialog(String message) {
        this.dismissAllDialogs();
        if (!ValidationParams.isEmptyString(message)) {
            customInformationDialog = getInformation();
            if (customInformationDialog != null) {
                customInformationDialog.setMessage(message);
                customInformationDialog.show();
            }
        }
    }

    /**
     * Sets the accept listener and cancelability before showing. The cast requires getInformation
     * to return a CustomInformationDialog, as the base implementation does.
     */
    public void showInformationDialog(String message, View.OnClickListener clickListener, boolean isCancelable) {
        this.dismissAllDialogs();
        if (!ValidationParams.isEmptyString(message)) {
            customInformationDialog = getInformation();
            if (customInformationDialog != null) {
                customInformationDialog.setAcceptBtnClickListener(clickListener);
                customInformationDialog.setMessage(message);
                ((CustomInformationDialog) customInformationDialog).setCancelable(isCancelable);
                customInformationDialog.show();

            }
        }
    }

    @Override
    public void showNewAlertDialog(String message) {
        this.dismissAllDialogs();

        if (!ValidationParams.isEmptyString(message)) {
            customNewAlertDialog = getNewAlert();
            customNewAlertDialog.setMessage(message);
            customNewAlertDialog.show();
        }
    }

    @Override
    public void showConfirmationDialog(String message, View.OnClickListener confirmOnListener) {
        // Uses the OK label last set through setButtonOkStringId, or 0 if none was set since the
        // previous confirmation dialog.
        showConfirmationDialog(message, confirmOnListener, buttonOkStringId);
    }

    @Override
    public void showConfirmationDialog(String message, View.OnClickListener confirmOnListener, int buttonOkStringId) {
        this.dismissAllDialogs();

        if (!ValidationParams.isEmptyString(message)) {
            customConfirmationDialog = this.getConfirmation(confirmOnListener);
            customConfirmationDialog.setMessage(message);
            customConfirmationDialog.setButtonOkStringId(buttonOkStringId);
            customConfirmationDialog.setButtonCancelStringId(buttonCancelStringId);
            customConfirmationDialog.show();
            // Resets both labels after showing, so a label set once applies to a single
            // confirmation dialog.
            unsetButtons();
        }
    }

    @Override
    public void showDatePickerDialog(Date selectedDate, Date minDate, Date maxDate, Integer inputId) {
        // Unlike the message-based dialogs, this shows with no check on its arguments.
        dismissAllDialogs();
        customDatePickerDialog = getDatePicker();
        customDatePickerDialog.setInputId(inputId);
        customDatePickerDialog.setDate(selectedDate);
        customDatePickerDialog.setMinDate(minDate);
        customDatePickerDialog.setMaxDate(maxDate);
        customDatePickerDialog.show();
    }

    @Override
    public void showOptionListDialog(int title, int items,
                                     DialogInterface.OnClickListener onClickListener, Activity activity) {
        dismissAllDialogs();
        // Built from the given activity rather than the service's Context. The cancel button has
        // no listener, so it only closes the list.
        AlertDialog.Builder imageSourceDialogBuilder = new AlertDialog.Builder(activity);
        imageSourceDialogBuilder.setTitle(title);
        imageSourceDialogBuilder.setItems(items, onClickListener);
        imageSourceDialogBuilder.setNegativeButton(R.string.cancel, null);
        customOptionListDialog = imageSourceDialogBuilder.create();
        customOptionListDialog.show();
    }

    /**
     * The protected factories let subclasses supply other dialog implementations. This one
     * attaches a listener that keeps isCustomLoadingDialogVisible correct however the dialog is
     * closed.
     */
    protected ICustomLoadingDialog getLoading() {
        CustomLoadingDialog customLoadingDialog = new CustomLoadingDialog(context);
        customLoadingDialog.setOnDismissListener(getOnDismissLoadingListener());

        return customLoadingDialog;
    }

    protected DialogInterface.OnDismissListener getOnDismissLoadingListener() {
        return new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                isCustomLoadingDialogVisible = false;
            }
        };
    }

    protected ICustomErrorDialog getError() {
        CustomErrorDialog customErrorDialog = new CustomErrorDialog(context);
        customErrorDialog.setOnDismissListener(getOnDismissErrorListener());

        return customErrorDialog;
    }

    /**
     * Clearing the shared static flag lets the next error of any kind be shown.
     */
    protected DialogInterface.OnDismissListener getOnDismissErrorListener() {
        return new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                CustomDialogService.errorDialogVisible = null;
            }
        };
    }

    protected ICustomInformationDialog getInformation() {
        return new CustomInformationDialog(context);
    }

    protected ICustomNewAlertDialog getNewAlert() {
        return new CustomNewAlertDialog(context);
    }

    protected ICustomConfirmationDialog getConfirmation(View.OnClickListener confirmOnClickListener) {
        return new CustomConfirmationDialog(context, confirmOnClickListener);
    }

    protected ICustomDatePickerDialog getDatePicker() { return new CustomDatePickerDialog(context); }

    @Override
    public void dismissAllDialogs() {
        // An exception from one dismissal is logged to Crashlytics and skips the remaining
        // dismissals in this call.
        try {
            dismissInformationDialog();
            dismissLoadingDialog();
            dismissErrorDialog();
            dismissNewAlertDialog();
            dismissConfirmationDialog();
            dismissOptionListDialog();
            dismissDatePickerDialog();
        } catch (Exception ex) {
            Crashlytics.logException(ex);
        }
    }

    @Override
    public void dismissOptionListDialog() {
        if (customOptionListDialog != null) {
            if (customOptionListDialog.isShowing()) {
                customOptionListDialog.dismiss();
            }
            // The option list is the only dialog whose reference is dropped after dismissal; the
            // others keep their last instance.
            customOptionListDialog = null;
        }
    }

    @Override
    public void dismissLoadingDialog() {
        dismiss(customLoadingDialog);
        // Also reset here so that a following showLoadingDialog sees false without waiting for the
        // listener.
        isCustomLoadingDialogVisible = false;
    }

    @Override
    public void dismissErrorDialog() {
        dismiss(customErrorDialog);
    }

    @Override
    public void dismissConfirmationDialog() {
        dismiss(customConfirmationDialog);
    }

    @Override
    public void dismissInformationDialog() {
        dismiss(customInformationDialog);
    }

    @Override
    public void dismissNewAlertDialog() {
        dismiss(customNewAlertDialog);
    }

    @Override
    public void dismissDatePickerDialog() {
        dismiss(customDatePickerDialog);
    }

    private void unsetButtons() {
        buttonCancelStringId = 0;
        buttonOkStringId = 0;
    }

    /**
     * Does nothing for a kind that was never created.
     */
    private void dismiss(ICustomDialog dialog)
    {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
