package com.valvitor.syvitro.app.screens.detail.detailFragment

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.FragmentActivity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import com.syvitro.library.crosscutting.EventBus
import com.crashlytics.android.Crashlytics
import com.valvitor.syvitro.App
import com.valvitor.syvitro.R
import com.valvitor.syvitro.app.activities.BaseActivity
import com.valvitor.syvitro.app.activities.LoginWithGoogleActivity
import com.valvitor.syvitro.app.entities.DetailPaginationData
import com.valvitor.syvitro.app.offer.propertyBuilder.OfferDetailAlreadyAppliedPropertyBuilder
import com.valvitor.syvitro.app.screens.detail.search.OfferDetailActivity
import com.valvitor.syvitro.app.screens.jobApplied.JobAppliedActivity
import com.valvitor.syvitro.app.screens.killerQuestions.OnApplyErrorManager
import com.valvitor.syvitro.app.search.entitiesORM.OfferSearch
import com.valvitor.syvitro.app.services.CollectorManager
import com.valvitor.syvitro.app.services.CustomDialogService
import com.valvitor.syvitro.app.services.ListingIdParserService
import com.valvitor.syvitro.app.services.actions.LogoutService
import com.valvitor.syvitro.app.services.analytics.FirebaseBundle
import com.valvitor.syvitro.app.utils.Utils
import com.valvitor.syvitro.app.utils.ViewModelFactoryProvider
import com.valvitor.syvitro.crosscutting.commons.viewPager.BaseViewPagerFragment
import com.valvitor.syvitro.crosscutting.customViews.relatedOffers.RelatedOffersView
import com.valvitor.syvitro.crosscutting.enums.TrackingEventData
import com.valvitor.syvitro.crosscutting.utils.CurrencyUtils
import com.valvitor.syvitro.crosscutting.utils.Globals
import com.valvitor.syvitro.crosscutting.utils.ValidationParams
import com.valvitor.syvitro.data.entities.JobApplication
import com.valvitor.syvitro.data.entities.JobOffer
import com.valvitor.syvitro.data.entities.request.parameters.OfferDetailCollectorRequest
import com.valvitor.syvitro.databinding.FragmentOfferDetailBinding
import com.valvitor.syvitro.domain.events.EventTrackingEvent

import java.util.ArrayList

/**
 * Fragment showing the detail of a job offer.
 */
open class OfferDetailFragment : BaseViewPagerFragment(), RelatedOffersView.RelatedOffersClickListener {


    //region LifeCycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val activity = activity
        if (activity != null) {
            setHasOptionsMenu(true)
            if (arguments != null) {
                arguments!!.getString(ARG_OFFER_ID)?.let { offerId = it }
                mOfferListAlreadyAppliedPropertyBuilder = OfferDetailAlreadyAppliedPropertyBuilder(activity)

                val restClient = restClient
                if (restClient != null)  {
                    // ViewModelProviders keeps the view model across configuration changes, so the
                    // factory arguments (offerId, error manager, canReapply) only take effect the
                    // first time; later creations reuse the existing instance.
                    viewModel = ViewModelProviders.of(this,
                            ViewModelFactoryProvider.OfferDetail(restClient = restClient,
                                    offerId = offerId,
                                    portalId = App.settingsService.portalId,
                                    candidateId = App.settingsService.candidateId,
                                    errorManager = getErrorManager(activity, arguments!!),
                                    canReapply = mCanReapply || arguments!!.getBoolean(ARG_SHOW_REAPPLY),
                                    activity = activity))
                            .get(OfferDetailViewModel::class.java)
                    // Observers are registered in onCreate with the fragment as lifecycle owner,
                    // while viewBinding is assigned in onCreateView. This only works because
                    // LiveData delivers values once the owner is started, which is after the view
                    // exists.
                    observeViewModels()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // viewBinding is lateinit and set only here, so any access before onCreateView throws.
        // viewModel is also lateinit and is assigned in onCreate only when an activity, arguments
        // and a rest client are all present; otherwise this line throws.
        viewBinding = FragmentOfferDetailBinding.inflate(inflater, container, false)
        viewBinding.viewModel = viewModel

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            with(viewBinding) {
                currencyUtils = CurrencyUtils(activity)
                // The !! throws if the stored parameter is missing.
                companyRatingsEnabled = App.settingsService.getStoredParamBoolean("new_follow_enabled")!!
                goToCompanyAllowed = args.getBoolean(ARG_ALLOW_COMPANY_INFO)
                this.view = this@OfferDetailFragment
                loading = true
                isReapplicable = false
            }
            initFragment()
        }
    }

    private fun observeViewModels() {

        viewModel.loadingLVD.observe(this, Observer { loading -> loading?.let { viewBinding.loading = it } })
        viewModel.offerLVD.observe(this, Observer { offer ->
                offer?.let {
                    viewBinding.offer = it
                    mActivityCallback?.apply { onOfferRetrieved(it) }

                    val offerAdLoad: Boolean = if (arguments != null) {
                        arguments!!.getBoolean(ARG_ADS_LOADED_DATA)
                    } else {
                        false
                    }
                    // adLoadOk is set on the offer after it has already been bound and passed to
                    // the activity callback, so those receivers see the flag only if they read it
                    // later.
                    it.adLoadOk = offerAdLoad
                }
            })
        viewModel.applyLVD.observe(this, Observer { apply ->
            apply?.let {
                viewBinding.apply = it
                mActivityCallback?.apply { onApplyRetrieved(it) }
                buildAlreadyAppliedBox(it)
                Utils.sendAdwordsConversion(activity, "new_adwords_conversion_label_apply")
            } })
        viewModel.showErrorViewLVD.observe(this, Observer { show -> show?.let { viewBinding.showErrorView = it } })
        viewModel.userNotLoggedLVD.observe(this, Observer { userLogged -> gotoLoginActivity(userLogged) })
        viewModel.isApplyIngLVD.observe(this, Observer { applying -> applying?.let {
            viewBinding.applying = it
            if (it) mActivityCallback?.apply { onApplying() } else mActivityCallback?.apply { onApplied() }
        } })
        viewModel.isReapplicableLVD.observe(this, Observer { reapplicable -> reapplicable?.let { viewBinding.isReapplicable = it } })
        viewModel.appliedLVD.observe(this, Observer { applied -> applied?.let { goToAppliedActivity(it) } })
        // A resource id of 0 means no text was chosen, so the default apply label is used.
        viewModel.applyButtonTextLVD.observe(this, Observer { textRes -> try { viewBinding.applyButtonText = if (textRes == 0) R.string.button_apply else textRes } catch (_: Exception) { } })
        // The cast fails when the host is not OfferDetailActivity; the exception is caught and
        // logged, so the popup is simply not shown in other hosts.
        viewModel.isPopupVisible.observe(this, Observer { isVisible -> isVisible?.let { try { val activity = activity as OfferDetailActivity
                if (it) {
                    with(viewModel) {
                        activity.setupPopupButtons(
                                onClose = popupCloseButtonListener.value,
                                enhancedButtonText = popupEnhancedButtonText.value,
                                enhancedButtonListener = enhancedButtonOnClickListener(popupEnhancedButtonListener.value, activity))
                        activity.openPopup(popupText.value)
                    }
                } else {
                    activity.closePopup()
                }
            } catch (e: Exception) { Crashlytics.getInstance().core.logException(e) } } })
    }

    /**
     * The given listener is used when present; with null, the fallback opens the mail client with
     * request code REQUEST_CODE_VERIFY_EMAIL and then closes the popup.
     */
    private fun enhancedButtonOnClickListener(enhancedButtonOnClickListener: View.OnClickListener?, offerDetailActivity: OfferDetailActivity): View.OnClickListener = enhancedButtonOnClickListener ?: View.OnClickListener {
        offerDetailActivity.openMailClient(OfferDetailActivity.REQUEST_CODE_VERIFY_EMAIL)
        offerDetailActivity.closePopup()
    }

    //region Handle_Fragment
    /**
     * Loads the offer, or reloads it when it is already present. When this is the current
     * fragment, the related offers and the ads are loaded too.
     */
    override fun initFragment() {

        if (isAdded) {
            // Load the offer
            val offer = viewModel.offerLVD.value
            // A null offer value means nothing has been loaded yet, so the offer is fetched;
            // otherwise initFragment was called again (for example on page change) and the
            // existing offer is refreshed.
            if (offer == null) viewModel.getOffer() else viewModel.reload()
            // Only the current fragment loads the related offers and the ads
            val args = arguments
            // Only the page currently shown in the pager loads related offers and ads, so
            // neighbouring pages created in advance do not trigger extra requests. getBoolean
            // returns false when the key is absent.
            if (args != null && args.getBoolean(ARG_IS_CURRENT_FRG)) {
                obtainRelatedOffers()
                // Get the Ads
                obtainAds(AdLoadedData(
                        topLoaded = false,
                        midLoaded = false,
                        botLoaded = false))
            }
        }
    }

    /** Sends the view event to Firebase when this fragment becomes visible. */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (isVisibleToUser) {
            sendFirebaseEvent()
        }
    }

    override fun getAnalyticsName(): String = getString(R.string.offerdetailactivity)
    //endregion

    override fun onAttach(activity: Activity?) {
        super.onAttach(activity)
        // Both onAttach overloads cast the host to OfferDetailListener; a host that does not
        // implement it throws ClassCastException here.
        mActivityCallback = activity as com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailListener?
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        mActivityCallback = context as com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailListener?
    }
    //endregion

    /**
     * [OfferDetailListener] is implemented by the host activity, which is notified when:
     * - The offer is retrieved.
     * - The apply into the offer is retrieved.
     * - The user starts applying and the apply operation ends.
     * - The user taps on the company.
     */
    //region OfferDetailListener
    interface OfferDetailListener {

        /**
         * Called with the retrieved offer.
         */
        fun onOfferRetrieved(jobOffer: JobOffer)

        /**
         * Called with the retrieved apply into the offer.
         */
        fun onApplyRetrieved(jobApplication: JobApplication)

        /**
         * Called when the apply operation starts.
         */
        fun onApplying()

        /**
         * Called when the apply operation has ended.
         */
        fun onApplied()

        fun onCompanyOffersClicked(idCompany: String?, hasRatings: Boolean)
    }
    //endregion

    //region Methods

    private fun buildAlreadyAppliedBox(jobApplication: JobApplication) {

        if (!viewBinding.applymode) {
            mOfferListAlreadyAppliedPropertyBuilder?.also {

                it.build(jobApplication,
                        viewBinding.relativeAlreadyApplied.findViewById(R.id.already_applied_layout))
            }
        }
    }

    private fun getErrorManager(fragmentActivity: FragmentActivity, bundleArgs: Bundle): OnApplyErrorManager {
        return OnApplyErrorManager(
                context = fragmentActivity,
                customDialogService = CustomDialogService(activity),
                logoutService = LogoutService(),
                offerId = bundleArgs.getString(ARG_OFFER_ID) ?: "",
                applyId = "",
                applyTitle = "",
                relatedOffers = mRelatedOffers)
            .apply {
                setFromFragment(this@OfferDetailFragment)
            }
    }

    /**
     * When the applied screen returns OK, the result is set on the activity, which may also be
     * closed; otherwise the listener is told that applying has ended.
     * The result is always passed on to the view model.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {

        // APPLY_REQUEST_CODE is the request code used by goToAppliedActivity, so this branch
        // handles a successful return from the applied screen. The activity is finished only when
        // the stored flag is true; a missing flag counts as false.
        if (requestCode == Globals.APPLY_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            activity?.setResult(Activity.RESULT_OK)
            val killRelatedOffersFlow: Boolean? = App.settingsService.getStoredParamBoolean("new_close_detail_back_from_Match")
            if (killRelatedOffersFlow !=  null && killRelatedOffersFlow) {
                activity?.finish()
            }
        } else {
            mActivityCallback?.apply {
                onApplied()
            }
        }

        // The view model receives every result, including the login result from
        // NOT_LOGGED_AT_APPLY, whatever branch ran above.
        viewModel.onActivityResult(requestCode = requestCode, resultCode = resultCode, data = data)
    }

    private fun gotoLoginActivity(goTologin: Boolean?) {

        // A null value from the LiveData is treated the same as false, so login opens only on an
        // explicit true.
        if (goTologin != null && goTologin) {

            // Go to login activity
            startActivityForResult(
                    Intent(activity, LoginWithGoogleActivity::class.java).apply { putExtra(
                        "com.readarbor.syvitro.ListingViewPagerActivity.RETURN_ON_LOGIN", true) },
                    Globals.NOT_LOGGED_AT_APPLY)
            // The host activity's result is set to OK as soon as login is launched, whether or not
            // login later succeeds.
            activity?.setResult(Activity.RESULT_OK)
        }
    }

    private fun goToAppliedActivity(jobApplication: JobApplication) {

        if (activity != null) {
            val intent = Intent(activity, JobAppliedActivity::class.java)
            intent.putExtra("extra_intent_job_offer_id", jobApplication.jobOfferId)
            intent.putExtra("extra_intent_job_offer_title", jobApplication.title)
            intent.putExtra("extra_intent_job_application_id", jobApplication.id)
            // mRelatedOffers is null until obtainRelatedOffers has run for the current fragment;
            // in that case the extra is null.
            intent.putParcelableArrayListExtra("extra_intent_related_offers", mRelatedOffers)

            // The result is set before the applied screen starts, so the caller sees OK even if
            // this activity is closed from the applied screen.
            activity!!.setResult(Activity.RESULT_OK)
            startActivityForResult(intent, Globals.APPLY_REQUEST_CODE)

            mActivityCallback?.apply {
                onApplied()
            }
        }
    }

    private fun shareJobOffer(context: Context, jobOffer: JobOffer?) {

        // Sharing does nothing when there is no offer or its URL is empty. The title is placed on
        // its own line only when it is not empty.
        if (jobOffer != null && !ValidationParams.isEmptyString(jobOffer.offerUrl)) {
            val url = App.settingsService.webHttpHost + jobOffer.offerUrl
            val message = String.format(context.getString(R.string.share_job_offer_content),
                    if (!ValidationParams.isEmptyString(jobOffer.title)) "\n" + jobOffer.title else "",
                    url,
                    "social_share_offer_android")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, message)
            shareIntent.putExtra(Intent.EXTRA_HTML_TEXT, url)
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.share_job_offer_subject_when_emailing))
            (activity as BaseActivity<*>).sendEventTrack(TrackingEventData.ShareJobOffer)
            context.startActivity(Intent.createChooser(shareIntent, context.getString(R.string.share_job_offer_title_dialog)))
        }
    }

    fun onGoToCompany(id: String, totalRatings: Int) {
        mActivityCallback?.onCompanyOffersClicked(id, totalRatings > 0)
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        val args: Bundle? = arguments

        if (args != null && args.getBoolean(ARG_SHOW_SHARE)) {
            val activity: FragmentActivity? = activity

            activity?.let {
                it.menuInflater.inflate(R.menu.menu_offer_detail, menu)
            }
        }
    }

    /** Shares the offer when the share action is selected. */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId

        return when (id) {
            R.id.action_share -> {
                activity?.also { activity ->
                    shareJobOffer(activity, viewBinding.offer)
                }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Opens the detail of the related offer the user selected.
     */
    override fun onRelatedOfferClick(jobOffer: JobOffer?, itemPosition: Int, idsContainer: ListingIdParserService?, orderBy : String?, totalCount : Int) {
        // send event & send data
        // results come in pages of 20 offers
        val pageNumber: Int = itemPosition / 20
        // Integer division gives a zero-based page, which is shifted by one. Examples:
        // position 5 gives 5 / 20 = 0, so page 1; position 25 gives 1, so page 2; position 45
        // gives 2, so page 3.
        val page = pageNumber + 1
        val searchData = OfferSearch()
        val offerDetailIntent = Intent(activity, OfferDetailActivity::class.java)
        offerDetailIntent.putExtra("extra1", searchData)
        offerDetailIntent.putExtra("extra4", true)
        // The cast throws when idsContainer is null or its ids are not an ArrayList, since a null
        // value cannot be cast to the non-null type.
        offerDetailIntent.putStringArrayListExtra("extra2", idsContainer?.ids as ArrayList<String>)
        offerDetailIntent.putExtra("extra3", DetailPaginationData(page, itemPosition,totalCount))
        offerDetailIntent.putExtra("extra5", orderBy)
        // The current activity is finished before the new detail starts, so back navigation skips
        // this offer. startActivity still works because the fragment has not been detached yet.
        activity?.finish()
        startActivity(offerDetailIntent)
        EventBus.getInstance().post(EventTrackingEvent(TrackingEventData.SuggestedOffersAtOfferDetail))
    }

    fun sendCollectorEvent() {
        // Uses offerId, which stays empty when the argument was missing.
        if (context != null) CollectorManager.sendOfferDetailHit(context!!, getCollectorRequestBody(offerId))
    }

    private fun getCollectorRequestBody(offerId: String): OfferDetailCollectorRequest {
        val  portalId: Int = App.settingsService.portalId
        val candidateId = App.settingsService.candidateId
        return OfferDetailCollectorRequest(portalId, candidateId, offerId)
    }

    fun obtainRelatedOffers() : ArrayList<JobOffer>? {
        return activity?.let {
            val relatedLayout: ViewGroup = viewBinding.root.findViewById(R.id.related_bottom_sheet)
            // The related offers list is taken from the view's adapter data, so it is the same
            // list later passed to the error manager and the applied screen only if this runs
            // before those are built.
            mRelatedOffers = RelatedOffersView(it, relatedLayout, offerId, this).getAdapterData() as ArrayList<JobOffer>
            mRelatedOffers
        }
    }

    fun obtainAds(adLoadedData: AdLoadedData) {

        // The activity callback is handed to the binding as the ad completion observer; it is null
        // if the fragment has no host yet.
        viewBinding.adCompletionObserver = mActivityCallback

        viewBinding.adLoadedData = adLoadedData

    }
    //endregion

    private fun sendFirebaseEvent() {

        FirebaseBundle.Builder()
                .put(key = "item_category", value = offerId)
                .build()
                .also { firebaseBundle ->

                    App.firebaseAnalytics.logEvent("view_item", firebaseBundle)
                }
    }

    //region Fields
    private var mActivityCallback: com.valvitor.syvitro.app.screens.detail.detailFragment.OfferDetailListener? = null
    lateinit var viewModel: OfferDetailViewModel
    private var mOfferListAlreadyAppliedPropertyBuilder: OfferDetailAlreadyAppliedPropertyBuilder? = null
    private var offerId = ""
    private var mRelatedOffers: ArrayList<JobOffer>? = null
    private var mCanReapply: Boolean = false
    //endregion

    //region Binding
    lateinit var viewBinding: FragmentOfferDetailBinding
    //endregion



    companion object {

        //region Parameters' Keys
        private val ARG_OFFER_ID = "offer_id"
        val ARG_ALLOW_COMPANY_INFO = "allow_company_info"
        private val ARG_SHOW_SHARE = "show_share"
        private val ARG_IS_CURRENT_FRG = "is_current"
        private val ARG_SHOW_REAPPLY = "show_reapply"
        private val ARG_ADS_LOADED_DATA = "ads_already_loaded"

        //endregion

        /**
         * Builds a fragment viewer given the offer Id
         *
         * @param offerId          The job Id
         * @param allowGoToCompany Whether the company info can be opened from the offer
         * @return A new instance of fragment
         */
        fun newInstance(offerId: String, allowGoToCompany: Boolean,
                        showShare: Boolean, isCurrent: Boolean, reapplyEnabled : Boolean): OfferDetailFragment {

            val fragment = OfferDetailFragment()

            val bundle = Bundle().apply {
                putString(ARG_OFFER_ID, offerId)
                putBoolean(ARG_ALLOW_COMPANY_INFO, allowGoToCompany)
                putBoolean(ARG_SHOW_SHARE, showShare)
                putBoolean(ARG_IS_CURRENT_FRG, isCurrent)
                putBoolean(ARG_SHOW_REAPPLY, reapplyEnabled)
            }

            fragment.arguments = bundle
            // mCanReapply is a plain field, not stored in the arguments Bundle, so a fragment
            // recreated by the system starts with false; onCreate then also reads
            // ARG_SHOW_REAPPLY, which holds the same value, for the view model factory.
            fragment.mCanReapply = reapplyEnabled

            return fragment
        }
    }
}
