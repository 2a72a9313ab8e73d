/*
 * Keeps one suggestion adapter per SuggestOrigin and wires it to a text view. The with methods,
 * getText and resetSuggestedEntries all go through getAdapter, which creates the adapter on first
 * use, so seed values set before initialize land on the same adapter that initialize later
 * configures. initialize asks DictionarySuggestFactory for the origin's dictionary and
 * SuggestEnabledResolver whether suggestions are allowed, and only then sets the dictionary and
 * calls initSuggest.
 */
package com.valvitor.syvitro.app.core.suggest;

import android.content.Context;
import android.text.Editable;

import com.valvitor.syvitro.app.core.suggest.annotations.SuggestOrigin;
import com.valvitor.syvitro.app.core.suggest.factories.DictionarySuggestFactory;
import com.valvitor.syvitro.app.core.suggest.factories.IDictionarySuggestFactory;
import com.valvitor.syvitro.app.core.suggest.resolvers.ISuggestEnabledResolver;
import com.valvitor.syvitro.app.core.suggest.resolvers.SuggestEnabledResolver;
import com.valvitor.syvitro.app.suggest.ISuggestAdapter;
import com.valvitor.syvitro.app.suggest.SuggestAdapter;
import com.valvitor.syvitro.app.suggest.SuggestTextView;
import com.valvitor.syvitro.crosscutting.enums.IDictionaryEnum;

import java.util.HashMap;

public class SuggestInitializer implements ISuggestInitializer {

    private final Context                     context;
    private final ISuggestEnabledResolver     suggestEnabledResolver;
    private final IDictionarySuggestFactory   dictionaryFactory;
    /**
     * Adapters keyed by origin; entries are added lazily and never removed, so each origin keeps
     * its adapter for this initializer's lifetime.
     */
    private       HashMap<Integer, ISuggestAdapter> adapters;

    public SuggestInitializer(Context context) {
        this.context = context;
        this.suggestEnabledResolver = new SuggestEnabledResolver();
        this.dictionaryFactory = new DictionarySuggestFactory();
        this.adapters = new HashMap<>();
    }

    @Override
    public ISuggestInitializer withKeyValue(Integer key, String value, @SuggestOrigin int origin) {
        ISuggestAdapter suggestAdapter = getAdapter(origin);
        suggestAdapter.setInitialValues(value, key);
        return this;
    }

    @Override
    public ISuggestInitializer withDependantKey(int dependantKey, @SuggestOrigin int origin) {
        ISuggestAdapter suggestAdapter = getAdapter(origin);
        suggestAdapter.setDependantKey(dependantKey);
        return this;
    }

    @Override
    public void initialize(SuggestTextView suggestTextView, @SuggestOrigin int origin) {
        IDictionaryEnum dictionary = dictionaryFactory.get(origin);

        // Origins without a dictionary, such as JOB_EXPERIENCE_COMPANY, are skipped entirely, so
        // no adapter is created or bound to the view here.
        if (canInitializeAdapter(dictionary, origin)) {
            ISuggestAdapter suggestAdapter = getAdapter(origin);
            suggestAdapter.setDictionary(dictionary);
            suggestAdapter.initSuggest(suggestTextView);
        }
    }

    @Override
    public String getText(@SuggestOrigin int origin) {
        ISuggestAdapter suggestAdapter = getAdapter(origin);
        Editable text = suggestAdapter.getText();
        // A null Editable from the adapter becomes an empty string, so callers never receive null.
        return text != null ? text.toString() : "";
    }

    @SuppressWarnings("RedundantIfStatement")
    private boolean canInitializeAdapter(IDictionaryEnum dictionary, @SuggestOrigin int origin) {
        if (dictionary == null) {
            return false;
        }

        if (!suggestEnabledResolver.resolve(origin)) {
            return false;
        }

        return true;
    }

    @Override
    public void resetSuggestedEntries(@SuggestOrigin int origin) {
        ISuggestAdapter suggestAdapter = getAdapter(origin);
        suggestAdapter.resetSuggestedEntries();
    }

    /**
     * Lazily creates and caches a SuggestAdapter on the stored context when the origin has none
     * yet.
     */
    private ISuggestAdapter getAdapter(@SuggestOrigin int origin) {
        ISuggestAdapter suggestAdapter = adapters.get(origin);
        if (suggestAdapter == null) {
            suggestAdapter = new SuggestAdapter(context);
            adapters.put(origin, suggestAdapter);
        }
        return suggestAdapter;
    }
}
