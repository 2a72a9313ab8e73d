/*
 * Update prompt with an update button and a "not now" button. Update opens the store page through
 * a StartActivityEvent and tracks the click but leaves the dialog open. "Not now" tracks the
 * cancel and then posts DismissDialogEvent. buildResources adds the message and the negative label
 * to the positive label that the parent loads.
 */
package com.valvitor.syvitro.app.layout.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.events.DismissDialogEvent;
import com.valvitor.syvitro.app.events.StartActivityEvent;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;

public class ShouldUpdateApplicationDialog extends UpdateApplicationDialog implements IShouldUpdateApplicationDialog {

    /**
     * Loaded in buildResources and applied after super.inflateNegativeButton has made the button
     * visible.
     */
    private String negativeTextButton;

    @Override
    protected void buildResources(Activity activity) {
        super.buildResources(activity);
        this.messageText = activity.getString(R.string.dialog_message_should_update_application);
        this.negativeTextButton = activity.getString(R.string.not_now);
    }

    @Override
    protected void inflateNegativeButton() {
        super.inflateNegativeButton();
        this.negativeButton.setText(this.negativeTextButton);
    }

    @Override
    protected void setPositiveOnClickListener() {
        // Posts no DismissDialogEvent, so the dialog stays until it is dismissed some other way.
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI));
                    ShouldUpdateApplicationDialog.this.eventBus.post(StartActivityEvent.withIntent(browserIntent));

                    // Category and action come from the enum entry, but the label is a fixed
                    // number rather than the entry's own label.
                    ShouldUpdateApplicationDialog.this.sendEventTrack(
                            TrackingEventData.ShouldUpdateApplicationFromServerButtonClick.getCategory(),
                            TrackingEventData.ShouldUpdateApplicationFromServerButtonClick.getAction(),
                            String.valueOf(235));
                } catch (Exception e) {
                    ILoggable.log.e("MustUpdateApplicationDialog", "setPositiveOnClickListener", e);
                }
            }
        });
    }

    @Override
    protected void setNegativeOnClickListener() {
        // Tracking is sent before the dismiss; if tracking throws, the dismiss is skipped and the
        // error is only logged.
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShouldUpdateApplicationDialog.this.sendEventTrack(
                            TrackingEventData.ShouldUpdateApplicationFromServerButtonCancelClick.getCategory(),
                            TrackingEventData.ShouldUpdateApplicationFromServerButtonCancelClick.getAction(),
                            String.valueOf(235));

                    ShouldUpdateApplicationDialog.this.eventBus.post(new DismissDialogEvent());
                } catch (Exception e) {
                    ILoggable.log.e("ShouldUpdateApplicationDialog", "setNegativeOnClickListener", e);
                }
            }
        });
    }
}
