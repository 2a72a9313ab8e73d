/*
 * Hosts the advanced search form, passing its behavior to an extended filter presentation model.
 * The model is built during onCreate with the search service already set, receives the host
 * activity and the inflated view, reloads intent extras on request, and is driven through resume,
 * pause and destroy.
 */
package com.valvitor.syvitro.app.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.app.activities.IBaseActivity;
import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.search.presentationmodels.ExtendedFilterPresentationModel;
import com.valvitor.syvitro.app.search.presentationmodels.IExtendedFilterPresentationModel;
import com.valvitor.syvitro.app.search.resolvers.IInputFromLabelResolver;
import com.valvitor.syvitro.app.search.resolvers.InputFromLabelResolver;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.domain.services.DictionaryService;
import com.valvitor.syvitro.domain.services.IDictionaryService;

public class JobOfferSearchFragment extends BaseFragment implements IJobOfferSearchFragment {

    IExtendedFilterPresentationModel extendedFilterPresentationModel;
    IInputFromLabelResolver inputFromLabelResolver;
    IDictionaryService dictionaryService;
    IOfferSearchService searchService;

    /**
     * Must be called before onCreate: setUpInstances passes searchService to the presentation
     * model's constructor, so a later call does not reach the model.
     */
    public void setOfferSearchService(IOfferSearchService searchService) {
        this.searchService = searchService;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The model exists only after super.onCreate has run setUpInstances; the host activity
        // must implement IBaseActivity or the cast fails.
        extendedFilterPresentationModel.injectView((IBaseActivity) getActivity());
    }

    @Override
    public void reloadIntent(final IIntentExtrasService intentExtrasService) {
        extendedFilterPresentationModel.reloadIntent(intentExtrasService);
    }

    @Override
    protected void setUpInstances() {
        super.setUpInstances();
        extendedFilterPresentationModel = new ExtendedFilterPresentationModel(getActivity(), searchService);
        dictionaryService = new DictionaryService(getActivity());
        inputFromLabelResolver = new InputFromLabelResolver();
    }

    @Override
    public void onDestroy() {
        extendedFilterPresentationModel.onDestroy();
        super.onDestroy();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_advanced_search_v1, container, false);
        // Hands the inflated view to the model before onResume calls loadData.
        extendedFilterPresentationModel.setView(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        extendedFilterPresentationModel.onResume();
        // Data is loaded again on every resume, after the model's own onResume.
        extendedFilterPresentationModel.loadData();
    }

    @Override
    public void onPause() {
        // super.onPause dismisses the base dialogs before the model pauses.
        super.onPause();
        extendedFilterPresentationModel.onPause();
    }

}
