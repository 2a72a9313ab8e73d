/*
 * Builds a full-screen custom dialog over an activity and turns its clicks into event bus posts.
 * renderDialog runs a fixed sequence: subclass resource loading, removal of any earlier dialog
 * view, template inflation, click listeners, message text, then buttons. That order makes subclass
 * strings exist before they are read. Subclasses supply the message and the positive action and
 * can swap the template or button behavior through the protected hooks. Actual hiding is left to
 * whatever handles DismissDialogEvent.
 */
package com.valvitor.syvitro.app.layout.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.syvitro.library.crosscutting.EventBus;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.events.DismissDialogEvent;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.domain.events.EventTrackingEvent;

public abstract class BaseDialog implements IDialog {
    protected EventBus eventBus;
    protected Button positiveButton;
    protected Button negativeButton;

    public BaseDialog() {
        this.eventBus = EventBus.getInstance();
    }

    public View renderDialog(Activity activity) {
        buildResources(activity);
        View view = getDialogView(activity);
        buildClickOutsideDialog(view);
        buildDoNothingListener(view);
        renderMessage(view);
        renderButtons(view);

        return view;
    }

    /**
     * Removes the previous dialog root first, so repeated renders never stack two views with
     * layout_dialog_id in the activity. The view is inflated without a parent, then added as an
     * extra content view that fills the window.
     */
    private View getDialogView(Activity activity) {
        removeDialog(activity);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View view = inflater.inflate(getTemplate(), null, false);
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        return view;
    }

    /**
     * The outer layout fills the screen, so a tap anywhere off the panel reaches this listener. A
     * template without that id gets no outside-tap handling.
     */
    private void buildClickOutsideDialog(View view) {
        View layout = view.findViewById(R.id.layout_dialog_id);

        if (layout != null) {
            layout.setOnClickListener(this.getClickOutsideDialogListener());
        }
    }

    protected View.OnClickListener getClickOutsideDialogListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseDialog.this.eventBus != null) {
                    BaseDialog.this.eventBus.post(new DismissDialogEvent());
                }
            }
        };
    }

    /**
     * Giving the inner panel its own empty click listener makes it consume taps, so clicks inside
     * the dialog do not fall through to the outer dismiss listener.
     */
    private void buildDoNothingListener(View view) {
        View layout = view.findViewById(R.id.custom_dialog_main_layout);

        if(layout != null){
            layout.setOnClickListener(this.getDoNothingListener());
        }
    }

    private void removeDialog(Activity activity) {
        View view = activity.findViewById(R.id.layout_dialog_id);

        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Empty hook that runs first in renderDialog; subclasses load their strings here and call
     * super.
     */
    protected void buildResources(Activity activity) {
    }

    protected int getTemplate() {
        return R.layout.template_custom_dialog;
    }

    /**
     * The template must contain this text view; getMessageText is read only after buildResources
     * has run.
     */
    private void renderMessage(View view) {
        TextView messageTextView = (TextView) view.findViewById(R.id.custom_dialog_message_text);
        messageTextView.setText(this.getMessageText());
    }

    /**
     * The buttons are looked up before the inflate hooks run, so overrides can use the fields;
     * subclasses call super and then set their text.
     */
    private void renderButtons(View view) {
        this.positiveButton = (Button) view.findViewById(R.id.custom_dialog_button_ok);
        this.negativeButton = (Button) view.findViewById(R.id.custom_dialog_button_cancel);
        this.inflatePositiveButton();
        this.inflateNegativeButton();
    }

    protected void inflatePositiveButton() {
        this.positiveButton.setVisibility(View.VISIBLE);
        this.setPositiveOnClickListener();
    }

    protected void inflateNegativeButton() {
        this.negativeButton.setVisibility(View.VISIBLE);
        this.setNegativeOnClickListener();
    }

    protected abstract void setPositiveOnClickListener();

    protected void setNegativeOnClickListener() {
        this.negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (BaseDialog.this.eventBus != null) {
                    BaseDialog.this.eventBus.post(new DismissDialogEvent());
                }
            }
        });
    }

    protected View.OnClickListener getDoNothingListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        };
    }

    protected abstract String getMessageText();

    protected void sendEventTrack(TrackingEventData trackingEventData) {
        sendEventTrack(trackingEventData.getCategory(), trackingEventData.getAction(), trackingEventData.getLabel());
    }

    protected void sendEventTrack(String category, String action, String label) {
        EventTrackingEvent eventTrackingEvent = new EventTrackingEvent(category, action, label);
        this.eventBus.post(eventTrackingEvent);
    }
}
