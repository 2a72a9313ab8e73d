/*
 * Menu action that logs out through the injected ILogoutService and then refreshes the injected
 * activity.
 */
package com.valvitor.syvitro.app.services.actions;

import com.valvitor.syvitro.app.activities.IRefreshActivity;
import com.valvitor.syvitro.app.services.OnClickMenuAction;

public class LogoutMenuAction extends OnClickMenuAction {

    private final ILogoutService logoutService;

    private final IRefreshActivity refreshActivity;

    public LogoutMenuAction(ILogoutService logoutService, IRefreshActivity refreshActivity) {
        this.logoutService = logoutService;
        this.refreshActivity = refreshActivity;
    }

    @Override
    public void start() {
        // Logout runs first so that the refresh sees the reset user settings.
        logoutService.doLogout();
        refreshActivity.refresh();
    }
}
