/*
 * Backs the conversation list: BaseListAdapter holds the Conversation items and gets each row's
 * binder from getHolder, which returns a new ChatConversationHolder built on the adapter's
 * context.
 */
package com.valvitor.syvitro.app.chat.adapters;

import android.content.Context;

import com.syvitro.library.app.adapters.BaseListAdapter;
import com.valvitor.syvitro.domain.chat.entities.Conversation;

import java.util.List;

/**
 * Adapter for ListConversations
 */
public class ChatListConversationsAdapter extends BaseListAdapter<Conversation, ChatConversationHolder> {

    public ChatListConversationsAdapter(Context context, int resource, List<Conversation> objects) {
        super(context, resource, objects);
    }

    @Override
    protected ChatConversationHolder getHolder() {
        return new ChatConversationHolder(getContext());
    }
}
