/*
 * Location spinner that loads its dictionary asynchronously and drives CitySpinner through the
 * bus. After the locations load it posts LocationsLoadedEvent with the restored id, and on a user
 * selection it posts LocationSelectedEvent with the new id.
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
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedErrorEvent;
import com.valvitor.syvitro.domain.events.DictionaryByPortalLoadedEvent;

public class LocationSpinner extends BaseSpinnerAdapter implements IBaseSpinnerAdapter {

    public LocationSpinner(final Context context) {
        super(context);
        errorLoading = context.getString(R.string.spinner_error_loading_dictionary);
        loadingValue = context.getString(R.string.loading);
        updateContent();
    }

    @Override
    public void loadSelectedId() {
        selectedId = searchService.getLocationId();
    }

    @Override
    public void loadViews(final View view) {
        spinner = (Spinner)view.findViewById(R.id.frm_location);
        editText = (EditText) view.findViewById(R.id.frm_text_location);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Shows the loading label at key 0 until the dictionary event replaces the map.
        elements.put(0, loadingValue);
        updateContent();
        dictionaryService.getDictionaryAsync(DictionaryByPortal.LocalizationOrderBySpecified);
    }

    @Override
    protected void onClick(final int position) {
        super.onClick(position);
        // Posted after super.onClick, so the event carries the id just taken from the chosen
        // position.
        eventBus.post(new LocationSelectedEvent(selectedId));
    }

    public void onEvent(final DictionaryByPortalLoadedEvent event) {
        switch (event.getDictionaryType()) {
            case LocalizationOrderBySpecified:
                // Elements are loaded and stored before posting, so listeners find the search
                // service already holding the locations, and the event carries the id read by
                // loadSelectedId.
                elementsLoaded(event.getDictionary());
                searchService.setLocations(event.getDictionary());
                eventBus.post(new LocationsLoadedEvent(selectedId));
                break;
        }
    }

    public void onEvent(final DictionaryByPortalLoadedErrorEvent event) {
        switch (event.getDictionaryType()) {
            case LocalizationOrderBySpecified:
                elementsLoadedBadly();
                break;
        }
    }

}
