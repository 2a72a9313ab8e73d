/*
 * Contract for applying a stored or given country code to the locale.
 */
package com.valvitor.syvitro.app.services;

public interface ILocationService {

    public void reloadLocation();

    public void changeLocation(String countryCode);

}
