/*
 * Adds register and unregister calls for the shared eventBus inherited from IEventEmitter.
 */
package com.syvitro.library.crosscutting.listeners;

import com.syvitro.library.crosscutting.IEventEmitter;

public interface IEventBusListener extends IEventEmitter {

    void registerBus();

    void unregisterBus();

}
