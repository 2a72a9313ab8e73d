/*
 * Drives the company screen by keeping the loaded company and the current pager fragment, and
 * turning interactor results into view updates. onViewCreated binds the view and creates both
 * interactors, and each interactor reports back to this presenter through onCompanyRetrieved,
 * onFollowDone or onUnFollowDone. notifyEvent is the shared step after loading, following and
 * unfollowing: it hides the loading indicator and sets the follow and rate buttons from mCompany.
 * The floating action button is tracked separately through mCurrentFragment and isShowingFab.
 * retrieveCompany and followCompany do nothing until onViewCreated has created the interactors.
 */
package com.valvitor.syvitro.app.screens.company

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.screens.company.CompanyActivityMVP.CompanyActivityView
import com.valvitor.syvitro.app.screens.company.CompanyActivityMVP.FollowCompanyInteractor
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.annotations.NotificationType
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

class CompanyActivityPresenterImpl : CompanyActivityMVP.CompanyActivityPresenter {

    private var mView: CompanyActivityView? = null
    private var mCompany: Company? = null
    private var mGetCompanyInteractor: GetCompanyInteractorImpl? = null
    private var mFollowInteractor: FollowCompanyInteractor? = null
    /**
     * Read once when the presenter is built. When false, notifyEvent only hides the loading
     * indicator and never changes the follow or rate buttons.
     */
    private val mFollowEnabled: Boolean

    override var totalOffers: Int = 0
    /**
     * Holds the last visibility sent through setFabVisibility, so the view is only told when it
     * changes. It starts false, so the first fragment with a main action makes the button appear.
     */
    var isShowingFab: Boolean = false
    var mCurrentFragment: BaseCompanyViewPagerFragment? = null
    private var mCurrentPage: Int = 0

    init {
        mFollowEnabled = App.settingsService.getStoredParamBoolean("new_follow_enabled")!!
    }

    override fun onViewCreated(view: CompanyActivityView?) {
        this.mView = view
        initInteractors()
    }

    override fun onDestroy() {
        // Only the view is released. Interactor callbacks that arrive afterwards still update
        // mCompany, but every view call is skipped through the null-safe calls.
        mView = null
    }

    /** {@inheritDoc}  */

    override fun initInteractors() {

        //follow interactor

        mFollowInteractor = FollowCompanyInteractorImpl()
        // Binding routes the follow and unfollow callbacks back to onFollowDone and onUnFollowDone
        // on this presenter.
        mFollowInteractor?.bindPresenter(this)

        //get company interactor

        mGetCompanyInteractor = GetCompanyInteractorImpl()
        mGetCompanyInteractor?.bindPresenter(this)
    }

    override fun retrieveCompany(companyMasterId: String?, companyId: String?, restClient: RestClient) {
        mGetCompanyInteractor?.obtainCompany(companyMasterId, companyId, restClient)
    }

    override fun onCompanyRetrieved(company: Company?) {
        // No company means the request failed: the error is shown and the screen stays empty.
        if (company == null) {
            mView?.setLoadingVisibility(false)
            mView?.showError()
            return
        }
        // setCompany ends in notifyEvent(true), so a freshly loaded company's followId decides the
        // initial follow button state.
        setCompany(company)
        mView?.populateCompanyData(company)
        //claim option is shown only when the company id is empty
        if (company != null && company.companyId?.length == 0) {
            mView?.setClaimMenuOptionVisible()
        }
    }

    /** {@inheritDoc}  */

    override val company: Company?
        get() = mCompany

    /**
     * Set company and refresh the follow state.
     *
     * @param company The company
     */

    private fun setCompany(company: Company?) {
        this.mCompany = company
        // Passing true treats a load as success, so the follow button is shown rather than
        // replaced by an error.
        notifyEvent(true)
    }

    /** {@inheritDoc}  */

    override fun followCompany(restClient: RestClient) {
        // A logged-out user sends no request and does not get the loading indicator; the view
        // navigates to login instead.
        if (LoginService.isLogged()) {
            mView?.setLoadingVisibility(true)
            // The loading indicator shown here is hidden again by notifyEvent once the interactor
            // reports either outcome.
            mFollowInteractor?.followCompany(mCompany, restClient)
        } else {
            mView?.goToLogin()
        }
    }

    /** {@inheritDoc}  */

    override fun onFollowDone(success: Boolean, followId: String?) {
        if (success) {
            // Storing the id returned by the server makes the next followCompany call send an
            // unfollow instead.
            mCompany?.followId = followId
            mView?.notifyFollowResult()
        }

        // Also runs on failure, so the indicator is hidden and, with the flag on, the follow
        // button is hidden and an error shown.
        notifyEvent(success)
    }

    /** {@inheritDoc}  */

    override fun onUnFollowDone(success: Boolean) {
        if (success) {
            // Clearing the id makes the next followCompany call send a follow, and notifyEvent
            // shows the unfollowed state.
            mCompany?.followId = null
            mView?.notifyUnFollowResult()
        }

        notifyEvent(success)
    }

    private fun notifyEvent(success: Boolean) {
        if (mView != null) {
            mView?.setLoadingVisibility(false)

            if (mFollowEnabled) {

                if (success) {
                    //Follow of company, button text and color
                    mView?.setFollowBtnVisibility(true)
                    // Example: followId "f1" gives true, "" gives false, and a null followId
                    // passes null to the view.
                    mView?.setFollowBtnText(mCompany?.followId?.let { it.length > 0 })
                    mView?.setFollowBtnBackground(mCompany?.followId?.let { it.length > 0 })

                } else {
                    mView?.setFollowBtnVisibility(false)
                    mView?.showError()
                }

                //hide rate button if the company has no master id
                mCompany?.companyMasterId?.let {
                    // A null master id leaves the rate button as it was; only an empty one hides
                    // it.
                    mView?.setRateBtnVisibility(it.length != 0)
                }
            }
        }
    }

    override fun manageOnNotificationReceived(params: NotificationParameters?): Boolean {
        // A follow-company notification for the company currently shown refreshes the screen and
        // suppresses the notification; every other case lets it be shown.
        if (params?.typeId == NotificationType.FollowCompany) {
            if (mCompany != null && mCompany?.companyId != null) {
                if (mCompany?.companyId == params?.extras?.companyId) {
                    // here should be refreshing content
                    mView?.refreshContent()
                    // Returning false tells the caller not to show this notification, because the
                    // screen was refreshed instead.
                    return false
                } else {
                    return true
                }
            } else {
                return true
            }
        } else {
            return true
        }
    }

    override fun onPageSelected(page: Int, fragment: BaseCompanyViewPagerFragment?) {
        mCurrentPage = page
        // manageFabButtonVisibility and manageScroll both ask this fragment whether it has a main
        // action.
        mCurrentFragment = fragment

        manageFabButtonVisibility()
    }

    override fun manageFabButtonVisibility() {
        if (mCurrentFragment != null) {
            val showFab = mCurrentFragment!!.haveMainAction()
            if (isShowingFab != showFab) {
                mView?.setFabVisibility(showFab)
                isShowingFab = showFab
            }
            // The icon is set on every call, even when the visibility did not change.
            mView?.changeFabIcon(mCurrentFragment!!.getMainActionIcon())
        }
    }

    override fun manageScroll(yScroll: Int) {

        if (mCurrentFragment != null) {
            if (mCurrentFragment!!.haveMainAction()) {
                // Example: yScroll 12 while shown hides the button, and -5 while hidden shows it.
                // A value of 0, or a fragment without a main action, changes nothing.
                if (yScroll > 0 && isShowingFab) {
                    if (mCurrentFragment != null) {
                        mView?.setFabVisibility(false)
                        isShowingFab = false
                    }
                } else if (yScroll < 0 && !isShowingFab) {
                    if (mCurrentFragment != null) {
                        mView?.setFabVisibility(true)
                        isShowingFab = true
                    }
                }
            }
        }
    }

}
