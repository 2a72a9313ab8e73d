/*
 * Resolver deciding, per SuggestOrigin, whether a suggestion adapter may be initialized; it
 * returns a boxed Boolean.
 */
package com.valvitor.syvitro.app.core.suggest.resolvers;

import com.valvitor.syvitro.app.core.IBaseResolver;
import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;

public interface ISuggestEnabledResolver extends IBaseResolver<Boolean> {
    Boolean resolve(@SuggestOrigin int forSuggestOrigin);
}
