/*
 * Immutable event carrying the id of a selected location, fixed once in the constructor.
 */
package com.valvitor.syvitro.app.events;

public class LocationSelectedEvent {
    private int locationId;
    
    public LocationSelectedEvent(int locationId) {
        this.locationId = locationId;
    }
    
    public int getLocationId() {
        return this.locationId;
    }
}
