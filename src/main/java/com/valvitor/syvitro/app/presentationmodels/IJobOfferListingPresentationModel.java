package com.valvitor.syvitro.app.presentationmodels;

import android.view.View;

import com.valvitor.syvitro.app.search.services.IOfferSearchService;
import com.valvitor.syvitro.domain.events.AlertCreatedEvent;
import com.valvitor.syvitro.domain.events.AlertMissingFilterErrorEvent;

/**
 * Interface for job offer listing PresentationModel
 */
public interface IJobOfferListingPresentationModel extends  IPaginatedListPresentationModel  {

    /**
     * {@link IOfferSearchService}.
     * @return OfferSearchService.
     */
    public IOfferSearchService getOfferSearchService();

    /**
     * Open job offer activity.
     * @param position {@link Integer}
     */
    public void onClickRow(int position);

    /**
     * Callback for order by.
     * @param view {@link View}
     */
    public void onOrderBy(View view);


    /**
     * Assign the default orderBy.
     *
     * @param initialOrderBy initial order by selected in filter list preferences
     */
    public void setInitialOrderBy(int initialOrderBy);

    /**
     * Set the ad container.
     * view The ad container.
     */
    void setAdView(View view);

    /**
     * Create the alert of search and save it into the datacontext.
     * @return False if the textQuery is empty or null, and true if was successfully saved.
     */
    boolean createAlert();


    /**
     * Manage if the alert was correctly created .
     * @param event Server's response
     */
    void onAlertCreatedEvent(AlertCreatedEvent event);

    /**
     * Manage the event if occurs a missing filters error.
     * @param event Server's response
     */
    void onAlertMissingFiltersEvent(AlertMissingFilterErrorEvent event);
}
