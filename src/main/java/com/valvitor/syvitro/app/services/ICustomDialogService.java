package com.valvitor.syvitro.app.services;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.annotation.ArrayRes;
import android.support.annotation.StringRes;
import android.view.View;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.crosscutting.enums.ErrorDialogs;

import java.util.Date;

/**
 * Shows and dismisses the app's dialogs; each show has a matching dismiss.
 */
public interface ICustomDialogService extends IEventEmitter {
    void showInformationDialog(String content);
    void dismissInformationDialog();

    void showErrorDialog(String content);
    void showErrorDialog(String content, ErrorDialogs enumErrorDialog);
    void dismissErrorDialog();
    boolean isErrorDialogOnScreen();
    /**
     * Shows an error dialog that finishes the given activity when it is closed.
     */
    void showFinishErrorDialog(String content, Activity activity);

    void showBackDialog(String content, ErrorDialogs enumErrorDialog);

    /**
     * Shows a dialog for selecting a date
     *
     * @param minDate The minimum date that the dialog will allow to pick.
     * @param maxDate The maximum date that the dialog will allow to pick.
     */
    void showDatePickerDialog(Date minDate, Date maxDate, Date date, Integer year);
    void dismissDatePickerDialog();

    void showConfirmationDialog(String content, View.OnClickListener onClickListener);
    /**
     * errorStringId is a string resource id.
     */
    void showConfirmationDialog(String content, View.OnClickListener onClickListener, @StringRes int errorStringId);
    void dismissConfirmationDialog();

    void showLoadingDialog();
    void dismissLoadingDialog();

    void showNewAlertDialog(String content);
    void dismissNewAlertDialog();

    /**
     * Both ids are resources: a title string and an options array.
     */
    void showOptionListDialog(@StringRes int titleResource,
                              @ArrayRes int arrayResource,
                              DialogInterface.OnClickListener listener, Activity activity);
    void dismissOptionListDialog();
    /**
     * Closes every dialog type at once, for example after a request finishes.
     */
    void dismissAllDialogs();
    void setButtonOkStringId(@StringRes int okButtonStringId);
    void setButtonCancelStringId(@StringRes int cancelButtonStringId);
}
