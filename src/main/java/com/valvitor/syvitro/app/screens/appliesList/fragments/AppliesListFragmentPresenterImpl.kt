/*
 * Loads the signed-in candidate's job applications one page at a time for a list screen. start
 * asks for the first page with the refresh flag set to true, and retrieveNewPageData asks for
 * later pages with false, but only when the base class's checkPagination allows it. Every request
 * is built by getListSpecifications from the current page, sortBy and filter. The bound interactor
 * reports back through onListRetrieved, which hides the spinner, updates mTotal or steps
 * mCurrentPage back, and passes the items to the view. onDestroy clears mView, so every view call
 * goes through a safe call.
 */
package com.valvitor.syvitro.app.screens.appliesList.fragments

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.jobApplication.services.JobApplicationService
import com.valvitor.syvitro.crosscutting.annotations.AppliesListSortBy
import com.valvitor.syvitro.crosscutting.commons.pagination.BasePaginationPresenterImpl
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.jobApplication.specifications.JobApplicationListSpecifications

class AppliesListFragmentPresenterImpl(var mView: MVP.View?, tag: String) : BasePaginationPresenterImpl<MVP.View, JobApplication>(tag), MVP.AppliesListFragmentPresenter {
    /**
     * When this is null, the request is sent with matchProcessStatus 0.
     */
    var filter: Int? = null
    private var mGetAppliesListInteractor: MVP.GetAppliesListInteractor? = null
    var sortBy: Int = 0
    /**
     * Used only by updateApplies to record removed applications.
     */
    private var mAppliesRepository: JobApplicationService

    init {
        mAppliesRepository = JobApplicationService()
        initInteractors()
    }

    override fun onViewCreated(view: MVP.View?) {
    }

    override fun onDestroy() {
        mView = null
    }

    override fun initInteractors() {
        mGetAppliesListInteractor = GetAppliesListInteractorImpl()
        // Binding gives the interactor this presenter, so its results can come back to
        // onListRetrieved.
        mGetAppliesListInteractor!!.bindPresenter(this)
    }

    override fun start(restClient: RestClient?) {
        super.start(restClient)
        if (restClient != null) {
            mView?.loadingVisibility(true)
            // Sends true here, while retrieveNewPageData sends false for later pages.
            mGetAppliesListInteractor!!.getList(restClient, getListSpecifications(sortBy), true)
        }
    }

    override fun retrieveNewPageData(restClient: RestClient?) {
        if (checkPagination()) {
            mView?.loadingVisibility(true)
            mGetAppliesListInteractor!!.getList(restClient, getListSpecifications(sortBy), false)
        }
    }

    override fun getNewPage(restClient: RestClient, @AppliesListSortBy sortBy: Int) {
        // The field is stored before fetching because getListSpecifications reads it, so later
        // pages keep this ordering.
        this.sortBy = sortBy
        retrieveNewPageData(restClient)
    }

    override fun onListRetrieved(items: List<JobApplication>?, total: Int) {
        mView?.loadingVisibility(false)
        // mTotal is updated before the list is populated, so pagination checks see the server's
        // new total. A failed page (no items) keeps the total and is asked for again on the next
        // scroll.
        if (items != null) mTotal = total else mCurrentPage--
        mView?.populateList(items)
    }

    override fun hideLoading() {
        mView?.loadingVisibility(false)
    }

    override fun updateApplies(jobApplicationList: List<JobApplication>) {
        mAppliesRepository.updateAppliesRemoved(jobApplicationList)
    }

    private fun getListSpecifications(@AppliesListSortBy sortBy: Int): JobApplicationListSpecifications {
        val specifications = JobApplicationListSpecifications()
        specifications.candidateId = App.settingsService.candidateId
        // Page size is fixed at 20, and the page number comes from mCurrentPage, so a failed page
        // that steps it back is asked for again.
        specifications.setItemsPerPage(20)
        specifications.setPage(mCurrentPage)
        specifications.sortBy = sortBy
        // A null filter becomes 0.
        specifications.matchProcessStatus = this.filter ?: 0
        return specifications
    }
}
