package com.valvitor.syvitro.app.services;

import android.content.Context;

import com.syvitro.library.crosscutting.utils.DateUtils;
import com.syvitro.library.crosscutting.utils.ILoggable;
import com.syvitro.library.crosscutting.utils.StringUtils;
import com.valvitor.syvitro.App;
import com.valvitor.syvitro.domain.services.user.UserTrackingDomainService;

import java.util.Date;

/**
 * Track the user activity in order to send it to the server
 *
 */
public class UserTrackingService implements ILoggable {

    public static void newPageViewed(Context context) {
        try {
            if (shouldSendTrackUserActivity()) {
                // The timestamp is stored before sending, so a failed send still suppresses the
                // next attempt under the interval rule.
                App.settingsService.storeParam("last_user_activity_tracked", new Date());
                UserTrackingDomainService userTrackingDomainService = new UserTrackingDomainService(context);
                userTrackingDomainService.sendUserTrackActivity();
            }
        } catch (Exception e) {
            log.e("UserTrackingService", "newPageViewed", e);
        }
    }

    private static boolean shouldSendTrackUserActivity() {
        Date lastUserTrackingActivitySended = App.settingsService.getStoredParamDate("last_user_activity_tracked");
        int interval = App.settingsService.getStoredParamInt("new_interval_between_track_user_activity");
        // Sends when no valid last-sent date is stored, or when the interval has passed since that
        // date, and only if a device token exists. With no token, nothing is ever sent or stored.
        return (!DateUtils.isCorrect(lastUserTrackingActivitySended) || DateUtils.isMoreThanMinutesAgo(lastUserTrackingActivitySended, interval)) && !StringUtils.isEmpty(App.settingsService.getDeviceTokenId());
    }
}
