/*
 * Shows the loading layout with the base button bar hidden, so it offers no buttons and is closed
 * from code or by cancelling.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.Context;

import com.valvitor.syvitro.R;

public class CustomLoadingDialog extends CustomDialog implements ICustomLoadingDialog {
	
	public CustomLoadingDialog(Context context) {
		super(context, "");
	}

	@Override
	void setLayoutOnViewStub() {
		viewStub.setLayoutResource(R.layout.custom_dialog_loading);
	}

}
