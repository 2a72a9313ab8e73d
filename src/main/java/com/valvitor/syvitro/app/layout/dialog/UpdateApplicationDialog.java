/*
 * Shared base for the update prompts. It supplies the store URI, the update button label and a
 * message field that subclasses fill. After the base render it replaces the dialog's content area
 * with an alert image layout.
 */
package com.valvitor.syvitro.app.layout.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.valvitor.syvitro.R;

public abstract class UpdateApplicationDialog extends BaseDialog implements IDialog {

    protected static final String URI = "market://details?id=com.valvitor.syvitro";
    protected String messageText;
    private String positiveTextButton;

    public View renderDialog(Activity activity) {
        View view = super.renderDialog(activity);
        this.renderTopImage(activity, view);

        return view;
    }

    /**
     * Clears the template's children from the content container, which must be a LinearLayout, and
     * adds the inflated image layout; subclasses choose that layout through
     * getImageViewResourceId.
     */
    private void renderTopImage(Activity activity, View view) {
        LinearLayout item = (LinearLayout) view.findViewById(R.id.relative_layout_content_dialog);
        item.removeAllViews();
        View child = activity.getLayoutInflater().inflate(this.getImageViewResourceId(), null);
        item.addView(child);
    }

    protected int getImageViewResourceId() {
        return R.layout.custom_dialog_alert;
    }

    @Override
    protected void buildResources(Activity activity) {
        super.buildResources(activity);
        this.positiveTextButton = activity.getString(R.string.update);
    }

    @Override
    protected void inflatePositiveButton() {
        super.inflatePositiveButton();
        this.positiveButton.setText(this.positiveTextButton);
    }

    @Override
    protected String getMessageText() {
        return this.messageText;
    }
}
