/*
 * Presentation model for the extended search filter screen: a suggest text field plus location,
 * salary, category and city spinners that feed one shared offer search service. The constructor
 * sets the service to the Extended preset. setView then binds the widgets and buttons, and
 * loadData fills the spinners and seeds the suggest field with the service's current text.
 * Pressing search copies the widget values into the service, resolves a label for the text, saves
 * the search locally and posts OnSearchJobOffers. onResume and onPause register and unregister the
 * same five bus participants, so they must stay paired.
 */
package com.valvitor.syvitro.app.search.presentationmodels;

import android.content.Context;
import android.view.View;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.JobOfferListingActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.core.suggest.ISuggestInitializer;
import com.valvitor.syvitro.app.core.suggest.SuggestInitializer;
import com.valvitor.syvitro.app.events.OnSearchJobOffers;
import com.valvitor.syvitro.app.layout.CategorySpinner;
import com.valvitor.syvitro.app.layout.CitySpinner;
import com.valvitor.syvitro.app.layout.LocationSpinner;
import com.valvitor.syvitro.app.layout.SalarySpinner;
import com.valvitor.syvitro.app.presentationmodels.BasePresentationModel;
import com.valvitor.syvitro.app.search.resolvers.IInputFromLabelResolver;
import com.valvitor.syvitro.app.search.resolvers.InputFromLabelResolver;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.app.services.actions.DispatchTouchEvents;
import com.valvitor.syvitro.app.services.actions.IDispatchTouchEvents;
import com.valvitor.syvitro.app.suggest.SuggestTextView;
import com.valvitor.syvitro.crosscutting.enums.OfferSearchEnum;

public class ExtendedFilterPresentationModel extends BasePresentationModel implements IExtendedFilterPresentationModel {

    private final ISuggestInitializer suggestInitializer;
    private final IDispatchTouchEvents dispatchTouchEvents;
    private final LocationSpinner locationSpinner;
    private final SalarySpinner salarySpinner;
    private final CitySpinner citySpinner;
    private final CategorySpinner categorySpinner;
    private final IInputFromLabelResolver inputFromLabelResolver;
    private final IOfferSearchService searchService;
    /**
     * Set only in setView; the button setup and widget lookups depend on it.
     */
    private View mainView;
    /**
     * Stays null until setView runs.
     */
    private SuggestTextView searchSuggestTextView;

    public ExtendedFilterPresentationModel(Context context, IOfferSearchService searchService) {
        super(context);

        suggestInitializer = new SuggestInitializer(context);
        dispatchTouchEvents = new DispatchTouchEvents();
        locationSpinner = new LocationSpinner(context);
        salarySpinner = new SalarySpinner(context);
        citySpinner = new CitySpinner(context);
        categorySpinner = new CategorySpinner(context);
        inputFromLabelResolver = new InputFromLabelResolver();
        this.searchService = searchService;
        // The shared service is switched to the Extended preset as soon as this model is created,
        // before any view is bound.
        this.searchService.initialize(OfferSearchEnum.Extended);
    }

    @Override
    public void onResume() {
        super.onResume();
        registerBus();
        // Uses the suggest view captured in setView, so setView needs to run before onResume for a
        // non-null view to be registered here.
        dispatchTouchEvents.addToClearFocusOnTouchOutside(searchSuggestTextView);
        inputFromLabelResolver.registerBus();
        locationSpinner.registerBus();
        salarySpinner.registerBus();
        categorySpinner.registerBus();
        citySpinner.registerBus();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterBus();
        inputFromLabelResolver.unregisterBus();
        locationSpinner.unregisterBus();
        salarySpinner.unregisterBus();
        categorySpinner.unregisterBus();
        citySpinner.unregisterBus();
    }

    @Override
    public void setActivityLoadedFromNotification(IIntentExtrasService intentExtrasService) {
        super.setActivityLoadedFromNotification(intentExtrasService);
        // A screen opened from a notification also takes its search parameters from the intent
        // extras.
        searchService.loadFromIntent(intentExtrasService);
    }

    @Override
    public void setView(View mainView) {
        this.mainView = mainView;

        // Each spinner gets the root view so it can find its own widget inside the layout.
        locationSpinner.setView(this.mainView);
        salarySpinner.setView(this.mainView);
        categorySpinner.setView(this.mainView);
        citySpinner.setView(this.mainView);

        searchSuggestTextView = (SuggestTextView) this.mainView.findViewById(R.id.frm_text_cargo_fragment);

        // The buttons are wired after mainView is assigned, because both setup methods look up
        // their views in it.
        setUpSearchButton();
        setUpCancelButton();

        prepareSuggestTextView(searchSuggestTextView);
    }

    private void setUpSearchButton() {
        View searchButton = mainView.findViewById(R.id.search_button);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
    }

    private void setUpCancelButton() {
        View cancelButton = mainView.findViewById(R.id.cancel_button);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // view is the inherited host reference. The cast assumes the host is a
                // JobOfferListingActivity, whose tryHideFragment closes this filter.
                if (view != null) {
                    ((JobOfferListingActivity) view).tryHideFragment();
                }
            }
        });
    }

    private void prepareSuggestTextView(SuggestTextView searchSuggestTextView) {
        // Does nothing until both the initializer and the suggest view exist.
        if (suggestInitializer != null && searchSuggestTextView != null) {
            // Slot 1 is the same suggest slot read in fillSearchService and reset in
            // goToJobOfferListing, so all three must keep using the same number.
            suggestInitializer
                    .withKeyValue(0, searchService.getSearchText(), 1)
                    .initialize(searchSuggestTextView, 1);
        }
    }

    @Override
    public void loadData() {
        locationSpinner.loadData();
        salarySpinner.loadData();
        categorySpinner.loadData();
        citySpinner.loadData();
        // The suggest field is reseeded after the spinners load, so it reflects the service's
        // current text, for example after reloadIntent.
        prepareSuggestTextView(searchSuggestTextView);
    }

    @Override
    public void search() {
        // Order matters here: the service must hold the new text before the label is resolved and
        // before the search is saved in goToJobOfferListing.
        fillSearchService();
        inputFromLabelResolver.getLabel(searchService.getSearchText());
        goToJobOfferListing();
    }

    @Override
    public void reloadIntent(IIntentExtrasService intentExtrasService) {
        // The service is updated from the new intent first, and loadData then pushes those values
        // back into the widgets.
        searchService.loadFromIntent(intentExtrasService);
        loadData();
    }

    private void fillSearchService() {
        // Text comes from the suggest slot and ids from the spinner selections. All five values
        // overwrite whatever the service held, including values loaded from an intent.
        String searchText = suggestInitializer.getText(1);
        int cityId = citySpinner.getSelectedId();
        int categoryId = categorySpinner.getSelectedId();
        int locationId = locationSpinner.getSelectedId();
        int salaryId = salarySpinner.getSelectedId();

        searchService.setSearchText(searchText);
        searchService.setLocationId(locationId);
        searchService.setCityId(cityId);
        searchService.setCategoryId(categoryId);
        searchService.setSalaryId(salaryId);
    }

    private void goToJobOfferListing() {
        // The search is saved before the suggest entries are cleared and the event is posted, so
        // listeners of OnSearchJobOffers find it already stored.
        searchService.saveSearchOnLocalStorage();
        suggestInitializer.resetSuggestedEntries(1);
        eventBus.post(new OnSearchJobOffers());
    }
}
