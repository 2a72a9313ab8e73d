/*
 * Copies the wrapped context's configuration, sets the locale on that copy and wraps a context
 * created from it, so resource lookups through the wrapper resolve in that locale.
 */
package com.valvitor.syvitro.crosscutting.commons;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * Wraps a context so that its resources use the given locale.
 */
public class CustomContextWrapper extends ContextWrapper {

    private CustomContextWrapper(Context base) {
        super(base);
    }

    public static ContextWrapper wrap(Context context, Locale locale) {
        // This also changes the process-wide default locale, so formatting elsewhere follows it as
        // well, not only this context.
        Locale.setDefault(locale);
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(locale);
        return new CustomContextWrapper(context.createConfigurationContext(configuration));
    }
}
