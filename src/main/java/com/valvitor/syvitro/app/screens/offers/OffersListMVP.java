/*
 * Declares the contracts between the offer list screens and their presenters. The views receive
 * chip, query and filter-button updates. The list presenter owns the current search, decides
 * whether chips should show, and stores searches. OffersListActivity implements OffersListView and
 * drives an OfferListPresenter.
 */
package com.valvitor.syvitro.app.screens.offers;

import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData;
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters;

public interface OffersListMVP {

    public interface OffersListView extends View {

        void buildChips(OfferSearch searchData);

        void performNewQuery(OfferSearch searchData);

        void setFilterBtnVisibility(int visibility);
    }

    public interface CompanyOffersView extends View {
        void refreshContent();
        void notifyFollowResult();
        void notifyUnFollowResult();
        void setLoadingVisibility(boolean visibility);
        void setFollowBtnText();
        void goToLogin();
        void showError();
    }

    /**
     * Base view contract, which the other view interfaces here extend.
     */
    public interface View {
        void sendEventTrack(TrackingEventData eventName);
    }

    public interface OffersPresenter<T> extends BaseJavaPresenter<T> {
        Boolean onNewNotification(NotificationParameters notificationParameters);
    }

    public interface OfferListPresenter extends OffersPresenter<OffersListMVP.OffersListView> {
        void setSearchData(OfferSearch searchData);

        OfferSearch getSearchData();

        Boolean needShowChips();

        void showFilter(boolean forceShow);

        /**
         * Returns the search to use after storing; the activity queries with the returned value.
         */
        OfferSearch storeSearch(OfferSearch previousSearchData);
    }
}
