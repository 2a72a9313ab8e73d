/*
 * Reports KPI events by handing each kind to its own domain service, all created once in the
 * constructor. The int-typed notification methods wrap the type and notification id in a
 * NotificationKpiCredentials tagged with the matching KpiAction and pass it on, while the
 * credentials overloads forward a ready-made object as it is. Bare numeric actions take one of two
 * routes: send goes to the domain KpiService, and sendAction wraps the id in a
 * KpiActionCredentials for KpiActionsService. sendPendingKpis loads the pending notification KPIs
 * and pending actions and replays each one through those same routes.
 */
package com.valvitor.syvitro.app.services.kpi;

import android.util.Log;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.crosscutting.utils.NumberUtils;
import com.valvitor.syvitro.domain.kpi.KpiAction;
import com.valvitor.syvitro.domain.kpi.services.KpiActionsService;
import com.valvitor.syvitro.domain.kpi.services.NotificationDeletedService;
import com.valvitor.syvitro.domain.kpi.services.NotificationOpenedService;
import com.valvitor.syvitro.domain.kpi.services.NotificationReceivedService;
import com.valvitor.syvitro.domain.kpi.services.NotificationReceivedWithAppOpenedService;
import com.valvitor.syvitro.domain.kpi.services.NotificationReceivedWithBadCredentialsService;
import com.valvitor.syvitro.domain.kpi.services.NotificationReceivedWithDisabledChannelService;
import com.valvitor.syvitro.domain.services.parameters.KpiActionCredentials;
import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;

import java.util.List;

public class KpiService implements IKpiService, ILoggable {

    private NotificationReceivedWithBadCredentialsService notificationReceivedWithBadCredentialsService;
    private NotificationReceivedWithAppOpenedService notificationReceivedWithAppOpenedService;
    private NotificationReceivedService notificationReceivedService;
    private NotificationOpenedService notificationOpenedService;
    private NotificationDeletedService notificationDeletedService;
    private NotificationReceivedWithDisabledChannelService notificationReceivedWithDisabledChannelService;
    /**
     * Fully qualified because this class has the same simple name; this is the domain service that
     * send uses for bare action ids.
     */
    private com.valvitor.syvitro.domain.kpi.services.KpiService kpiService;
    /**
     * Receives numeric actions wrapped in KpiActionCredentials, both from sendAction and from the
     * pending-action replay.
     */
    private KpiActionsService kpiActionsService;

    /**
     * Creates every delegate eagerly, so each send method can call its service with no further
     * setup.
     */
    public KpiService(){
        notificationReceivedWithBadCredentialsService = new NotificationReceivedWithBadCredentialsService();
        notificationReceivedWithAppOpenedService = new NotificationReceivedWithAppOpenedService();
        notificationReceivedService=new NotificationReceivedService();
        notificationOpenedService = new NotificationOpenedService();
        notificationDeletedService = new NotificationDeletedService();
        notificationReceivedWithDisabledChannelService = new NotificationReceivedWithDisabledChannelService();
        kpiService = new com.valvitor.syvitro.domain.kpi.services.KpiService();
        kpiActionsService = new KpiActionsService();
    }

    @Override
    public void sendReceived(int kpiType, String idNotification)
    {
        // Logs on entry, so a rejected KPI appears in the log twice: here and again in the else
        // branch.
        log.i(getClass(), "sendReceived", " KPI: " + kpiType);
        // A type of zero or below means there is nothing to report, so it is only logged; for
        // example, 0 is skipped and 3 is wrapped and sent.
        if (kpiType > 0 && notificationReceivedService != null) {
            NotificationKpiCredentials notif = new NotificationKpiCredentials(kpiType, idNotification);
            // Each int-typed method pairs one service with one KpiAction, and sendPendingKpis uses
            // the same pairing in reverse when it dispatches pending items.
            notif.setAction(KpiAction.NOTIFICATION_RECEIVED);
            notificationReceivedService.call(notif);;
        } else {
            log.i(getClass(), "sendReceived", "Impossible to send KPI: " + kpiType);
        }
    }

    @Override
    public void sendNotShowedDueToCredentials(int kpiType, String idNotification)
    {
        log.i(getClass(), "sendNotShowedDueToCredentials", " KPI: " + kpiType);
        if (kpiType > 0 && notificationReceivedWithBadCredentialsService != null) {
            NotificationKpiCredentials notif = new NotificationKpiCredentials(kpiType, idNotification);
            notif.setAction(KpiAction.NOTIFICATION_NOT_SHOWN_DUE_TO_CREDENTIALS);
            notificationReceivedWithBadCredentialsService.call(notif);;
        } else {
            log.i(getClass(), "sendNotShowedDueToCredentials", "Impossible to send KPI: " + kpiType);
        }
    }

    @Override
    public void sendNotShowedDueToAppOpened(int kpiType, String idNotification)
    {
        log.i(getClass(), "sendNotShowedDueToAppOpened", " KPI: " + kpiType);
        if (kpiType > 0 && notificationReceivedWithAppOpenedService != null) {
            NotificationKpiCredentials notif = new NotificationKpiCredentials(kpiType, idNotification);
            notif.setAction(KpiAction.NOTIFICATION_NOT_SHOWN_DUE_TO_APP_OPENED);
            notificationReceivedWithAppOpenedService.call(notif);
        } else {
            log.i(getClass(), "sendNotShowedDueToAppOpened", "Impossible to send KPI: " + kpiType);
        }
    }

    @Override
    public void sendDiscarded(int kpiType, String idNotification)
    {
        log.i(getClass(), "sendDiscarded", " KPI: " + kpiType);
        if (kpiType > 0 && notificationDeletedService != null) {
            NotificationKpiCredentials notif = new NotificationKpiCredentials(kpiType,idNotification);
            notif.setAction(KpiAction.NOTIFICATION_DISCARDED);
            notificationDeletedService.call(notif);;
        }
        else
        {
            log.i(getClass(), "sendDiscarded", "Impossible to send KPI: " + kpiType);
        }
    }

    @Override
    public void sendNotShownDueToDisabledChannel(int kpiType, String idNotification)
    {
        log.i(getClass(), "sendNotShownDueToDisabledChannel", " KPI: " + kpiType);
        if (kpiType > 0 && notificationOpenedService != null) {
            NotificationKpiCredentials notif = new NotificationKpiCredentials(kpiType, idNotification);
            // Tagged NOTIFICATION_NOT_SHOWN_DUE_TO_DISABLED_CHANNEL, which sendPendingKpis maps
            // back to the disabled-channel service.
            notif.setAction(KpiAction.NOTIFICATION_NOT_SHOWN_DUE_TO_DISABLED_CHANNEL);
            notificationReceivedWithDisabledChannelService.call(notif);
        } else {
            log.i(getClass(), "sendNotShownDueToDisabledChannel", "Impossible to send KPI: " + kpiType);
        }
    }

    @Override
    public void sendOpened(int kpiType, String idNotification)
    {
        log.i(getClass(), "sendOpened", " KPI: " + kpiType);
        if (kpiType > 0 && notificationOpenedService != null) {
            NotificationKpiCredentials notif = new NotificationKpiCredentials(kpiType,idNotification);
            notif.setAction(KpiAction.NOTIFICATION_OPENED);
            notificationOpenedService.call(notif);;
        } else {
            log.i(getClass(), "sendOpened", "Impossible to send KPI: " + kpiType);
        }
    }

    /**
     * Sends a bare action id to the domain KpiService without wrapping it. The competence-test
     * milestones go this way, while the offer-related actions go through sendAction to a different
     * service.
     */
    public void send(int kpiAction)
    {
        log.i(getClass(), "sendOpesendned", " KPI: " + kpiAction);
        // Ids rejected by the NumberUtils check are only logged and never sent.
        if (NumberUtils.isGreaterThanZero(kpiAction)) {
            kpiService.call(kpiAction);
        } else {
            log.i(getClass(), "send", "Impossible to send KPI: " + kpiAction);
        }
    }

    /**
     * Synchronized on this instance, so overlapping flush requests run one after another instead
     * of interleaving over the same pending lists.
     */
    @Override
    public synchronized void sendPendingKpis()
    {
        // Any exception, whether thrown while loading or while sending, ends the whole flush; the
        // items not yet reached in either list are not sent by this call, and the error is only
        // logged.
        try
        {
            // Both lists are loaded before anything is sent.
            List<NotificationKpiCredentials> pendingNotificationKpis = NotificationKpiCredentials.getPendingKpi();
            List<KpiActionCredentials> pendingKpiActions = KpiActionCredentials.getPendingKpiAction();

            if( pendingNotificationKpis != null ) {
                for (NotificationKpiCredentials kpi : pendingNotificationKpis) {
                    KpiAction action = kpi.getAction();
                    // Items with no action, or with an action the switch has no case for, are
                    // skipped without logging.
                    if( action != null )
                    switch( action )
                    {
                        case NOTIFICATION_RECEIVED:
                            // The credentials overloads are used here, so the pending type, id and
                            // action go out unchanged, with no kpiType > 0 check.
                            sendReceived(kpi);
                            break;

                        case NOTIFICATION_OPENED:
                            sendOpened(kpi);
                            break;

                        case NOTIFICATION_DISCARDED:
                            sendDiscarded(kpi);
                            break;

                        case NOTIFICATION_NOT_SHOWN_DUE_TO_APP_OPENED:
                            sendNotShowedDueToAppOpened(kpi);
                            break;

                        case NOTIFICATION_NOT_SHOWN_DUE_TO_CREDENTIALS:
                            sendNotShowedDueToCredentials(kpi);
                            break;

                        case NOTIFICATION_NOT_SHOWN_DUE_TO_DISABLED_CHANNEL:
                            sendNotShownDueToDisabledChannel(kpi);
                            break;
                    }
                }
            }

            // Actions are sent only after every pending notification KPI has been handled.
            if( pendingKpiActions != null )
            {
                for (KpiActionCredentials kpi : pendingKpiActions )
                {
                   int kpiActionId = kpi.getAction();
                    // Ids below 1 are dropped; for example, 0 is skipped and 1110 goes on to
                    // sendAction.
                    if( kpiActionId >= 1 )
                        sendAction(kpiActionId);
                }
            }
        } catch (Exception e)
        {
            Log.i("errror", "error 2" + e.getMessage());
        }
    }

    /**
     * Forwards the object unchanged: no action is set and no type check runs, so the caller must
     * pass a fully built credentials object.
     */
    public void sendReceived(NotificationKpiCredentials kpiNotification)
    {
        if( notificationReceivedService != null )
        {
            notificationReceivedService.call(kpiNotification);
        }
    }

    public void sendNotShowedDueToCredentials(NotificationKpiCredentials kpiNotification)
    {
        if( notificationReceivedWithBadCredentialsService != null ) {
            notificationReceivedWithBadCredentialsService.call(kpiNotification);
        }
    }

    public void sendNotShowedDueToAppOpened(NotificationKpiCredentials kpiNotification)
    {
        if( notificationReceivedWithAppOpenedService != null ) {
            notificationReceivedWithAppOpenedService.call(kpiNotification);
        }
    }

    public void sendDiscarded(NotificationKpiCredentials kpiNotification)
    {
        if( notificationDeletedService != null ) {
            notificationDeletedService.call(kpiNotification);
        }
    }

    public void sendOpened(NotificationKpiCredentials kpiNotification)
    {
        if( notificationOpenedService != null ){
            notificationOpenedService.call(kpiNotification);
        }
    }

    public void sendNotShownDueToDisabledChannel(NotificationKpiCredentials kpiNotification)
    {
        if( notificationReceivedWithDisabledChannelService != null ) {
            notificationReceivedWithDisabledChannelService.call(kpiNotification);
        }
    }

    /**
     * Maps an offer type to a fixed apply action id, and offer types 12 and 13 share one id. Any
     * other type sends nothing; for example, typeOffer 2 sends 1141 through sendAction, and
     * typeOffer 5 does nothing.
     */
    public void sendApplyFromNotification(int typeOffer)
    {
        switch ( typeOffer )
        {
            case 1:
                sendAction(1110);
                break;
            case 2:
                sendAction(1141);
                break;
            case 3:
                sendAction(1142);
                break;
            case 12:
            case 13:
                sendAction(1143);
                break;
        }
    }

    /**
     * The competence-test milestones use send rather than sendAction, so they reach the domain
     * KpiService as the bare ids 165 to 168.
     */
    @Override
    public void sendCompetencesTestStarted() {
        send(165);
    }

    @Override
    public void sendCompetencesTestFinished() {
        send(166);
    }

    @Override
    public void sendCompetencesTestStartedAgain() {
        send(167);
    }

    @Override
    public void sendCompetencesTestFinishedAgain() {
        send(168);
    }

    /**
     * Uses the same offer-type mapping as sendApplyFromNotification but with the app-open ids;
     * here type 1 gives 1011 and type 2 gives 1010, so the ids do not follow the type order.
     * typeOffer 13 sends 1013, and types with no case send nothing.
     */
    public void sendAppOpenedFromNotification(int typeOffer)
    {
        switch ( typeOffer )
        {
            case 1:
                sendAction(1011);
                break;
            case 2:
                sendAction(1010);
                break;
            case 3:
                sendAction(1012);
                break;
            case 12:
            case 13:
                sendAction(1013);
                break;
        }
    }

    /**
     * Wraps the id in a KpiActionCredentials, sets that same id as its action and hands it to
     * KpiActionsService. It also serves as the sink for pending actions replayed by
     * sendPendingKpis.
     */
    public void sendAction(int kpiAction)
    {
        log.i(getClass(), "sendOpesendned", " KPI: " + kpiAction);
        if (kpiActionsService != null && NumberUtils.isGreaterThanZero(kpiAction)) {
           KpiActionCredentials notif = new KpiActionCredentials(kpiAction);
           // getAction on pending KpiActionCredentials is what the replay in sendPendingKpis
           // filters and sends on.
           notif.setAction(kpiAction);
           kpiActionsService.call(notif);

        } else {
            log.i(getClass(), "send", "Impossible to send KPI: " + kpiAction);
        }
    }
}
