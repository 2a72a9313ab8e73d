/*
 * Base for all presentation models, built on EventBusListener. It holds the injected view, a chat
 * service and a dialog manager, and keeps the dialog manager's bus registration in step with its
 * own. Lifecycle hooks default to no-ops, except onPause, which unregisters both from the bus.
 * Helpers cover login state, tracking, launch from a notification, suggestion validation and
 * dropdown collections. injectView must run before any helper that reads the view.
 */
package com.valvitor.syvitro.app.presentationmodels;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.entities.ItemDictionary;
import com.valvitor.syvitro.app.layout.dialog.DialogManager;
import com.valvitor.syvitro.app.layout.dialog.IDialogManager;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.chat.entities.ChatSpecification;
import com.valvitor.syvitro.domain.chat.services.ChatService;
import com.valvitor.syvitro.domain.chat.services.IChatService;
import com.valvitor.syvitro.domain.events.UnauthorizedAPIResponseEvent;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * <p>
 * Presentation model base para todos los otros presentation models.
 * </p>
 */
@SuppressWarnings("WeakerAccess")
public abstract class BasePresentationModel extends EventBusListener implements IPresentationModel
{
    /**
     * Null until injectView. The tracking and menu methods check for null, but
     * isActivityLaunchedFromNotification and createCollection do not.
     */
    protected IBaseActivity view;
    protected IChatService chatService = new ChatService();
    protected IDialogManager dialogManager = new DialogManager();

    public BasePresentationModel(Context context)
    {
        // The one-argument constructor always registers on the bus.
        this(context, true);
    }

    public BasePresentationModel(Context context, boolean registerBus)
    {
        super(registerBus);
        // Gives the dialog manager a back reference to this model.
        dialogManager.setPresentationModel(this);
    }

    @Override
    public boolean shouldAbortChatNotification(NotificationParameters notificationParameters)
    {
        // By default chat notifications are not suppressed.
        return false;
    }

    @Override
    public Boolean onNewMessageReceived(NotificationParameters notificationParameters)
    {
        return true;
    }

    @Override
    public void doChatAction()
    {
        // Asks the chat service for new messages of the candidate id stored in the settings.
        ChatSpecification chatSpecification = ChatSpecification.getNewMessages(App.settingsService.getCandidateId());
        chatService.getPendingMessages(chatSpecification);
    }

    @Override
    public void onResume()
    {
    }

    @Override
    public void onResumedActivity()
    {
    }

    @Override
    public void onActivityCreated()
    {

    }

    @Override
    public void onPause()
    {
        // Pausing unregisters both this model and its dialog manager; this base does nothing to
        // register them again.
        unregisterBus();
    }

    @Override
    public void onDestroy()
    {

    }

    @Override
    public void injectView(IBaseActivity view)
    {
        this.view = view;
    }

    @Override
    public Activity getActivity()
    {
        return (Activity) view;
    }

    @Override
    public void unregisterBus()
    {
        super.unregisterBus();

        // Null-checked because the protected field can be replaced by subclasses.
        if (dialogManager != null)
        {
            dialogManager.unregisterBus();
        }

    }

    @Override
    public void registerBus()
    {
        super.registerBus();

        if (dialogManager != null)
        {
            dialogManager.registerBus();
        }

    }

    public void onEvent(UnauthorizedAPIResponseEvent event)
    {
        //Do nothing
    }

    @Override
    public boolean isLogged()
    {
        String userId = App.settingsService.getUserId();
        // Logged in means the stored user id is not empty according to ValidationParams.
        return !ValidationParams.isEmptyString(userId);
    }

    protected boolean hasCandidateId()
    {
        // Same test as isLogged, but on the stored candidate id.
        String userId = App.settingsService.getCandidateId();
        return !ValidationParams.isEmptyString(userId);
    }

    protected boolean isActivityLaunchedFromNotification()
    {
        // Stays false when the view has no intent extras service.
        boolean launchedFromNotification = false;
        IIntentExtrasService intentExtras = view.getIntentExtrasService();

        if (intentExtras != null)
        {
            launchedFromNotification = intentExtras.getIntentCalledFromNotification();
        }
        return launchedFromNotification;
    }

    /*
     * Por defecto no hay acciones en view. Cada ViewModel en sus roles debe implementarse
     * */
    @Override
    public void onLoadedViews()
    {
    }

    @SuppressWarnings("unused")
    @Override
    public void loadIntentData(Intent intent)
    {

    }

    /**
     * This method is for the case when activity it's singleTop mode, and this present model need
     * rebuild view with the new intent data.
     *
     * @param intent new intent data.
     */
    @SuppressWarnings("unused")
    @Override
    public void onNewIntent(Intent intent)
    {
    }

    @Override
    public void setActivityLoadedFromNotification(IIntentExtrasService intentExtras)
    {

    }

    @Override
    public void sendEventTrack(TrackingEventData trackingEventData, String label)
    {
        if (view != null)
        {
            view.sendEventTrack(trackingEventData, label);
        }
    }

    @Override
    public void sendEventTrack(TrackingEventData trackingEventData)
    {
        if (view != null)
        {
            view.sendEventTrack(trackingEventData);
        }
        else
        {
            // Only this overload logs when there is no view; the labelled overload skips tracking
            // silently.
            log.e(getClass().getSimpleName(), "sendEventTrack", "Failed to send Tracking. View is null.");
        }
    }

    @Override
    public void checkMenuVisibility(boolean isMenuVisible)
    {
        if (view != null)
        {
            view.isMenuVisible(isMenuVisible);
        }
    }

    /**
     * Validate if the content is an empty string and the key is zero or the content is not empty an key is not zero
     *
     * @param content content
     * @param key     key
     * @return <b>true</b> if there content or content is not empty and key or key is greater than 0, false otherwise.
     */
    protected boolean isSelectedSuggestionValueValid(String content, Integer key)
    {
        // Example: null content with key 0 gives true, "Java" with key 12 gives true, "Java" with
        // key 0 gives false, and any null key gives false.
        return ((content == null || content.isEmpty()) && key != null && key == 0) || (content != null && !content.isEmpty() && key != null && key > 0);
    }

    @Override
    public boolean onClickBack()
    {
        // By default back navigation is allowed to proceed.
        return true;
    }

    @NonNull
    protected Collection<ItemDictionary> createCollection(int defaultTextId, Map<Integer, String> values)
    {
        Collection<ItemDictionary> itemsCollection = new ArrayList<>();
        // The first item has key 0 and the default text; the map entries follow in the map's
        // iteration order.
        itemsCollection.add(new ItemDictionary(0, view.getString(defaultTextId)));

        for (Map.Entry<Integer, String> val : values.entrySet())
        {
            itemsCollection.add(new ItemDictionary(val.getKey(), val.getValue()));
        }
        return itemsCollection;
    }
}
