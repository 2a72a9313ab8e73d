/*
 * Adds to the logged paginated list contract sending typed text as a message and deleting the open
 * conversation.
 */
package com.valvitor.syvitro.app.chat.presentationModels;

import android.text.Editable;

import com.valvitor.syvitro.app.presentationmodels.IPaginatedLoggedListPresentationModel;

public interface IChatListMessagesPresentationModel extends IPaginatedLoggedListPresentationModel {
    void addItem(Editable text);
    void deleteConversation();
}
