package com.valvitor.syvitro.app.search.resolvers;

import com.syvitro.library.crosscutting.listeners.IEventBusListener;

/**
 * Turns the label shown in a search box into the text sent as search input.
 */
public interface IInputFromLabelResolver extends IEventBusListener {
    String getLabel(String label);
}
