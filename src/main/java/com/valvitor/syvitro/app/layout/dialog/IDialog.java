/*
 * Contract for a dialog that builds its view and attaches it to an activity.
 */
package com.valvitor.syvitro.app.layout.dialog;

import android.app.Activity;
import android.view.View;

import com.syvitro.library.crosscutting.utils.ILoggable;

public interface IDialog extends ILoggable {
    View renderDialog(Activity activity);
}
