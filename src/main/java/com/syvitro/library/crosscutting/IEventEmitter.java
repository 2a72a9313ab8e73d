package com.syvitro.library.crosscutting;

/**
 * Every implementor shares this one bus instance as an interface constant.
 */
public interface IEventEmitter {

    // Shared bus for implementors that need to emit/send messages
    public EventBus eventBus = EventBus.getInstance();
}
