/*
 * Refreshes the user's recent job searches against the API when an alarm or boot broadcast
 * arrives, and may post a notification about new offers for them. onReceive checks the stored
 * notification settings, then tryDoNotification serializes the newest stored searches and sends
 * them in an asynchronous request, holding the broadcast open through goAsync until
 * RequestCallback finishes it. On success the result goes to the event bus and, unless the trigger
 * was boot, is checked against the server's notification configuration and against a daily counter
 * and last-shown date kept in App.settingsService. notify posts the notification and updates that
 * counter and date, which canDisplayNotification reads on the next run.
 */
package com.valvitor.syvitro.app.notifications.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.text.TextUtils;

import com.syvitro.library.crosscutting.EventBus;
import com.syvitro.library.crosscutting.utils.DateUtils;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.domain.BaseCallback;
import com.syvitro.library.domain.exceptions.RestClientException;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.HomeActivity;
import com.valvitor.syvitro.app.notifications.entitiesORM.NotificationReceived;
import com.valvitor.syvitro.app.notifications.tracking.ITrackingFromNotificationService;
import com.valvitor.syvitro.app.notifications.tracking.TrackingFromNotificationService;
import com.valvitor.syvitro.app.notifications.utils.NotificationChannelNameResolver;
import com.valvitor.syvitro.app.receiver.NotificationDiscardedReceiver;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.app.search.repository.RecentSearchRepository;
import com.valvitor.syvitro.crosscutting.jsonSerializers.RecentSearchParamsSerializer;
import com.valvitor.syvitro.data.entities.RecentSearches;
import com.valvitor.syvitro.data.entities.SearchParams;
import com.valvitor.syvitro.domain.IAPIService;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.annotations.NotificationType;
import com.valvitor.syvitro.domain.configurations.entities.InternalNotificationConfiguration;
import com.valvitor.syvitro.domain.events.PortalConfigurationLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.RecentSearchesLoadedEvent;
import com.valvitor.syvitro.domain.infrastructure.LocalRepository;
import com.valvitor.syvitro.domain.users.models.UserSettings;
import com.valvitor.syvitro.domain.users.models.orm.UserSettingsORM;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Instance state lives only for one broadcast: onReceive sets the tracking service and
 * tryDoNotification sets pendingResult, and the inner callback reads both later.
 */
public class RecentSearchesBroadcastReceiver extends WakefulBroadcastReceiver implements ILoggable {
    public static final String TAG = "RecentSearches";
    public static final String CLASS = "BroadcastReceiver";
    public static final int IDENTIFIER = 1;
    /**
     * Used as the notification id, the request code of both pending intents and the id sent with
     * tracking events, so each new notification replaces the previous one in the shade.
     */
    private final int NOTIFICATION_ID = 1;
    private ITrackingFromNotificationService kpiFromNotificationService;
    /**
     * Keeps the broadcast, and the alarm's wake lock, alive until the request's callback ends.
     */
    private PendingResult pendingResult;

    @Override
    public void onReceive(Context context, Intent intent) {
        log.i(TAG, CLASS, "onReceive");
        // Assigned before anything else because createNotificationBuilder and
        // sendEventNotificationReceived call it later from the request callback.
        this.kpiFromNotificationService = TrackingFromNotificationService.getInstance();

        // After boot the searches are only refreshed, without showing a notification
        boolean doNotification = true;
        // A null action counts as a normal alarm trigger, so the notification stays enabled.
        if (intent.getAction() != null && intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            doNotification = false;
        }

        LocalRepository repository = new LocalRepository();
        // Only an explicit disabled flag stops the work; missing user settings or missing
        // notification settings let the refresh and notification go ahead.
        UserSettings userSettings = repository.tryGetById(UserSettingsORM.class, UserSettings.class, App.settingsService.getUserId());
        if (userSettings != null) {
            UserSettings.NotificationSettings notificationSettings = userSettings.getNotificationSettings();
            if (notificationSettings != null && !notificationSettings.isRecentSearchesEnabled()) {
                // Returning here happens before goAsync, so the broadcast ends as soon as
                // onReceive returns.
                return;
            }
        }

        tryDoNotification(context, doNotification);
    }

    private void tryDoNotification(Context context, boolean doNotification) {
        try {
            // getSearchSpecifications returns an empty list rather than null when there are no
            // searches or reading them fails, which lands in the else branch below.
            List<SearchParams> searchParams = getSearchSpecifications();
            if (searchParams != null && searchParams.size() > 0) {
                log.i(TAG, CLASS, "tryDoNotification. Calling API");
                // registerTypeHierarchyAdapter makes the custom serializer apply to SearchParams
                // and any subclass of it in the list.
                Gson gson = new GsonBuilder().registerTypeHierarchyAdapter(SearchParams.class, new RecentSearchParamsSerializer()).create();
                String serializeSearchSpecifications = gson.toJson(searchParams);
                int portalId = App.settingsService.getPortalId();
                getApiServiceWithoutErrorHandler(context).getNewJobsOnRecentSearches(portalId, serializeSearchSpecifications, new RequestCallback(context, doNotification));
                // The callback calls finish on this result in both success and failure, ending the
                // broadcast only after the response is handled.
                pendingResult = goAsync();
            } else {
                log.i(TAG, CLASS, "tryDoNotification. No searches. Do nothing...");
            }
        } catch (RestClientException e) {
            log.i(TAG, CLASS, "tryDoNotification. Exception: " + e.getMessage());
            e.printStackTrace();
        }
    }

    private void processRecentSearches(RecentSearches result, Context context) {
        if (isValidForNotification(result)) {
            log.i(TAG, CLASS, "processRecentSearches. Ok Notificamos");
            notify(context, createNotificationBuilder(context, result.recentSearchesTaskConfiguration));
        } else {
            log.i(TAG, CLASS, "processRecentSearches. KO No Notificamos");
        }
    }

    /**
     * Conditions short-circuit in order, so the stored date and counter are only read once the
     * server reports new jobs, sends a configuration with a non-zero daily maximum, and the
     * current time is inside its allowed window.
     */
    private boolean isValidForNotification(RecentSearches result) {
        log.i(TAG, CLASS, "isValidForNotification:: ExistsNewJobsOnLastSearches: " + result.existNewJobsOnLastSearches());
        return result.existNewJobsOnLastSearches() && result.recentSearchesTaskConfiguration != null
                && result.recentSearchesTaskConfiguration.maxNotificationsPerDay != 0
                && result.recentSearchesTaskConfiguration.isTimeOfNotificationValid()
                && canDisplayNotification(result.recentSearchesTaskConfiguration);
    }

    /**
     * Two modes: with daysBetweenNextNotification at 0 it allows a notification on a new day or
     * while today's count is under the daily maximum; otherwise it adds the interval to the last
     * shown date, e.g. last shown on the 10th with 2 days gives the 12th, and passes that day and
     * now to DateUtils.isYesterdayOrBefore. Without settingsService it returns false.
     */
    private boolean canDisplayNotification(InternalNotificationConfiguration internalNotificationConfiguration) {
        boolean canDisplayNotification = false;
        if (App.settingsService != null) {
            Date lastNotificationDate = App.settingsService.getStoredParamDate("last_notification_date_recent_searches");
            if (internalNotificationConfiguration.daysBetweenNextNotification == 0) {
                if (isLastNotificationShowedYesterdayOrBefore(lastNotificationDate)
                        || canShowNotificationsDueMaximumPerDay(internalNotificationConfiguration)) {
                    canDisplayNotification = true;
                }
            } else {
                Calendar nextDayToShowNotification = Calendar.getInstance();
                if (DateUtils.isCorrect(lastNotificationDate)) {
                    nextDayToShowNotification.setTime(lastNotificationDate);
                    nextDayToShowNotification.add(Calendar.DAY_OF_MONTH, internalNotificationConfiguration.daysBetweenNextNotification);
                    Calendar currentDate = Calendar.getInstance();
                    log.i(TAG, CLASS, "DateUtils.isYesterdayOrBefore(nextDayToShowNotification, currentDate): " + DateUtils.isYesterdayOrBefore(nextDayToShowNotification, currentDate));
                    canDisplayNotification = DateUtils.isYesterdayOrBefore(nextDayToShowNotification, currentDate);
                } else {
                    // No valid last date means nothing has been shown yet, so interval mode allows
                    // the notification.
                    canDisplayNotification = true;
                }
            }
        }
        return canDisplayNotification;
    }

    private boolean canShowNotificationsDueMaximumPerDay(InternalNotificationConfiguration internalNotificationConfiguration) {
        // The counter belongs to the day of the last notification; if that day has passed, the
        // first check in canDisplayNotification already allows showing. Example: maximum 3 with 2
        // shown today gives 2 < 3, true; with 3 shown it is false.
        int numberOfNotificationsToday = App.settingsService.getStoredParamInt("notification_times_recent_searches");
        log.i(TAG, CLASS, "canShowNotificationsDueMaximumPerDay:: numberOfNotificationsToday: " + numberOfNotificationsToday + ", internalNotificationConfiguration.maxNotificationsPerDay: " + internalNotificationConfiguration.maxNotificationsPerDay);
        // -1 means no daily limit
        return internalNotificationConfiguration.maxNotificationsPerDay == -1 || numberOfNotificationsToday < internalNotificationConfiguration.maxNotificationsPerDay;
    }

    private boolean isLastNotificationShowedYesterdayOrBefore(Date lastNotificationDate) {
        log.i(TAG, CLASS, "isLastNotificationShowedYesterdayOrBefore:: lastNotificationDate: " + lastNotificationDate);
        boolean showNotificationToday;
        // A missing or invalid date is treated like a day already past, so a first notification is
        // allowed and notify restarts the counter at 1.
        if (!DateUtils.isCorrect(lastNotificationDate)) {
            showNotificationToday = true;
        } else {
            Calendar lastNotificationCalendar = Calendar.getInstance();
            // Copies the date into a calendar so DateUtils can compare it with the current
            // calendar.
            lastNotificationCalendar.setTimeInMillis(lastNotificationDate.getTime());
            Calendar currentDate = Calendar.getInstance();
            log.i(TAG, CLASS, "isLastNotificationShowedYesterdayOrBefore:: lastNotificationCalendar: " + lastNotificationCalendar.get(Calendar.MINUTE) + "-" + lastNotificationCalendar.get(Calendar.SECOND) + ", currentDate: " + currentDate.get(Calendar.MINUTE) + "-" + currentDate.get(Calendar.SECOND));
            log.i(TAG, CLASS, "isLastNotificationShowedYesterdayOrBefore:: DateUtils.isYesterdayOrBefore(lastNotificationCalendar, currentDate): " + DateUtils.isYesterdayOrBefore(lastNotificationCalendar, currentDate));
            showNotificationToday = DateUtils.isYesterdayOrBefore(lastNotificationCalendar, currentDate);
        }
        return showNotificationToday;
    }

    private boolean is30minutesOrBefore(Calendar cal1, Calendar cal2) {
        boolean result = true;
        String one = "0";
        String two = "0";
        int m1 = cal1.get(Calendar.MINUTE);
        int m2 = cal2.get(Calendar.MINUTE);
        try {
            one = "" + String.valueOf(m1).charAt(1);
        } catch (IndexOutOfBoundsException ex) {

        }
        try {
            two = "" + String.valueOf(m2).charAt(1);
        } catch (IndexOutOfBoundsException ex) {

        }
        log.i(TAG, CLASS, "1: " + one + "- 2: " + two);
        int intOne = Integer.parseInt(one);
        int intTwo = Integer.parseInt(two);
        if (intOne >= intTwo) {
            result = false;
        } else {
            result = true;
        }
        return result;
    }

    private IAPIService getApiServiceWithoutErrorHandler(Context context) throws RestClientException {
        return RestClient.getInstance(context).getApiServiceWithoutErrorHandler();
    }

    /**
     * One SearchParams is filled per stored search, keeping their order; an exception part way
     * through returns the params already built.
     */
    private List<SearchParams> getSearchSpecifications() {
        List<SearchParams> searchParameters = new ArrayList<>();
        try {
            List<OfferSearch> offerSearches = getOfferSearches();
            if (offerSearches.size() > 0) {
                for (OfferSearch offerSearch : offerSearches) {
                    SearchParams searchParam = new SearchParams();
                    offerSearch.fillSearchParams(searchParam);
                    searchParameters.add(searchParam);
                }
            }
        } catch (Exception e) {
            log.i(TAG, CLASS, "getSearchSpecifications. Exception: " + e.getMessage());
        }
        return searchParameters;
    }

    @NonNull
    private List<OfferSearch> getOfferSearches() {
        // The limit is a stored parameter, and the query returns the newest searches first by
        // ordering dateLastSearch descending.
        int maxElementsToShow = App.settingsService.getStoredParamInt("new_recent_visible_elements");
        List<OfferSearch> offerSearches = new RecentSearchRepository().getAllItemsWithLimit(maxElementsToShow, "dateLastSearch", "DESC");
        if (offerSearches == null) {
            // Replacing null with an empty list lets getSearchSpecifications call size() without a
            // null check.
            offerSearches = new ArrayList<>();
        }
        return offerSearches;
    }

    private void notify(Context context, NotificationCompat.Builder mBuilder) {
        // Gets an instance of the NotificationManager service
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotifyMgr.notify(NOTIFICATION_ID, mBuilder.build());
        // The received tracking event is sent after the system notification is posted.
        sendEventNotificationReceived();

        // The old date must be read before it is overwritten below, since it decides whether the
        // counter restarts or grows.
        Date lastNotificationDate = App.settingsService.getStoredParamDate("last_notification_date_recent_searches");
        int numberOfNotification = App.settingsService.getStoredParamInt("notification_times_recent_searches");

        // Example: two notifications earlier today give a stored count of 2, which becomes 3; a
        // last date from yesterday resets the count to 1.
        if (isLastNotificationShowedYesterdayOrBefore(lastNotificationDate)) {
            numberOfNotification = 1;
        } else {
            numberOfNotification++;
        }
        App.settingsService.storeParam("notification_times_recent_searches", numberOfNotification);
        App.settingsService.storeParam("last_notification_date_recent_searches", new Date());
    }

    private NotificationCompat.Builder createNotificationBuilder(Context context, InternalNotificationConfiguration internalNotificationConfiguration) {
        log.i(TAG, CLASS, "createNotificationBuilder");

        String title = internalNotificationConfiguration.notificationTitle;
        // Defaults to the bundled new-offers text and switches to the configured message only when
        // the configuration says it has one.
        String message = context.getResources().getString(R.string.notification_new_offers);
        if (internalNotificationConfiguration.isNotificationMessage()) {
            message = internalNotificationConfiguration.notificationMessage;
        }

        // Tapping opens HomeActivity through the content intent, swiping away broadcasts to
        // NotificationDiscardedReceiver, and setAutoCancel removes the notification once tapped.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.ic_ct_notificacion)
                .setContentTitle(title)
                .setContentText(message)
                .setColor(context.getResources().getColor(R.color.colorAccent))
                .setDefaults(Notification.DEFAULT_SOUND
                        | Notification.DEFAULT_VIBRATE
                        | Notification.DEFAULT_LIGHTS)
                .setContentIntent(getPendingIntent(context))
                .setDeleteIntent(getDeleteIntent(context))
                .setAutoCancel(true)
                .setStyle(getBigNotificationStyle(message));

        // On Android O and later a notification needs a channel; the channel id is the
        // notification type as a string, and the channel is created before the enabled check so
        // getNotificationChannel can find it.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = NotificationChannelNameResolver.Companion.getInstance(context).getChannelName(NotificationType.NewOffersOnRecentSearches);
            CreateNotificationChannel(context, channelName);
            // A disabled channel only produces a tracking event here; the builder is still
            // returned and notify is still called.
            if (!isNotificationChannelEnabled(context, Integer.toString(NotificationType.NewOffersOnRecentSearches))) {
                this.kpiFromNotificationService.sendNotShownDueToDisabledChannel(NotificationType.NewOffersOnRecentSearches, NOTIFICATION_ID, "");
            }
            builder.setChannelId(Integer.toString(NotificationType.NewOffersOnRecentSearches));
        } else {
            if (!isNotificationChannelEnabled(context, Integer.toString(NotificationType.NewOffersOnRecentSearches))) {
                this.kpiFromNotificationService.sendNotShownDueToDisabledChannel(NotificationType.NewOffersOnRecentSearches, NOTIFICATION_ID, "");
            }
        }

        return builder;
    }

    @RequiresApi(api = android.os.Build.VERSION_CODES.O)
    private void CreateNotificationChannel(Context context, String channelName) {

        // Recreating a channel whose id already exists keeps the user's choices, so a channel the
        // user turned off stays off.
        NotificationChannel notificationChannel = new NotificationChannel(Integer.toString(NotificationType.NewOffersOnRecentSearches), channelName, NotificationManager.IMPORTANCE_HIGH);

        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.BLUE);
        notificationChannel.enableVibration(true);
        // Android reads this array as alternating off and on durations in milliseconds, starting
        // with the delay before the first vibration.
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * On O and later the channel's importance decides, and an empty id counts as disabled; on N up
     * to O the app-wide switch decides; below N it always returns true.
     */
    private boolean isNotificationChannelEnabled(Context context, String channelId) {
        boolean result = true;
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!TextUtils.isEmpty(channelId)) {
                NotificationChannel channel = manager.getNotificationChannel(channelId);
                int importance = channel.getImportance();
                if (importance == NotificationManager.IMPORTANCE_NONE) {
                    result = false;
                }
            } else {
                result = false;
            }
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            result = manager.areNotificationsEnabled();
        }
        return result;
    }

    private void sendEventNotificationReceived() {
        this.kpiFromNotificationService.sendReceived(NotificationType.NewOffersOnRecentSearches, NOTIFICATION_ID, "");
    }

    private NotificationCompat.Style getBigNotificationStyle(String message) {
        NotificationCompat.Style style = new NotificationCompat.BigTextStyle();
        ((NotificationCompat.BigTextStyle) style).bigText(message);
        return style;
    }

    private PendingIntent getPendingIntent(Context context) {
        Intent intent = getOpenedIntent(context);
        // FLAG_UPDATE_CURRENT keeps an existing matching pending intent but replaces its extras
        // with these.
        return PendingIntent.getActivity(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * @return intent to be called when clicking on a notification
     */
    private Intent getOpenedIntent(Context context) {
        Intent intent = new Intent(context, HomeActivity.class);
        // A timestamped action makes each intent differ under intent matching, so every
        // notification gets its own pending intent rather than a reused one.
        intent.setAction("actionstring" + System.currentTimeMillis());
        // A NotificationReceived record is saved each time the content intent is built, which is
        // while the builder is made and before the notification is posted.
        persistNotificationReceived();
        intent.putExtra("extra_notification_type_id", NotificationType.NewOffersOnRecentSearches);
        intent.putExtra("extra_identifier", NOTIFICATION_ID);
        intent.putExtra("extra_intent_called_from_notification", true);
        // NEW_TASK is needed to start an activity from a receiver's context; SINGLE_TOP reuses a
        // HomeActivity already on top instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        return intent;
    }

    private void persistNotificationReceived() {
        NotificationReceived notification = new NotificationReceived();
        notification.setIdentifier(NOTIFICATION_ID);
        notification.save();
    }

    protected PendingIntent getDeleteIntent(Context context) {
        Intent intent = new Intent(context, NotificationDiscardedReceiver.class);
        intent.setAction("action_notification_discarded");
        intent.putExtra("extra_notification_type", NotificationType.NewOffersOnRecentSearches);
        intent.putExtra("extra_identifier", NOTIFICATION_ID);
        // FLAG_CANCEL_CURRENT cancels any earlier delete intent with this request code and issues
        // a new one carrying these extras.
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    private PendingIntent createPendingIntent(Context context) {
        return PendingIntent.getActivity(context, 0,
                new Intent(context, HomeActivity.class), PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Non-static inner class, so it can call processRecentSearches and reach the outer
     * pendingResult; it keeps the context and boot flag from the broadcast that made the request.
     */
    public class RequestCallback extends BaseCallback<RecentSearches> {
        private final Context context;
        private final boolean doNotification;
        private final EventBus eventBus;

        public RequestCallback(Context context, boolean doNotification) {
            super("RecentSearchesBroadcastReceiver", "onReceive");
            this.context = context;
            this.doNotification = doNotification;
            this.eventBus = EventBus.getInstance();
        }

        @Override
        public void success(RecentSearches result, Response response) {
            // A null body is handled as a portal configuration error rather than as an empty
            // result.
            if (result != null) {
                log.i(TAG, "RequestCallback", "success.");
                // Listeners get the fresh searches even after boot, when doNotification is false
                // and no notification is considered.
                eventBus.post(new RecentSearchesLoadedEvent(result));
                if (doNotification) {
                    processRecentSearches(result, context);
                }
            } else {
                log.i(TAG, CLASS, "RequestCallback::success BAD PORTAL");
                eventBus.post(new PortalConfigurationLoadedErrorEvent());
            }
            // Runs on every success path, after any notification work, so the system can end the
            // broadcast.
            pendingResult.finish();
        }

        @Override
        public void failure(RetrofitError error) {
            log.i(TAG, CLASS, "RequestCallback::failure");
            // Network and server failures send the same error event as a null body, then end the
            // broadcast.
            eventBus.post(new PortalConfigurationLoadedErrorEvent());
            pendingResult.finish();
        }
    }
}
