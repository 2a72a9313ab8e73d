/*
 * Adds to the logged paginated list contract a handler that opens the chat for a tapped row.
 */
package com.valvitor.syvitro.app.chat.presentationModels;

import android.view.View;

import com.valvitor.syvitro.app.presentationmodels.IPaginatedLoggedListPresentationModel;

public interface IChatListConversationsPresentationModel extends IPaginatedLoggedListPresentationModel {
    void goToChatDetailActivity(View view);
}
