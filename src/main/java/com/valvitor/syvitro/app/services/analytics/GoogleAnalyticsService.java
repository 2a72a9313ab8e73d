package com.valvitor.syvitro.app.services.analytics;

import android.app.Activity;
import android.content.Context;

import com.syvitro.library.crosscutting.listeners.EventBusListener;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent;
import com.valvitor.syvitro.app.services.analytics.events.ActivityStartedEvent;
import com.valvitor.syvitro.crosscutting.enums.TrackerNameEnum;
import com.valvitor.syvitro.crosscutting.utils.ValidationParams;
import com.valvitor.syvitro.domain.configurations.ConfigurationService;
import com.valvitor.syvitro.domain.configurations.IConfigurationService;
import com.valvitor.syvitro.domain.events.EventTrackingEvent;
import com.valvitor.syvitro.domain.events.HitTrackingEvent;
import com.valvitor.syvitro.domain.events.PortalConfigurationSavedEvent;

import java.util.HashMap;
import java.util.Map;

/**
 * Track the user activity on the app.
 * <br/>
 * Based on two homologous events: {@link HitTrackingEvent}
 * and {@link EventTrackingEvent}
 *
 */
public class GoogleAnalyticsService extends EventBusListener implements IGoogleAnalyticsService, ILoggable {

    /**
     * Lazily created singleton. The first context passed is kept and later contexts are ignored.
     * The null check is not synchronized.
     */
    private static GoogleAnalyticsService instance = null;

    static final String TAG = "GoogleAnalyticsService";
    /**
     * This value is passed to setSessionTimeout and is in seconds.
     */
    final static long SESSION_TIMEOUT = 60; //seconds to expired session
    final GoogleAnalytics googleAnalytics;

    private final IConfigurationService configurationService;

    HashMap<Integer, String> dimensions;

    private Map<TrackerNameEnum, Tracker> trackerMap;

    String currentTrackingId;

    final IActivityNameResolverService nameResolverService;


    /**
     * Instancia de IGoogleAnalyticsService y verificar que llega el {@link PortalConfigurationSavedEvent}.
     */
    protected GoogleAnalyticsService(Context context) {
        nameResolverService = new ScreenActivityNameResolverService(context);
        configurationService = new ConfigurationService(context);
        googleAnalytics = GoogleAnalytics.getInstance(context);
        currentTrackingId = "";
        trackerMap = new HashMap<>();
        // Dimensions must be loaded before registering on the bus, because hits read them and
        // would fail on a null map.
        reloadDimensions();
        registerBus();
    }

    public static GoogleAnalyticsService getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalyticsService(context);
        }
        return instance;
    }

    /**
     * Escucha la data de los configuracion de portal y recarga las dimensiones.
     *
     * @param event datos recibidos.
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(PortalConfigurationSavedEvent event) {
        // Saved portal settings may carry new custom dimensions. Already-built trackers keep
        // working and just pick up the new map on their next hit.
        reloadDimensions();
    }

    private void reloadDimensions() {
        this.dimensions = configurationService.getCustomDimensions();
    }

    /**
     * Try to send a new "screen view" to google analytics.
     *
     * @param event the event fired
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(ActivityStartedEvent event) {
        if (event != null) {
            final Tracker tracker = getTracker();
            if (tracker != null) {
                sendNewActivityStarted(event.getActivity(), tracker);
            }
        }
    }

    /**
     * Try to send a new "screen view by name" to google analytics(ActivityNameStartedEvent).
     *
     * @param event the event fired
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(ActivityNameStartedEvent event) {
        if (event != null) {
            final Tracker tracker = getTracker();
            if (tracker != null) {
                sendNewActivityStarted(event.getScreenName(), tracker);
            }
        }
    }

    /**
     * Try to send a new "Submit action" to google analytics.
     *
     * @param event the event fired
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(EventTrackingEvent event) {
        if (event != null && event.isValid()) {
            final Tracker tracker = getTracker();
            if (tracker != null) {
                sendNewEvent(event, tracker);
            }
        }
    }

    /**
     * Try to send a new "Hit tracking" to google analytics.
     *
     * @param event the event fired
     */
    @SuppressWarnings("UnusedDeclaration")
    public void onEvent(HitTrackingEvent event) {
        if (event != null && event.isValid()) {
            final Tracker tracker = getTracker();
            if (tracker != null) {
                sendNewHit(event, tracker);
            }
        }
    }

    private Tracker getTracker() {
        Tracker currentTracker = getTrackerById(TrackerNameEnum.APP_TRACKER);
        // The tracker is rebuilt when it is missing, or when the stored tracking id differs from
        // the one in use. Changing the id in settings therefore takes effect on the next hit.
        if (currentTracker == null || shouldUpdateTrackerId()) {
            currentTracker = updateTracker();
        }
        return currentTracker;
    }

    /**
     * @param trackerId key of the tracker
     * @return if the {@link TrackerNameEnum} exists in the map, then return the value, otherwise return null.
     */
    public Tracker getTrackerById(TrackerNameEnum trackerId) {
        // This tolerates a null map, since setTrackerMap can replace it with null.
        return trackerMap != null && trackerMap.containsKey(trackerId) ? trackerMap.get(trackerId) : null;
    }

    private boolean shouldUpdateTrackerId() {
        return !currentTrackingId.equals(storedTrackingId());
    }

    /**
     * The stored tracking id; both a null and an empty one fall back to the default id.
     */
    private String storedTrackingId() {
        String trackingId = App.settingsService.getStoredParamString("new_com.readarbor.syvitro.SETTING_GA_TRACKING_ID");
        return trackingId != null && trackingId.length() > 0 ? trackingId : "UA-XXXXXXX-XX";
    }

    private void sendNewActivityStarted(Activity activity, Tracker tracker) {
        String screenName = nameResolverService.resolve(activity);
        sendNewActivityStarted(screenName, tracker);
    }

    private void sendNewActivityStarted(String screenName, Tracker tracker) {
        log.i(TAG, "Activity: ", screenName);
        // The dimensions are added before the screen name is set, but the name applies to this
        // send because the tracker holds it.
        final Map<String, String> data = getAppView();
        tracker.setScreenName(screenName);
        tracker.send(data);
    }

    private Map<String, String> getAppView() {
        HitBuilders.AppViewBuilder appViewBuilder = new HitBuilders.AppViewBuilder();
        addDimensions(appViewBuilder);
        return appViewBuilder.build();
    }

    private void sendNewEvent(EventTrackingEvent eventTrackingEvent, Tracker tracker) {
        log.i(TAG, "Event: ", eventTrackingEvent.toString());
        HitBuilders.EventBuilder eventBuilder = getEventBuilder(eventTrackingEvent);
        // Without a screen name on the event, the tracker keeps whatever screen name it last had.
        if (eventTrackingEvent.hasScreenName()) {
            tracker.setScreenName(eventTrackingEvent.getScreenName());
        }
        tracker.send(eventBuilder.build());
    }

    private void sendNewHit(HitTrackingEvent evt, Tracker tracker) {
        // Only campaign parameters from the URL are sent, with no dimensions.
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> hitBuilder = getHitBuilder(evt.getUrl());
        tracker.send(hitBuilder.build());
    }

    private HitBuilders.EventBuilder getEventBuilder(EventTrackingEvent eventTrackingEvent) {
        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder()
                .setCategory(eventTrackingEvent.getCategory())
                .setAction(eventTrackingEvent.getAction());
        if (eventTrackingEvent.hasLabel()) {
            eventBuilder.setLabel(eventTrackingEvent.getLabel());
        }
        addDimensions(eventBuilder);
        return eventBuilder;
    }

    /**
     * Return the hit builder.
     *
     * @param url url for the "hit tracking"
     * @return the hit builder
     */
    private HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> getHitBuilder(String url) {
        HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder> hitBuilder = new HitBuilders.HitBuilder<HitBuilders.ScreenViewBuilder>() {
        };
        return hitBuilder.setCampaignParamsFromUrl(url);
    }

    private void addDimensions(HitBuilders.EventBuilder eventBuilder) {
        for (Map.Entry<Integer, String> entry : dimensions.entrySet()) {
            final String dimension = entry.getValue();
            final Integer key = entry.getKey();
            // Entries with an empty value or an empty key are skipped, so they never overwrite a
            // dimension slot.
            if (!ValidationParams.isEmptyString(dimension) && !ValidationParams.isEmptyInteger(key)) {
                log.i(TAG, "DimensionE. Key: " + key + ", Value: " + dimension);
                eventBuilder.setCustomDimension(key, dimension);
            }
        }
    }

    private void addDimensions(HitBuilders.AppViewBuilder appViewBuilder) {
        for (Map.Entry<Integer, String> entry : dimensions.entrySet()) {
            final String dimension = entry.getValue();
            final Integer key = entry.getKey();
            if (!ValidationParams.isEmptyString(dimension) && !ValidationParams.isEmptyInteger(key)) {
                log.i(TAG, "DimensionA. Key: " + key + ", Value: " + dimension);
                appViewBuilder.setCustomDimension(key, dimension);
            }
        }
    }

    /**
     * Update the tracker with the stored tracking id, or the default one when none is stored.
     *
     * @return tracker specific to help google analytics track
     */
    private Tracker updateTracker() {
        // currentTrackingId always mirrors the id used.
        currentTrackingId = storedTrackingId();
        return setTrackingId(currentTrackingId);
    }

    private Tracker setTrackingId(String trackingId) {
        Tracker tracker = createTracker(trackingId);
        // put already replaces an existing key, so the remove step has no further effect.
        if (trackerMap.containsKey(TrackerNameEnum.APP_TRACKER)) {
            trackerMap.remove(TrackerNameEnum.APP_TRACKER);
        }
        trackerMap.put(TrackerNameEnum.APP_TRACKER, tracker);
        return tracker;
    }

    private Tracker createTracker(String trackingId) {
        Tracker tracker = googleAnalytics.newTracker(trackingId);
        log.i(TAG, "createTracker", trackingId);
        tracker.setSessionTimeout(SESSION_TIMEOUT);
        tracker.enableExceptionReporting(true);
        tracker.enableAdvertisingIdCollection(true);
        tracker.setAnonymizeIp(true);
        // Every new tracker opens with a new-session hit, so each tracker rebuild starts a fresh
        // session.
        tracker.send(new HitBuilders.AppViewBuilder().setNewSession().build());
        return tracker;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        unregisterBus();
    }

    /**
     * Establecer los datos para el manejar el contexto actual.
     *
     * @param trackerMap Casillero que puede tener muchos trackers actualmente.
     */
    public void setTrackerMap(Map<TrackerNameEnum, Tracker> trackerMap) {
        this.trackerMap = trackerMap;
    }

    /**
     * Obtener los datos para el manejar el contexto actual.
     *
     * @return the trackerMap
     */
    public Map<TrackerNameEnum, Tracker> getTrackerMap() {
        return trackerMap;
    }


}
