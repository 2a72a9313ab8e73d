/*
 * Names the notification outcomes tracked as KPIs: received, not shown for three separate reasons,
 * opened and discarded.
 */
package com.valvitor.syvitro.domain.kpi;

public enum KpiAction
{
    NOTIFICATION_RECEIVED,

    NOTIFICATION_NOT_SHOWN_DUE_TO_CREDENTIALS,

    NOTIFICATION_NOT_SHOWN_DUE_TO_APP_OPENED,

    NOTIFICATION_NOT_SHOWN_DUE_TO_DISABLED_CHANNEL,

    NOTIFICATION_OPENED,

    NOTIFICATION_DISCARDED
}
