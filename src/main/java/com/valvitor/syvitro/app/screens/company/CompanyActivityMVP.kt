package com.valvitor.syvitro.app.screens.company

import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseInteractor
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseJavaPresenter
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

/**
 * Contract grouping the company screen's view, presenter and the two interactors that call the
 * API.
 */
interface CompanyActivityMVP {

    interface CompanyActivityView {

        fun refreshContent()

        fun showError()

        fun setLoadingVisibility(show: Boolean)

        fun setFabVisibility(show: Boolean)

        fun changeFabIcon(resource: Int)

        /**
         * Executes View logic that retrieves and displays company data
         *
         * @param company company entity to get data from
         */
        fun populateCompanyData(company: Company?)

        /**
         * Null means the company or its follow id is unknown; true means followed (non-empty
         * follow id).
         */
        fun setFollowBtnText(followed: Boolean?)

        fun setFollowBtnBackground(followed: Boolean?)

        fun setFollowBtnVisibility(visible: Boolean)

        fun setRateBtnVisibility(visible: Boolean)

        fun setClaimMenuOptionVisible()

        /**
         * Executes View logic that handles an user that followed a company correctly */
        fun notifyFollowResult()

        /**
         * Executes View logic that handles an user that unfollowed a company correctly */
        fun notifyUnFollowResult()

        /**
         * Executes View logic that allows the user to log in*/
        fun goToLogin()
    }

    interface CompanyActivityPresenter : BaseJavaPresenter<CompanyActivityView> {

        /**
         * Executes logic to make API calls and retrieve a company object
         *
         * @param companyMasterId company master id
         * @param companyId       company id
         * @param restClient      rest client for API calls
         */
        fun retrieveCompany(companyMasterId: String?, companyId: String?, restClient: RestClient)

        /**
         * Executes logic that handles company retrieved results
         *
         * @param company retrieved company
         */
        fun onCompanyRetrieved(company: Company?)

        /**
         * Executes logic that returns the presenter company entity
         */
        val company: Company?

        /**
         * Executes logic that follows or unfollows the presenter company and updates views
         *
         * @param restClient rest client to make api calls
         */
        fun followCompany(restClient: RestClient)

        /**
         * Executes logic that handles a follow interaction results
         *
         * @param success whether follow call was successful or not
         * @param followId follow id to be returned
         */
        fun onFollowDone(success: Boolean, followId: String?)

        /**
         * Executes logic that handles an unfollow interaction results
         *
         * @param success whether unfollow call was successful or not
         */
        fun onUnFollowDone(success: Boolean)

        /**
         * Performs logic to check if view should require to reload current content
         *
         * @param params NotificationParameters object containing all needed info about notification
         * @return returns true if notification can be shown, false otherwise
         */
        fun manageOnNotificationReceived(params: NotificationParameters?): Boolean

        /**
         * Total number of offers for the company as shown by the activity.
         */
        var totalOffers: Int

        /**
         * Called when the pager changes page so the floating button can follow the new fragment's
         * main action.
         */
        fun onPageSelected(page: Int, fragment: BaseCompanyViewPagerFragment?)

        fun manageFabButtonVisibility()

        /**
         * Positive values hide the floating button and negative values show it; zero leaves it
         * unchanged.
         */
        fun manageScroll(yScroll: Int)
    }

    /**
     * Fetches the company and reports back through onCompanyRetrieved on the bound presenter.
     */
    interface GetCompanyInteractor : BaseInteractor<CompanyActivityPresenter> {

        /**
         * Executes logic to make API calls and retrieve a company object
         *
         * @param companyMasterId company master id
         * @param companyId       company id
         * @param restClient      rest client for API calls
         */
        fun obtainCompany(companyMasterId: String?, companyId: String?, restClient: RestClient)
    }

    /**
     * Chooses between follow and unfollow from the company's current follow id.
     */
    interface FollowCompanyInteractor : BaseInteractor<CompanyActivityPresenter> {

        /**
         * Executes logic to make API calls that follow or unfollow the given company
         *
         * @param company    company to follow or unfollow
         * @param restClient rest client for API calls
         */
        fun followCompany(company: Company?, restClient: RestClient)
    }
}
