/*
 * Renders one chat message as either a company bubble or a candidate bubble inside the same row
 * layout. loadViews caches both bubbles and their text, date, photo and check views. build then
 * picks a side from the message's user type, fills that side, shows it and hides the other. Each
 * side's filler also blanks the opposite side's texts, so a row reused for a message from the
 * other party carries no old text.
 */
package com.valvitor.syvitro.app.chat.adapters;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvitro.library.app.adapters.BaseListHolder;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.chat.entities.Message;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

class ChatMessageHolder extends BaseListHolder<Message> {

    private View layoutCandidate;
    private View layoutCompany;

    private ImageView messageIconCompany;
    private ImageView checkStatus;

    private TextView dateCandidate;
    private TextView dateCompany;
    private TextView messageCandidate;
    private TextView messageCompany;

    ChatMessageHolder(Context context) {

    }

    @Override
    public void loadViews(View convertView) {
        layoutCandidate = convertView.findViewById(R.id.chat_speech_candidate);
        layoutCompany = convertView.findViewById(R.id.chat_speech_company);
        messageIconCompany = (ImageView) convertView.findViewById(R.id.chat_company_photo);
        checkStatus = (ImageView) convertView.findViewById(R.id.check_status);
        dateCandidate = (TextView) convertView.findViewById(R.id.message_date_candidate);
        dateCompany = (TextView) convertView.findViewById(R.id.message_date_company);
        messageCandidate = (TextView) convertView.findViewById(R.id.message_text_candidate);
        messageCompany = (TextView) convertView.findViewById(R.id.message_text_company);
    }

    @Override
    public void build(Context context, Message message) {
        if(message != null){
            // user type 2 is the company side of the conversation
            if (message.getUserType() == 2){
                buildCompany(context, message);
                checkVisibility(layoutCandidate, false);
                checkVisibility(layoutCompany, true);
            } else {
                buildCandidate(context, message);
                checkVisibility(layoutCandidate, true);
                checkVisibility(layoutCompany, false);
            }
        }
    }

    private void buildCompany(Context context, Message message) {
        loadMessageIco(context, message);
        setText(dateCompany, message.getDateMessage());
        // The date view is shown only when the message has a non-empty date.
        checkVisibility(dateCompany, !StringUtils.isEmpty(message.getDateMessage()));
        setText(messageCompany, message.getMessageBody());

        // Blanking the candidate texts keeps content from a previous candidate message out of this
        // row.
        setText(dateCandidate, "");
        setText(messageCandidate, "");
    }

    private void loadMessageIco(Context context, Message message) {
        // With a photo address, Picasso shows the placeholder while loading and the same drawable
        // on failure. Without one, any pending load for this view is cancelled so it cannot
        // overwrite the fallback set next.
        if (!ValidationParams.isEmptyString(message.getPhoto())) {
            int imageWidth = messageIconCompany.getWidth();
            int imageHeight = messageIconCompany.getHeight();

            RequestCreator requestCreator = Picasso.with(context).load(message.getPhoto())
                    .placeholder(R.drawable.ic_company_without_logo)
                    .error(R.drawable.ic_company_without_logo);

            requestCreator.into(messageIconCompany);

        } else {
            Picasso.with(context).cancelRequest(messageIconCompany);
            messageIconCompany.setImageResource(R.drawable.ic_company_without_logo);
        }
    }

    private void buildCandidate(Context context, Message message) {
        setText(dateCandidate, message.getDateMessage());
        checkVisibility(dateCandidate, !StringUtils.isEmpty(message.getDateMessage()));

        setText(messageCandidate, message.getMessageBody());

        // Blanks the company texts, for the same reuse reason buildCompany blanks the candidate
        // side.
        setText(dateCompany, "");
        setText(messageCompany, "");

        // Status 1 selects the gray check and any other value selects the blue one. Messages added
        // locally by ChatListMessagesPresentationModel.addItem use status 1, so they show gray.
        if (message.getStatusMessage() == 1){
            checkStatus.setBackgroundResource(R.drawable.check_gray);
        } else {
            checkStatus.setBackgroundResource(R.drawable.check_blue);
        }
    }
}
