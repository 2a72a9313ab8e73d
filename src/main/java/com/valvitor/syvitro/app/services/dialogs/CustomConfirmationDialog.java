/*
 * Alert-layout dialog with both buttons shown: accept runs the caller's listener, and cancel
 * dismisses. The listener is given at construction and attached in onCreate on first show. Accept
 * does not dismiss on its own, so the listener must call dismiss if the dialog should close.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;

public class CustomConfirmationDialog extends CustomDialog implements ICustomConfirmationDialog {
	
	View.OnClickListener onClickListener;
	
	public CustomConfirmationDialog(Context context, View.OnClickListener onClickListener) {
		super(context, "");
		this.onClickListener = onClickListener;
	}

	@Override
	void setLayoutOnViewStub() {
		viewStub.setLayoutResource(R.layout.custom_dialog_alert);
	}
	
	@Override
	protected void manageButtons() {
		bottomButtonsLinearLayout.setVisibility(View.VISIBLE);
		acceptButton.setVisibility(View.VISIBLE);
		cancelButton.setVisibility(View.VISIBLE);
		setActionButtonOk();
		setActionButtonCancel();
	}

	private void setActionButtonOk(){
		acceptButton.setOnClickListener(onClickListener);
	}

	private void setActionButtonCancel(){
		if (cancelButton != null){
			cancelButton.setOnClickListener(v -> dismiss());
		}
	}

	@Override
	public void setMessage(String message) {
		if (context != null){
			this.message = message;
		}
	}
	
	@Override
	public void dismiss() {
		// Drops the dialog's own reference to the listener before the base closes it.
		onClickListener = null;
		super.dismiss();
	}

}
