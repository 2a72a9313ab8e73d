/*
 * Dialog using the ring layout with a single accept button that dismisses it; cancel is hidden.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;

public class CustomNewAlertDialog extends CustomDialog implements ICustomNewAlertDialog{

    public CustomNewAlertDialog(Context context) {
        super(context, "");
    }

    @Override
    void setLayoutOnViewStub() {
        viewStub.setLayoutResource(R.layout.custom_dialog_ring);
    }

    @Override
    protected void manageButtons() {
        bottomButtonsLinearLayout.setVisibility(View.VISIBLE);
        setActionButtonOK();
        cancelButton.setVisibility(View.GONE);
    }

    private void setActionButtonOK(){
        acceptButton.setOnClickListener(v -> dismiss());
    }

    @Override
    public void setMessage(String message) {
        // The message is only stored here and shown in onCreate, so set it before show.
        if (context != null){
            this.message = message;
        }
    }
}
