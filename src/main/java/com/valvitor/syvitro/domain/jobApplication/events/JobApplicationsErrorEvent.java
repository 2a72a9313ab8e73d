/*
 * Marker event with no data; its type alone is the signal to subscribers.
 */
package com.valvitor.syvitro.domain.jobApplication.events;

public class JobApplicationsErrorEvent {

    public JobApplicationsErrorEvent() {

    }
}
