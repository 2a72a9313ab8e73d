/*
 * Describes an analytics event as a category, an action, an optional label and an optional screen
 * name. Either constructor fills the first three, and the screen name is only set later through
 * setScreenName.
 */
package com.valvitor.syvitro.domain.events;

import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;

public class EventTrackingEvent {
    private String screenName;
    private String category;
    private String action;
    private String label;

    public EventTrackingEvent(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public EventTrackingEvent(TrackingEventData trackingEventData) {
        // The three values are copied once, so later changes to trackingEventData are not seen,
        // and passing null throws NullPointerException.
        this.category = trackingEventData.getCategory();
        this.action = trackingEventData.getAction();
        this.label = trackingEventData.getLabel();
    }

    public boolean isValid() {
        // Only category and action are required, and the label and screen name are not checked.
        // For example ("search", "", "x") is invalid.
        return !ValidationParams.isEmptyString(category) && !ValidationParams.isEmptyString(action);
    }

    @Override
    public String toString() {
        // Prints "null" for any field that was never set, most often the screen name.
        return String.format("ScreenName: %s, Category: %s, Action: %s, Label: %s", this.screenName, this.category, this.action, this.label);
    }

    //Getter
    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }
    public String getScreenName() {
        return this.screenName;
    }

    public boolean hasScreenName() {
        // False until setScreenName is given non-empty text.
        return !ValidationParams.isEmptyString(this.screenName);
    }
    public boolean hasLabel() {
        return !ValidationParams.isEmptyString(this.label);
    }
}
