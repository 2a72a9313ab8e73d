/*
 * Wraps a MessagesPaginatedListResult, so ChatListMessagesPresentationModel can cast it back and
 * read status, type, company name and ids.
 */
package com.valvitor.syvitro.app.chat.events;

import com.valvitor.syvitro.domain.chat.entities.Message;
import com.valvitor.syvitro.domain.chat.entities.MessagesPaginatedListResult;
import com.valvitor.syvitro.domain.events.ListingLoadedEvent;

public class MessagesLoadedEvent extends ListingLoadedEvent<Message> {
    public MessagesLoadedEvent(MessagesPaginatedListResult paginatedListingResult) {
        super(paginatedListingResult);
    }
}
