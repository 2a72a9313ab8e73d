/*
 * Information dialog contract: a message plus an optional accept listener that replaces dismissal.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.view.View;

public interface ICustomInformationDialog extends ICustomDialog {
	void setMessage(String message);

	void setAcceptBtnClickListener(View.OnClickListener onClickListener);
}
