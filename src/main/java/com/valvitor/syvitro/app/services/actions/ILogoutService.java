package com.valvitor.syvitro.app.services.actions;

import com.syvitro.library.crosscutting.IEventEmitter;
import com.valvitor.syvitro.app.activities.IBaseActivity;

public interface ILogoutService extends IEventEmitter {

    /**
     * The builder methods return the concrete class, so a chained setup keeps all options until
     * doLogout consumes them.
     */
    LogoutService withRedirectToActivity(Class<?> redirectToActivity);

    LogoutService withFinish();

    /**
     * With the current activity
     *
     * @param activity activity that you want to use to start the activity and to finalize.
     * @return model for the actions
     */
    LogoutService withActivity(IBaseActivity activity);

    /**
     * Runs the logout using the options set by the builder methods.
     */
    void doLogout();

}
