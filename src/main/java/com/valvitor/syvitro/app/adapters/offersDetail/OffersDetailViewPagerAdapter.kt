/*
 * Pages through offer detail fragments, one per offer id, and tracks which page is current so that
 * fragment can be found again by its tag. On a page change it sends an "OfferView" Kinesis event
 * and tells the new fragment to send analytics and collector events and to load related offers and
 * ads. Fragments register their Kinesis events through setOfferViewKinesisEvent. The event of the
 * first registered offer is held back until the first page change, or until
 * handleOfferViewKinesisEventMap flushes it. Titles are stored by offer id so they can be looked
 * up by position.
 */
package com.valvitor.syvitro.app.adapters.offersDetail

import android.app.Activity
import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.view.ViewGroup

import com.valvitor.syvitro.App
import com.valvitor.syvitro.app.screens.detail.detailFragment.AdLoadedData
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailFragment
import com.valvitor.syvitro.crosscutting.customViews.CustomViewPagerStateAdapter
import com.valvitor.syvitro.domain.kinesis.entities.KinesisEvent

class OffersDetailViewPagerAdapter(val context: Context, fm: FragmentManager, val mIds: ArrayList<String>, val allowCompany: Boolean, val firstVisible: Int, val isReapplyShown: Boolean) : CustomViewPagerStateAdapter(fm) {

    /**
     * Set once the first offer's held event has been sent.
     */
    private var isKinesisEventSend = false
    private var currentPage: Int
    private var adLoadedData: AdLoadedData = AdLoadedData(false, false, false)

    /**
     * Empty means no offer has registered an event yet.
     */
    private var firstKinesisEvent: String = ""
    var OfferDetailKinesisEventMap: MutableMap<String, KinesisEvent> = mutableMapOf()
    private var titlesMap: MutableMap<String, String> = mutableMapOf()

    init {
        currentPage = firstVisible
    }

    override fun getItem(position: Int): Fragment {
        // Only the fragment at firstVisible gets true for this flag.
        return OfferDetailFragment.newInstance(mIds[position], allowCompany, true, position == firstVisible, isReapplyShown)
    }

    override fun getTag(position: Int): String {
        // Tags are position strings, so getFragmentByTag(position.toString()) in the methods below
        // finds the fragment for a page.
        return position.toString()
    }

    override fun getCount(): Int {
        return mIds.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return super.instantiateItem(container, position)
    }

    fun addNewData(newIds: List<String>?) {
        if (newIds != null) {
            // New ids are appended, so the existing positions keep their fragments.
            mIds.addAll(newIds)
            notifyDataSetChanged()
        }
    }

    fun checkForNewData(position: Int): Boolean {
        // True only on the second-to-last page; with 10 ids this is position 8.
        return position == mIds.size - 2
    }

    fun addTitle(title: String, id: String) {
        titlesMap.put(id, title)
    }

    fun getTitle(position: Int): String? {
        // Returns an empty string when the position is out of range or no title was stored for
        // that id.
        return if (mIds.size > position && titlesMap.containsKey(mIds[position])) titlesMap[mIds[position]] else ""
    }

    fun onPageChanged(position: Int) {
        // The Kinesis events are sent before currentPage moves to the new position.
        handleOfferViewKinesisEvent(position)
        currentPage = position
        // If no fragment exists for this tag yet, none of the calls below are made.
        val currentFrg = getFragmentByTag(position.toString())
        if (currentFrg != null) {
            (currentFrg as OfferDetailFragment).apply {
                sendAnalyticsEvent()
                sendCollectorEvent()
                obtainRelatedOffers()
                // Passes the value last set through setAdLoadedData; it starts as all false.
                obtainAds(adLoadedData)
            }
        }
    }

    fun setOfferViewKinesisEvent(offerId: String, event: KinesisEvent) {
        // Only the first id to register is remembered; later ids are just added to the map.
        if (firstKinesisEvent.isEmpty())
            firstKinesisEvent = offerId
        OfferDetailKinesisEventMap.put(offerId, event)
    }

    fun handleOfferViewKinesisEvent(position: Int) {
        if (!isKinesisEventSend && firstKinesisEvent.isNotEmpty()) {
            isKinesisEventSend = true
            // On the first page change, the held event goes out before the event for the new page.
            // For example, with first offer A and a swipe to offer B, A is sent and then B; later
            // swipes send only the new page's event.
            App.kinesisService.sendEvent("OfferView", OfferDetailKinesisEventMap[firstKinesisEvent])
        }
        App.kinesisService.sendEvent("OfferView", OfferDetailKinesisEventMap[mIds[position]])
    }

    fun handleOfferViewKinesisEventMap() {
        // Either way the map is replaced. The held first event is sent only if it was registered
        // and never sent, and in that case firstKinesisEvent is cleared so the next registration
        // becomes the first again.
        if (isKinesisEventSend || firstKinesisEvent.isEmpty()) {
            OfferDetailKinesisEventMap = mutableMapOf()
        } else {
            App.kinesisService.sendEvent("OfferView", OfferDetailKinesisEventMap[firstKinesisEvent])
            OfferDetailKinesisEventMap = mutableMapOf()
            firstKinesisEvent = ""
        }
    }

    /**
     * Forwards RESULT_OK with no data Intent to the current page's fragment; the safe call skips
     * this when no fragment has that tag.
     */
    fun notifyActivityResult(requestCode: Int) {
        (getFragmentByTag(currentPage.toString()) as OfferDetailFragment?)?.onActivityResult(requestCode, Activity.RESULT_OK, null)
    }

    fun setAdLoadedData(adLoadedData: AdLoadedData) {
        this.adLoadedData = adLoadedData
    }

    fun getCurrentPage(): Fragment? {
        var currentFrg: Fragment? = null
        // Returns null when currentPage is out of range or no fragment has its tag.
        if (currentPage >= 0 && mIds.size > currentPage) {
            currentFrg = getFragmentByTag(currentPage.toString())
        }
        return currentFrg
    }

}
