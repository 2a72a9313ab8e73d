/*
 * Wraps a paginated conversation result, which ChatListConversationsPresentationModel receives in
 * onEvent and passes to onLoadItemsPerPage.
 */
package com.valvitor.syvitro.app.chat.events;

import com.valvitor.syvitro.domain.chat.entities.Conversation;
import com.valvitor.syvitro.domain.events.ListingLoadedEvent;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public class ConversationsLoadedEvent extends ListingLoadedEvent<Conversation> {
    public ConversationsLoadedEvent(PaginatedListResult<Conversation> paginatedListingResult) {
        super(paginatedListingResult);
    }
}
