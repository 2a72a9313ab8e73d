/*
 * Empty event type: it carries no fields, so an instance tells a receiver nothing beyond its type.
 */
package com.syvitro.library.app.events;

public class TrackingEvent {
}
