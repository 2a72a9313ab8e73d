/*
 * Contract for sending a tracking event, optionally tagged with a source string.
 */
package com.valvitor.syvitro.app.services;

import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;

public interface IEventTrackeable {
    void sendEventTrack(TrackingEventData eventData);
    void sendEventTrack(TrackingEventData eventData, String source);
}
