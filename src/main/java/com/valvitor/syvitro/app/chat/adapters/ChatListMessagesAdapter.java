/*
 * Backs the message thread: BaseListAdapter holds the Message items, and getHolder returns a new
 * ChatMessageHolder on each call.
 */
package com.valvitor.syvitro.app.chat.adapters;

import android.content.Context;

import com.syvitro.library.app.adapters.BaseListAdapter;
import com.valvitor.syvitro.domain.chat.entities.Message;

import java.util.List;

public class ChatListMessagesAdapter extends BaseListAdapter<Message, ChatMessageHolder> {

    public ChatListMessagesAdapter(Context context, int resource, List<Message> objects) {
        super(context, resource, objects);
    }

    @Override
    protected ChatMessageHolder getHolder() {
        return new ChatMessageHolder(getContext());
    }
}
