/*
 * OK-layout dialog with cancel hidden; accept runs a caller-supplied listener if one was set, and
 * otherwise dismisses.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;

public class CustomInformationDialog extends CustomDialog implements ICustomInformationDialog {
	private View.OnClickListener mOnClickListener;

	public CustomInformationDialog(Context context) {
		super(context, "");
	}

	@Override
	void setLayoutOnViewStub() {
		viewStub.setLayoutResource(R.layout.custom_dialog_ok);
	}
	
	@Override
	protected void manageButtons() {
		bottomButtonsLinearLayout.setVisibility(View.VISIBLE);
		setActionButtonOK();
		cancelButton.setVisibility(View.GONE);
	}
	
	private void setActionButtonOK(){
		// The listener replaces dismissal rather than adding to it, so it must close the dialog
		// itself when needed; it is read in onCreate, so set it before show.
		if(mOnClickListener != null){
			acceptButton.setOnClickListener(mOnClickListener);
		} else {
			acceptButton.setOnClickListener(v -> dismiss());
		}
	}

	@Override
	public void setMessage(String message) {
		if (context != null){
			this.message = message;
		}
	}

	@Override
	public void setAcceptBtnClickListener(View.OnClickListener onClickListener) {
		if (context != null){
			this.mOnClickListener = onClickListener;
		}
	}
}
