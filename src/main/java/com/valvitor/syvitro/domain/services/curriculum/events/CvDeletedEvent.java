/*
 * Wraps one public boolean status, set by the constructor and still writable afterwards.
 */
package com.valvitor.syvitro.domain.services.curriculum.events;

public class CvDeletedEvent {

    public boolean status;

    public CvDeletedEvent(boolean status) {
        this.status = status;
    }
}
