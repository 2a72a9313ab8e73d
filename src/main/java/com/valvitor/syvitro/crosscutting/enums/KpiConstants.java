package com.valvitor.syvitro.crosscutting.enums;

/**
 * These KPI ids are fixed and grouped into reserved ranges. Within the 155 to 163 range, 158 to
 * 160 are unassigned.
 */
public class KpiConstants {
    // 11 - 13  is the interval reserved for new jobs notification kpi
    public static final int NEW_JOBS_ON_RECENT_SEARCHES_NOTIFICATION_RECEIVED = 11;
    public static final int NEW_JOBS_ON_RECENT_SEARCHES_NOTIFICATION_OPENED = 12;
    public static final int NEW_JOBS_ON_RECENT_SEARCHES_NOTIFICATION_DISCARDED = 13;

    // 155 - 163  is the interval reserved for alert and match status notification kpi.
    public static final int ALERT_NOTIFICATION_RECEIVED = 155;
    public static final int ALERT_NOTIFICATION_OPENED = 156;
    public static final int ALERT_NOTIFICATION_DISCARDED = 157;

    /**
     * The match-status ids follow the same pattern as the alert ids: received, opened, then
     * discarded.
     */
    public static final int MATCH_STATUS_MODIFIED_NOTIFICATION_RECEIVED = 161;
    public static final int MATCH_STATUS_MODIFIED_NOTIFICATION_OPENED = 162;
    public static final int MATCH_STATUS_MODIFIED_NOTIFICATION_DISCARDED = 163;
}
