/*
 * Search fragment contract: callers supply the offer search service, push reloaded intent extras,
 * and can reach the fragment's root view.
 */
package com.valvitor.syvitro.app.fragments;

import android.view.View;

import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.app.search.services.IOfferSearchService;

public interface IJobOfferSearchFragment extends IBaseFragment{
    public void setOfferSearchService(IOfferSearchService searchService);
    public void reloadIntent(IIntentExtrasService intentExtrasService);
    public View getView();
}
