package com.valvitor.syvitro.app.search.resolvers;

/**
 * The search input of a label is its trimmed text; an empty or missing label gives "". It listens
 * to no event, so bus registration does nothing.
 */
public class InputFromLabelResolver implements IInputFromLabelResolver {

    @Override
    public void registerBus() {
    }

    @Override
    public void unregisterBus() {
    }

    @Override
    public String getLabel(String label) {
        return label == null ? "" : label.trim();
    }
}
