package com.valvitor.syvitro.domain.services;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.data.entities.request.parameters.AlertCreationRequestParameters;
import com.valvitor.syvitro.data.entities.request.parameters.AlertNotificationFrequencyParameters;

/**
 * Manages job alerts: it creates them from parameters or from a job offer, deletes them, lists a
 * candidate's alerts a page at a time, and changes how often they notify. Being an event emitter,
 * it reports outcomes as events.
 */
public interface IAlertService extends IEventEmitter, ILoggable {

    void create(AlertCreationRequestParameters parameters);

    void createFromJobOffer(AlertCreationRequestParameters parameters);

    /**
     * The alert is identified by alertId and is passed together with its job text and category.
     */
    void delete(String jobText, long jobCategory, String alertId);

    /** Loads one page of the candidate's alerts; posts AlertListLoadedEvent. */
    void findByCandidateId(String candidateId, int pageNumber, int maxNumberOfItems);

    /** Changes how often an alert notifies; posts NotificationFrequencyEvent. */
    void notificationFrequency(AlertNotificationFrequencyParameters parameters);
}
