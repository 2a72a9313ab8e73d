/*
 * Requests one page of job applications through the REST client's API service and passes the
 * result to the bound presenter. getList picks the callback. An initial load uses this object, and
 * a refresh uses a new inner refreshList. Both callbacks report through the same outer mPresenter
 * field and the private callbackSuccess/callbackFailure helpers. bindPresenter must run before a
 * response arrives, or the result is dropped. On a refresh, an empty or missing page only hides
 * the loading indicator instead of reaching onListRetrieved.
 */
package com.valvitor.syvitro.app.screens.appliesList.fragments;

import com.valvitor.syvitro.data.entities.JobApplication;
import com.valvitor.syvitro.domain.RestClient;
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications;
import com.valvitor.syvitro.domain.results.PaginatedListResult;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class GetAppliesListInteractorImpl implements MVP.GetAppliesListInteractor
                                            , Callback<PaginatedListResult<JobApplication>> {

    /**
     * Shared by the outer object and every refreshList instance; while null, each success and
     * failure is ignored.
     */
    private MVP.AppliesListFragmentPresenter mPresenter;

    @Override
    public void bindPresenter(MVP.AppliesListFragmentPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void getList(RestClient restClient, JobApplicationListSpecifications requestSpecifications, boolean isListInitialization) {
        // Specification values are passed in the order the API method takes them. When
        // isListInitialization is false, a fresh refreshList handles the response, so an empty
        // refresh page cannot reach onListRetrieved.
        restClient.getApiService().getJobApplicationsV2(requestSpecifications.getCandidateId(),
                requestSpecifications.getPage(), requestSpecifications.getItemsPerPage(),
                requestSpecifications.getFields(),requestSpecifications.getSortBy(),
                requestSpecifications.getMatchProcessStatus(),isListInitialization ? this : new refreshList());
    }

    @Override
    public void cancelTasks() {
        // TODO: implement method
    }

    @Override
    public void success(PaginatedListResult<JobApplication> jobApplicationPaginatedListResult, Response response) {
        callbackSuccess(jobApplicationPaginatedListResult);
    }

    @Override
    public void failure(RetrofitError error) {
        callbackFailure();
    }

    private void callbackSuccess(PaginatedListResult<JobApplication> jobApplicationPaginatedListResult) {
        if (mPresenter != null){
            // Passes the page's items together with the overall total reported by the server.
            mPresenter.onListRetrieved(jobApplicationPaginatedListResult.getItems(),
                    jobApplicationPaginatedListResult.getTotal());
        }
    }

    private void callbackFailure() {
        // Failure is reported as a null list rather than through a separate error call; the
        // presenter then ignores the total.
        if (mPresenter != null) mPresenter.onListRetrieved(null, 0);
    }

    /**
     * A non-static inner class, so it reads and writes the enclosing instance's mPresenter and can
     * call its private callback helpers.
     */
    public class refreshList implements  MVP.GetAppliesListInteractor,Callback<PaginatedListResult<JobApplication>> {

        @Override
        public void getList(RestClient restClient, JobApplicationListSpecifications requestSpecifications, boolean isListInitialization) {
            // Not implemented, use the same from parent class
        }

        @Override
        public void bindPresenter(MVP.AppliesListFragmentPresenter presenter) {
            // Assigns the outer field, so binding through a refreshList also rebinds the enclosing
            // interactor.
            mPresenter = presenter;
        }

        @Override
        public void cancelTasks() {
            // TODO: implement method
        }

        @Override
        public void success(PaginatedListResult<JobApplication> jobApplicationPaginatedListResult, Response response) {
            List<JobApplication> itemsOfTheList =  jobApplicationPaginatedListResult.getItems();
            // For example, a refresh returning zero items only calls hideLoading, and the
            // presenter's list is not touched.
            if (itemsOfTheList == null || itemsOfTheList.size() <= 0) {
                if (mPresenter != null) {
                    mPresenter.hideLoading();
                }
            } else {
                callbackSuccess(jobApplicationPaginatedListResult);
            }
        }

        @Override
        public void failure(RetrofitError error) {
            // A failed refresh is reported exactly like a failed initial load.
            callbackFailure();
        }
    }
}
