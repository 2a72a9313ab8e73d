/*
 * Base for every dialog in this package: a themed window with no title and a shared frame holding
 * a message, a view stub and an accept/cancel button bar. onCreate runs on first show and fills
 * the frame in a fixed order. It calls two hooks: setLayoutOnViewStub picks the stub's layout, and
 * manageButtons sets up the button bar, which is hidden by default. Message and label ids set
 * before show are read only there.
 */
package com.valvitor.syvitro.app.services.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public abstract class CustomDialog extends Dialog implements ICustomDialog{
	
	protected int buttonOkStringId = R.string.accept;
	protected int buttonReturnStringId = R.string.back;
	protected int buttonCancelStringId = R.string.cancel;
	protected ViewStub viewStub;
	protected String message;
	protected LinearLayout bottomButtonsLinearLayout;
	protected Button acceptButton;
	protected Button cancelButton;
	protected Context context;

	
	public CustomDialog(Context context, String message) {
		super(context, R.style.Theme_SelectDate);
		this.context = context;
		this.message = message;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		// Must precede setContentView, since Android rejects window feature requests once content
		// is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		super.onCreate(savedInstanceState);
		setContentView(R.layout.custom_dialog);
		loadViews();
		// Runs after loadViews so subclasses can use viewStub, and before inflate, which needs a
		// layout set.
		setLayoutOnViewStub();
		viewStub.inflate();
		setMessageOnTextView();
		// Runs before manageButtons, so a subclass can still replace these labels.
		setMessageOnButtons();
		manageButtons();
	}
	
	private void loadViews() {
		viewStub = (ViewStub) findViewById(R.id.view_stub_dialog);
		bottomButtonsLinearLayout = (LinearLayout) findViewById(R.id.linear_layout_buttons);
		cancelButton = (Button) findViewById(R.id.custom_dialog_button_cancel);
		acceptButton = (Button) findViewById(R.id.custom_dialog_button_ok);
	}

	public void hideCancelBtn(){
		cancelButton.setVisibility(View.GONE);
	}

	private void setMessageOnTextView() {
		TextView textView = (TextView)findViewById(R.id.custom_dialog_message);
		if(hasMessage()) {
			textView.setText(message);
		} else{
			textView.setVisibility(View.GONE);
		}
	}

	private void setMessageOnButtons() {
		if (cancelButton != null){
			cancelButton.setText(buttonCancelStringId);
		}
		if (acceptButton != null){
			acceptButton.setText(buttonOkStringId);
		}
	}

	protected void manageButtons(){
		bottomButtonsLinearLayout.setVisibility(View.GONE);
	}

	abstract void setLayoutOnViewStub();

	private Boolean hasMessage(){
		return !ValidationParams.isEmptyString(message);
	}

	@Override
	public void setButtonOkStringId(final int stringId) {
		// Zero restores the default accept label.
		buttonOkStringId = stringId == 0? R.string.accept : stringId;
	}

	@Override
	public void setButtonCancelStringId(final int stringId) {
		buttonCancelStringId = stringId == 0? R.string.cancel : stringId;
	}

	@Override
	public void dismiss() {
		// Skips the call when the dialog is not on screen.
		if (this.isShowing()){
			super.dismiss();
		}
	}

}
