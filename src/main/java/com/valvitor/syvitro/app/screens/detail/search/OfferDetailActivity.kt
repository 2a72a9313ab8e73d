/*
 * Shows a swipeable pager of job offer details, one page per offer id passed in the launching
 * intent, or forwards at once to a web screen when a URL extra is present. onCreate builds the
 * presenter from the extras and gives it the REST client, search data and pagination data, then
 * builds the adapter and binds it to the presenter. The presenter and adapter report back through
 * onOfferRetrieved, showTitle and the listener callbacks. Each retrieved offer gets a Kinesis
 * event kept in the adapter until onDestroy. A fake-drag animation hints that pages can be swiped
 * until the user drags once, which is remembered in settings.
 */
package com.valvitor.syvitro.app.screens.detail.search

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.crashlytics.android.Crashlytics
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.adapters.offersDetail.OffersDetailViewPagerAdapter
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.presentationmodels.IPresentationModel
import com.valvitor.syvitro.app.screens.company.CompanyActivity
import com.valvitor.syvitro.app.screens.detail.detailFragment.AdLoadedData
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailFragment
import com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailListener
import com.valvitor.syvitro.app.screens.offers.fragment.web.OfferDetailWebActivity
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.services.CollectorManager
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.data.entities.Candidate
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.request.parameters.OfferDetailCollectorRequest
import com.valvitor.syvitro.domain.RestClient
import com.valvitor.syvitro.domain.kinesis.entities.KinesisEvent
import com.valvitor.syvitro.domain.kinesis.entities.StringArrayList
import com.valvitor.syvitro.domain.services.candidate.CandidateService

import kotlinx.android.synthetic.main.activity_offer_detail.*

import java.util.Date
import java.util.concurrent.Callable

class OfferDetailActivity : BaseActivity<IPresentationModel>(), OfferDetailListener, MVP.View, ViewPager.OnPageChangeListener {
    /**
     * Created in onCreate only when the intent has extras; otherwise it stays null, which is why
     * every use goes through a safe call.
     */
    var mPresenter: OfferDetailActivityPresenterImpl? = null
    /**
     * Set by onApplyRetrieved with the latest application reported for the offer.
     */
    private var apply: JobApplication? = null

    /**
     * Offer ids in page order, replaced by EXTRA_ID_LIST when present; the same list is handed to
     * the adapter, and page indexes are looked up in it when sending hits and building events.
     */
    private var idList =  ArrayList<String>()

    var mViewPagerAdapter: OffersDetailViewPagerAdapter? = null

    /**
     * Starts as an empty search and is replaced by the parcelable search data; it supplies
     * category, city and search text to Kinesis events.
     */
    private var offerSearch: OfferSearch? = null
    /**
     * One animator is reused for every hint; animateViewPager skips while it runs and clears its
     * old listeners before reconfiguring it.
     */
    private val animator = ValueAnimator()
    /**
     * Sign applied to each animated value: 1 from the start, -1 once the animation repeats, so
     * later passes drag the other way.
     */
    private var animFactor = 0
    /**
     * Once true, no hint animation is started; it becomes true after the first manual drag and is
     * persisted under the same key.
     */
    private var paginationLearnt = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before any offer can load, so the first animateViewPager call already knows whether
        // the user has paginated before.
        paginationLearnt = App.settingsService.getStoredParamBoolean("it_knows_how_to_paginate")

        // A non-empty URL sends the user to the web screen; the return skips all pager setup for
        // this activity.
        if (intent.hasExtra(EXTRA_URL) && !intent.getStringExtra(EXTRA_URL).isNullOrEmpty()) {
            startWebViewActivity(intent.getStringExtra(EXTRA_ID))
            finish()
            return
        }

        offerSearch = OfferSearch()

        // Presenter, adapter, toolbar and transition are set up only when extras exist.
        intent.extras?.let{
            mPresenter = OfferDetailActivityPresenterImpl(it.getString(EXTRA_ORDER_BY))
            val ids = it.getStringArrayList(EXTRA_ID_LIST)
            if (ids != null) {
                idList = ids
            }

            // The presenter receives this view before its init params and before the adapter
            // exists.
            mPresenter?.onViewCreated(this)

            val offerSearchData = it.getParcelable<OfferSearch>(EXTRA_SEARCH_DATA)
            if (offerSearchData != null) {
                offerSearch = offerSearchData
            }

            // Passes the raw parcelable, which may be null, not the empty default held in
            // offerSearch.
            mPresenter?.bindInitParams(RestClient.getInstance(this), offerSearchData, it.getParcelable(EXTRA_PAGINATION_DATA))
            setupToolBar(tool_bar, getString(R.string.offer_detail), R.drawable.ic_ico_toolbar_back, false)
            initViewPager()

            overridePendingTransition(R.anim.activity_open_translate, R.anim.activity_close_scale)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Runs after super so the reverse transition applies to the finishing activity.
        overridePendingTransition(R.anim.activity_open_scale, R.anim.activity_close_translate)
    }

    override fun getLayoutId(): Int = R.layout.activity_offer_detail

    override fun onResume() {
        super.onResume()
        // Re-enables swiping, which onApplying turns off while an application is in progress.
        view_pager.allowSwipe(true)
        com.valvitor.syvitro.domain.webHits.WebHitManager.hit(com.valvitor.syvitro.domain.webHits.WebHitManager.TYPE.JOB)
    }

    override fun onDestroy() {
        // Pending Kinesis events are handled while the adapter is still reachable, before the
        // presenter is destroyed.
        mViewPagerAdapter?.handleOfferViewKinesisEventMap()
        mPresenter?.onDestroy()
        super.onDestroy()
    }

    override fun onNetWorkChange(hasConnection: Boolean) {}

    override fun onOfferRetrieved(offer: JobOffer) {
        // The title is stored under the offer id, then the presenter is asked for the title of the
        // page currently shown, which may differ from this offer.
        mViewPagerAdapter?.addTitle(offer.title, offer.id)
        mPresenter?.populateTitle(view_pager.currentItem)
        // The App flag is cleared when the animation starts, so only the first offer retrieved
        // while it is set can trigger the hint.
        if (App.hasToAnimateOfferDetailPager) animateViewPager(view_pager, 10, 500)

        mViewPagerAdapter?.setOfferViewKinesisEvent(offer.id, generateKinesisEvent(offer))
    }

    override fun sendActivityStartedEvent() {
        super.sendActivityStartedEvent()
        // Only the current page's id gets the start hit; an empty list sends none.
        if (idList.size > 0) {
            // Falls back to the first id when the current page is past the list; with 3 ids and
            // page 5, idList[0] is used.
            this.sendCollectorEvent(this.idList.getOrElse(view_pager.currentItem) { this.idList[0] })
        }
    }

    override fun onApplyRetrieved(retrievedApply: JobApplication) {
        this.apply = retrievedApply
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // When the conditions screen returns OK, the current page retries its application.
        if (requestCode == Globals.RESULT_CONDITIONS_REQUEST_CODE_MAIN && resultCode == Activity.RESULT_OK) {
            (mViewPagerAdapter?.getCurrentPage() as? OfferDetailFragment)?.viewModel?.tryApply()
        }

        // Any result from email verification, including a cancel, triggers a candidate reload.
        if (requestCode == REQUEST_CODE_VERIFY_EMAIL) {
            CandidateService().getAsync(App.settingsService.candidateId)
        }
    }

    override fun onApplying() {
        view_pager.allowSwipe(false)
    }

    override fun onApplied() {
        view_pager.allowSwipe(true)
    }

    override fun onCompanyOffersClicked(companyId: String, hasRatings: Boolean) {
        // Only the company id is passed on; the ratings flag is not used here.
        val companyOffersIntent = Intent(activity, CompanyActivity::class.java)
        companyOffersIntent.putExtra("company_id", companyId)
        startActivity(companyOffersIntent)
    }

    override fun onAdLoadedData(adLoadedData: AdLoadedData) {
        mViewPagerAdapter?.setAdLoadedData(adLoadedData)
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Only a manual drag counts; the hint animation's fake drags do not go through this check
        // once paginationLearnt is true.
        if (!paginationLearnt && state == ViewPager.SCROLL_STATE_DRAGGING){
            App.settingsService.storeParam("it_knows_how_to_paginate", true)
            paginationLearnt = true
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Presenter first, then adapter, then one job web hit for each page selection.
        mPresenter?.onPageChange(position)
        mViewPagerAdapter?.onPageChanged(position)
        com.valvitor.syvitro.domain.webHits.WebHitManager.hit(com.valvitor.syvitro.domain.webHits.WebHitManager.TYPE.JOB)
    }

    override fun showTitle(title: String?) {
        supportActionBar?.title = title
    }

    private fun initViewPager() {
        // Reapply is allowed only when the candidate has a product other than NONE and the setting
        // is enabled.
        var canReapply = false
        if(App.settingsService.product != Candidate.Product.NONE.Value){
            canReapply =  App.settingsService.isReapplyFromSearchEnabled
        }

        // The adapter's starting position comes from the pagination data, 0 when absent; company
        // info is shown unless the extra says otherwise.
        val mAdapter = OffersDetailViewPagerAdapter(this, supportFragmentManager, this.idList, intent.getBooleanExtra(EXTRA_ALLOW_COMPANY_INFO,true), intent?.extras?.getParcelable<DetailPaginationData>(EXTRA_PAGINATION_DATA)?.currentPosition ?: 0, canReapply)
        mViewPagerAdapter = mAdapter

        view_pager.adapter = mAdapter
        view_pager.allowSwipe(true)

        mPresenter?.bindAdapter(mAdapter)

        // Set before the listener is added, so jumping to the starting page does not call
        // onPageSelected.
        view_pager.currentItem = mPresenter?.mPaginationData?.currentPosition ?: 0
        view_pager.addOnPageChangeListener(this)
    }

    /**
     * offset is the drag distance in pixels and delay is the duration of each pass. With offset 10
     * and delay 500, values run 0 to -10, back, then again (repeatCount 2 gives three passes),
     * each frame dragging by animFactor times the current value.
     */
    private fun animateViewPager(pager: ViewPager, offset: Int, delay: Long) {
        if (!paginationLearnt && App.hasToAnimateOfferDetailPager) {
            var hasToShowAnimationByPortalConfiguration = true
            if (App.settingsService.contains("has_to_TEACH_to_paginate")) hasToShowAnimationByPortalConfiguration = App.settingsService.getStoredParamBoolean("has_to_TEACH_to_paginate")

            if (hasToShowAnimationByPortalConfiguration) {
                if (!animator.isRunning) {
                    // Cleared before starting so later retrieved offers do not start another hint.
                    App.hasToAnimateOfferDetailPager = false

                    try {
                        animator.removeAllUpdateListeners()
                        animator.removeAllListeners()
                        animator.setIntValues(0, -offset)
                        animator.startDelay = 200
                        animator.duration = delay
                        animator.repeatCount = 2
                        animator.repeatMode = ValueAnimator.REVERSE
                        animator.addUpdateListener { animation ->
                            try {
                                val dragOffset = animFactor * (animation.animatedValue as Int)
                                // The fake drag begins lazily on the first frame that reaches the
                                // pager.
                                if (!pager.isFakeDragging) pager.beginFakeDrag()
                                pager.fakeDragBy(dragOffset.toFloat())
                            } catch (ex: Exception) {
                                Crashlytics.logException(ex)
                            }
                        }
                        animator.addListener(object : AnimatorListenerAdapter() {
                            override fun onAnimationStart(animation: Animator) {
                                animFactor = 1
                            }

                            override fun onAnimationEnd(animation: Animator) {
                                try {
                                    // Ending the fake drag lets the pager settle back onto a page.
                                    pager.endFakeDrag()
                                } catch (ex: Exception) {
                                    Crashlytics.logException(ex)
                                }
                            }

                            override fun onAnimationRepeat(animation: Animator) {
                                animFactor = -1
                            }
                        })

                        animator.start()

                    } catch (ignored: Exception) {
                    }
                }
            }
        }
    }

    private fun startWebViewActivity(offerId: String?) {
        val intentToWeb = Intent(this, OfferDetailWebActivity::class.java)
        val extras = intent.extras
        if (extras != null) {
            // All original extras are copied first, then url, offer_id (empty when null) and title
            // are set over them.
            intentToWeb.putExtras(extras)
        }
        intentToWeb.putExtra("url", intent.getStringExtra(EXTRA_URL))
        intentToWeb.putExtra("offer_id", offerId ?: "")
        intentToWeb.putExtra("title", intent.getStringExtra(EXTRA_TITLE))
        intentToWeb.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        finish()
        startActivity(intentToWeb)
    }

    /**
     * Returns null when there are no extras or no start timestamp. Example: start 1000 and end
     * 1450 give 450 ms.
     */
    private fun getDateTimeDelta(endDate: Date): Long? {
        return intent.extras?.takeIf { it.containsKey(LOAD_START_TIMESTAMP) }?.let { extras ->
            val startDate = Date(extras.getLong(LOAD_START_TIMESTAMP))
            endDate.time - startDate.time
        }
    }

    private fun generateKinesisEvent(offer: JobOffer): KinesisEvent {
        // Milliseconds from the load start timestamp to now, 0 when no timestamp was passed; the
        // value is later narrowed to Int.
        val renderTimeSpan =  getDateTimeDelta(Date()) ?: 0.toLong()
        return  KinesisEvent()
                .addValue("Device", "android")
                .addValue("IdSearch", "")
                .addValue("EncryptedIdOffer", offer.id)
                .addValue("IdCargo", offer.position)
                .addValue("SerializedIdCategory", this.offerSearch?.category ?: "")
                .addValue("SerializedIdCity", this.offerSearch?.city ?: "")
                .addValue("SerializedIdLocation", offer.location ?: "")
                .addValue("SearchWord", this.offerSearch?.searchText ?: "")
                .addValue("SerializedIdSalary", offer.salary)
                .addValue("SerializedIdContractType", offer.contractType)
                .addValue("SerializedIdEmploymentType", offer.employmentType)
                .addValue("SerializedDisability", "")
                .addValue("SerializedPublishDate", offer.updatedDate)
                .addValue("SerializedIdExperience", offer.yearsOfExperience)
                .addValue("EncryptedIdCompany", offer.companyId)
                .addValue("RenderTimeSpan", renderTimeSpan.toInt())
                .addValue("SimilarOfferIds", StringArrayList((mViewPagerAdapter?.getFragmentByTag(idList.indexOf(offer.id).toString()) as? OfferDetailFragment)?.obtainRelatedOffers()?.map { it.id } ?: mutableListOf()))
    }

    fun closePopup() {
        // Hides the overlay; a missing view is ignored.
        findViewById<LinearLayout>(com.valvitor.syvitro.R.id.offer_detail_popup)?.visibility = View.GONE
    }

    fun openPopup(text: String?) {
        // Sets the message, then shows the overlay.
        findViewById<TextView>(R.id.popup_text)?.text = text
        openPopup()
    }

    /**
     * The close button is shown only with an onClose callback, which runs before the popup hides.
     * The enhanced button is hidden unless its text is non-empty; its text changes only when a
     * listener is also given, otherwise it keeps its previous text with a null listener.
     */
    fun setupPopupButtons(onClose: Callable<*>?, enhancedButtonText: String? = null, enhancedButtonListener: View.OnClickListener? = null) {
        findViewById<Button>(R.id.popup_button_enhanced_button)?.setOnClickListener(enhancedButtonListener)

        val buttonClose = findViewById<Button>(R.id.popup_button_close)
        if (onClose != null) {
            buttonClose.visibility = View.VISIBLE
            buttonClose.setOnClickListener {
                onClose.call()
                closePopup()
            }
        } else {
            buttonClose.visibility = View.GONE
        }

        findViewById<Button>(R.id.popup_button_enhanced_button).apply {
            visibility = View.GONE

            if (!enhancedButtonText.isNullOrEmpty()) {
                if (enhancedButtonListener != null) {
                    this.text = enhancedButtonText
                    setOnClickListener(enhancedButtonListener)
                }
                visibility = View.VISIBLE
            }
        }
    }

    private fun openPopup() {
        findViewById<LinearLayout>(com.valvitor.syvitro.R.id.offer_detail_popup)?.visibility = View.VISIBLE
    }

    /**
     * Fragments are tagged with their page index as a string. An existing page sends its own
     * event; otherwise a hit is sent with the fallback id. Nothing is sent before the adapter
     * exists.
     */
    fun sendCollectorEvent(defaultOfferId: String?) {
        mViewPagerAdapter?.let {
            val currFrg = it.getFragmentByTag(view_pager.currentItem.toString())
            if(currFrg != null) {
                (currFrg as OfferDetailFragment).sendCollectorEvent()
            } else {
                CollectorManager.sendOfferDetailHit(this, getCollectorRequestBody(defaultOfferId))
            }
        }

    }

    private fun getCollectorRequestBody(offerId: String?): OfferDetailCollectorRequest {
        // Portal and candidate ids come from stored settings; offerId may be null.
        return OfferDetailCollectorRequest(App.settingsService.portalId, App.settingsService.candidateId, offerId)

    }

    companion object {
        /**
         * Request code for email verification, checked in onActivityResult; the rest are intent
         * extra keys.
         */
        const val REQUEST_CODE_VERIFY_EMAIL = 32
        const val EXTRA_ID = "extra_id"
        const val EXTRA_URL = "url"
        const val EXTRA_TITLE = "extra_title"
        const val EXTRA_ID_LIST = "extra2"
        const val EXTRA_SEARCH_DATA = "extra1"
        const val EXTRA_PAGINATION_DATA = "extra3"
        const val EXTRA_ALLOW_COMPANY_INFO = "extra4"
        const val EXTRA_ORDER_BY = "extra5"
        const val LOAD_START_TIMESTAMP = "load_start_timestamp"
    }
}
