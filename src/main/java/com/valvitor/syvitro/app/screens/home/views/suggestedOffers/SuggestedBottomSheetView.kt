/*
 * Drives the home screen's suggested-offers bottom sheet: it gets a SuggestedOffersViewModel,
 * binds its adapter to a horizontal list, and reacts to three LiveData streams for total count,
 * clicked item and filters. onCreate must run before onResume, because onResume uses the lateinit
 * viewModel. Sliding the sheet past the midpoint starts TransitionDrawable colour changes and
 * shows a dimming modal view; sliding back below it reverses them. mTotalOffers is shared by the
 * slide callback, the visibility check and the click handler, and a zero count hides the sheet.
 * Clicks open either the offers list or an offer detail screen.
 */
package com.valvitor.syvitro.app.screens.home.views.suggestedOffers

import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Intent
import android.graphics.drawable.TransitionDrawable
import android.os.Handler
import android.support.design.widget.BottomSheetBehavior
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.candidate.service.LoginService
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.holders.SuggestedOfferHolder
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity
import com.valvitor.syvitro.app.screens.offers.OffersListActivity
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.services.analytics.events.ActivityNameStartedEvent
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.mvvm.componentLibrary.Component
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.events.EventTrackingEvent

import de.greenrobot.event.EventBus

class SuggestedBottomSheetView(val activity: AppCompatActivity ,
                               val mBottomSheet : ViewGroup ,
                               val mModalView : View?) : Component() {

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless mBottomSheet is a
     * CoordinatorLayout child with a BottomSheetBehavior, so that failure happens at construction.
     */
    private val bsb = BottomSheetBehavior.from(mBottomSheet)
    val TRANSITION_DURATION = 350
    /**
     * Midpoint of onSlide's offset range, where 0 is collapsed and 1 is expanded; crossing it
     * upward runs the open effects, and dropping below it runs the close effects.
     */
    val TRANSITION_INTERSECT = 0.5

    /**
     * Offset from the previous onSlide call, used to tell whether the sheet is moving upward.
     */
    var lastOffset = 0f
    /**
     * Set once the open effects have run, so they are not restarted on every slide frame; isOpen
     * reports it.
     */
    var mExpanded = false
    /**
     * Last non-null total from totalLVD; zero hides the sheet and decides which click position
     * means "see more".
     */
    var mTotalOffers = 0
    private lateinit var mRecycler: RecyclerView
    private lateinit var viewModel : SuggestedOffersViewModel
    private var filters : OfferSearch? = null

    /**
     * Returns null because the views come in through the constructor and are never inflated here.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup): View? {
        return null
    }

    override fun onViewCreated(view: View) {
    }

    override fun onCreate() {
        // The ViewModel is scoped to the activity, so the factory is only used when the activity
        // has no instance yet.
        viewModel = ViewModelProviders.of(
                activity ,
                ViewModelFactoryProvider
                        .SuggestedOffers(
                                RestClient.getInstance(activity) ,
                                App.settingsService.portalId ,
                                App.settingsService.candidateId)
        )
                .get(SuggestedOffersViewModel::class.java)

        mRecycler = mBottomSheet.findViewById(R.id.recycler_suggested_offers)
        mRecycler.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false)
        mRecycler.adapter = viewModel.getAdapter()

        // Observers are registered after the adapter is set, and the listeners are wired after
        // that.
        observeViewModel()
        setOnBottomSheetClickListener()
        setOnBottomSheetCallBack()
        setOnModalViewCloseListener()
    }

    override fun onResume() {
        // Recomputes visibility with the last known count and the current login state; any new
        // total arriving through totalLVD re-runs it through the observer.
        handleVisibility()
        viewModel.reload(RestClient.getInstance(activity) ,
                App.settingsService.portalId ,
                App.settingsService.candidateId)
    }

    private fun setOnBottomSheetClickListener() {
        val openCloseButton = mBottomSheet.findViewById<ViewGroup>(R.id.bottom_sheet_open_close_btn)
        openCloseButton.setOnClickListener {
            // Any state other than expanded, such as collapsed, dragging or settling, leads to an
            // expand.
            when (bsb.getState()) {
                BottomSheetBehavior.STATE_EXPANDED -> collapse()
                else -> expand()
            }
        }
    }

    private fun setOnBottomSheetCallBack() {
        bsb.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View , newState: Int) {
            }

            override fun onSlide(bottomSheet: View , slideOffset: Float) {
                var drawable : TransitionDrawable
                // Both conditions are needed: for example, dragging from 0.4 to 0.6 opens, while
                // moving from 0.7 down to 0.6 does nothing.
                if ((slideOffset > lastOffset && slideOffset > TRANSITION_INTERSECT) ) {
                    // OPEN
                    if(!mExpanded) {
                        EventBus.getDefault().post(ActivityNameStartedEvent(activity.getString(R.string.suggestedoffers)))
                        if ( mTotalOffers > 0 ) {
                            mModalView?.visibility = View.VISIBLE
                            // The modal background is cast to TransitionDrawable, so its drawable
                            // must be one; without a modal view nothing is started.
                            (mModalView?.background as TransitionDrawable?)?.startTransition(TRANSITION_DURATION)
                        }
                        lastOffset = 1f
                        // The sheet background must be a TransitionDrawable, or this cast throws
                        // ClassCastException.
                        drawable = mBottomSheet.background as TransitionDrawable
                        drawable.startTransition(TRANSITION_DURATION)
                        // The label changes from white to black and gets the down-arrow icon.
                        activity.let { Utils.transitionTextViewColor(
                                mBottomSheet.findViewById<TextView>(R.id.suggested_offers_bottom_sheet_text),
                                ContextCompat.getColor(it, R.color.white), ContextCompat.getColor(it, R.color.black),
                                it.resources.getDrawable(R.drawable.ic_arrow_down_black),
                                TRANSITION_DURATION,
                                it.resources.getDrawable(R.drawable.ic_action_less)) }
                    }
                    mExpanded = true
                } else if (slideOffset < TRANSITION_INTERSECT) {
                    if(mExpanded) {
                        // CLOSE
                        (mModalView?.background as TransitionDrawable?)?.reverseTransition(TRANSITION_DURATION)
                        // The modal is hidden only after the 350 ms reverse fade has finished, so
                        // the fade stays visible.
                        Handler().postDelayed({
                            mModalView?.visibility = View.GONE
                        } , TRANSITION_DURATION.toLong())
                        lastOffset = 0f
                        drawable = mBottomSheet.background as TransitionDrawable
                        drawable.reverseTransition(TRANSITION_DURATION)
                        activity.let { Utils.transitionTextViewColor(
                                mBottomSheet.findViewById<TextView>(R.id.suggested_offers_bottom_sheet_text),
                                ContextCompat.getColor(it, R.color.black), ContextCompat.getColor(it, R.color.white),
                                it.resources.getDrawable(R.drawable.ic_arrow_up),
                                TRANSITION_DURATION,
                                it.resources.getDrawable(R.drawable.ic_action_less)) }
                    }
                    mExpanded = false;
                }
                // Always recorded, so the next frame compares against the latest offset.
                lastOffset = slideOffset
            }
        })
    }

    private fun setOnModalViewCloseListener() {
        if ( mModalView != null ) {
            // Tapping the dimmed overlay collapses the sheet, and onSlide then runs the close
            // effects.
            mModalView.setOnClickListener {
                collapse()
            }
        }
    }

    fun observeViewModel() {
        viewModel.totalLVD.observe(activity ,
                Observer<Int> { total ->
                    run {
                        // A null total keeps the previous count, but visibility is still
                        // rechecked.
                        if (total != null) {
                            mTotalOffers = total
                        }
                        handleVisibility()
                    }
                })

        viewModel.itemSelectedLVD.observe(activity ,
                Observer<SuggestedOfferHolder.SuggestedOfferClickData> {  clickData ->
                    run {
                        if ( clickData != null )
                            onOfferClick(clickData)

                    }
                })

        viewModel.filtersLVD.observe(activity ,
                Observer<OfferSearch> { f ->
                    run {
                        // A null value keeps the last filters, so filters can still be null when
                        // "see more" is clicked.
                        if (f != null)
                            filters = f
                    }
                })
    }


    private fun handleVisibility() {
        // The sheet shows only when the user is logged in and the count is nonzero; hiding it also
        // hides the modal.
        if ( mTotalOffers != 0 && LoginService.isLogged() ) {
            mBottomSheet.findViewById<LinearLayout>(R.id.bottom_sheet).visibility = View.VISIBLE
        } else {
            mBottomSheet.findViewById<LinearLayout>(R.id.bottom_sheet).visibility = View.GONE
            mModalView?.visibility = View.GONE
        }
    }

    fun collapse() {
        // Setting the state animates the sheet, and the resulting onSlide calls run the visual
        // transitions.
        bsb.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    private fun expand() {
        bsb.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun isOpen() : Boolean {
        return mExpanded
    }


    private fun onOfferClick(clickData: SuggestedOfferHolder.SuggestedOfferClickData) {

        // The position one past the last offer is the "see more" entry; with 12 offers at
        // positions 0 to 11, position 12 opens the list.
        if ( clickData.position == mTotalOffers ) {
            EventBus.getDefault().post(EventTrackingEvent(TrackingEventData.SuggestedOffersAtHomeSeeMore))
            val offersListIntent = Intent(activity, OffersListActivity::class.java)
            offersListIntent.putExtra("param1", filters)
            offersListIntent.putExtra("param2", 1)
            activity.startActivity(offersListIntent)
        } else {
            EventBus.getDefault().post(EventTrackingEvent(TrackingEventData.SuggestedOffersAtHome))

            // Page size of 20, pages start at 1: position 45 gives page 3; positions 0 to 19 give
            // page 1.
            val pag = clickData.position / 20 + 1

            val searchData = OfferSearch()
            val offerDetail = Intent(activity, OfferDetailActivity::class.java)
            offerDetail.putExtra("extra1" , searchData)
            offerDetail.putExtra("extra4" , true)
            // The clicked holder's id list is passed on so the detail screen can page through the
            // same offers.
            offerDetail.putStringArrayListExtra("extra2" ,
                    clickData.idsContainer?.ids as ArrayList<String>)
            // Carries the computed page, the absolute position and the total count.
            offerDetail.putExtra("extra3" ,
                    DetailPaginationData(pag, clickData.position,
                            mTotalOffers ))
            offerDetail.putExtra("extra5" , clickData.orderBy)
            activity.startActivity(offerDetail)
        }
    }
}
