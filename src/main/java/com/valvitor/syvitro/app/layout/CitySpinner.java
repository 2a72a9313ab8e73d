/*
 * City spinner that depends on the selected location: cities are requested only for a positive
 * location id. The list is reset to just the placeholder whenever a location is chosen or location
 * data finishes loading. Loaded cities go to both the spinner and the search service, and the
 * surrounding input layout is shown or hidden to match.
 */
package com.valvitor.syvitro.app.layout;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.events.LocationSelectedEvent;
import com.valvitor.syvitro.app.events.LocationsLoadedEvent;
import com.valvitor.syvitro.crosscutting.enums.DictionaryByPortal;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedEvent;

import java.util.LinkedHashMap;

public class CitySpinner extends BaseSpinnerAdapter implements IBaseSpinnerAdapter {

    /**
     * Container found by R.id.inputCity; only its visibility is changed.
     */
    View layout;

    public CitySpinner(final Context context) {
        super(context);
        errorLoading = context.getString(R.string.spinner_error_loading_dictionary);
        loadingValue = context.getString(R.string.loading);
        updateContent();
    }

    @Override
    public void loadSelectedId() {
        selectedId = searchService.getCityId();
    }

    @Override
    public void loadViews(final View view) {
        layout = view.findViewById(R.id.inputCity);
        spinner = (Spinner) view.findViewById(R.id.frm_city);
        editText = (EditText) view.findViewById(R.id.frm_text_city);
    }

    @Override
    public void loadData() {
        super.loadData();
        loadData(searchService.getLocationId());
    }

    private void loadData(final int locationId) {
        // An empty map leaves only the key-0 placeholder row, clearing the previous location's
        // cities while the new request runs.
        elementsLoaded(new LinkedHashMap<Integer, String>(0));
        if (locationId > 0) {
            dictionaryService.getDictionaryAsync(
                DictionaryByPortal.CityByLocalization, locationId);
        }
    }

    public void onEvent(final LocationSelectedEvent event) {
        // A new location makes the previous city invalid, so the id is cleared before reloading.
        selectedId = 0;
        loadData(event.getLocationId());
    }

    public void onEvent(final LocationsLoadedEvent event) {
        loadData(event.getLocationId());
    }

    public void onEvent(final DictionaryByPortalLoadedEvent event) {
        switch (event.getDictionaryType()) {
            case CityByLocalization:
            case CityWithLocalizationOnDuplicated:
                elementsLoaded(event.getDictionary());
                searchService.setCities(event.getDictionary());
                buildCitiesVisibility(event);
                break;

        }
    }

    private void buildCitiesVisibility(DictionaryByPortalLoadedEvent event) {
        if (layout != null) {
            if (hasCities(event)) {
                layout.setVisibility(View.VISIBLE);
            } else {
                layout.setVisibility(View.GONE);
            }
        }
    }

    private boolean hasCities(DictionaryByPortalLoadedEvent event) {
        // True only for a non-empty CityByLocalization result. A CityWithLocalizationOnDuplicated
        // result still fills the spinner but hides the layout.
        return event != null && event.getDictionary() != null && event.getDictionary().size() > 0 &&
               event.getDictionaryType() == DictionaryByPortal.CityByLocalization;
    }
}
