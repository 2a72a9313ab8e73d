/*
 * Contract for starting scheduled chat tasks for the conversation list, new messages or one
 * conversation's messages, and for stopping the scheduler.
 */
package com.valvitor.syvitro.app.services;

import com.syvitro.library.crosscutting.utils.ILoggable;

public interface IChatSchedulerExecutorService extends ILoggable {
    void startListConversations();
    void startNewMessages();
    void startListMessages(String conversationID);
    void stopScheduler();
}
