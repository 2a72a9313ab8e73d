/*
 * Sets the process default locale and the app resources to Spanish for a country code, either the
 * stored one or one passed in.
 */
package com.valvitor.syvitro.app.services;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.valvitor.syvitro.App;

import java.util.Locale;

public class LocationService implements ILocationService {

    private Resources resources;

    public LocationService(Context context) {
        this.resources = context.getResources();
    }

    @Override
    public void reloadLocation() {
        changeLocation(App.settingsService.getStoredParamString("com.valvitor.syvitro.COUNTRY_CODE"));
    }

    public void changeLocation(String countryCode) {
        // Language is fixed as "es": code "MX" gives es_MX, and an empty code gives a
        // language-only locale.
        Locale locale = new Locale("es", countryCode);
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;
        resources.updateConfiguration(config, resources.getDisplayMetrics());
    }

}
