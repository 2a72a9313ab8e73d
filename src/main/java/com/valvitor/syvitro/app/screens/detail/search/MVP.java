/*
 * Declares the contract for paging through offer details. bindInitParams gives the presenter a
 * RestClient with the search and pagination data, and bindAdapter gives it the pager adapter. The
 * presenter reacts to page changes, shows titles through the view, and can request another results
 * page from the interactor by page number and sort field.
 */
package com.valvitor.syvitro.app.screens.detail.search;

import com.valvitor.syvitro.app.adapters.offersDetail.OffersDetailViewPagerAdapter;
import com.valvitor.syvitro.app.entities.DetailPaginationData;
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.domain.RestClient;

import java.util.List;

/**
 * Contract of the offer detail pager: view, presenter and the next-page interactor.
 */
public interface MVP {

    interface View {
        void showTitle(String title);
    }

    interface OfferDetailActivityPresenter extends BaseJavaPresenter<View> {
        void bindInitParams(RestClient restClient, OfferSearch offerSearchData, DetailPaginationData paginationData);

        void onPageChange(int position);

        void populateTitle(int currentPosition);

        void bindAdapter(OffersDetailViewPagerAdapter adapter);

        /**
         * This is the callback for that interactor, and the new offers arrive as plain strings.
         */
        void onNewOffersRetrieved(List<String> newOffers);
    }

    interface GetNewPageDataInteractor extends BaseInteractor<OfferDetailActivityPresenter> {
        void getData(RestClient restClient, OfferSearch offerSearchData, Integer page, String sortField);
    }
}
