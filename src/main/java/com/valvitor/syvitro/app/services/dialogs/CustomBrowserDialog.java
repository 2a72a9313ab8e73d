/*
 * Alert-layout dialog whose accept button is labelled go and simply dismisses, with an optional
 * mode that removes cancelling. unsetCancelButton and setMessage only store state, which the base
 * onCreate reads on first show, so both must be called before show.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.app.services.OpenBrowserStarterService;

public class CustomBrowserDialog extends CustomDialog implements ICustomBrowserDialog {
	
	boolean disableCancel = false;
	private final IActivityStarterService openBrowserStarterService = new OpenBrowserStarterService();
	
	public CustomBrowserDialog(Context context) {
		super(context, "");
	}

	@Override
	void setLayoutOnViewStub() {
		viewStub.setLayoutResource(R.layout.custom_dialog_alert);
	}
	
	@Override
	protected void manageButtons() {
		bottomButtonsLinearLayout.setVisibility(View.VISIBLE);
		acceptButton.setVisibility(View.VISIBLE);
		// Runs after the base has applied the accept label, so it overrides any id passed to
		// setButtonOkStringId.
		acceptButton.setText(R.string.go);
		if(disableCancel) {
			cancelButton.setVisibility(View.GONE);
			// With cancel disabled, touching outside the dialog no longer closes it either.
			this.setCanceledOnTouchOutside(false);
		}
		setActionButtonOK();
		setActionButtonCancel();
	}

	private void setActionButtonOK(){
		acceptButton.setOnClickListener(v -> dismiss());
	}

	private void setActionButtonCancel(){
		// With cancel disabled no listener is attached, since the button is already gone.
		if(disableCancel){
			this.setCanceledOnTouchOutside(false);
		}
		else{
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
	public void unsetCancelButton() {
		disableCancel = true;
	}

}
