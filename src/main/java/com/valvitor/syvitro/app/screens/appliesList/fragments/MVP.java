/*
 * Contract of one applications list page. The presenter asks for new pages with a sort option,
 * receives items along with the total count, and fills the view. Its interactor takes a
 * specifications object and a flag that marks the first load of the list. The view only shows the
 * list and switches the loading indicator.
 */
package com.valvitor.syvitro.app.screens.appliesList.fragments;

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor;
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter;
import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications;

import java.util.List;

/**
 * Contract of one applications list page: view, presenter and list interactor.
 */
public interface MVP {

    interface View {
        void populateList(List<JobApplication> data);

        void loadingVisibility(boolean show);
    }

    interface AppliesListFragmentPresenter extends BaseJavaPresenter<View> {
        /**
         * sortBy is a plain int code; this interface does not say which values it takes.
         */
        void getNewPage(RestClient restClient, int sortBy);

        /**
         * total is a primitive int here, so it cannot be null.
         */
        void onListRetrieved(List<JobApplication> items, int total);

        void hideLoading();

        void updateApplies(List<JobApplication> jobApplicationList);
    }

    interface GetAppliesListInteractor extends BaseInteractor<AppliesListFragmentPresenter> {
        /**
         * isListInitialization tells the first load of the list apart from later page requests.
         */
        void getList(RestClient restClient, JobApplicationListSpecifications requestSpecifications, boolean isListInitialization);
    }
}
