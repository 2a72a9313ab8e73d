/*
 * Shows the salaries paid for one position as a paged list, plus a floating summary card.
 * onViewCreated builds the presenter from the fragment arguments, sets up the recycler and its
 * ScrollPaginationHandler, then starts the first request. The handler calls onNextPage to fetch
 * more pages, and each result comes back through populateData, which appends it to the adapter.
 * The first result also fills the info layout and records its resting position. After that,
 * scrolling slides the card aside, clicks expand it to the centre, and dispatchTouchEvent
 * collapses it on an outside touch.
 */
package com.valvitor.syvitro.app.screens.company.salaries.salariesbyposition

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.adapters.company.salaries.SalariesByPosRecyclerAdapter
import com.valvitor.syvitro.app.holders.company.salaries.byposition.SalariesByPosItemHolder
import com.valvitor.syvitro.app.listeners.ScrollPaginationHandler
import com.valvitor.syvitro.app.screens.company.CompanyActivity
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.data.entities.response.SalariesByPositionPaginatedListResult
import com.valvitor.syvitro.domain.RestClient

class SalariesByPositionFragment: Fragment(), ScrollPaginationHandler.OnNextPageListener,
        SalariesByPositionMVP.SalariesByPositionView,
        View.OnClickListener, SalariesByPosItemHolder.OnItemClickListener, ScrollPaginationHandler.OnScrollingListener {

    /**
     * Set from the host in onAttach; the cast throws ClassCastException if the host does not
     * implement OnTopButtonListener.
     */
    private var mListener: OnTopButtonListener? = null
    private var mRestClient: RestClient? = null
    private var mPresenter: SalariesByPositionPresenterImpl? = null
    private var mAdapter: SalariesByPosRecyclerAdapter? = null
    private var mScrollListener: ScrollPaginationHandler? = null
    /**
     * True while the info layout is expanded in the centre; expandInfo toggles between its two
     * branches on this flag.
     */
    private var infoExpanded: Boolean = false
    /**
     * True once scrolling has slid the card aside; it is cleared again only when the list reaches
     * the top.
     */
    private var infoHidden: Boolean = false
    /**
     * Stays 0 until getInfoInitValues measures the layout; recyclerScrolling treats 0 as not yet
     * measured.
     */
    private var infoInitX: Float = 0f
    private var infoInitY: Float = 0f
    /**
     * Set before each info animation and cleared by mInfoLayoutRunnable when it ends, so a scroll
     * does not start a second hide animation over a running one.
     */
    private var isInfoLyAnimating: Boolean = false

    companion object {

        private val ARG_POSITION_ID = "position_id"
        private val ARG_POSITION_NAME = "position_name"

        /**
         * Both values travel in the arguments Bundle; onViewCreated does no setup at all if
         * arguments are null.
         */
        fun newInstance(positionId: Int, positionName: String): SalariesByPositionFragment {
            val frg = SalariesByPositionFragment()
            val args = Bundle()
            args.putInt(ARG_POSITION_ID, positionId)
            args.putString(ARG_POSITION_NAME, positionName)
            frg.arguments = args
            return frg
        }

    }

    /**
     * Both onAttach overloads assign the same listener.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mListener = context as OnTopButtonListener
    }

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        mListener = activity as OnTopButtonListener
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_salaries_by_position, container, false)
    }

    /**
     * Order matters: initRecycler runs before the presenter starts, so mAdapter and
     * mScrollListener exist when the first result reaches populateData.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments
        args?.let{
            mRestClient = RestClient.getInstance(activity as Context)
            mPresenter = SalariesByPositionPresenterImpl(
                    it.getInt(ARG_POSITION_ID),
                    getString(R.string.salariesbypositionactivity))
            initRecycler()
            mPresenter?.onViewCreated(this)
            mPresenter?.start(mRestClient)
            view.findViewById<AppCompatImageView>(R.id.sal_by_pos_to_top_btn).setOnClickListener(this)

        }
    }

    /**
     * Drops the presenter's view reference so late results are not delivered to this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter?.onDestroy()
    }

    /**
     * Reads the inflated view, so it must run after onCreateView; the scroll handler also drives
     * the to-top button and reports scroll changes back through recyclerScrolling.
     */
    fun initRecycler() {
        activity?.let {context ->
            arguments?.let { args->
                mAdapter = SalariesByPosRecyclerAdapter(context, args.getString(ARG_POSITION_NAME), this)
                val recycler: RecyclerView = view?.findViewById(R.id.sal_by_pos_recycler) as RecyclerView
                recycler.layoutManager= LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
                recycler.adapter = mAdapter
                mScrollListener = ScrollPaginationHandler(this, recycler)
                mScrollListener?.init()
                mScrollListener?.setToTopButton(view?.findViewById(R.id.sal_by_pos_to_top_btn) as AppCompatImageView)
                mScrollListener?.setOnScrollingListener(this)
            }
        }

    }

    /**
     * Called by the scroll handler when more items are needed; the presenter decides whether
     * another page exists.
     */
    override fun onNextPage() {
        mPresenter?.retrieveNewPageData(mRestClient)
    }

    /**
     * The loading flag is cleared even for a null result, so the handler can ask for the next page
     * again.
     */
    override fun populateData(data: SalariesByPositionPaginatedListResult?) {
        mScrollListener?.notifyLoading(false)
        data?.let {
            mAdapter?.addData(data)
            initInfoLayout(data)
        }
    }

    /**
     * Toggles the no-data view; nothing here hides the list.
     */
    override fun showError(show: Boolean) {
        val visibility = if(show) View.VISIBLE else View.GONE
        (view?.findViewById(R.id.sal_by_pos_no_data_view) as NestedScrollView).visibility = visibility
    }

    override fun showEmpty(show: Boolean) {

    }

    override fun setLoading(loading: Boolean) {
        view?.findViewById<ProgressBar>(R.id.pgb_salaries_by_pos)?.visibility = if(loading) View.VISIBLE else View.GONE
    }

    /**
     * The to-top button scrolls the list to position 0 and tells the host; both the info button
     * and the info card toggle the expanded state.
     */
    override fun onClick(v: View?) {
        when(v?.id) {
            R.id.sal_by_pos_to_top_btn -> {
                (view?.findViewById(R.id.sal_by_pos_recycler) as RecyclerView).scrollToPosition(0)
                mListener?.onGoTop()
            }
            R.id.info_layout_btn, R.id.info_layout_content_card -> expandInfo()

        }
    }

    /**
     * Opens CompanyActivity for the tapped item at page 0, with FLAG_ACTIVITY_CLEAR_TOP.
     */
    override fun onItemClick(companyId: String?, masterId: String?) {
        val companyIntent = Intent(activity, CompanyActivity::class.java)
        companyIntent.putExtra("company_id", companyId)
        companyIntent.putExtra("company_master_id", masterId)
        companyIntent.putExtra("first_page", 0)
        companyIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(companyIntent)
    }


    /**
     * Ignored until the info layout is shown and its start position has been measured. At the top,
     * the card always animates back to its start, even during another animation. Elsewhere it
     * slides once by the offset, up and to the right. For example, with start (100, 500) and
     * offset 40, the target is (140, 460).
     */
    override fun recyclerScrolling(verticalScroll: Int, atTop: Boolean) {
        if((view?.findViewById(R.id.info_layout) as LinearLayout).visibility != View.GONE && infoInitX != 0f && infoInitY != 0f) {
            if(atTop) {
                isInfoLyAnimating = true
                (view?.findViewById(R.id.info_layout) as LinearLayout).animate().y(infoInitY).x(infoInitX).alpha(0.35f).withEndAction(mInfoLayoutRunnable)
                infoExpanded = false
                infoHidden = false
            } else {
                if(!isInfoLyAnimating && !infoHidden) {
                    val offset = resources.getDimension(R.dimen.info_lay_hidden_offset)
                    isInfoLyAnimating = true
                    (view?.findViewById(R.id.info_layout) as LinearLayout).animate().y(infoInitY - offset).x(infoInitX + offset).withEndAction(mInfoLayoutRunnable)
                    infoHidden = true
                }
            }
        }
    }

    /**
     * Function that expand and collapse the info layout.
     */
    private fun expandInfo() {

        // When expanding, x centres the card on the screen: with a 1080 screen width and a 600
        // layout width, x = 540 - 300 = 240.
        val layWidth = resources.getDimension(R.dimen.company_salaries_info_width)
        val topMargin = resources.getDimension(R.dimen.company_salaries_info_margin_top)

        isInfoLyAnimating = true

        if(!infoExpanded) {
            (view?.findViewById(R.id.info_layout) as LinearLayout).animate()
                    .x(Utils.screenWidth(activity as Context).toFloat()/2 - layWidth / 2)
                    .y(topMargin)
                    .alpha(1f)
                    .withEndAction(mInfoLayoutRunnable)
            infoExpanded = true
        } else {
            (view?.findViewById(R.id.info_layout) as LinearLayout).animate()
                    .x(infoInitX)
                    .y(infoInitY)
                    .alpha(0.35f)
                    .withEndAction(mInfoLayoutRunnable)
            infoExpanded = false
        }
    }

    /**
     * x and y are only valid after a layout pass, so a one-shot global layout listener records
     * them and then removes itself.
     */
    private fun getInfoInitValues() {
        (view?.findViewById(R.id.info_layout) as LinearLayout).viewTreeObserver.addOnGlobalLayoutListener (object: ViewTreeObserver.OnGlobalLayoutListener{
            override fun onGlobalLayout() {
                (view?.findViewById(R.id.info_layout) as LinearLayout).viewTreeObserver.removeOnGlobalLayoutListener(this)

                infoInitX = (view?.findViewById(R.id.info_layout) as LinearLayout).x
                infoInitY = (view?.findViewById(R.id.info_layout) as LinearLayout).y
            }

        })

    }

    /**
     * Runnable that indicates when the expand or collapse animation has ended.
     */
    private val mInfoLayoutRunnable: Runnable = object: Runnable {
        override fun run() {
            // Once this is cleared, recyclerScrolling may start the hide animation again.
            isInfoLyAnimating = false
        }
    }

    /**
     * While the card is expanded, any touch outside its visible screen rectangle collapses it. The
     * method returns true in every case.
     */
    fun dispatchTouchEvent(ev: MotionEvent?) :Boolean {
        if(infoExpanded && ev != null) {
            val rect: Rect = Rect()
            (view?.findViewById(R.id.info_layout) as LinearLayout).getGlobalVisibleRect(rect)

            if(!rect.contains(ev.x.toInt(), ev.y.toInt())) {
                expandInfo()
            }

        }

        return true
    }

    /**
     * Runs only while the info layout is not yet visible, so only the first result fills the
     * summary message and date and wires the click listeners.
     */
    private fun initInfoLayout(data: SalariesByPositionPaginatedListResult) {
        view?.findViewById<LinearLayout>(R.id.info_layout)?.let {
            if(it.visibility != View.VISIBLE) {
                (view?.findViewById(R.id.info_layout_info_message) as TextView).text = data.summary.message
                (view?.findViewById(R.id.info_layout_date) as TextView).text = data.summary.date
                (view?.findViewById(R.id.info_layout) as LinearLayout).visibility = View.VISIBLE
                // Called after setting VISIBLE so that the next layout pass gives the card's real
                // resting position.
                getInfoInitValues()
                (view?.findViewById(R.id.info_layout_btn) as AppCompatImageView).setOnClickListener(this)
                (view?.findViewById(R.id.info_layout_content_card) as CardView).setOnClickListener(this)
            }
        }

    }

    /**
     * Implemented by the host activity to react when the user jumps back to the top.
     */
    interface OnTopButtonListener {
        fun onGoTop()
    }


}
