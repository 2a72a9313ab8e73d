/*
 * Tracks the load state of one ad and shows or hides the ad's container to match, reacting to the
 * ads SDK's load callbacks. A status field is copied into the bound entity whenever one is set, so
 * the entity sees the latest status whatever order setEntity and the callbacks arrive in. Each
 * load callback, and each binding of a container or entity, reruns the visibility check.
 */
package com.valvitor.syvitro.app.core.ads;

import android.view.View;
import android.view.ViewGroup;

import com.syvitro.library.crosscutting.EventBus;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.domain.ads.entities.EntityWithAd;
import com.valvitor.syvitro.domain.events.EventTrackingEvent;

public class AdListener extends com.google.android.gms.ads.AdListener implements IAdListener, ILoggable {
    private static final int AD_LOADING = 1;
    private static final int AD_FAILED_TO_LOAD = 2;
    private static final int AD_LOADED = 3;

    private final EventBus eventBus;

    private ViewGroup container;
    private EntityWithAd entity;
    /**
     * Starts at AD_LOADING in the constructor and becomes AD_LOADED or AD_FAILED_TO_LOAD through
     * the callbacks.
     */
    private int status;


    public AdListener(){
        eventBus = EventBus.getInstance();
        setAdStatus(AD_LOADING);
    }

    @Override
    public void onAdFailedToLoad(final int errorCode){
        String errorReason = getErrorString(errorCode);
        log.i(this.getClass().getSimpleName(), "onAdFailedToLoad", errorReason);
        setAdStatus(AD_FAILED_TO_LOAD);
        checkVisibility();
    }

    /**
     * Maps the SDK error codes 1 to 3 to text for the log; any other code, including 0, yields a
     * question mark.
     */
    private String getErrorString(final int errorCode){
        String errorDescription;
        switch(errorCode){
            case 1: {
                errorDescription = "Invalid request";
                break;
            }
            case 2: {
                errorDescription = "Network error";
                break;
            }
            case 3: {
                errorDescription = "Request OK, but lack of Ad inventory.";
                break;
            }
            default:
                errorDescription = "?";
        }
        return errorDescription;
    }

    @Override
    public void onAdOpened(){
        log.i(this.getClass().getSimpleName(), "onAdOpened");
    }

    @Override
    public void onAdLoaded(){
        log.i(this.getClass().getSimpleName(), "onAdLoaded");
        setAdStatus(AD_LOADED);
        checkVisibility();
    }

    @Override
    public void setContainer(final ViewGroup container) {
        this.container = container;
        checkVisibility();
    }

    @Override
    public void setEntity(final EntityWithAd entity) {
        // The entity must not be null, since the current status is pushed into it at once.
        this.entity = entity;
        this.entity.setAdStatus(status);
        checkVisibility();
    }

    @Override
    public void destroy(){
        // Only the container is dropped; later callbacks then change no visibility, because the
        // check needs a container.
        container = null;
    }

    private void setAdStatus(final int status){
        this.status = status;
        if(entity != null){
            entity.setAdStatus(status);
        }
    }

    private void sendEvent(final EventTrackingEvent event){
        eventBus.post(event);
    }

    private EventTrackingEvent getEvent(final TrackingEventData eventData){
        return getEvent(eventData, "");
    }

    /**
     * Appends the suffix to the tracking data's label, e.g. label x with suffix _1 gives x_1; the
     * one-argument form uses an empty suffix.
     */
    private EventTrackingEvent getEvent(final TrackingEventData eventData, final String extraLabel) {
        return new EventTrackingEvent(
                eventData.getCategory(),
                eventData.getAction(),
                eventData.getLabel() + extraLabel
        );
    }

    private void checkVisibility(){
        if(container != null) {
            // With an entity bound, this branch only ever hides the container, when the entity has
            // no ad or reports a failed load.
            if (entity != null) {
                if (!entity.hasAd() || entity.isAdLoadFailed()) {
                    container.setVisibility(View.GONE);
                }
            }
            else{
                // Without an entity, the container shows while loading or loaded and is hidden
                // only after a failure.
                if(status != AD_FAILED_TO_LOAD) {
                    container.setVisibility(View.VISIBLE);
                }
                else {
                    container.setVisibility(View.GONE);
                }
            }
        }
    }
}
