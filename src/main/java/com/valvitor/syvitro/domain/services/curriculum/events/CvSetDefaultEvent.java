/*
 * Wraps one public boolean status, set by the constructor and still writable afterwards.
 */
package com.valvitor.syvitro.domain.services.curriculum.events;

public class CvSetDefaultEvent {

    public boolean status;

    public CvSetDefaultEvent(boolean status) {
        this.status = status;
    }
}
