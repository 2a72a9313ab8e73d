/*
 * Fills one conversation row from a Conversation. loadViews caches the row's logo and text views,
 * then build writes the company name, role, last-message time and pending count into them and
 * loads the company logo. The logo comes from Picasso when a logo address is present and falls
 * back to a bundled drawable otherwise.
 */
package com.valvitor.syvitro.app.chat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitro.library.app.adapters.BaseListHolder;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.chat.entities.Conversation;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class ChatConversationHolder extends BaseListHolder<Conversation> {

    private ImageView messageIco;
    private TextView title;
    private TextView subTitle;
    private TextView date;
    private TextView pendingMessages;

    ChatConversationHolder(Context context) {

    }

    @Override
    public void loadViews(View convertView) {
        messageIco = (ImageView) convertView.findViewById(R.id.ico_message_photo);
        title = (TextView) convertView.findViewById(R.id.message_title);
        subTitle = (TextView) convertView.findViewById(R.id.message_subtitle);
        date = (TextView) convertView.findViewById(R.id.message_date);
        pendingMessages = (TextView) convertView.findViewById(R.id.message_pending_notifications);
    }

    @Override
    public void build(Context context, Conversation conversation) {
        // A null conversation leaves the row's views untouched, so they keep whatever they showed
        // before.
        if(conversation != null){
            loadMessageIco(context, conversation);
            setText(title, conversation.getNameCompany());
            setText(subTitle, conversation.getCargo());
            setText(date, conversation.getTimeLastMessage());
            setText(pendingMessages, String.valueOf(conversation.getPendingMessages()));
            // The pending count is always written as text, but the flag passed here is false at
            // zero: 0 unread gives false and 3 gives true.
            checkVisibility(pendingMessages, conversation.getPendingMessages() > 0);
        }
    }

    private void loadMessageIco(Context context, Conversation conversation) {
        if (!ValidationParams.isEmptyString(conversation.getLogoCompany())) {
            RequestCreator requestCreator = Picasso.with(context).load(conversation.getLogoCompany())
                    .placeholder(R.drawable.ic_company_without_logo)
                    .error(R.drawable.ic_company_without_logo);

            requestCreator.into(messageIco);

        } else {
            // Cancelling first stops an earlier Picasso load aimed at this same view from
            // replacing the fallback logo when it finishes.
            Picasso.with(context).cancelRequest(messageIco);
            messageIco.setImageResource(R.drawable.ic_company_without_logo);
        }
    }
}
