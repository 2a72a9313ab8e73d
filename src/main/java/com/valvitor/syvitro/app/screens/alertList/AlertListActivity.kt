/*
 * Shows the signed-in user's alerts in a tabbed ViewPager and lets them create new alerts through
 * a filter panel. The presenter decides the list status and calls back into the setStatus*
 * methods, which switch the toolbar actions, the filter button and the not-logged view, then build
 * the pager on first use. The activity passes clicks, page changes, back presses and notifications
 * on to the presenter. When a filter is applied, the activity copies the search and asks the
 * presenter to create an alert, and either onAlertCreated or onAlertCreationFailed resets the
 * filter afterwards. Every click locks app bar dragging, and cancelling the filter unlocks it.
 */
package com.valvitor.syvitro.app.screens.alertList

import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.design.widget.FloatingActionButton
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.adapters.alertsList.AlertListViewpagerAdapter
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.fragments.FilterSearchFragment
import com.valvitor.syvitro.app.listeners.FragmentListener
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.crosscutting.annotation.ListStatus
import com.valvitor.syvitro.crosscutting.commons.BaseFilterFragment
import com.valvitor.syvitro.crosscutting.customViews.customAutoCompleteTextView.DelayAutocompleteTextView
import com.valvitor.syvitro.crosscutting.enums.ErrorCodes
import com.valvitor.syvitro.crosscutting.services.FilterManager
import com.valvitor.syvitro.crosscutting.utils.FloatingActionButtonCompatibilityUtils
import com.valvitor.syvitro.data.entities.Alert
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.kotlin.notifications.NotificationParameters

import kotlinx.android.synthetic.main.activity_alert_list.*

import retrofit.RetrofitError

class AlertListActivity : BaseActivity<IPresentationModel>(), MVP.View, View.OnClickListener, BaseFilterFragment.FilterListener<OfferSearch>, ViewPager.OnPageChangeListener, FragmentListener<Alert> {
    companion object {
        /**
         * Intent extra that initViewPager reads to pick the tab the pager opens on; if the extra
         * is missing, the pager opens on tab 0.
         */
        val EXTRA_TAB_INDEX = "extra1"
    }

    /**
     * Created together with the activity; it is bound to this view in onCreate and released in
     * onDestroy.
     */
    val mPresenter: MVP.AlertListActivityPresenter = AlertListActivityPresenterImpl()

    private lateinit var mAppBar: AppBarLayout
    /**
     * A null value means the pager has not been set up yet: initViewPager builds the adapter only
     * while this is null, and goToLoginAndReturn clears it so the next status change rebuilds the
     * adapter.
     */
    private var mAdapter: AlertListViewpagerAdapter? = null
    private var mFilterManager: FilterManager? = null
    /**
     * True selects the FloatingActionButton and false selects the text button as the filter
     * trigger; it stays true unless a stored setting says otherwise.
     */
    private var fab_Filter = true
    private var floatingButton: View? = null
    /**
     * Stays null until initToolbar runs, and is then either the layout's existing behavior or a
     * new default one.
     */
    private var appBarLayoutBehavior: AppBarLayout.Behavior? = null
    private lateinit var appBarLayoutParams: CoordinatorLayout.LayoutParams
    private lateinit var coordinatorLayout: CoordinatorLayout

    override fun getLayoutId() = R.layout.activity_alert_list
    override fun getMenuItemSelected() = R.id.menu_item_my_alerts
    override fun onNetWorkChange(hasConnection: Boolean){}

    /**
     * initViews must run before initFilter, because the filter manager is built with
     * floatingButton as its button.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initPresenter()
        initViews()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
        setupToolBar(tool_bar, getString(R.string.menu_action_my_alerts), R.drawable.ic_menu, true)
        initFilter()
        initToolbar()
    }

    private fun initToolbar() {
        val appBarLayout = findViewById<AppBarLayout>(R.id.alert_list_app_bar)
        this.coordinatorLayout=appBarLayout.parent as CoordinatorLayout
        this.appBarLayoutParams=appBarLayout.layoutParams as CoordinatorLayout.LayoutParams
        // If the app bar has no behavior, a default one is created and enableLayoutScrollBehavior
        // attaches it with dragging allowed; an existing behavior is kept unchanged until the
        // first click.
        this.appBarLayoutBehavior= appBarLayoutParams.behavior as AppBarLayout.Behavior?
        if (this.appBarLayoutBehavior==null) {
            this.appBarLayoutBehavior = AppBarLayout.Behavior()
            enableLayoutScrollBehavior()
        }
    }

    /**
     * The filter manager handles back first; if it returns true, nothing else happens. Otherwise,
     * in edit status the presenter re-evaluates the status instead of leaving the screen.
     */
    override fun onBackPressed() {
        val status: Boolean = mFilterManager?.onBackPressed() ?: false
        if (!status) {
            if (mPresenter.getCurrentStatus() == ListStatus.STATUS_EDIT) {
                mPresenter.checkStatus()
            } else {
                super.onBackPressed()
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The status is re-checked on resume on every page except page 1, which
        // onPageScrollStateChanged handles itself.
        if(mPresenter.getCurrentPage() != 1){
            mPresenter.checkStatus()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mPresenter.onDestroy()
    }

    private fun initPresenter() {
        mPresenter.onViewCreated(this)
    }

    fun initViews() {
        // If it exists the shared parameter, we get its value, in another case the default value is true
        val existsShared = App.settingsService.contains("new_filter_button_is_floatting_action_button")!!

        // If the setting has never been stored, fab_Filter keeps its default of true.
        if (existsShared) {
            fab_Filter = App.settingsService.getStoredParamBoolean("new_filter_button_is_floatting_action_button")!!
        }
        if (fab_Filter) {
            floatingButton = findViewById<FloatingActionButton>(R.id.alert_list_fab)
            // In case the value is true we apply a compatibility tint
            FloatingActionButtonCompatibilityUtils.setTint(findViewById<FloatingActionButton>(R.id.alert_list_fab))
        } else {
            floatingButton = findViewById<TextView>(R.id.alert_list_fab_textbutton)
        }
        // Whichever view was chosen becomes the click target handled in onClick and the button
        // given to the filter manager.
        floatingButton!!.visibility = View.VISIBLE
        floatingButton!!.setOnClickListener(this)
        findViewById<ImageView>(R.id.action_edit).setOnClickListener(this)
        findViewById<ImageView>(R.id.action_delete).setOnClickListener(this)
        mAppBar = findViewById<View>(R.id.alert_list_app_bar) as AppBarLayout
    }

    private fun initFilter() {
        val fsf = FilterSearchFragment.newInstance(1)
        // The manager shows the filter fragment inside filter_container and is linked to the
        // chosen filter button.
        mFilterManager = FilterManager.Builder(this, supportFragmentManager)
                .fragment(fsf)
                .button(floatingButton)
                .from(1)
                .container(R.id.filter_container)
                .tag("alert_creation")
                .build()
    }

    private fun initViewPager() {
        // getInt on nullable extras can give null, so both uses fall back to 0. For example, an
        // extra of 1 makes the adapter and the pager start on tab 1.
        val initTab = if (intent.hasExtra(AlertListActivity.EXTRA_TAB_INDEX)) {
            intent.extras?.getInt(AlertListActivity.EXTRA_TAB_INDEX)
        } else {
            0
        }
        if (mAdapter == null) {
            mAdapter = AlertListViewpagerAdapter(supportFragmentManager, this, initTab ?: 0)
            alert_list_viewpager.adapter = mAdapter
            // Tabs are linked to the pager only when following is enabled; otherwise the tab
            // layout is hidden.
            if (mPresenter.isFollowEnabled()) {
                tablayout.setupWithViewPager(alert_list_viewpager)
            } else {
                setTabLayoutVisibility(false)
            }
            alert_list_viewpager.currentItem = initTab ?: 0
            // The listener is removed before it is added, so rebuilding the adapter after login
            // never registers this activity twice.
            alert_list_viewpager.removeOnPageChangeListener(this)
            alert_list_viewpager.addOnPageChangeListener(this)
        }
    }

    override fun notifyStatusToAdapter(status: ListStatus) {
        mAdapter?.notifyStatus(status)
    }

    /**
     * Hides every control, with no pager setup, unlike the other status methods.
     */
    override fun setStatusInit() {
        tool_bar.findViewById<ImageView>(R.id.action_edit).visibility = View.GONE
        tool_bar.findViewById<ImageView>(R.id.action_delete).visibility = View.GONE
        floatingButton?.visibility = View.GONE
        not_logged_view.visibility = View.GONE
    }

    /**
     * Shows only the not-logged view and still builds the pager behind it.
     */
    override fun setStatusNotLogged() {
        tool_bar.findViewById<ImageView>(R.id.action_edit).visibility = View.GONE
        tool_bar.findViewById<ImageView>(R.id.action_delete).visibility = View.GONE
        not_logged_view.visibility = View.VISIBLE
        floatingButton?.visibility = View.GONE
        setTabLayoutVisibility(true)
        initViewPager()
    }

    override fun setStatusNoData() {
        findViewById<ImageView>(R.id.action_edit).visibility = View.GONE
        findViewById<ImageView>(R.id.action_delete).visibility = View.GONE
        not_logged_view.visibility = View.GONE
        floatingButton?.visibility = View.VISIBLE
        setTabLayoutVisibility(true)
        initViewPager()
    }

    override fun setStatusWithData() {
        not_logged_view.visibility = View.GONE
        // The reveal runs only while the edit icon is hidden, so repeated calls in the same status
        // do not replay the animation.
        if (findViewById<ImageView>(R.id.action_edit).visibility == View.GONE) {
            Utils.revealAnimateViews(findViewById<ImageView>(R.id.action_delete), findViewById<ImageView>(R.id.action_edit))
            Utils.revealAnimateView(floatingButton, true)
        }
        setTabLayoutVisibility(true)
        initViewPager()
    }

    override fun setStatusEdit() {
        not_logged_view.visibility = View.GONE
        // This is the mirror of setStatusWithData: it keys on the delete icon and swaps the
        // argument order and the flag.
        if (findViewById<ImageView>(R.id.action_delete).visibility == View.GONE) {
            Utils.revealAnimateViews(findViewById<ImageView>(R.id.action_edit), findViewById<ImageView>(R.id.action_delete))
            Utils.revealAnimateView(floatingButton, false)
        }
        setTabLayoutVisibility(true)
        initViewPager()
    }

    /**
     * Each click, including edit, delete and the filter button, stops the app bar from being
     * dragged before the presenter acts on the view id; a null view passes a null id.
     */
    override fun onClick(v: View?) {
        disableLayoutScrollBehavior()
        mPresenter.onClick(v?.id)
    }

    /**
     * The filter's own object is cloned so the filter is not changed, and the typed text is copied
     * in only when the text field is visible. The adapter shows loading until one of the creation
     * callbacks turns it off.
     */
    override fun onApplyFilter(data: OfferSearch) {
        val cargo = findViewById<DelayAutocompleteTextView>(R.id.frm_text_cargo_fragment)
        val offerSearch = data.clone()

        if (cargo.visibility == View.VISIBLE)
            offerSearch.setSearchText(cargo.text.toString())

        val instance = RestClient.getInstance(this)
        mPresenter.createAlert(offerSearch, instance)
        mFilterManager?.hideFilter(true)
        mAdapter?.notifyLoading(true)
        Utils.hideSoftKeyBoard(this)
    }

    override fun onCancelFilter() {
        mFilterManager?.hideFilter(true)
        Utils.hideSoftKeyBoard(this)
        enableLayoutScrollBehavior()
    }

    /**
     * A null alert leaves everything unchanged, including the loading state.
     */
    override fun onAlertCreated(alert: Alert?) {
        if (alert != null) {
            mAdapter?.addNewItem(alert)
            // The total is read from the adapter after the new item is added, so an empty list
            // becomes 1.
            mPresenter.setTotalData((mAdapter?.count)!!)
            mPresenter.setStatus(ListStatus.STATUS_IDLE_WITH_DATA, true)
            mFilterManager?.hideFilter(true)
            mFilterManager?.clearFilter()
            mAdapter?.notifyLoading(false)
        }
    }

    /**
     * ErrorCodes.Alert maps the Retrofit error to a message resource; the filter and loading state
     * are then reset the same way as on success.
     */
    override fun onAlertCreationFailed(error: RetrofitError?) {
        customDialogService?.showErrorDialog(getString(ErrorCodes.Alert.getMessageForError(error)))
        mFilterManager?.hideFilter(true)
        mFilterManager?.clearFilter()
        mAdapter?.notifyLoading(false)
    }

    override fun onPageScrollStateChanged(state: Int) {
        //On the second page, once scrolling settles, logged users get the status reset to init.
        if (mPresenter.getCurrentPage() == 1 && state == ViewPager.SCROLL_STATE_IDLE) {
            if (LoginService.isLogged())
                mPresenter.setStatus(ListStatus.INIT, false)
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    /**
     * The presenter is updated before the adapter hears about the page change.
     */
    override fun onPageSelected(position: Int) {
        mPresenter.onPageSelected(position)
        mAdapter?.onPageChanged(position)
    }

  override fun updateVisibility(position: Int) {

  }

    override fun updateFilterVisibility() {
        // Acts as a toggle: the filter is shown when the manager exists and its fragment is
        // hidden, and hidden otherwise. If the manager is null, the safe calls do nothing.
        if (mFilterManager != null && !mFilterManager!!.isFragmentVisible)
            mFilterManager?.showFilter()
        else
            mFilterManager?.hideFilter(true)
    }

    override fun sendActivityStartedEvent() {}

    override fun removeDataFromAdapter() = mAdapter?.removeData()

    /**
     * When needToShowActions is false, the count is ignored and the status is left unchanged.
     */
    override fun onDataReceived(totalItems: Int, needToShowActions: Boolean) {
        if (needToShowActions) {
            //we set total data and check status.
            mPresenter.setTotalData(totalItems)
            mPresenter.checkStatus()
        }
    }

    override fun onDataDeleted(items: MutableList<Alert>?) {
        if (items != null)
            mAdapter?.removeListData(items)
    }

    /**
     * A disabled follow feature always hides the tabs, whatever value visible has.
     */
    private fun setTabLayoutVisibility(visible: Boolean) {
        if (!mPresenter.isFollowEnabled())
            tablayout.visibility = View.GONE
        else
            tablayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun goToLoginAndReturn(view: View?) {
        // Clearing the adapter forces initViewPager to build a new one once the user returns from
        // login.
        mAdapter = null
        super.goToLoginAndReturn(view)
    }

    override fun manageNotificationReceived(notificationParameters: NotificationParameters?): Boolean {
        return mPresenter.onNewNotification(notificationParameters)
    }

    override fun changePage(page: Int) {
        alert_list_viewpager.currentItem = page
    }

    override fun notifyRefreshAtPosition(position: Int) {
        mAdapter?.refreshFragmentAtPosition(position)
    }

    /**
     * Expands the app bar fully so the top of the screen is visible again.
     */
    override fun onGoTop() {
        var appBar = findViewById<AppBarLayout>(R.id.alert_list_app_bar)
        if(appBar != null)
            appBar.setExpanded(true)
    }

    private fun enableLayoutScrollBehavior() {
        // The drag callback lets the user drag the app bar; setBehavior is needed so a newly
        // created behavior is actually attached to the layout params.
        appBarLayoutBehavior!!.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean {
                return true
            }
        })
        appBarLayoutParams.setBehavior(appBarLayoutBehavior)
    }

    private fun disableLayoutScrollBehavior() {
        // Unlike the enable path, this uses safe calls, so with a null behavior only
        // setBehavior(null) runs.
        appBarLayoutBehavior?.setDragCallback(object : AppBarLayout.Behavior.DragCallback() {
            override fun canDrag(appBarLayout: AppBarLayout): Boolean = false
        })
        appBarLayoutParams.setBehavior(appBarLayoutBehavior)
        // After dragging is blocked, this sends the app bar an unconsumed nested fling with a
        // vertical velocity of 10000 px/s.
        appBarLayoutBehavior?.onNestedFling(coordinatorLayout, mAppBar, mAppBar,0f, 10000f, false);
    }
}
