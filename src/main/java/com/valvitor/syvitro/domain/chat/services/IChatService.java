/*
 * Declares the five chat operations. Each returns void, so an implementation has to deliver
 * results some other way, as ChatService does through its callbacks.
 */
package com.valvitor.syvitro.domain.chat.services;

import com.valvitor.syvitro.domain.chat.entities.ChatSpecification;

public interface IChatService {

    void getPendingMessages(ChatSpecification chatSpecification);

    void getConversations(ChatSpecification chatSpecification);

    void getMessages(ChatSpecification chatSpecification);

    void addMessage(ChatSpecification message);

    void deleteConversation(ChatSpecification message);

}
