/*
 * Marker event with no data, posted when the footer apply button is clicked.
 */
package com.valvitor.syvitro.app.offer.events;

public class ButtonApplyFromKillerQuestionsEvent {
    public ButtonApplyFromKillerQuestionsEvent() {
    }
}
