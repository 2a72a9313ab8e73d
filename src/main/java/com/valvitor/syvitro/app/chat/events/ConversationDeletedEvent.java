/*
 * Carries the delete outcome: true closes the messages screen, and false shows an error.
 */
package com.valvitor.syvitro.app.chat.events;

public class ConversationDeletedEvent {
    public boolean status;
    public ConversationDeletedEvent(boolean status){
        this.status = status;
    }
}
