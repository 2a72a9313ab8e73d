/*
 * Sends the candidate's chat requests to the REST API. Each public method wraps one API call in a
 * Callable and passes it to callAuthTokenMutex on the task execution service. Nothing is returned;
 * results arrive through one of five callback objects, which are created once in the constructor
 * and reused for every call. Four of the five operations first require a logged-in user with the
 * chat configuration enabled and otherwise do nothing, while deleteConversation skips that check.
 */
package com.valvitor.syvitro.domain.chat.services;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.candidate.service.LoginService;
import com.valvitor.syvitro.app.core.annotations.Configuration;
import com.valvitor.syvitro.app.core.resolvers.ConfigurationEnabled;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.chat.callbacks.ChatAddMessageCallback;
import com.valvitor.syvitro.domain.chat.callbacks.ChatDeleteConversationCallback;
import com.valvitor.syvitro.domain.chat.callbacks.ChatGetTotalNewMessagesCallback;
import com.valvitor.syvitro.domain.chat.callbacks.ChatListConversationsCallback;
import com.valvitor.syvitro.domain.chat.callbacks.ChatListMessagesCallback;
import com.valvitor.syvitro.domain.chat.callbacks.IChatAddMessageCallback;
import com.valvitor.syvitro.domain.chat.callbacks.IChatDeleteConversationCallback;
import com.valvitor.syvitro.domain.chat.callbacks.IChatGetTotalNewMessagesCallback;
import com.valvitor.syvitro.domain.chat.callbacks.IChatListConversationsCallback;
import com.valvitor.syvitro.domain.chat.callbacks.IChatListMessagesCallback;
import com.valvitor.syvitro.domain.chat.entities.ChatSpecification;
import com.valvitor.syvitro.domain.services.ITaskExecutionService;
import com.valvitor.syvitro.domain.services.TaskExecutionService;

import java.util.concurrent.Callable;

public class ChatService implements IChatService {

    protected final ITaskExecutionService taskExecutionService;

    /**
     * There is one callback per operation, shared by every request of that kind made through this
     * service instance.
     */
    private IChatGetTotalNewMessagesCallback chatGetTotalNewMessagesCallback;
    private IChatListConversationsCallback chatListConversationsCallback;
    private IChatListMessagesCallback chatListMessagesCallback;
    private IChatAddMessageCallback chatAddMessageCallback;
    private IChatDeleteConversationCallback chatDeleteConversationCallback;

    public ChatService() {
        this.taskExecutionService = TaskExecutionService.getInstance();
        this.chatGetTotalNewMessagesCallback = new ChatGetTotalNewMessagesCallback();
        this.chatListConversationsCallback = new ChatListConversationsCallback();
        this.chatListMessagesCallback = new ChatListMessagesCallback();
        this.chatAddMessageCallback = new ChatAddMessageCallback();
        this.chatDeleteConversationCallback = new ChatDeleteConversationCallback();
    }

    /**
     * When canDoAction() is false the request is dropped silently: no Callable is submitted and no
     * callback is invoked.
     */
    @Override
    public void getPendingMessages(final ChatSpecification chatSpecification) {
        if (canDoAction()) {
            this.taskExecutionService.callAuthTokenMutex(this.getPendingMessagesCallable(chatSpecification));
        }
    }

    /**
     * The Callable fetches the API service and makes the call only when the executor runs it. It
     * returns null because the result goes to the callback, not to the Callable's value.
     */
    private Callable getPendingMessagesCallable(final ChatSpecification chatSpecification) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                // The three read operations use the client without its error handler, while
                // addMessage and deleteConversation use getApiService().
                IAPIService apiService = App.restClient.getApiServiceWithoutErrorHandler();
                // Only the candidate id is sent, so no other field of the specification matters
                // for this call.
                apiService.chatGetNewMessages(chatSpecification.getCandidateId(), chatGetTotalNewMessagesCallback);
                return null;
            }
        };
    }

    /**
     * Same gating and flow as getPendingMessages, except that the whole specification goes to the
     * API and results go to the conversations callback.
     */
    @Override
    public void getConversations(final ChatSpecification chatSpecification) {
        if (canDoAction()) {
            this.taskExecutionService.callAuthTokenMutex(this.getConversationsCallable(chatSpecification));
        }
    }

    private Callable getConversationsCallable(final ChatSpecification chatSpecification) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                IAPIService apiService = App.restClient.getApiServiceWithoutErrorHandler();
                apiService.chatListConversations(chatSpecification, chatListConversationsCallback);
                return null;
            }
        };
    }

    @Override
    public void getMessages(final ChatSpecification chatSpecification) {
        if (canDoAction()) {
            this.taskExecutionService.callAuthTokenMutex(this.getMessagesCallable(chatSpecification));
        }
    }

    private Callable getMessagesCallable(final ChatSpecification chatSpecification) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                IAPIService apiService = App.restClient.getApiServiceWithoutErrorHandler();
                apiService.chatListMessages(chatSpecification, chatListMessagesCallback);
                return null;
            }
        };
    }

    /**
     * Despite the parameter name, this takes a full ChatSpecification, such as one from getAdd,
     * whose message field holds the text.
     */
    @Override
    public void addMessage(final ChatSpecification message) {
        if (canDoAction()) {
            this.taskExecutionService.callAuthTokenMutex(this.getAddMessageCallable(message));
        }
    }

    private Callable getAddMessageCallable(final ChatSpecification message) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                IAPIService apiService = App.restClient.getApiService();
                apiService.chatAddMessage(message, chatAddMessageCallback);
                return null;
            }
        };
    }

    /**
     * Unlike the other operations, this does not call canDoAction(), so the request is submitted
     * even when logged out or with chat disabled.
     */
    @Override
    public void deleteConversation(final ChatSpecification message) {
        this.taskExecutionService.callAuthTokenMutex(this.getDeleteConversationCallable(message));
    }

    private Callable getDeleteConversationCallable(final ChatSpecification message) {
        return new Callable() {
            @Override
            public Object call() throws Exception {
                IAPIService apiService = App.restClient.getApiService();
                apiService.chatDeleteConversation(message, chatDeleteConversationCallback);
                return null;
            }
        };
    }

    /**
     * Both must hold: a logged-in user and the CHAT configuration enabled. The check runs in the
     * public method, not inside the Callable, so it reflects the state at the moment of
     * submission.
     */
    private boolean canDoAction() {
        return LoginService.isLogged() && ConfigurationEnabled.isEnabled(Configuration.CHAT);
    }
}
