/*
 * Immutable event carrying one location id, readable only through its getter.
 */
package com.valvitor.syvitro.app.events;

public class LocationsLoadedEvent {
    private int locationId;

    public LocationsLoadedEvent(int locationId) {
        this.locationId = locationId;
    }

    public int getLocationId() {
        return this.locationId;
    }
}
