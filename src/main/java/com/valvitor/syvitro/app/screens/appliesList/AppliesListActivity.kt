/*
 * Shows the user's job applications as tabs in a ViewPager. It keeps the toolbar edit and delete
 * icons, the filter button and the not-logged view in step with a list status chosen by
 * AppliesListActivityPresenterImpl. Page fragments report their item counts through the
 * FragmentListener callbacks; the presenter recomputes the status and calls back one setStatus
 * method, and each of those lazily builds the pager adapter. Clicks go straight to the presenter,
 * which answers with calls such as updateFilterVisibility or removeDataFromAdapter. The
 * FilterManager owns the filter panel, and an applied filter's match status goes to both the
 * presenter and the adapter.
 */
package com.valvitor.syvitro.app.screens.appliesList

import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.design.widget.FloatingActionButton
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.adapters.appliesList.AppliesListViewpagerAdapter
import com.valvitor.syvitro.app.listeners.FragmentListener
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.filter.AppliesFilterFragment
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.crosscutting.annotation.ListStatus
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.services.FilterManager
import com.valvitor.syvitro.crosscutting.utils.FloatingActionButtonCompatibilityUtils
import com.valvitor.syvitro.data.entities.JobApplication

class AppliesListActivity : BaseActivity<IPresentationModel>(), MVP.View, View.OnClickListener, FragmentListener<JobApplication>, ViewPager.OnPageChangeListener,
        AppBarLayout.OnOffsetChangedListener, BaseFilterFragment.FilterListener<OfferSearch> {

    private val mPresenter = AppliesListActivityPresenterImpl()

    private var mAdapter: AppliesListViewpagerAdapter? = null
    private var sourceSearch: OfferSearch? = null
    private var filterbutton: View? = null
    /**
     * Defaults to true; initViews overrides it only when the stored setting exists, then uses it
     * to pick the floating button or the text button as filterbutton.
     */
    internal var fab_Filter = true
    private var mToolBar: Toolbar? = null
    private var mEditImv: ImageView? = null
    private var mDeleteImv: ImageView? = null
    private var mTabLayout: TabLayout? = null
    private var mViewPager: ViewPager? = null
    private var mAppBar: AppBarLayout? = null
    private var mNotLoggedView: View? = null
    private var mFilterManager: FilterManager? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_apply_list
    }

    override fun getMenuItemSelected(): Int {
        return R.id.menu_item_my_applications
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Search passed in by the caller, null when the extra is absent, and replaced by every
        // filter applied later.
        sourceSearch = intent.getParcelableExtra("param1")
        // Views must be found before initPresenter, because attaching the presenter runs
        // checkStatus, whose setStatus callbacks touch these fields and build the pager.
        initViews()
        setupToolBar(mToolBar, getString(R.string.text_my_account_options_my_job_applications), R.drawable.ic_menu, true)
        initPresenter()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        initFilter()
    }


    override fun sendActivityStartedEvent() {
    }

    override fun onBackPressed() {
        val consumed = mFilterManager?.onBackPressed()
        // The filter panel gets the back press first. Otherwise edit mode is left through
        // checkStatus, which never yields STATUS_EDIT for a count of zero or more, and only a
        // non-edit screen actually closes.
        if (!consumed!!) {
            if (mPresenter.currentStatus === ListStatus.STATUS_EDIT)
                mPresenter.checkStatus()
            else {
                super.onBackPressed()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        reloadApplies()
        // Re-evaluates the status on every return to the screen, so a login done elsewhere moves
        // it out of STATUS_NOT_LOGGED.
        mPresenter.checkStatus()
        // Registered here and removed in onPause, so the adapter only hears app bar offsets while
        // the screen is in front.
        mAppBar?.addOnOffsetChangedListener(this)
    }

    override fun onPause() {
        super.onPause()
        mAppBar?.removeOnOffsetChangedListener(this)
    }

    override fun onNetWorkChange(hasConnection: Boolean) {

    }

    private fun initFilter() {
        val frg = AppliesFilterFragment()
        // Binds the filter fragment to filterbutton and the filter_container view, so filterbutton
        // must already be set by initViews.
        mFilterManager = FilterManager.Builder(this, supportFragmentManager)
                .fragment(frg)
                .button(filterbutton)
                .from(2)
                .container(R.id.filter_container)
                .tag("applies")
                .build()

    }

    private fun initViews() {
        // Key presence is checked first, so a missing setting keeps the true default instead of
        // reading a stored value.
        val existsShared = App.settingsService.contains("new_filter_button_is_floatting_action_button")
        if (existsShared!!) {
            fab_Filter = App.settingsService.getStoredParamBoolean("new_filter_button_is_floatting_action_button")!!
        }

        if (fab_Filter) {
            filterbutton = findViewById<FloatingActionButton>(R.id.applies_list_fab)
            FloatingActionButtonCompatibilityUtils.setTint(findViewById<FloatingActionButton>(R.id.applies_list_fab))
        } else {
            filterbutton = findViewById<TextView>(R.id.applies_list_textbutton)
        }

        mViewPager = findViewById<View>(R.id.applies_list_viewpager) as ViewPager
        mTabLayout = findViewById<View>(R.id.applies_list_tablayout) as TabLayout
        mToolBar = findViewById<View>(R.id.tool_bar) as Toolbar
        mEditImv = mToolBar?.findViewById(R.id.action_edit)
        mDeleteImv = mToolBar?.findViewById(R.id.action_delete)
        mAppBar = findViewById<View>(R.id.app_bar) as AppBarLayout
        mNotLoggedView = findViewById(R.id.not_logged_view)
        // Whichever filter view was chosen, its clicks reach onClick and from there the presenter,
        // keyed by view id.
        filterbutton?.setOnClickListener(this)
        mEditImv?.setOnClickListener(this)
        mDeleteImv?.setOnClickListener(this)
    }

    private fun initPresenter() {
        mPresenter.onViewCreated(this)

    }


    /**
     * Called from every status callback except setStatusInit, so the null guard below builds the
     * adapter once; goToLoginAndReturn clears it so the next status change builds a fresh one.
     */
    private fun initViewPager() {
        var tabInit = 0
        // The first tab comes from EXTRA_TAB_INDEX, and is 0 when the extra is absent.
        if (intent.hasExtra(EXTRA_TAB_INDEX)) {
            tabInit = intent.getIntExtra(EXTRA_TAB_INDEX, 0)
        }

        if (mAdapter == null) {
            mAdapter = AppliesListViewpagerAdapter(supportFragmentManager, this, tabInit)
            mViewPager?.adapter = mAdapter
            mTabLayout?.setupWithViewPager(mViewPager)
            mViewPager?.currentItem = tabInit
            // Removing before adding keeps this activity registered only once as a page listener.
            mViewPager?.removeOnPageChangeListener(this)
            mViewPager?.addOnPageChangeListener(this)
        }
    }

    override fun onClick(v: View) {
        mPresenter.onClick(v.id)
    }

    override fun onDataReceived(totalItems: Int, needToShowActions: Boolean) {
        // The count must be stored before the status is checked. For example, a logged-in report
        // of 0 items gives STATUS_IDLE_WITH_NO_DATA, and 5 items give STATUS_IDLE_WITH_DATA.
        mPresenter.setTotalData(totalItems)
        mPresenter.checkStatus()
    }

    override fun onDataDeleted(items: List<JobApplication>) {
        mAdapter?.removeListData(items)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }


    override fun onPageSelected(position: Int) {
        // The presenter records the page, rechecks the status and calls updateVisibility before
        // the adapter hears onPageChanged.
        mPresenter.onPageSelected(position)
        mAdapter?.onPageChanged(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (mAdapter != null) mAdapter?.notifyAppbarShowing(verticalOffset == 0)//true while the app bar is fully expanded
    }

    override fun onApplyFilter(data: OfferSearch) {
        // The search is kept even without an adapter, but the presenter, adapter and panel are
        // updated only once the pager exists.
        sourceSearch = data
        if (mAdapter != null) {
            // Stored on the presenter so that setStatusNoData keeps the filter button as it is
            // while a non-zero filter is set.
            mPresenter.filter = data.matchProcessStatus
            mAdapter?.notifyNewMatchStatusFilter(data.matchProcessStatus)
            mFilterManager?.hideFilter(true)
        }
    }

    override fun onCancelFilter() {
        mFilterManager?.hideFilter(true)
    }

    override fun goToLoginAndReturn(view: View) {
        // Dropping the adapter makes the next initViewPager rebuild it after login.
        mAdapter = null//re-set
        super.goToLoginFromNoLogedView(view)
    }

    override fun notifyStatusToAdapter(status: ListStatus) {
        mAdapter?.notifyStatus(status)
    }

    override fun updateVisibility(position: Int) {
        mAdapter?.updateFragmentVisibility(position)
    }

    override fun setStatusInit() {
        findViewById<Toolbar>(R.id.tool_bar).findViewById<ImageView>(R.id.action_edit).visibility = View.GONE
        findViewById<Toolbar>(R.id.tool_bar).findViewById<ImageView>(R.id.action_delete).visibility = View.GONE
        filterbutton?.visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.not_logged_view).visibility = View.GONE
    }

    override fun setStatusNotLogged() {
        mEditImv?.visibility = View.GONE
        mDeleteImv?.visibility = View.GONE
        filterbutton?.visibility = View.GONE
        mTabLayout?.visibility = View.VISIBLE
        mNotLoggedView?.visibility = View.VISIBLE
        initViewPager()
    }

    override fun setStatusNoData() {
        mNotLoggedView?.visibility = View.GONE
        mEditImv?.visibility = View.GONE
        mDeleteImv?.visibility = View.GONE

        // With no filter set, an empty list hides the button; with one set, its visibility is left
        // unchanged.
        if (mPresenter.filter == 0) {
            filterbutton?.visibility = View.GONE
        }

        mTabLayout?.visibility = View.VISIBLE
        initViewPager()
    }

    override fun setStatusWithData() {
        mNotLoggedView?.visibility = View.GONE
        // The reveals run only while the edit icon is GONE, so repeated calls in this state leave
        // the icons as they are.
        if (mEditImv?.visibility == View.GONE) {
            Utils.revealAnimateViews(mDeleteImv, mEditImv)
            Utils.revealAnimateView(filterbutton, true)
        }

        mTabLayout?.visibility = View.VISIBLE
        initViewPager()
    }

    override fun setStatusEdit() {
        mNotLoggedView?.visibility = View.GONE
        // The same guard is keyed on the delete icon here. The icon order is swapped, and
        // filterbutton gets false here where setStatusWithData passes true.
        if (mDeleteImv?.visibility == View.GONE) {
            Utils.revealAnimateViews(mEditImv, mDeleteImv)
            Utils.revealAnimateView(filterbutton, false)
        }

        mTabLayout?.visibility = View.VISIBLE
        initViewPager()
    }

    override fun updateFilterVisibility() {
        // Toggles the panel; with no FilterManager, the safe call on hideFilter does nothing.
        if (mFilterManager != null && !mFilterManager?.isFragmentVisible()!!)
            mFilterManager?.showFilter()
        else
            mFilterManager?.hideFilter(true)
    }

    override fun removeDataFromAdapter(): Boolean? {
       // Returns null while the pager adapter is not built yet; the presenter rechecks the status
       // only on false.
       return mAdapter?.removeData()
    }

    override fun onGoTop() {
        mAppBar?.setExpanded(true)
    }

    companion object {

        /**
         * Intent extra key holding the index of the tab to open first.
         */
        val EXTRA_TAB_INDEX = "extra1"
    }
}
