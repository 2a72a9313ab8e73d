/*
 * Event carrying a message count as a public nullable Integer.
 */
package com.valvitor.syvitro.app.events;

public class NewMessagesLoadedEvent {
    public Integer newMessages;

    public NewMessagesLoadedEvent(Integer newMessages) {
        this.newMessages = newMessages;
    }
}
