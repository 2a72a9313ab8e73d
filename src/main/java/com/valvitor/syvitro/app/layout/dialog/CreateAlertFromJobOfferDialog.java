/*
 * Asks whether to create an alert from a job offer, using the titled template, and reports the
 * answer on the event bus. Every way out posts a CreateAlertFromJobOfferEvent followed by a
 * DismissDialogEvent. The positive button sends true, while the negative button and a tap outside
 * the panel both send false. Strings are loaded in buildResources before the base class renders
 * the message and buttons, and the title is set after the base render finishes.
 */
package com.valvitor.syvitro.app.layout.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.events.CreateAlertFromJobOfferEvent;
import com.valvitor.syvitro.app.events.DismissDialogEvent;

public class CreateAlertFromJobOfferDialog extends BaseDialog implements ICreateAlertFromJobOfferDialog {

    private String positiveTextButton;
    private String negativeTextButton;
    private String titleText;
    private String messageText;

    @Override
    public View renderDialog(Activity activity) {
        View view = super.renderDialog(activity);
        this.buildTitle(view);

        return view;
    }

    /**
     * Runs after super.renderDialog, so titleText is already loaded; a layout without the title
     * view is skipped.
     */
    private void buildTitle(View view) {
        TextView titleTextView = (TextView) view.findViewById(R.id.custom_dialog_title_text);

        if(titleTextView != null){
            titleTextView.setText(this.titleText);
        }
    }

    @Override
    protected int getTemplate() {
        return R.layout.template_custom_dialog_with_title;
    }

    /**
     * Called by the base render before any text is applied; the button and message strings must be
     * set here or they would still be null when read.
     */
    @Override
    protected void buildResources(Activity activity) {
        super.buildResources(activity);
        this.negativeTextButton = activity.getString(R.string.not_now);
        this.positiveTextButton = activity.getString(R.string.dialog_create_alert_from_offer_when_applied_button_yes);
        this.messageText = activity.getString(R.string.dialog_create_alert_from_offer_when_applied_message);
        this.titleText = activity.getString(R.string.dialog_create_alert_from_offer_when_applied_title);
    }

    /**
     * super makes the button visible and attaches its listener, then the label replaces the
     * template text.
     */
    @Override
    protected void inflateNegativeButton() {
        super.inflateNegativeButton();
        this.negativeButton.setText(this.negativeTextButton);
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

    @Override
    protected void setPositiveOnClickListener() {
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The answer is posted before the dismiss, and any exception from either post is
                // logged rather than thrown out of the click handler.
                try {
                    CreateAlertFromJobOfferDialog.this.eventBus.post(new CreateAlertFromJobOfferEvent(true));
                    CreateAlertFromJobOfferDialog.this.eventBus.post(new DismissDialogEvent());
                } catch (Exception e) {
                    ILoggable.log.e("CreateAlertFromJobOfferDialog", "setPositiveOnClickListener", e);
                }
            }
        });
    }

    @Override
    protected void setNegativeOnClickListener() {
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CreateAlertFromJobOfferDialog.this.eventBus.post(new CreateAlertFromJobOfferEvent(false));
                    CreateAlertFromJobOfferDialog.this.eventBus.post(new DismissDialogEvent());
                } catch (Exception e) {
                    ILoggable.log.e("CreateAlertFromJobOfferDialog", "setNegativeOnClickListener", e);
                }
            }
        });
    }

    /**
     * Overrides the base outside-tap handling so that it also declines the offer before
     * dismissing.
     */
    @Override
    protected View.OnClickListener getClickOutsideDialogListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CreateAlertFromJobOfferDialog.this.eventBus.post(new CreateAlertFromJobOfferEvent(false));
                CreateAlertFromJobOfferDialog.this.eventBus.post(new DismissDialogEvent());
            }
        };
    }
}
