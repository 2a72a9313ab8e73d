/*
 * Update prompt whose only button opens the app's store page. The negative button is hidden and no
 * dismiss is posted on click, so the dialog stays on screen after the tap. The click also sends a
 * tracking event with a fixed label.
 */
package com.valvitor.syvitro.app.layout.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.events.StartActivityEvent;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;

public class MustUpdateApplicationDialog extends UpdateApplicationDialog implements IMustUpdateApplicationDialog {

    @Override
    protected void buildResources(Activity activity) {
        super.buildResources(activity);
        this.messageText = activity.getString(R.string.dialog_message_must_update_application);
    }

    /**
     * Skips super, so the negative button gets no listener; INVISIBLE keeps the button's layout
     * space, unlike GONE.
     */
    @Override
    protected void inflateNegativeButton() {
        this.negativeButton.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void setPositiveOnClickListener() {
        this.positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The intent is handed to the bus as a StartActivityEvent rather than started
                    // here, and any failure is only logged.
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI));
                    MustUpdateApplicationDialog.this.eventBus.post(StartActivityEvent.withIntent(browserIntent));

                    MustUpdateApplicationDialog.this.sendEventTrack(
                            TrackingEventData.MustUpdateApplicationFromServerButtonClick.getCategory(),
                            TrackingEventData.MustUpdateApplicationFromServerButtonClick.getAction(),
                            String.valueOf(235));

                } catch (Exception e) {
                    ILoggable.log.e("MustUpdateApplicationDialog", "setPositiveOnClickListener", e);
                }
            }
        });
    }
}
