/*
 * Reports whether an alert was removed and at which position, along with a message.
 */
package com.valvitor.syvitro.domain.events;

/**
 * Evento que se lanza cuando se elimina una alerta
 *
 */
public class RemoveAlertEvent {

    private String message;
    private long position;
    private boolean removed;

    /**
     * Assigning status unboxes the Boolean, so passing null throws a NullPointerException here.
     */
    public RemoveAlertEvent(Boolean status, String message, long alertPosition) {
        this.message = message;
        this.position = alertPosition;
        this.removed = status;
    }

    public boolean isRemoved() {
        return removed;
    }

    /**
     * Narrows the stored long with a cast, e.g. 5L gives 5; values outside the int range do not
     * survive the cast unchanged.
     */
    public int getPosition() {
        return (int) position;
    }
}
