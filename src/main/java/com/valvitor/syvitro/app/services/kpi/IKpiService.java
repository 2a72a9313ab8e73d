/*
 * Declares the KPI reporting calls: notification outcomes, each in two forms (a KPI type plus
 * notification id, or a ready-made credentials object), app opens and applies from a notification
 * keyed by offer type, competence-test milestones, and a flush of pending KPIs.
 */
package com.valvitor.syvitro.app.services.kpi;

import com.valvitor.syvitro.domain.services.parameters.NotificationKpiCredentials;

public interface IKpiService {

    void sendPendingKpis();

    void sendReceived(int kpiType, String idNotification);
    void sendNotShowedDueToCredentials(int kpiType, String idNotification);
    void sendNotShowedDueToAppOpened(int kpiType, String idNotification);
    void sendDiscarded(int kpiType, String idNotification);
    void sendOpened(int kpiType, String idNotification);
    void sendNotShownDueToDisabledChannel(int kpiType, String idNotification);

    /**
     * In the implementation these overloads send the object as given, so its action must already
     * be set, as it is for items replayed by sendPendingKpis.
     */
    void sendReceived(NotificationKpiCredentials kpiNotification);
    void sendNotShowedDueToCredentials(NotificationKpiCredentials kpiNotification);
    void sendNotShowedDueToAppOpened(NotificationKpiCredentials kpiNotification);
    void sendDiscarded(NotificationKpiCredentials kpiNotification);
    void sendOpened(NotificationKpiCredentials kpiNotification);
    void sendNotShownDueToDisabledChannel(NotificationKpiCredentials kpiNotification);

    void sendAppOpenedFromNotification(int typeOffer);
    void sendApplyFromNotification(int typeOffer);

    void sendCompetencesTestStarted();
    void sendCompetencesTestFinished();
    void sendCompetencesTestStartedAgain();
    void sendCompetencesTestFinishedAgain();
}
