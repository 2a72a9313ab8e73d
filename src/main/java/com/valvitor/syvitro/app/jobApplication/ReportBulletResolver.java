/*
 * Bullet resolver whose constructor swaps each status bullet for a report-specific tick drawable.
 */
package com.valvitor.syvitro.app.jobApplication;

import com.valvitor.syvitro.R;

public class ReportBulletResolver extends BulletResolver implements IReportBulletResolver {
    public ReportBulletResolver() {
        BULLET_APPLIED = R.drawable.circle_tick_applied;
        BULLET_CV_SEEN = R.drawable.circle_tick_seen;
        BULLET_IN_PROCESS = R.drawable.circle_tick_progress;
        BULLET_FINALIST = R.drawable.circle_tick_finalist;
        BULLET_DISCARDED = R.drawable.circle_tick_discarded;
        // Old applications reuse the discarded drawable, so both statuses look identical.
        BULLET_OLD = R.drawable.circle_tick_discarded;
        BULLET_FUTURE = R.drawable.circle_tick_future;
    }
}
