package com.valvitor.syvitro.domain.events;

import java.util.List;

/**
 * Event signaling the availability of a list of loaded ids.
 */
public class IdsLoadedEvent {
    /**
     * Stays null when built with the no-argument constructor.
     */
    List<String> ids;

    /**
     * Leaves ids null, so getIds returns null for this instance.
     */
    public IdsLoadedEvent() {
    }

    public IdsLoadedEvent(List<String> ids) {
        this.ids = ids;
    }

    /**
     * Getter for the list of ids
     *
     * @return list containing the loaded ids
     */
    public List<String> getIds() {
        return ids;
    }
}
