package com.valvitor.syvitro.app.presentationmodels;

import android.content.Context;

import com.valvitor.syvitro.data.entities.response.CitySuggest;

/**
 * Base for models with search suggestion lists. Subclasses handle picking a text suggestion,
 * filtering by position, and picking a city.
 */
public abstract class SuggestionsPresentationModel extends BasePresentationModel {

    public abstract void onSuggestionSelected(final int position, final int viewId, final String searchText);

    public abstract void onSuggestedFiltering(int position);

    public abstract void onCitySuggestSelected (int positionInList, CitySuggest item);

    public SuggestionsPresentationModel(Context context) {
        super(context);
    }
}
