/*
 * Generic paged list contract: load a page by number, clear the elements, reload the search,
 * receive each page result, and open a detail screen with extras.
 */
package com.valvitor.syvitro.app.presentationmodels;

import com.valvitor.syvitro.app.activities.intentParameters.IIntentExtrasService;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

public interface IPaginatedListPresentationModel<T> extends IPresentationModel {

    void loadPage(int pageNumber);

    void clearElements();

    void reloadSearch();

    void onLoadItemsPerPage(PaginatedListResult<T> result);

    @Override
    void onResumedActivity();

    void startDetailActivity(IIntentExtrasService extras);
}
