/*
 * Builder-style logout. The optional with* calls store a redirect class, a finish flag and the
 * current activity. doLogout then expires the device token, resets user settings, posts
 * CandidateLoggedOutEvent, finishes and redirects as configured, and finally clears that
 * configuration. Because the stored values are wiped inside every doLogout, the with* calls must
 * be repeated before each logout on a reused instance.
 */
package com.valvitor.syvitro.app.services.actions;

import com.valvitor.syvitro.App;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.services.ActivityStarterService;
import com.valvitor.syvitro.app.services.IActivityStarterService;
import com.valvitor.syvitro.domain.events.CandidateLoggedOutEvent;
import com.valvitor.syvitro.domain.users.services.DeviceTokenService;
import com.valvitor.syvitro.domain.users.services.IDeviceTokenService;

public class LogoutService implements ILogoutService {

    private final IDeviceTokenService deviceTokenService;

    private final IActivityStarterService activityStarterService;

    private Class<?> activityClass;
    private boolean shouldFinish;
    private IBaseActivity baseActivity;

    public LogoutService() {
        this.deviceTokenService = new DeviceTokenService();
        this.activityStarterService = new ActivityStarterService();
    }

    public LogoutService withRedirectToActivity(Class<?> redirectToActivity) {
        activityClass = redirectToActivity;
        return this;
    }

    public LogoutService withFinish() {
        this.shouldFinish = true;
        return this;
    }

    /**
     * With the current activity
     *
     * @param activity to start the activity and to finalize
     * @return for the actions
     */
    public LogoutService withActivity(IBaseActivity activity) {
        this.baseActivity = activity;
        return this;
    }

    public void doLogout() {
        deviceTokenService.expire();

        App.settingsService.resetUserSettings();
        eventBus.post(new CandidateLoggedOutEvent());

        // Finishing happens before redirecting, and both steps are skipped when no activity was
        // supplied.
        shouldFinish();
        redirect();
        // Clears the stored activity, class and flag so that a later doLogout does not act on a
        // stale activity.
        resetValues();

        // Clean for tracking
        App.firebaseAnalytics.setUserId(null);
    }

    private void redirect() {
        // Redirect to activity
        if (null != activityClass && null != baseActivity) {
            // Needs both a class and an activity, so withRedirectToActivity alone starts nothing.
            activityStarterService.start(baseActivity.getApplicationContext(), activityClass);
        }
    }

    private void shouldFinish() {
        // Finalize activity
        if (shouldFinish && null != baseActivity) {
            baseActivity.finish();
        }
    }

    private void resetValues() {
        baseActivity = null;
        activityClass = null;
        shouldFinish = false;
    }
}
