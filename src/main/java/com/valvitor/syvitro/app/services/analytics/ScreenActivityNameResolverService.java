/*
 * Resolves an activity's screen name by looking up a string resource named exactly after the
 * activity's simple class name. When no name is found, it falls back to formatted error messages
 * taken from resources. Only these fallback results are logged as errors; a name that is found
 * returns early without logging.
 */
package com.valvitor.syvitro.app.services.analytics;

import android.app.Activity;
import android.content.Context;

import com.syvitro.library.crosscutting.utils.ILoggable;
import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.services.IResourcesResolverService;
import com.valvitor.syvitro.app.services.ResourcesResolverService;

/**
 * When the resolve is called, this method will read data from strings.xml asuming
 * that name of activity in camelCase
 *
 */
public class ScreenActivityNameResolverService implements IActivityNameResolverService, ILoggable {
    final Context context;

    private final IResourcesResolverService resourcesResolverService;

    /**
     * Instancia de IActivityNameResolverService.
     */
    public ScreenActivityNameResolverService(Context context) {
        this.context = context;
        resourcesResolverService = new ResourcesResolverService(context);
    }

    @Override
    public String resolve(Activity activity) {
        String screenName;
        if (activity != null) {
            // For example, an activity class named LoginActivity looks up a resource named
            // "LoginActivity". The simple name is passed exactly as it stands.
            screenName = resourcesResolverService.getStringFromName(getSimpleName(activity));
            // A null or empty lookup result both count as unresolved.
            if (screenName == null || screenName.length() <= 0) {
                // The activity's simple class name is substituted into the message format, so the
                // fallback still identifies the screen.
                screenName = String.format(
                        context.getResources().getString(R.string.error_message_unable_to_resolve_screen_activity_name),
                        activity.getClass().getSimpleName());
            } else {
                return screenName;
            }
        } else {
            // A null activity gets a message with no class name, since there is none to insert.
            screenName = context.getResources().getString(R.string.error_message_unable_to_resolve_screen_activity_name_without_class);
        }
        log.e(getClass().getSimpleName(), "resolve", screenName);
        return screenName;
    }

    public String getSimpleName(Activity activity) {
        return activity.getClass().getSimpleName();
    }
}
