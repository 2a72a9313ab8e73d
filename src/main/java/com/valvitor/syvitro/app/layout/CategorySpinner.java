/*
 * Category spinner that reads its selected id from searchService.getCategoryId and shows a loading
 * row while the category dictionary is fetched asynchronously. On the matching bus event it fills
 * the spinner and hands the same dictionary to the search service. A matching error event shows
 * the error row instead.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.domain.events.DictionaryLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;

public class CategorySpinner extends BaseSpinnerAdapter implements IBaseSpinnerAdapter {

    public CategorySpinner(final Context context) {
        super(context);
        errorLoading = context.getString(R.string.spinner_error_loading_dictionary);
        loadingValue = context.getString(R.string.loading);
        // Repeated here because the base constructor ran before loadingValue and errorLoading were
        // assigned.
        updateContent();
    }

    @Override
    public void loadSelectedId() {
        selectedId = searchService.getCategoryId();
    }

    @Override
    public void loadViews(final View view) {
        spinner = (Spinner) view.findViewById(R.id.frm_category);
        editText = (EditText) view.findViewById(R.id.frm_text_category);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Replaces the key-0 placeholder with the loading label until the dictionary event
        // replaces the map.
        elements.put(0, loadingValue);
        updateContent();
        dictionaryService.getDictionaryAsync(Dictionary.Category);
    }

    public void onEvent(final DictionaryLoadedEvent event) {
        // Events for other dictionary types are ignored.
        switch (event.getDictionaryType()) {
            case Category:
                elementsLoaded(event.getDictionary());
                searchService.setCategories(event.getDictionary());
                break;
        }
    }

    public void onEvent(final DictionaryLoadedErrorEvent event) {
        switch (event.getDictionaryType()) {
            case Category:
                elementsLoadedBadly();
                break;
        }
    }
}
