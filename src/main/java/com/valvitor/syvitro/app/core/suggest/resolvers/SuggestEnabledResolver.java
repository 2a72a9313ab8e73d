/*
 * Decides whether SuggestInitializer may set up suggestions for an origin.
 */
package com.valvitor.syvitro.app.core.suggest.resolvers;

import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;

public class SuggestEnabledResolver implements ISuggestEnabledResolver {

    @Override
    public Boolean resolve(@SuggestOrigin int forSuggestOrigin) {
        Boolean canInitializeAdapter;

        // Both the JOB_POSITION_ON_SEARCH case and the default return true, so every origin is
        // allowed and only a missing dictionary stops initialization.
        switch (forSuggestOrigin) {
            case SuggestOrigin.JOB_POSITION_ON_SEARCH:
                canInitializeAdapter = true;
                break;
            default:
                canInitializeAdapter = true;
                break;
        }

        return canInitializeAdapter;
    }
}
