/*
 * Alert-layout error dialog with the cancel button hidden and accept set to dismiss.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;

public class CustomErrorDialog extends CustomDialog implements ICustomErrorDialog {
	
	public CustomErrorDialog(Context context) {
		super(context, "");
	}

	@Override
	void setLayoutOnViewStub() {
		viewStub.setLayoutResource(R.layout.custom_dialog_alert);
	}
	
	@Override
	protected void manageButtons() {
		bottomButtonsLinearLayout.setVisibility(View.VISIBLE);
		setActionButtonOK();
		cancelButton.setVisibility(View.GONE);
	}
	
	public void forceReturn(){
		// Sets the accept label to the back string; labels are applied in onCreate, so call this
		// before show.
		setButtonOkStringId(buttonReturnStringId);
	}
	
	private void setActionButtonOK(){
		acceptButton.setOnClickListener(v -> dismiss());
	}

	@Override
	public void setMessage(String message) {
		if (context != null){
			this.message = message;
		}
	}

}
