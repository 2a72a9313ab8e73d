package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.data.entities.response.CitySuggest;

/**
 * Base for models with search suggestion lists. Subclasses handle picking a text suggestion,
 * typing that filters a suggest field, and picking a city; each call names the field by the
 * SuggestOrigin its adapter was built with.
 */
public abstract class SuggestionsPresentationModel extends BasePresentationModel {

    public abstract void onSuggestionSelected(final int origin, final int id, final String searchText);

    public abstract void onSuggestedFiltering(int origin);

    public abstract void onCitySuggestSelected (int origin, CitySuggest item);

    public SuggestionsPresentationModel(Context context) {
        super(context);
    }
}
