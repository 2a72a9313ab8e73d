/*
 * Holds the state for scheduled chat work: an optional ScheduledExecutorService, an iteration
 * counter and a ChatService created in the constructor. Use of the scheduler is gated on three
 * conditions: the user is logged in, the candidate id in settings is not empty, and the CHAT
 * configuration is enabled. stopScheduler shuts down and forgets the executor and resets the
 * counter.
 */
package com.valvitor.syvitro.app.services;

import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.domain.chat.services.ChatService;
import com.valvitor.syvitro.domain.chat.services.IChatService;

import java.util.concurrent.ScheduledExecutorService;

public class ChatSchedulerExecutorService implements IChatSchedulerExecutorService {

    private ScheduledExecutorService scheduledExecutorService;
    private int iterations = 0;
    private IChatService chatService;

    public ChatSchedulerExecutorService() {
        this.iterations = 0;
        this.chatService = new ChatService();
    }

    @Override
    public void stopScheduler() {
        // Acts only when an executor exists, so repeated calls do nothing. Clearing the field lets
        // canStartScheduler return true again.
        if (scheduledExecutorService != null) {
            scheduledExecutorService.shutdown();
            scheduledExecutorService = null;
            iterations = 0;
        }
    }

    @Override
    public void startListConversations() {

    }

    @Override
    public void startListMessages(String conversationId) {

    }

    @Override
    public void startNewMessages() {

    }

    private boolean canCallService() {
        // The non-short-circuit & makes checkIterations run, and the counter grow, even when the
        // service or scheduler checks fail.
        return (chatService != null && canUseScheduler()) & checkIterations();
    }

    private boolean checkIterations() {
        // Counts every call. The result is always true, so this check never blocks a call.
        iterations++;

        return true;
    }

    private boolean canStartScheduler() {
        return this.scheduledExecutorService == null && canUseScheduler();
    }

    /**
     * All three conditions are read again on each call, so a logout or a configuration change
     * affects the next check.
     */
    private boolean canUseScheduler() {
        return LoginService.isLogged() && !StringUtils.isEmpty(App.settingsService.getCandidateId()) && ConfigurationEnabled.isEnabled(Configuration.CHAT);
    }
}
