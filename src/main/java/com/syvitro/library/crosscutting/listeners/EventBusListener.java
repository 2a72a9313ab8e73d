/*
 * Registers this object on the shared eventBus from IEventEmitter only when shouldRegisterBus is
 * true, which the no-argument constructor chooses. Unregistering ignores the flag and runs
 * whenever the bus is non-null.
 */
package com.syvitro.library.crosscutting.listeners;

public abstract class EventBusListener implements IEventBusListener {

    private boolean shouldRegisterBus;

    public EventBusListener() {
        this(true);
    }

    public EventBusListener(boolean shouldRegisterBus) {
        this.shouldRegisterBus = shouldRegisterBus;
    }

    @Override
    public void registerBus() {
        if (this.eventBus != null && this.shouldRegisterBus) {
            this.eventBus.register(this);
        }
    }

    @Override
    public void unregisterBus() {
        if (this.eventBus != null)
            this.eventBus.unregister(this);
    }

}
