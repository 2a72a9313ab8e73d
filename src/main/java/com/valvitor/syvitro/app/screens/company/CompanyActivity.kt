/*
 * Shows one company's profile. onCreate reads the company ids and name from the launching intent
 * and asks CompanyActivityPresenterImpl to load the company; when the data arrives,
 * populateCompanyData fills the header and builds the tabbed ViewPager. The presenter drives the
 * screen through the CompanyActivityView callbacks: follow and rate buttons, loading bar, claim
 * menu item and floating action button. The CompanyViewPagerAdapter owns the tab fragments and is
 * told about page changes, touches, app bar collapse, filters and the main action. A result intent
 * holding the company id and a follow flag is set from the start and updated on follow changes.
 */
package com.valvitor.syvitro.app.screens.company

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.adapters.company.CompanyViewPagerAdapter
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.holders.CompanyInfoViewHolder
import com.valvitor.syvitro.app.holders.OffersViewHolder
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.company.candidateRating.RateCompanyActivity
import com.valvitor.syvitro.app.screens.company.interfaces.AboutOfInterface
import com.valvitor.syvitro.app.screens.company.interfaces.BenefitsInterface
import com.valvitor.syvitro.app.screens.company.interfaces.PicturesInterface
import com.valvitor.syvitro.app.screens.company.interfaces.RatingsInterface
import com.valvitor.syvitro.app.screens.company.interfaces.SalariesInterface
import com.valvitor.syvitro.app.screens.contact.ContactActivity
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.commons.baseInterfaces.BaseQueryData
import com.valvitor.syvitro.crosscutting.customViews.CustomTabLayout
import com.valvitor.syvitro.crosscutting.services.FilterManager
import com.valvitor.syvitro.crosscutting.utils.FloatingActionButtonCompatibilityUtils
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.data.entities.Company
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

/**
 * Screen host for one company, acting as the view of CompanyActivityMVP, the listener for its tab
 * fragments, the filter host and the app bar offset listener at once, so most callbacks are routed
 * either to mPresenter or to mAdapter.
 */
class CompanyActivity : BaseActivity<IPresentationModel>(), CompanyActivityMVP.CompanyActivityView, AboutOfInterface,
    RatingsInterface, PicturesInterface, BenefitsInterface, SalariesInterface, OffersViewHolder.OnJobOfferClickListener,
    View.OnClickListener, ViewPager.OnPageChangeListener, AppBarLayout.OnOffsetChangedListener,
    BaseFilterFragment.FilterListener<Any> {

    /**
     * Parent of the app bar, needed as the first argument when disableLayoutScrollBehavior
     * triggers a fling on the app bar behavior.
     */
    private lateinit var coordinatorLayout: CoordinatorLayout
    private lateinit var mAppBar: AppBarLayout
    /**
     * Behavior of the app bar, null until initToolbar reads it from the layout params or creates
     * one; enable and disable swap its drag callback.
     */
    private var appBarLayoutBehavior: AppBarLayout.Behavior? = null
    private lateinit var appBarLayoutParams: CoordinatorLayout.LayoutParams
    /**
     * Set from the launching intent in onCreate and copied into the result intent as
     * return_alert_id.
     */
    private var mCompanyId: String? = null
    /**
     * Master id from the intent; sent to the presenter for loading and to the contact screen when
     * the company is claimed.
     */
    private var mCompanyMasterId: String? = null
    private var mCompanyName: String? = null
    /**
     * Built in onCreate, before anything can open a filter; null checks elsewhere only guard calls
     * made before that point.
     */
    private var mFilterManager: FilterManager? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The filter manager is tied to the FAB view by id, whichever action button the stored
        // setting picks below.
        mFilterManager = FilterManager.Builder(this, supportFragmentManager)
            .button(findViewById<View>(R.id.main_action_fab) as FloatingActionButton)
            .container(R.id.filter_container)
            .build()

        // The presenter must know its view before setupHeader starts loading, since the load
        // result comes back through populateCompanyData.
        mPresenter.onViewCreated(this)
        setupToolBar(findViewById<View>(R.id.tool_bar_company) as Toolbar, " ", R.drawable.ic_ico_toolbar_back, false)
        App.settingsService.storeParam("new_control_date", "")
        // Missing extras leave these null; the presenter receives both ids as they are.
        mCompanyId = intent.getStringExtra(PARAM_COMPANY_ID)
        mCompanyMasterId = intent.getStringExtra(PARAM_COMPANY_MASTER_ID)
        mCompanyName = intent.getStringExtra(PARAM_COMPANY_NAME)
        // Builds the header holder and starts the company request, so loading begins before the
        // buttons and app bar below are wired.
        setupHeader()

        // Set as the result right away, so the caller gets the company id with unfollow false even
        // when the user only views and leaves.
        mResultIntent = buildResultIntent()

        // When no stored flag exists, fab_Filter keeps its default of true, so the round floating
        // button is used.
        val existsShared = App.settingsService.contains("new_filter_button_is_floatting_action_button")!!

        if (existsShared) {
            fab_Filter = App.settingsService.getStoredParamBoolean("new_filter_button_is_floatting_action_button")!!
        }

        // Picks the round FAB or the text button as floatingButton; every later show, hide and
        // icon change acts on this one view.
        if (fab_Filter) {
            floatingButton = findViewById<View>(R.id.main_action_fab) as FloatingActionButton
            FloatingActionButtonCompatibilityUtils.setTint(findViewById<View>(R.id.main_action_fab) as FloatingActionButton)
        } else {
            floatingButton = findViewById<View>(R.id.main_action_textbutton) as TextView
        }

        findViewById<Button>(R.id.follow_company_btn).setOnClickListener(this)
        findViewById<Button>(R.id.rate_btn).setOnClickListener(this)
        // floatingButton is assigned in both branches above, so the non-null assertion holds here
        // and in forceHideFab.
        floatingButton!!.setOnClickListener(this)
        forceHideFab()

        // Reads the theme's action bar height; the typed array must be recycled after reading.
        val styledAttributes = theme.obtainStyledAttributes(intArrayOf(android.R.attr.actionBarSize))
        mActionBarSize = styledAttributes.getDimension(0, 0f).toInt()
        styledAttributes.recycle()
        mAppBar = findViewById(R.id.company_app_bar)
        // From here on, each app bar move calls onOffsetChanged, which tells the adapter whether
        // the header is showing.
        mAppBar.addOnOffsetChangedListener(this)

        val initialView = intent.getStringExtra(PARAM_INITIAL_FRAGMENT)

        // Without the extra, mInitialFragment keeps its default, the ratings tab tag.
        if (initialView != null) {
            mInitialFragment = initialView
        }
        initToolbar()
    }

    public override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_company, menu)
        // Kept so presenter callbacks that arrive later can change menu items; before this runs
        // mMenu is null and those calls do nothing.
        mMenu = menu
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_company
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var result = true

        // Claiming opens the contact screen with a flag plus the company name and master id; every
        // other item goes to the base class.
        if (item.itemId == R.id.action_claim_company) {
            val intentToContact = Intent(this, ContactActivity::class.java)
            intentToContact.putExtra("claim_company", true)
            intentToContact.putExtra("claim_company_name", mCompanyName)
            intentToContact.putExtra("claim_master_id", mCompanyMasterId)
            startActivity(intentToContact)
        } else {
            result = super.onOptionsItemSelected(item)
        }

        return result
    }

    override fun onNetWorkChange(hasConnection: Boolean) {
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    /**
     * Created with the activity; onCreate attaches the view and onDestroy releases it.
     */
    private var mPresenter = CompanyActivityPresenterImpl()
    /**
     * Tab tag that decides the opening page in initViewPager; may be replaced by the launching
     * intent's initial_view extra.
     */
    private var mInitialFragment = FRAGMENT_RATINGS
    private var mAdapter: CompanyViewPagerAdapter? = null
    private var mResultIntent: Intent? = null
    private var mMenu: Menu? = null

    /**
     * An open filter panel is closed by back first; only with no visible filter does back leave
     * the screen.
     */
    override fun onBackPressed() {
        val filterManager = mFilterManager
        if (filterManager != null && filterManager.isFragmentVisible) {
            filterManager.hideFilter(true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Must run after setupWithViewPager, since the tab count and titles come from the adapter's
     * pages.
     */
    private fun setupTabs() {
        val tabLayout = findViewById<View>(R.id.tablayout) as CustomTabLayout
        val tabCount = tabLayout.tabCount

        for (i in 0 until tabCount) {
            // Each tab gets its own inflated custom view with a title and a count from the
            // adapter.
            val tabView = LayoutInflater.from(this).inflate(R.layout.tab_company, null)
            val tabText = tabView.findViewById<TextView>(R.id.tab_text)
            // From API 23 the color state list is read through the theme-aware overload; older
            // versions use the single-argument call.
            val colorS = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                resources.getColorStateList(R.color.tab_text_color_selector, null)
            else
                resources.getColorStateList(R.color.tab_text_color_selector)

            tabText.setTextColor(colorS)
            val tab = findViewById<CustomTabLayout>(R.id.tablayout).getTabAt(i)
            if (tab != null) {
                val value = tabView.findViewById<TextView>(R.id.tab_value)
                value.text = mAdapter?.getTotalDataTabInfoForPosition(i)
                tabText.text = mAdapter?.getTextForTab(i)
                tab.customView = tabView
                val viewPager = findViewById<ViewPager>(R.id.activity_company_view_pager)
                // Marks the tab of the current page as selected, so the selector colors match the
                // page shown at start.
                if (i == viewPager.currentItem) {
                    tabView.isSelected = true
                }
            }
        }
    }

    /**
     * If the layout gives the app bar no behavior, a new one is created and installed with
     * dragging on; an existing behavior is kept as it is.
     */
    private fun initToolbar() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.company_app_bar)
        coordinatorLayout = appBarLayout.parent as CoordinatorLayout
        appBarLayoutParams = appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        appBarLayoutBehavior = appBarLayoutParams.behavior as AppBarLayout.Behavior?

        if (appBarLayoutBehavior == null) {
            appBarLayoutBehavior = AppBarLayout.Behavior()
            enableLayoutScrollBehavior()
        }
    }

    private var civh: CompanyInfoViewHolder? = null
    /**
     * The holder is bound in populateCompanyData once the company has loaded.
     */
    private fun setupHeader() {
        civh = CompanyInfoViewHolder(findViewById<View>(R.id.company_container), this)
        init()
    }

    /**
     * Shows the loading bar and asks the presenter to load the company by master id and id; the
     * answer comes back through populateCompanyData.
     */
    fun init() {
        setLoadingVisibility(true)
        mPresenter.retrieveCompany(mCompanyMasterId, mCompanyId, RestClient.getInstance(this))
    }

    /**
     * Chooses the opening page in one of three ways. An empty initial tag uses the first_page
     * extra or page 1, and then jumps to the about tab. A first_page extra above -1 opens that
     * page. Otherwise the adapter opens on the tag's tab, and the page is then checked by
     * getFirstPage.
     */
    private fun initViewPager(company: Company?) {
        val extras = intent?.extras
        val firstPage = extras?.getInt(PARAM_FIRST_PAGE, -1)

        if (mInitialFragment.isEmpty()) {
            val page = getFirstPage(company)
            // mAdapter is still null on the first load, so getFirstPage returns the first_page
            // extra checked against the company, or 1.
            mAdapter = CompanyViewPagerAdapter(mPresenter.company, supportFragmentManager, this, page)
            val viewPager = findViewById<ViewPager>(R.id.activity_company_view_pager)
            viewPager.adapter = mAdapter
            findViewById<CustomTabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
            viewPager.currentItem = page
            mInitialFragment = FRAGMENT_ABOUT
            setupViewPager()
            // Because mInitialFragment was just set to the about tag, this final jump lands on the
            // about tab's position, after currentItem was set to page.
            goToPage(mInitialFragment)
        } else if (firstPage != null && firstPage > -1) {
            val fragment = intent?.extras?.getString(PARAM_INITIAL_FRAGMENT) ?: ""

            // With an initial_view tag the adapter is built from that tag; without one, the tag
            // becomes the offers tab and the adapter gets the page number.
            mAdapter = if (fragment != "") {
                CompanyViewPagerAdapter(mPresenter.company, supportFragmentManager, this, fragment, 0)
            } else {
                mInitialFragment = FRAGMENT_OFFERS
                CompanyViewPagerAdapter(mPresenter.company, supportFragmentManager, this, firstPage)
            }
            val viewPager = findViewById<ViewPager>(R.id.activity_company_view_pager)
            viewPager.adapter = mAdapter
            findViewById<CustomTabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
            viewPager.currentItem = firstPage
            setupViewPager()
            goToPage(firstPage)
        } else {
            mAdapter = CompanyViewPagerAdapter(
                mPresenter.company,
                supportFragmentManager,
                this,
                mInitialFragment
            )
            val viewPager = findViewById<ViewPager>(R.id.activity_company_view_pager)
            viewPager.adapter = mAdapter
            findViewById<CustomTabLayout>(R.id.tablayout).setupWithViewPager(viewPager)
            setupViewPager()
            mAdapter?.let {
                // The adapter's current page is kept only when it has content, e.g. page 2 with 4
                // ratings stays 2, page 2 with 0 ratings becomes 1.
                goToPage(getFirstPage(company, it.currentPage))
            }
        }
    }

    /**
     * Called once in each branch of initViewPager after the pager is attached to the tabs. It sets
     * the tab views, gives the presenter the current fragment so it can decide on the FAB, and
     * starts listening for page changes.
     */
    private fun setupViewPager() {
        val viewPager = findViewById<ViewPager>(R.id.activity_company_view_pager)
        // Keeps up to six pages on each side of the current one alive, so tab fragments keep their
        // state while the user switches tabs.
        viewPager.offscreenPageLimit = 6
        setupTabs()
        mPresenter.mCurrentFragment = mAdapter?.fragment
        mPresenter.manageFabButtonVisibility()
        viewPager.addOnPageChangeListener(this)
    }

    /**
     * Page 2 is kept only if the company has ratings and page 1 only if it has offers; any other
     * page, or a null company, falls back to 1. Example: page 1 with totalOffers 0 gives 1, page 3
     * gives 1.
     */
    private fun getFirstPage(company: Company?, page: Int): Int {
        if (company != null && (page == 2 && company.numRatings > 0 || page == 1 && company.totalOffers > 0)) {
            return page
        }
        return 1
    }

    /**
     * Uses the first_page extra when present, checked by the overload above. Otherwise it uses the
     * adapter position of mInitialFragment, or 1 while the adapter is null or has no position for
     * it.
     */
    private fun getFirstPage(company: Company?): Int {
        var resultPagePos: Int

        val extras = intent?.extras
        val firstPage = extras?.getInt(PARAM_FIRST_PAGE, -1)

        if (firstPage != null && firstPage != -1) {
            mAdapter?.notifyDataSetChanged()
            resultPagePos = getFirstPage(company, firstPage)
        } else {
            val fragment = mInitialFragment
            val pagePos = mAdapter?.getPositionForFragment(fragment)
            resultPagePos = if (pagePos != null) {
                mAdapter?.notifyDataSetChanged()
                pagePos
            } else {
                mAdapter?.notifyDataSetChanged()
                1
            }
        }
        return resultPagePos
    }

    /**
     * When the user is not logged in, login opens; onActivityResult then tries the rating screen
     * again.
     */
    private fun goToRateCompanyActivity() {
        if (!launchRateCompany()) {
            goToLoginFromNoLogedView(null)
        }
    }

    /**
     * Returns true only when the user is logged in and the rating screen was started with the
     * loaded company's master id, id and name.
     */
    private fun launchRateCompany() : Boolean {
        var result = false
        if (LoginService.isLogged()) {
            val intentToRate = Intent(this, RateCompanyActivity::class.java)
            intentToRate.putExtra(
                "master_id", mPresenter.company?.companyMasterId
            )
            intentToRate.putExtra(
                "company_id", mPresenter.company?.companyId
            )
            intentToRate.putExtra(
                "company_name", mPresenter.company?.companyName
            )
            startActivity(intentToRate)
            result = true
        }
        return result
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The login that goToRateCompanyActivity opens comes back here. On return, the rating
        // screen opens when the user is logged in, whatever resultCode is.
        if (requestCode == Globals.REQUEST_CODE_GO_TO_LOGIN) {
            launchRateCompany()
        }
    }

    override fun onClick(v: View?) {
        // A null view or an unknown id matches no branch and is ignored.
        when (v?.id) {
            R.id.follow_company_btn -> {
                mPresenter.followCompany(RestClient.getInstance(this))
            }
            R.id.main_action_textbutton, R.id.main_action_fab -> {
                // App bar dragging is turned off before the adapter runs the current tab's main
                // action, such as opening a filter.
                disableLayoutScrollBehavior()
                mAdapter?.performMainAction()
            }
            R.id.rate_btn -> goToRateCompanyActivity()
        }
    }

    /**
     * Starts the follow result with unfollow false; notifyFollowResult and notifyUnFollowResult
     * later change this same intent.
     */
    private fun buildResultIntent(): Intent {
        val returnIntent = Intent()
        returnIntent.putExtra("return_alert_id", mCompanyId)
        returnIntent.putExtra("unfollow", false)
        this.setResult(RESULT_OK, returnIntent)
        return returnIntent
    }

    /**
     * The loading bar is hidden even for a null company; only a loaded company fills the header
     * and builds the pager.
     */
    override fun populateCompanyData(company: Company?) {
        setLoadingVisibility(false)
        if (company != null) {
            civh?.bindCompany(company)
            civh?.buildData()
            initViewPager(company)
        }
    }

    override fun goToLogin() {
        goToLoginFromNoLogedView(null)
    }

    /**
     * A null followed value is treated as not followed, so the button offers to follow.
     */
    override fun setFollowBtnText(followed: Boolean?) {
        val followBtn = findViewById<Button>(R.id.follow_company_btn)
        followBtn.text = if (followed != null && followed)
            getString(R.string.unfollow_company)
        else
            getString(R.string.follow_company)
    }

    override fun setFollowBtnVisibility(visible: Boolean) {
        val followBtn = findViewById<Button>(R.id.follow_company_btn)
        followBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun setRateBtnVisibility(visible: Boolean) {
        val rateBtn = findViewById<Button>(R.id.rate_btn)
        rateBtn.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The claim item is only ever shown here.
     */
    override fun setClaimMenuOptionVisible() {
        mMenu?.findItem(R.id.action_claim_company)?.isVisible = true
    }

    /**
     * Followed companies get the gray background, and null or false get the normal one, matching
     * setFollowBtnText.
     */
    override fun setFollowBtnBackground(followed: Boolean?) {
        if (followed != null && followed) {
            val followBtn = findViewById<Button>(R.id.follow_company_btn)
            followBtn.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.background_button_gray, null)
        } else {
            val followBtn = findViewById<Button>(R.id.follow_company_btn)
            followBtn.background =
                    ResourcesCompat.getDrawable(resources, R.drawable.background_button, null)
        }
    }

    override fun showError() {
        customDialogService.showErrorDialog(getString(R.string.problem_with_server))
    }

    override fun setLoadingVisibility(show: Boolean) {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar)
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Updates the result intent and sets it again, so the caller reads the latest follow state
     * when the screen closes.
     */
    override fun notifyUnFollowResult() {
        mResultIntent?.putExtra("unfollow", true)
        this.setResult(RESULT_OK, mResultIntent)
    }

    override fun notifyFollowResult() {
        mResultIntent?.putExtra("unfollow", false)
        this.setResult(RESULT_OK, mResultIntent)
    }

    /**
     * @param view View that raised the event.
     */
    override fun onGoTopBtnClick(view: View?) {
        // Expands the header and passes -1 to the presenter through the same path onViewScroll
        // uses for dy.
        findViewById<AppBarLayout>(R.id.company_app_bar).setExpanded(true)
        mPresenter.manageScroll(-1)
    }

    override fun setBtnBehavior() {
    }

    override fun refreshContent() {

    }

    /**
     * A resource of 0 is ignored. The round button shows the icon; the text button shows the
     * filter label for the filter icon and the upload photo label for any other icon, with the
     * icon drawn at its left.
     */
    override fun changeFabIcon(resource: Int) {
        if (resource != 0) {
            // Tells which action button was chosen in onCreate by comparing floatingButton with
            // the FAB view.
            if (floatingButton == findViewById<View>(R.id.main_action_fab) as FloatingActionButton) {
                (findViewById<View>(R.id.main_action_fab) as FloatingActionButton).setImageResource(resource)
            } else {
                (findViewById<View>(R.id.main_action_textbutton) as TextView).setText(
                    if (resource == R.drawable.ic_filter_png)
                        R.string.filters
                    else
                        R.string.upload_photo_button
                )
                (findViewById<View>(R.id.main_action_textbutton) as TextView).setCompoundDrawablesWithIntrinsicBounds(
                    ResourcesCompat.getDrawable(this.resources, resource, null), null, null, null
                )
            }
        }
    }

    override fun setFabVisibility(show: Boolean) {
        showFabButton(show)
    }

    override fun onOfferClick(
        offer: JobOffer?, position: Int, idsContainer: ListingIdParserService?, orderBy: String?
    ) {
        // Pages hold twenty items and start at 1. Position 5 gives 1, position 25 gives 2, and
        // position 45 gives 3.
        val page: Int = position / 20 + 1

        val detailIntent = Intent(this, OfferDetailActivity::class.java)
        // The detail screen gets an empty search, the offer id list, paging data and the sort
        // order, so it can page through this company's offers.
        detailIntent.putExtra("extra1", OfferSearch() as Parcelable)
        detailIntent.putExtra("extra4", false)
        detailIntent.putStringArrayListExtra(
            "extra2",
            idsContainer?.ids as java.util.ArrayList<String>
        )
        detailIntent.putExtra(
            "extra3",
            DetailPaginationData(page, position, mPresenter.totalOffers) as Parcelable
        )
        detailIntent.putExtra("extra5", orderBy)
        // Not REQUEST_CODE_GO_TO_LOGIN, which would open the rating screen on return.
        startActivityForResult(detailIntent, 102)
    }

    override fun setTotalOffers(totalOffers: Int) {
        mPresenter.totalOffers = totalOffers
    }

    var animatingBtn = false

    /**
     * Moves floatingButton between its laid-out y and that y plus the dimen offset, and records
     * the state in the presenter. While animatingBtn is true, calls are ignored.
     */
    override fun showFabButton(show: Boolean) {
        val offset = resources.getDimension(R.dimen.follow_company_fab_translation_height)
        if (show && !animatingBtn) {
            floatingButton?.visibility = View.VISIBLE
            // fabInitYPosition is 0 until forceHideFab's layout listener runs, so showing before
            // the first layout moves the button to y 0.
            floatingButton?.animate()?.y(fabInitYPosition)
            mPresenter.isShowingFab = show
        } else if (!show && !animatingBtn) {
            floatingButton?.animate()?.y(fabInitYPosition + offset)
            mPresenter.isShowingFab = show
        }
    }

    /**
     * Laid-out y of the FAB, captured once by forceHideFab; showFabButton moves the button back to
     * this value to show it.
     */
    private var fabInitYPosition: Float = 0f

    // Once laid out, remembers the FAB position and moves both action buttons below it
    private fun forceHideFab() {
        floatingButton!!.viewTreeObserver.addOnGlobalLayoutListener(
            object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // The listener removes itself at its first call, so the position is read and
                    // the buttons moved down only once.
                    findViewById<View>(R.id.main_action_fab)!!.viewTreeObserver.removeOnGlobalLayoutListener(
                        this
                    )
                    val offset = resources.getDimension(R.dimen.follow_company_fab_translation_height)
                    fabInitYPosition =
                            findViewById<FloatingActionButton>(R.id.main_action_fab).y
                    findViewById<FloatingActionButton>(R.id.main_action_fab)!!.animate()
                        .y(fabInitYPosition + offset)
                    findViewById<TextView>(R.id.main_action_textbutton)!!.animate()
                        .y(fabInitYPosition + offset)
                }
            })
    }

    override fun manageNotificationReceived(notificationParameters: NotificationParameters?): Boolean {
        return mPresenter.manageOnNotificationReceived(notificationParameters)
    }

    override fun onLoading(loading: Boolean) {
        setLoadingVisibility(loading)
    }

    override fun onViewScroll(view: View?, dx: Int, dy: Int) {
        mPresenter.manageScroll(dy)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

    }

    /**
     * A page change clears the animation guard, so showFabButton works again, and tells the
     * adapter and the presenter the new page and fragment.
     */
    override fun onPageSelected(position: Int) {
        animatingBtn = false
        mAdapter?.onPageChanged(position)
        mPresenter.onPageSelected(position, mAdapter?.fragment)
    }

    private var isAppBarScrolling = false
    private var isAppBarExpanded = true

    /**
     * Absolute offset equal to the scroll range means fully collapsed. The adapter is told once
     * when the header hides, and once when it moves out of the collapsed state. Example: range
     * 300, offset -300 hides it, and a later -150 shows it again.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        val offset = Math.abs(verticalOffset)

        if (appBarLayout != null && offset == appBarLayout.totalScrollRange) {
            if (isAppBarExpanded) {
                mAdapter?.notifyAppbarShowing(false)
                isAppBarExpanded = false
            }
            isAppBarScrolling = false
        } else if (verticalOffset == 0) {
            isAppBarScrolling = false
        } else if (!isAppBarExpanded) {
            mAdapter?.notifyAppbarShowing(true)
            isAppBarExpanded = true
        }
    }

    /**
     * The activity dispatches the touch first; the adapter's answer is returned, or true before
     * the adapter exists.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        super.dispatchTouchEvent(event)
        return mAdapter?.dispatchTouchEvent(event) ?: true
    }

    private var fab_Filter = true

    /**
     * Only BaseQueryData opens a filter; the fragment gets the data before the manager shows it
     * under the given tag.
     */
    override fun openFilter(data: Any, fragment: BaseFilterFragment<Any>, tag: String, from: Int) {
        if (data is BaseQueryData) {
            fragment.setData(data)
            mFilterManager?.setFragment(fragment, tag, from)
            mFilterManager?.showFilter()
        }
    }

    /**
     * An unknown tag, or no adapter yet, gives a null position and leaves the page as it is.
     */
    override fun goToPage(fragment: String): Unit {
        val position = mAdapter?.getPositionForFragment(fragment)
        if (position != null) {
            (findViewById<View>(R.id.activity_company_view_pager) as ViewPager).currentItem = position
        }
    }

    /**
     * ViewPager clamps the number to its page range.
     */
    fun goToPage(fragmentId: Int) {
        (findViewById<View>(R.id.activity_company_view_pager) as ViewPager).currentItem = fragmentId
    }

    /**
     * The filter is applied to the adapter before the panel closes.
     */
    override fun onApplyFilter(data: Any) {
        mAdapter?.applyFilter(data)
        mFilterManager?.hideFilter(true)
    }

    override fun onCancelFilter() {
        mFilterManager?.hideFilter(true)
    }

    private var titleOffset: Int = 0
    private var mActionBarSize: Int = 0

    private var floatingButton: View? = null

    /**
     * Lets the user drag the app bar and puts the behavior back on the layout params.
     */
    private fun enableLayoutScrollBehavior() {
        if (appBarLayoutBehavior != null) {
            appBarLayoutBehavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return true
                }
            })
        }
        appBarLayoutParams.behavior = appBarLayoutBehavior
    }

    /**
     * Blocks dragging the app bar by hand, then sends an unconsumed vertical fling through the
     * behavior to move the app bar.
     */
    private fun disableLayoutScrollBehavior() {
        if (appBarLayoutBehavior != null) {
            appBarLayoutBehavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
                override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                    return false
                }
            })
        }
        appBarLayoutParams.behavior = appBarLayoutBehavior
        if (appBarLayoutBehavior != null) {
            appBarLayoutBehavior!!.onNestedFling(
                coordinatorLayout,
                findViewById(R.id.company_app_bar),
                findViewById<AppBarLayout>(R.id.company_app_bar),
                0f,
                10000f,
                false
            )
        }
    }

    companion object {
        /**
         * Intent extra keys read in onCreate and initViewPager.
         */
        const val PARAM_COMPANY_ID = "company_id"
        const val PARAM_COMPANY_LOGO = "company_logo"
        const val PARAM_COMPANY_MASTER_ID = "company_master_id"
        const val PARAM_COMPANY_NAME = "company_name"
        const val PARAM_FIRST_PAGE = "first_page"
        const val PARAM_INITIAL_FRAGMENT = "initial_view"

        /**
         * Tab tags that CompanyViewPagerAdapter maps to page positions, used by goToPage and the
         * opening page logic.
         */
        const val FRAGMENT_ABOUT = "frg_about"
        const val FRAGMENT_OFFERS = "frg_offers"
        const val FRAGMENT_RATINGS = "frg_ratings"
        const val FRAGMENT_SALARIES = "frg_salaries"
        const val FRAGMENT_BENEFITS = "frg_benefits"
        const val FRAGMENT_PHOTOS = "frg_photos"
    }
}
