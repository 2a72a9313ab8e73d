/*
 * Builder-style contract for attaching suggestion adapters to SuggestTextViews, one per
 * SuggestOrigin; the with methods return the initializer so seed values can be chained before
 * initialize.
 */
package com.valvitor.syvitro.app.core.suggest;

import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.suggest.SuggestTextView;

public interface ISuggestInitializer {

    ISuggestInitializer withKeyValue(Integer key, String value, @SuggestOrigin int origin);

    ISuggestInitializer withDependantKey(int dependantKey, @SuggestOrigin int origin);

    void initialize(SuggestTextView suggestTextView, @SuggestOrigin int origin);

    String getText(@SuggestOrigin int origin);

    void resetSuggestedEntries(@SuggestOrigin int origin);

}
