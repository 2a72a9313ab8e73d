package com.syvitro.library.crosscutting;

/**
 * The app's bus: every instance posts to and registers on greenrobot's default bus, so events sent
 * through any instance reach every subscriber (onEvent methods).
 */
public class EventBus {

    private static final EventBus instance = new EventBus();

    private final de.greenrobot.event.EventBus bus = de.greenrobot.event.EventBus.getDefault();

    public static EventBus getInstance() {
        return instance;
    }

    public void post(Object event) {
        bus.post(event);
    }

    /**
     * A subscriber is registered once, however many of its owners register it; one without onEvent
     * methods has nothing to receive.
     */
    public void register(Object subscriber) {
        if (bus.isRegistered(subscriber)) return;
        try {
            bus.register(subscriber);
        } catch (de.greenrobot.event.EventBusException noOnEventMethods) {
            // nothing to deliver to it
        }
    }

    public void unregister(Object subscriber) {
        bus.unregister(subscriber);
    }
}
