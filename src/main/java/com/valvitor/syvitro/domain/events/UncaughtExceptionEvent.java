/*
 * Public fields mirror the thread and throwable that an uncaught exception handler receives.
 */
package com.valvitor.syvitro.domain.events;

/**
 * @see Thread.UncaughtExceptionHandler
 */
public class UncaughtExceptionEvent {
    public Thread thread;
    public Throwable throwable;
}
