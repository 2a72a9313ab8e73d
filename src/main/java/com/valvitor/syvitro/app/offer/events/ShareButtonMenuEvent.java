/*
 * Marker event with no fields, carrying nothing beyond its type.
 */
package com.valvitor.syvitro.app.offer.events;

public class ShareButtonMenuEvent {
    public ShareButtonMenuEvent() {
    }
}
